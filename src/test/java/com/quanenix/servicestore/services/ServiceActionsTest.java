/*
 * Exercises the request, open, return and cancel actions on a service's details screen against the
 * replacement server that each login resets. Each test drives the UI through the Services helpers
 * and the details helpers of ServiceDetailsTest, then checks both the visible labels and the
 * server's state arrays (Transactions, Instances). Waits that depend on the app's delayed requests
 * use Services.await, which advances the main looper's clock, while plain App.waitFor is used
 * where only idling is needed. Activities are torn down after every test so receivers from one
 * test do not react to the next.
 */
package com.quanenix.servicestore.services;

import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceActionsTest {

    @After
    public void closeActivities() {
        // Runs even when a test fails, so the next test always starts without activities left over
        // from this one.
        Services.closeAll();
    }

    /**
     * Reads the label of the primary action button inside the details screen; it fails with a
     * NullPointerException when no details screen is inflated, so callers only use it after
     * openDetails.
     */
    static String primary(CoreActivity activity) {
        return ((TextView) activity.findViewById(R.id.screen_service_details).findViewById(R.id.btn_action_primary)).getText().toString();
    }

    /**
     * Filters the server's Transactions array in its stored order by exact matches on all three
     * fields; an empty result makes callers' get(0) throw, which fails the test.
     */
    static List<ObjectNode> transactions(String serviceId, String personId, String direction) throws Exception {
        List<ObjectNode> out = new java.util.ArrayList<>();
        for (com.fasterxml.jackson.databind.JsonNode t : App.server().state().withArray("Transactions"))
            if (t.path("ServiceId").asText().equals(serviceId) && t.path("PersonId").asText().equals(personId)
                    && t.path("Direction").asText().equals(direction))
                out.add((ObjectNode) t);
        return out;
    }

    @Test
    public void requestsAServiceThatShowsAsPending() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        ServiceDetailsTest.openDetails(activity, "Laptop");
        Services.tap(activity, "Request");
        Services.await("the pending request", () -> primary(activity).equals("Pending"));
        // The first matching Provision transaction is checked, so this relies on the reset server
        // holding no earlier Provision for this pair.
        assertEquals("Pending", transactions("s-laptop", "p-alice", "Provision").get(0).path("State").asText());

        activity.onBackPressed();
        App.idle();
        Services.tab(activity, "Pending");
        // The Pending tab's list is loaded afresh, so the test waits for the row rather than
        // reading it at once.
        App.waitFor("the laptop as pending", () -> Services.row(Services.visibleList(activity), "Laptop") != null);
        assertTrue(App.texts(Services.row(Services.visibleList(activity), "Laptop")).contains("Pending"));
    }

    @Test
    public void opensADeliveredWebService() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        Services.tab(activity, "Available");
        Services.findRow(activity, "Web mail").findViewById(R.id.ll_action_container).performClick();
        App.idle();
        // Robolectric records started activities instead of launching them, so the browser intent
        // is read back from the shadow.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://mail.example.com/", browser.getDataString());

        ((ObjectNode) App.server().state().withArray("Services").get(3)).put("CanCancel", false);
        ServiceDetailsTest.openDetails(activity, "Web mail");
        Services.tap(activity, "Open");
        assertEquals("https://mail.example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void returnsADeliveredService() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        ServiceDetailsTest.openDetails(activity, "Office suite");
        assertEquals("Return", primary(activity));
        Services.tap(activity, "Return");
        // Once returned, the primary action switches from Return to Install, which is the signal
        // that the return round-trip finished.
        Services.await("the returned service", () -> primary(activity).equals("Install"));
        assertEquals("Completed", transactions("s-office", "p-alice", "Deprovision").get(0).path("State").asText());

        activity.onBackPressed();
        App.idle();
        Services.tab(activity, "Available");
        // Waiting for exactly two loaded rows avoids checking for the returned row before the
        // refreshed list arrives.
        App.waitFor("the delivered services", () -> Services.loaded(activity) == 2);
        assertEquals(null, Services.row(Services.visibleList(activity), "Office suite"));
    }

    @Test
    public void cancelsChosenDeliveries() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        // Adds a second delivery straight into server state after login, so the details screen
        // loaded next counts it (shown as 2/2).
        App.server().state().withArray("Instances").addObject().put("InstanceId", "i-phone-alice-2").put("ServiceId", "s-phone")
                .put("PersonId", "p-alice").put("InstanceNo", 2).put("InstanceDate", "2026-01-02T10:00:00");
        ServiceDetailsTest.openDetails(activity, "Mobile phone");
        assertTrue(App.shows(activity, "2/2"));
        Services.tap(activity, "Deliveries (2)");
        App.waitFor("the deliveries", () -> Services.row(Services.visibleList(activity), "Delivery 2") != null);
        // The negative button stays disabled until at least one delivery row is ticked.
        assertFalse(activity.findViewById(R.id.btn_negative).isEnabled());
        Services.tapRow(activity, "Delivery 2");
        assertTrue(Services.checked(activity, "Delivery 2"));
        Services.tap(activity, "Return");
        // Await returns only after the app has gone back to the details screen and the delivery
        // count there has dropped to one.
        Services.await("the details again", () -> ServiceDetailsTest.showsDetails(activity, "Mobile phone") && App.shows(activity, "Deliveries (1)"));
        assertEquals(1, instances("s-phone", "p-alice"));
        assertTrue(App.shows(activity, "1/2"));

        Services.tap(activity, "Return");
        App.waitFor("the deliveries", () -> Services.row(Services.visibleList(activity), "Mobile phone") != null);
        // Tapping the view labelled Select leaves the remaining delivery row ticked, as the next
        // assertion checks.
        Services.tap(activity, "Select");
        assertTrue(Services.checked(activity, "Mobile phone"));
        Services.tap(activity, "Return");
        // With no deliveries left the primary action reverts to Request.
        Services.await("nothing delivered", () -> ServiceDetailsTest.showsDetails(activity, "Mobile phone") && primary(activity).equals("Request"));
        assertEquals(0, instances("s-phone", "p-alice"));
    }

    /**
     * Counts, rather than lists, the Instances entries for one service and person; zero means
     * nothing is delivered.
     */
    static int instances(String serviceId, String personId) throws Exception {
        int n = 0;
        for (com.fasterxml.jackson.databind.JsonNode i : App.server().state().withArray("Instances"))
            if (i.path("ServiceId").asText().equals(serviceId) && i.path("PersonId").asText().equals(personId))
                n++;
        return n;
    }

    @Test
    public void aRefusedCheckAlertsAndRequestsNothing() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        ServiceDetailsTest.openDetails(activity, "Second monitor");
        Services.tap(activity, "Request");
        App.waitFor("the refusal", () -> App.shows(activity, "You are not allowed to request this service"));
        // Only a Pending Provision would show that a request went through, so earlier non-pending
        // transactions for the pair do not fail this check.
        assertTrue(transactions("s-monitor", "p-alice", "Provision").stream().noneMatch(t -> t.path("State").asText().equals("Pending")));
    }

    @Test
    public void carolMayNotRequestOrReturn() throws Exception {
        CoreActivity activity = Services.loginToServices("carol", "carol123");
        ServiceDetailsTest.openDetails(activity, "Laptop");
        Services.tap(activity, "Request");
        App.waitFor("the 403 alert", () -> App.shows(activity, "This operation is not allowed"));
        Services.tap(activity, "OK");
        assertEquals("Request", primary(activity));

        activity.onBackPressed();
        App.idle();
        ServiceDetailsTest.openDetails(activity, "Web mail");
        Services.tap(activity, "Return");
        Services.await("the 403 alert", () -> App.shows(activity, "This operation is not allowed"));
        // Prints the current screen's text dump to standard output alongside the assertion.
        System.out.println(App.screen(activity));
        // The refused return must leave the single existing delivery in place.
        assertEquals(1, instances("s-mail", "p-carol"));
    }
}
