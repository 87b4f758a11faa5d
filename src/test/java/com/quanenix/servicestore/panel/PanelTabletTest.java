/*
 * Opens the same detail screens at tablet size, where a pending transaction's details open beside
 * the list in landscape. The class-level qualifiers give landscape, and the last test overrides
 * them with portrait, where the details replace the list until back is pressed. Each detail view
 * is awaited through its status cell becoming visible, and then the list's presence or absence is
 * asserted.
 */
package com.quanenix.servicestore.panel;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A panel's service and person details on a tablet, with pending transactions beside their list or in its place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PanelTabletTest extends Panels {

    @Test
    public void serviceDetailsShowAPendingTransactionBesideTheList() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Services");
        Panels.tap(a, "Laptop");
        Panels.see(a, "1200 EUR");
        Panels.tap(a, "Qualified");
        Panels.pick(a, "Dave Dixon");
        Panels.tap(a, R.id.btn_action_primary);
        Panels.waitFor("dave's laptop request", () -> Panels.transactions("s-laptop", "p-dave", "Provision") == 1);

        Panels.tap(a, "Pending");
        Panels.tap(a, "Erin Evans");
        // The details load after the tap, so the test waits for the status cell rather than
        // reading at once.
        Panels.waitFor("the details", () -> Panels.visible(a, R.id.mhc_status) != null);
        assertEquals("Laptop", Panels.cell(Panels.visible(a, R.id.mhc_service)));
        assertEquals("Duration", Panels.label(Panels.visible(a, R.id.mhc_duration)));
        // In landscape the pending list stays on screen beside the details.
        assertNotNull("the list stays", Panels.find(a, "Dave Dixon"));
    }

    @Test
    public void personDetailsShowAPendingTransactionBesideTheList() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Erin Evans");
        Panels.see(a, "Sales West");
        Panels.tap(a, "Delivered");
        Panels.pick(a, "Web mail");
        Panels.tap(a, R.id.btn_action_primary);
        Panels.waitFor("erin's web mail removed", () -> Panels.instances("s-mail", "p-erin") == 0);

        Panels.tap(a, "Pending");
        Panels.tap(a, "Building badge");
        Panels.waitFor("the details", () -> Panels.visible(a, R.id.mhc_status) != null);
        assertEquals("Alice Adams", Panels.cell(Panels.visible(a, R.id.mhc_requester)));
        assertNotNull("the list stays", Panels.find(a, "Laptop"));
    }

    /**
     * Method-level qualifiers replace the class's landscape size for this test only.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void inPortraitAPendingTransactionTakesTheListsPlaceUntilBack() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Services");
        Panels.tap(a, "Laptop");
        Panels.tap(a, "Pending");
        Panels.tap(a, "Erin Evans");
        Panels.waitFor("the details", () -> Panels.visible(a, R.id.mhc_status) != null);
        // The service's own name view is hidden while the details take the list's place.
        assertNull(Panels.visible(a, R.id.tv_service_name));

        Panels.back(a);
        Panels.see(a, "Erin Evans");
        Panels.see(a, "1200 EUR");
        // After back the list returns and no status cell remains on screen.
        assertNull(Panels.visible(a, R.id.mhc_status));
    }
}
