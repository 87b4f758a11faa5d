/*
 * These Robolectric tests drive the Requests screens through the Hands helpers, against the shared
 * MiddlewareServer. The server's JSON state holds Transactions, Services and other arrays, and the
 * tests read and change it directly. Expectations such as counts and service names are computed
 * from that state rather than hard-coded, because other tests also add requests. Every state
 * access here locks on the server object. A test that adds transactions removes them again in a
 * finally block with dropAdded, so the shared state is left as it was found.
 */
package com.quanenix.servicestore;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import server.MiddlewareServer;

import static com.quanenix.servicestore.Hands.drawer;
import static com.quanenix.servicestore.Hands.later;
import static com.quanenix.servicestore.Hands.listed;
import static com.quanenix.servicestore.Hands.sees;
import static com.quanenix.servicestore.Hands.tap;
import static com.quanenix.servicestore.Hands.waitToSee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    /** Other tests add requests of Alice's, so what the lists should hold is read from the server's state. */
    static List<JsonNode> requests(String personId, Predicate<JsonNode> which) throws Exception {
        List<JsonNode> out = new ArrayList<>();
        // Locks on the server object so the iteration does not interleave with other code holding
        // the same lock while it changes the array.
        synchronized (App.server()) {
            // A request counts for the person whether they are its subject (PersonId) or its
            // requester, and only if the predicate also accepts it.
            for (JsonNode t : App.server().state().withArray("Transactions"))
                if ((t.path("PersonId").asText().equals(personId) || t.path("RequesterId").asText().equals(personId)) && which.test(t))
                    out.add(t);
        }
        return out;
    }

    static boolean active(JsonNode t) {
        // Only these four states count as open. Any other state counts as closed, and so does a
        // missing State, which reads as an empty string.
        return Arrays.asList("Pending", "OnHold", "PendingContinuation", "Resuming").contains(t.path("State").asText());
    }

    static String name(String list, String id) {
        try {
            // Linear search by Id in the named array. An unknown id yields an empty name rather
            // than failing.
            for (JsonNode n : App.server().state().withArray(list)) if (n.path("Id").asText().equals(id)) return n.path("Name").asText();
            return "";
        } catch (Exception e) {
            // The checked exception is rethrown unchecked, so name can be called inside lambdas
            // and predicates.
            throw new AssertionError(e);
        }
    }

    static Set<String> services(List<JsonNode> requests) {
        Set<String> out = new HashSet<>();
        // A set collapses duplicates, so two requests for the same service give a single name.
        for (JsonNode t : requests) out.add(name("Services", t.path("ServiceId").asText()));
        return out;
    }

    static String matches(int count) {
        // For example, 1 gives "1 match found", and 0 or 3 give "0 matches found" and "3 matches
        // found".
        return count == 1 ? "1 match found" : count + " matches found";
    }

    /** A new pending request of Alice's, the newest of all, so that it heads her lists. */
    static ObjectNode pending(String id, String serviceId) throws Exception {
        synchronized (App.server()) {
            // The start date is a minute ahead of now, so it is later than any existing entry's.
            // The returned node is the live element of the state, so a test can change its State
            // later and the server sees the change.
            return App.server().state().withArray("Transactions").addObject().put("Id", id).put("ServiceId", serviceId)
                    .put("PersonId", "p-alice").put("RequesterId", "p-alice").put("Direction", "Provision")
                    .put("State", "Pending").put("UtcStartDate", Instant.now().plusSeconds(60).toString());
        }
    }

    static void waitToList(CoreActivity activity, String text) {
        // Blocks until some list row shows the text, using the text as the timeout label.
        App.waitFor(text, () -> listed(activity, text));
    }

    /** The Active tab holds Alice's open requests and no other, All holds them all. */
    @Test
    public void browsesActiveAndAll() throws Exception {
        // Added before the expectations are computed, so the new request is counted in both open
        // and all.
        pending("t-added-alice", "s-vpn");
        try {
            Set<String> open = services(requests("p-alice", TransactionsTest::active));
            Set<String> all = services(requests("p-alice", t -> true));
            CoreActivity activity = Hands.login("alice", "alice123");
            drawer(activity, "Requests");
            // The added request heads the list, so its row showing means the Active tab has
            // loaded.
            waitToList(activity, "VPN access");
            for (String service : all)
                assertEquals(service + "\n" + App.screen(activity), open.contains(service), listed(activity, service));

            tap(activity, "All");
            // Lets the clock run so the tab switch and its reload can start.
            later(activity, 500);
            for (String service : all)
                waitToList(activity, service);
        } finally {
            // The id doubles as a prefix, so this removes the added request and anything else
            // whose Id starts with it.
            dropAdded("t-added-alice");
        }
    }

    @Test
    public void searchesByText() throws Exception {
        CoreActivity activity = allRequests(Hands.login("alice", "alice123"));
        // Counted before searching. String.contains is case-sensitive, so only names containing
        // lowercase "phone" are counted.
        int phones = requests("p-alice", t -> name("Services", t.path("ServiceId").asText()).contains("phone")).size();

        Hands.search(activity, "phone");
        waitToSee(activity, matches(phones));
        assertTrue(sees(activity, "Mobile phone"));
        // listed is used rather than sees, so a row that is not in the list fails the check.
        assertFalse(listed(activity, "Second monitor"));
    }

    /** A pending request shown in details, with its approver's account name, is reloaded while it shows: its completion appears by itself. */
    @Test
    public void detailsOfAPendingRequestReload() throws Exception {
        ObjectNode vpn = pending("t-added-alice", "s-vpn");
        // This status makes the details show the approver's account name. The Java literal
        // CORP\\bob is the text CORP\bob.
        vpn.putObject("Status").put("ActorName", "CORP\\bob").put("MessageType", "Permission").put("StatusLevel", "FullDetail");
        try {
            CoreActivity activity = Hands.login("alice", "alice123");
            drawer(activity, "Requests");
            waitToSee(activity, "VPN access");
            tap(activity, "VPN access");
            waitToSee(activity, "Subscribers");
            assertTrue(sees(activity, "Duration"));
            assertTrue(sees(activity, "Message details"));
            assertTrue(sees(activity, "Waiting for approval by CORP\\bob"));
            // Changes the live node under the lock. Nothing in the test asks for a reload, so the
            // screen must refresh on its own.
            synchronized (App.server()) {
                vpn.put("State", "Completed");
                vpn.put("UtcEndDate", Instant.now().toString());
            }
            Hands.waitToSeeLater(activity, "Succeeded");
            // Once completed, the details no longer show the message section.
            assertFalse(sees(activity, "Message details"));
        } finally {
            dropAdded("t-added-alice");
        }
    }

    static CoreActivity allRequests(CoreActivity activity) {
        drawer(activity, "Requests");
        tap(activity, "All");
        later(activity, 500);
        // Waits for a row from the All tab, as the sign that the tab has loaded. Returns the same
        // activity so calls can chain.
        waitToList(activity, "Second monitor");
        return activity;
    }

    static void filter(CoreActivity activity) {
        // The filter opens from the icon in the toolbar. 600 ms lets it open before the "Filter
        // by" heading is awaited.
        Hands.toolbar(activity).findViewById(R.id.ib_icon).performClick();
        later(activity, 600);
        waitToSee(activity, "Filter by");
    }

    /** Filtering the All tab by a state, then also by a direction, then clearing; each choice comes back in its group. */
    @Test
    public void filtersAndClears() throws Exception {
        int done = requests("p-alice", t -> t.path("State").asText().equals("Completed")).size();
        // The test expects Succeeded to select Completed requests and Return to select Deprovision
        // ones. Choices from different groups narrow the list together.
        int returned = requests("p-alice", t -> t.path("State").asText().equals("Completed") && t.path("Direction").asText().equals("Deprovision")).size();
        CoreActivity activity = allRequests(Hands.login("alice", "alice123"));
        filter(activity);
        Hands.tick(activity, "Succeeded");
        Hands.menu(activity, R.id.action_apply);
        later(activity, 500);
        waitToSee(activity, matches(done));
        // Only the Succeeded state is shown after applying.
        assertFalse(listed(activity, "Failed"));

        filter(activity);
        // Reopening the filter shows the earlier choice still ticked.
        assertTrue(Hands.ticked(activity, "Succeeded"));
        assertFalse(Hands.ticked(activity, "Return"));
        Hands.tick(activity, "Return");
        Hands.menu(activity, R.id.action_apply);
        later(activity, 500);
        waitToSee(activity, matches(returned));
        assertTrue(listed(activity, "Design tools"));

        filter(activity);
        assertTrue(Hands.ticked(activity, "Return"));
        assertTrue(Hands.ticked(activity, "Succeeded"));
        assertFalse(Hands.ticked(activity, "Deliver"));
        // Clearing only takes effect once Apply is pressed.
        Hands.menu(activity, R.id.action_clear);
        Hands.menu(activity, R.id.action_apply);
        later(activity, 500);
        waitToList(activity, "Second monitor");
        // With the filter cleared, the match count line is gone.
        assertFalse(sees(activity, matches(done)));
    }

    /** The filter's group headings show only their own text, before and after a tick redraws the list. */
    @Test
    public void filterHeadingsHaveNoCheckbox() throws Exception {
        CoreActivity activity = allRequests(Hands.login("alice", "alice123"));
        filter(activity);
        Hands.tick(activity, "Succeeded");
        // Checked after a tick has redrawn the list, so the headings must stay plain after
        // redrawing too.
        for (String heading : new String[]{"Direction", "State"}) {
            View row = Hands.row(activity, heading);
            assertFalse(heading, row.findViewById(R.id.cb_checked).isShown());
            assertFalse(heading, row.findViewById(R.id.tv_filter_name).isShown());
        }
    }

    /** The filter choice of a remembered user is kept when the app starts again. */
    @Test
    public void keepsTheFilterOfARememberedUser() throws Exception {
        int done = requests("p-alice", t -> t.path("State").asText().equals("Completed")).size();
        // Logs in with an explicit server address and the remember flag set, so the filter can
        // outlive a restart.
        CoreActivity activity = allRequests(Hands.login(App.serverAddress(), "alice", "alice123", true));
        filter(activity);
        Hands.tick(activity, "Succeeded");
        Hands.menu(activity, R.id.action_apply);
        later(activity, 500);
        waitToSee(activity, matches(done));

        // After the restart the All tab must show the filtered count without the filter being
        // applied again.
        CoreActivity again = Hands.restart(activity);
        drawer(again, "Requests");
        tap(again, "All");
        later(again, 500);
        waitToSee(again, matches(done));
        filter(again);
        assertTrue(Hands.ticked(again, "Succeeded"));
        assertFalse(Hands.ticked(again, "Return"));
    }

    /** Adds finished requests of Carol's, the oldest of them for a second monitor. */
    static void carolsPast(MiddlewareServer server, int count) {
        // With count 24, ids run from t-past-carol-0 to t-past-carol-23. Start dates are 100 to
        // 123 days ago, so the last one, the monitor at 123 days, is the oldest.
        synchronized (server) {
            ArrayNode all = server.state().withArray("Transactions");
            for (int i = 0; i < count; i++)
                all.addObject().put("Id", "t-past-carol-" + i).put("ServiceId", i == count - 1 ? "s-monitor" : "s-vpn")
                        .put("PersonId", "p-carol").put("RequesterId", "p-carol").put("Direction", "Provision")
                        .put("State", "Completed").put("UtcStartDate", java.time.Instant.now().minusSeconds(86400L * (100 + i)).toString());
        }
    }

    static void dropAdded(String prefix) throws Exception {
        // Every transaction whose Id starts with the prefix is removed during the single walk. For
        // example, t-past-carol- clears both the batch and t-past-carol-new.
        synchronized (App.server()) {
            for (java.util.Iterator<com.fasterxml.jackson.databind.JsonNode> it = App.server().state().withArray("Transactions").elements(); it.hasNext(); )
                if (it.next().path("Id").asText().startsWith(prefix)) it.remove();
        }
    }

    /** 25 requests come in two pages, the second when the list is scrolled to its end; pulling refreshes. */
    @Test
    public void pagesAndRefreshes() throws Exception {
        // 24 old requests push the list past its first page, leaving the oldest one, Second
        // monitor, for the second page.
        carolsPast(App.server(), 24);
        try {
            CoreActivity activity = Hands.login("carol", "carol123");
            drawer(activity, "Requests");
            tap(activity, "All");
            later(activity, 500);
            waitToSee(activity, "Web mail");
            // The second page is not there before scrolling.
            assertFalse(listed(activity, "Second monitor"));
            Hands.scrollToEnd(activity);
            // Reaching the end must trigger the next page by itself.
            App.waitFor("page 2", () -> listed(activity, "Second monitor"));

            synchronized (App.server()) {
                // Dated now, so it heads the list. It is added after loading, so only a refresh
                // can reveal it.
                App.server().state().withArray("Transactions").addObject().put("Id", "t-past-carol-new").put("ServiceId", "s-badge")
                        .put("PersonId", "p-carol").put("RequesterId", "p-carol").put("Direction", "Provision")
                        .put("State", "Completed").put("UtcStartDate", java.time.Instant.now().toString());
            }
            Hands.scrollToStart(activity);
            // Scrolling back alone does not reload the list.
            assertFalse(sees(activity, "Building badge"));
            Hands.pull(activity);
            waitToSee(activity, "Building badge");
        } finally {
            // The prefix removes the 24 past requests and the new one alike.
            dropAdded("t-past-carol-");
        }
    }

    /** The drawer's Requests count follows the active requests: by its poll, and when the Active tab loads. */
    @Test
    public void drawerCountsActiveRequests() throws Exception {
        pending("t-added-alice-0", "s-vpn");
        try {
            // Computed after the first added request, so open includes it. more is the expected
            // count once a second one is added.
            String open = String.valueOf(requests("p-alice", TransactionsTest::active).size());
            String more = String.valueOf(requests("p-alice", TransactionsTest::active).size() + 1);
            CoreActivity activity = Hands.login("alice", "alice123");
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
            later(activity, 400);
            // The drawer is opened first, so its Requests row and count are on screen.
            App.waitFor("count " + open, () -> App.texts(Hands.row(activity, "Requests")).contains(open));
            ObjectNode added = pending("t-added-alice-1", "s-vpn");
            // Each check also advances the clock by 100 ms, so the drawer's periodic poll gets to
            // run.
            App.waitFor("count " + more, () -> {
                later(activity, 100);
                return App.texts(Hands.row(activity, "Requests")).contains(more);
            });

            synchronized (App.server()) {
                // Completing the request drops it from the active ones. Here the count is expected
                // to fall back when the Active tab loads.
                added.put("State", "Completed");
            }
            tap(activity, "Requests");
            later(activity, 600);
            waitToSee(activity, "Active");
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
            later(activity, 400);
            App.waitFor("count " + open, () -> App.texts(Hands.row(activity, "Requests")).contains(open));
        } finally {
            dropAdded("t-added-alice");
        }
    }

    /** On a tablet in landscape the details open beside the list. */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletShowsDetailsBesideTheList() throws Exception {
        pending("t-added-alice", "s-vpn");
        try {
            CoreActivity activity = Hands.login("alice", "alice123");
            drawer(activity, "Requests");
            waitToSee(activity, "VPN access");
            tap(activity, "VPN access");
            waitToSee(activity, "Subscribers");
            // The tab label and the list row are still visible while the details show, so the list
            // stays beside them.
            assertTrue(sees(activity, "Active"));
            assertTrue(sees(activity, "VPN access"));
        } finally {
            dropAdded("t-added-alice");
        }
    }

    /** A page that fails to load shows an alert, and the list asks for no more pages, even once the server is back. */
    @Test
    public void failedPageStopsPaging() throws Exception {
        // A separate server, so stopping it leaves the shared one untouched for other tests.
        MiddlewareServer own = Hands.ownServer();
        try {
            carolsPast(own, 24);
            CoreActivity activity = Hands.login("http://127.0.0.1:" + own.getPort(), "carol", "carol123", false);
            drawer(activity, "Requests");
            tap(activity, "All");
            later(activity, 500);
            waitToSee(activity, "Web mail");
            // Stopped after the first page has loaded, so only the next page request fails.
            own.stop();
            Hands.scrollToEnd(activity);
            waitToSee(activity, "The server could not handle the request");
            tap(activity, "OK");

            // Even with the server back and the end reached again, no further page is requested.
            own.start();
            Hands.scrollToStart(activity);
            Hands.scrollToEnd(activity);
            later(activity, 500);
            assertFalse(listed(activity, "Second monitor"));
        } finally {
            own.stop();
        }
    }

    /** Offline, a failed load offers to retry; once back online the retry loads the list. */
    @Test
    public void offlineLoadRetries() throws Exception {
        MiddlewareServer own = Hands.ownServer();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the original network can be restored.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        try {
            CoreActivity activity = Hands.login("http://127.0.0.1:" + own.getPort(), "alice", "alice123", false);
            drawer(activity, "Requests");
            waitToSee(activity, "Building badge");
            own.stop();
            // With no active network info, the app sees itself as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            synchronized (own) {
                // Added while offline, so a successful retry shows up as a new VPN access row.
                own.state().withArray("Transactions").addObject().put("Id", "t-added-alice").put("ServiceId", "s-vpn")
                        .put("PersonId", "p-alice").put("RequesterId", "p-alice").put("Direction", "Provision")
                        .put("State", "Pending").put("UtcStartDate", java.time.Instant.now().toString());
            }
            Hands.pull(activity);
            waitToSee(activity, "No network connection. Check the connection and try again.");

            shadowOf(connectivity).setActiveNetworkInfo(network);
            own.start();
            // Retry is tapped only after both the network and the server are back.
            tap(activity, "Retry");
            waitToSee(activity, "VPN access");
        } finally {
            // Restored in finally, so later tests do not start offline even if this one fails.
            shadowOf(connectivity).setActiveNetworkInfo(network);
            own.stop();
        }
    }
}
