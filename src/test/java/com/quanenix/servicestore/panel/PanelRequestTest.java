/*
 * Requests services in bulk from a phone-sized panel, where btn_positive starts a request, moves
 * the selection on and sends it. Each test picks people or services first and checks the outcome
 * as counts on the replacement server. A service delivered at once shows up as an instance, and
 * one that waits for approval as a Provision transaction. The check before sending is driven down
 * its branches: an alert when nothing can be requested, a confirmation naming the pairs it skips,
 * and a stop when a service needs information first.
 */
package com.quanenix.servicestore.panel;

import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bulk requests from a panel: people first, services first, straight to the request, and the check's branches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PanelRequestTest extends Panels {

    @Test
    public void requestsForPeoplePickedFirst() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.pick(a, "Bob Brown");
        Panels.tap(a, R.id.btn_positive);
        Panels.see(a, "Select services");
        Panels.tap(a, "Web mail");
        Panels.tap(a, R.id.btn_positive);
        // Web mail is delivered at once, so an instance appears rather than only a transaction.
        Panels.waitFor("bob's web mail", () -> Panels.instances("s-mail", "p-bob") == 1);
        Panels.see(a, "My team");
        Panels.see(a, "Dave Dixon");
    }

    @Test
    public void requestsServicesPickedFirstForPeoplePickedThen() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Services");
        Panels.pick(a, "Laptop");
        Panels.tap(a, R.id.btn_positive);
        Panels.see(a, "Select people");
        Panels.tap(a, "Dave Dixon");
        Panels.tap(a, R.id.btn_positive);
        Panels.waitFor("dave's laptop request", () -> Panels.transactions("s-laptop", "p-dave", "Provision") == 1);
        Panels.see(a, "My team");
        // The laptop request waits for the approver: a transaction exists but no instance yet.
        assertEquals("waits for the approver", 0, Panels.instances("s-laptop", "p-dave"));
    }

    @Test
    public void requestsServicesThatSkipPeopleAtOnceAndAlertsWhenNothingCanBeRequested() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.tap(a, "Services");
        Panels.pick(a, "Building badge");
        Panels.tap(a, R.id.btn_positive);
        // Building badge skips the person step and is requested for the logged-in user at once.
        Panels.waitFor("alice's badge", () -> Panels.instances("s-badge", "p-alice") == 1);
        assertTrue(App.shows(a, "Building badge"));

        // A second request for the same service finds nothing requestable, and the count stays at
        // one.
        Panels.tap(a, R.id.btn_positive);
        Panels.see(a, "None of the selected services could be requested");
        assertEquals(1, Panels.instances("s-badge", "p-alice"));
    }

    @Test
    public void asksBeforeRequestingOnlyWhatCanBeRequested() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.pick(a, "Bob Brown");
        Panels.pick(a, "Dave Dixon");
        Panels.tap(a, R.id.btn_positive);
        Panels.tap(a, "Office suite");
        Panels.tap(a, R.id.btn_positive);
        // One picked person already has the suite, so the confirmation names that pair.
        Panels.see(a, "Office suite for Bob Brown");
        // Back cancels the whole request, so not even the requestable pair is sent.
        Panels.tap(a, "Back");
        assertEquals(0, Panels.transactions("s-office", "p-dave", "Provision"));

        Panels.tap(a, R.id.btn_positive);
        Panels.tap(a, "Continue anyway");
        Panels.waitFor("dave's office suite", () -> Panels.instances("s-office", "p-dave") == 1);
        // Continue anyway leaves the existing delivery as it was, still one.
        assertEquals(1, Panels.instances("s-office", "p-bob"));
        Panels.see(a, "My team");
    }

    @Test
    public void takesTheInformationAServiceNeedsBeforeRequestingIt() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.pick(a, "Dave Dixon");
        Panels.tap(a, R.id.btn_positive);
        Panels.tap(a, "VPN access");
        Panels.tap(a, R.id.btn_positive);
        // The service needs information first, so the request is held and no transaction is
        // written.
        Panels.see(a, "Needed before the request is sent.");
        assertEquals(0, Panels.transactions("s-vpn", "p-dave", "Provision"));
    }
}
