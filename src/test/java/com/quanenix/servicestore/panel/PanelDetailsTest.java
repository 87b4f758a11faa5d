/*
 * Runs a panel's detail screens at phone size against the replacement server, through the Panels
 * helpers. Requests and removals made from a tab are checked by counting the server's transactions
 * or instances until the expected number appears. The last test edits the server's live state
 * while a list is on screen: first a person's picture, then a transaction's state. It opens the
 * details with a bare click, so that firstShown can read the header cells as they are first filled
 * from the fetched data.
 */
package com.quanenix.servicestore.panel;

import android.widget.ImageView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A panel's service and person details on a phone: their tabs, requests and removals from them, and pending transactions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PanelDetailsTest extends Panels {

    @Test
    public void serviceDetailsRequestForQualifiedPeopleAndRemoveForSubscribers() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Services");
        Panels.tap(a, "Laptop");
        Panels.see(a, "1200 EUR");
        Panels.see(a, "A 14-inch laptop with docking station.");

        Panels.tap(a, "Qualified");
        Panels.pick(a, "Dave Dixon");
        Panels.tap(a, R.id.btn_action_primary);
        // The request creates a Provision transaction, not an instance, so the transaction count
        // is what turns to 1.
        Panels.waitFor("dave's laptop request", () -> Panels.transactions("s-laptop", "p-dave", "Provision") == 1);

        // The pending list holds the new request beside the one already in the data file.
        Panels.tap(a, "Pending");
        Panels.see(a, "Dave Dixon");
        Panels.see(a, "Erin Evans");
        Panels.back(a);

        Panels.tap(a, "Web mail");
        Panels.tap(a, "Subscribers");
        Panels.pick(a, "Erin Evans");
        Panels.tap(a, R.id.btn_action_primary);
        Panels.waitFor("erin's web mail removed", () -> Panels.instances("s-mail", "p-erin") == 0);
        // Only the picked subscriber loses the service; the logged-in user's own delivery remains.
        assertEquals(1, Panels.instances("s-mail", "p-alice"));
    }

    @Test
    public void personDetailsRequestAvailableServicesAndRemoveDeliveredOnes() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Erin Evans");
        Panels.see(a, "Sales West");

        Panels.tap(a, "Available");
        Panels.pick(a, "Office suite");
        Panels.tap(a, R.id.btn_action_primary);
        Panels.waitFor("erin's office suite", () -> Panels.instances("s-office", "p-erin") == 1);

        Panels.tap(a, "Delivered");
        Panels.pick(a, "Web mail");
        Panels.tap(a, R.id.btn_action_primary);
        Panels.waitFor("erin's web mail removed", () -> Panels.instances("s-mail", "p-erin") == 0);

        Panels.tap(a, "Pending");
        Panels.see(a, "Building badge");
        Panels.see(a, "Laptop");
    }

    @Test
    public void aPendingTransactionShowsItsDetailsAsFetched() throws Exception {
        ObjectNode erin = Panels.person("p-erin");
        // person returns the node inside the server's state, so removing the picture id here
        // changes what the app is served; the placeholder is asserted below.
        erin.remove("PersonPictureId");
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Services");
        Panels.tap(a, "Laptop");
        Panels.tap(a, "Pending");
        Panels.see(a, "Erin Evans");

        // the approver decides while the list is shown
        Panels.transaction("t-laptop-erin").put("State", "Completed").put("UtcEndDate", "2026-12-01T10:00:00Z").remove("Status");
        // A bare performClick rather than tap, because tap runs the clock on for 300 ms, which
        // could let later answers rewrite the cells before they are read.
        Panels.clickable(Panels.find(a, "Erin Evans")).performClick();
        // Succeeded here shows that the details come from the fetched, now completed transaction
        // and not from the row as listed before the change.
        assertEquals("Succeeded", Panels.cell(Panels.firstShown(a, R.id.mhc_status)));
        assertEquals("Duration", Panels.label(Panels.firstShown(a, R.id.mhc_duration)));
        // Lets the remaining work run before checking that the completed transaction offers no
        // workflow action.
        Panels.later(300);
        assertNull(Panels.visible(a, R.id.mhc_workflow_action));
        ImageView picture = (ImageView) Panels.visible(a, R.id.niv_transaction_icon);
        // Robolectric's shadow records which resource a drawable was created from, here the person
        // placeholder.
        assertEquals("the person's placeholder", R.drawable.user_thumbnail, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Two backs leave the details and the service, so the People tab can be tapped.
        Panels.back(a);
        Panels.back(a);
        Panels.tap(a, "People");
        Panels.tap(a, "Erin Evans");
        Panels.tap(a, "Pending");
        Panels.see(a, "Building badge");
        // The same change, made this time while the person's pending list is shown.
        Panels.transaction("t-badge-erin").put("State", "Completed").put("UtcEndDate", "2026-12-01T10:00:00Z").remove("Status");
        Panels.clickable(Panels.find(a, "Building badge")).performClick();
        assertEquals("Succeeded", Panels.cell(Panels.firstShown(a, R.id.mhc_status)));
        assertEquals("Duration", Panels.label(Panels.firstShown(a, R.id.mhc_duration)));
    }
}
