package com.quanenix.servicestore;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quanenix.servicestore.Hands.drawer;
import static com.quanenix.servicestore.Hands.later;
import static com.quanenix.servicestore.Hands.listed;
import static com.quanenix.servicestore.Hands.sees;
import static com.quanenix.servicestore.Hands.tap;
import static com.quanenix.servicestore.Hands.waitToSee;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    static ObjectNode transaction(String id) throws Exception {
        for (Object t : App.server().state().withArray("Transactions"))
            if (((ObjectNode) t).path("Id").asText().equals(id)) return (ObjectNode) t;
        throw new AssertionError(id);
    }

    /** Alice's requests: the Active tab holds her one pending request, All holds all six. */
    @Test
    public void browsesActiveAndAll() throws Exception {
        CoreActivity activity = Hands.login("alice", "alice123");
        drawer(activity, "Requests");
        waitToSee(activity, "Building badge");
        assertFalse(listed(activity, "Second monitor"));

        tap(activity, "All");
        later(activity, 500);
        waitToSee(activity, "Second monitor");
        for (String service : new String[]{"Building badge", "Mobile phone", "Office suite", "Web mail", "Design tools"})
            assertTrue(service + "\n" + App.screen(activity), listed(activity, service));
    }

    @Test
    public void searchesByText() throws Exception {
        CoreActivity activity = Hands.login("alice", "alice123");
        drawer(activity, "Requests");
        tap(activity, "All");
        later(activity, 500);
        waitToSee(activity, "Second monitor");

        Hands.search(activity, "phone");
        waitToSee(activity, "1 match found");
        assertTrue(sees(activity, "Mobile phone"));
        assertFalse(listed(activity, "Second monitor"));
    }

    /** A pending request shown in details is reloaded while it shows: its completion appears by itself. */
    @Test
    public void detailsOfAPendingRequestReload() throws Exception {
        CoreActivity activity = Hands.login("alice", "alice123");
        drawer(activity, "Requests");
        waitToSee(activity, "Building badge");
        tap(activity, "Building badge");
        waitToSee(activity, "Request details");
        ObjectNode badge = transaction("t-badge-erin");
        try {
            synchronized (App.server()) {
                badge.put("State", "Completed");
                badge.put("UtcEndDate", java.time.Instant.now().toString());
            }
            later(activity, 5200);
            App.waitFor("completed", () -> sees(activity, "Succeeded"));
        } finally {
            synchronized (App.server()) {
                badge.put("State", "Pending");
                badge.remove("UtcEndDate");
            }
        }
    }

    static CoreActivity allRequests(CoreActivity activity) {
        drawer(activity, "Requests");
        tap(activity, "All");
        later(activity, 500);
        waitToSee(activity, "Second monitor");
        return activity;
    }

    static void filter(CoreActivity activity) {
        Hands.toolbar(activity).findViewById(R.id.ib_icon).performClick();
        later(activity, 600);
        waitToSee(activity, "Filter by");
    }

    /** Filtering the All tab by a state, then clearing it; a state choice comes back as that state. */
    @Test
    public void filtersAndClears() throws Exception {
        CoreActivity activity = allRequests(Hands.login("alice", "alice123"));
        filter(activity);
        Hands.tick(activity, "Succeeded");
        Hands.menu(activity, R.id.action_apply);
        later(activity, 500);
        waitToSee(activity, "4 matches found");
        assertFalse(listed(activity, "Second monitor"));
        assertTrue(listed(activity, "Design tools"));

        filter(activity);
        assertTrue(Hands.ticked(activity, "Succeeded"));
        assertFalse(Hands.ticked(activity, "Return"));
        Hands.menu(activity, R.id.action_clear);
        Hands.menu(activity, R.id.action_apply);
        later(activity, 500);
        waitToSee(activity, "Second monitor");
        assertFalse(sees(activity, "4 matches found"));
    }
}
