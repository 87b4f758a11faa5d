/*
 * Removes deliveries in bulk from a phone-sized panel, where btn_negative starts a removal, moves
 * the wizard on and confirms it. Picked rows are ticked through their select controls, and the
 * result is read as instance counts on the replacement server. The last test adds an instance
 * straight to the server's live state before logging in, so that the check finds a service it
 * cannot remove.
 */
package com.quanenix.servicestore.panel;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Bulk removal from a panel: deliveries chosen in the instance wizard or all of them, and the cancel check's branches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PanelRemoveTest extends Panels {

    @Test
    public void removesTheDeliveriesChosenInTheWizardAndAllOfServicesThatHideThem() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.pick(a, "Erin Evans");
        Panels.tap(a, R.id.btn_negative);
        Panels.see(a, "Select services");
        Panels.tap(a, "Mobile phone");
        Panels.tap(a, "Web mail");
        Panels.tap(a, R.id.btn_negative);

        // The wizard lists the phone's deliveries for a choice; the test picks the second.
        Panels.see(a, "Delivery 2");
        Panels.pick(a, "Delivery 2");
        Panels.tap(a, "Finish");
        Panels.waitFor("erin's web mail removed", () -> Panels.instances("s-mail", "p-erin") == 0);
        // Only the delivery picked in the wizard goes, so one of the two phones remains.
        assertEquals("one of two phones removed", 1, Panels.instances("s-phone", "p-erin"));
        Panels.see(a, "My team");
    }

    @Test
    public void removesAServiceFromPeoplePickedThen() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Services");
        Panels.pick(a, "Office suite");
        Panels.tap(a, R.id.btn_negative);
        Panels.see(a, "Select people");
        Panels.tap(a, "Bob Brown");
        Panels.tap(a, R.id.btn_negative);
        Panels.waitFor("bob's office suite removed", () -> Panels.instances("s-office", "p-bob") == 0);
        assertEquals(1, Panels.instances("s-office", "p-alice"));
        Panels.see(a, "My team");
    }

    @Test
    public void asksBeforeRemovingOnlyWhatCanBeRemovedAndAlertsWhenNothingCan() throws Exception {
        // Added before open, so the app's first fetch already includes it.
        ObjectNode design = Panels.state().withArray("Instances").addObject();
        design.put("InstanceId", "i-design-dave").put("ServiceId", "s-design").put("PersonId", "p-dave")
                .put("InstanceNo", 1).put("InstanceDate", "2026-01-05T10:00:00Z");
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.pick(a, "Dave Dixon");
        Panels.tap(a, R.id.btn_negative);
        Panels.tap(a, "Design tools");
        Panels.tap(a, R.id.btn_negative);
        // Nothing picked could be removed, so an alert is shown instead of a confirmation and
        // nothing is sent.
        Panels.see(a, "None of the selected services could be removed");
        Panels.tap(a, "OK");
        Panels.back(a);

        Panels.pick(a, "Erin Evans");
        Panels.tap(a, R.id.btn_negative);
        Panels.tap(a, "Design tools");
        Panels.tap(a, "Web mail");
        Panels.tap(a, R.id.btn_negative);
        // The confirmation names the pair it will skip; Continue anyway removes the rest.
        Panels.see(a, "Design tools for Dave Dixon");
        Panels.tap(a, "Continue anyway");
        Panels.waitFor("erin's web mail removed", () -> Panels.instances("s-mail", "p-erin") == 0);
        // The skipped instance stays on the server.
        assertEquals(1, Panels.instances("s-design", "p-dave"));
    }
}
