/*
 * Robolectric tests for the services catalogue, driven through the Services helpers: tabs, paging
 * and pull-to-refresh, text search, category filters, a filter kept for a remembered user, a
 * failed page and an offline retry. Tests change the fake server's Services array as JSON, adding
 * entries or a bad one, and then refresh or page to see the effect. The counts checked come from
 * Services.loaded, and the match texts from Services.matches. After each test every activity is
 * closed through Services.closeAll.
 */
package com.quanenix.servicestore.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @After
    public void closeActivities() {
        // No install or uninstall runs here, so closing the activities is the only cleanup between
        // tests.
        Services.closeAll();
    }

    /**
     * Adds count requestable services with ids s-extra-N and zero-padded names, for example "Extra
     * 05". Each has a cost of "1 EUR", rating enabled and the single category c-design.
     */
    private static void addServices(ArrayNode services, int count) {
        for (int i = 1; i <= count; i++)
            services.addObject().put("Id", "s-extra-" + i).put("Name", String.format("Extra %02d", i)).put("Cost", "1 EUR")
                    .put("RequestBehavior", "Request").put("RatingEnabled", true).putArray("CategoryIds").add("c-design");
    }

    @Test
    public void browsesTabsPagesAndRefreshes() throws Exception {
        CoreActivity activity = Services.loginToServices("bob", "bob123");
        assertNotNull(Services.row(Services.visibleList(activity), "Laptop"));
        // Bob starts with 8 services, so the 30 added below bring the total to 38.
        assertEquals(8, Services.loaded(activity));

        addServices(App.server().state().withArray("Services"), 30);
        // The added services show up only after the pull-to-refresh reloads the list.
        Services.pullDown(activity);
        // The reload stops at 24 rows, and the swipe loads the rest, reaching 8 + 30 = 38.
        App.waitFor("the first page of 24", () -> Services.loaded(activity) == 24);
        Services.swipeUp(activity);
        App.waitFor("the second page", () -> Services.loaded(activity) == 38);
        assertTrue(App.shows(activity, "Extra 16"));

        // The Available tab must list only the one service delivered to bob, and the Pending tab
        // his two pending requests, each row showing "Pending".
        Services.tab(activity, "Available");
        App.waitFor("bob's delivered services", () -> Services.row(Services.visibleList(activity), "Office suite") != null);
        assertEquals(1, Services.loaded(activity));

        Services.tab(activity, "Pending");
        App.waitFor("bob's pending requests", () -> Services.row(Services.visibleList(activity), "Second monitor") != null);
        assertEquals(2, Services.loaded(activity));
        assertTrue(App.texts(Services.row(Services.visibleList(activity), "Second monitor")).contains("Pending"));
    }

    @Test
    public void searchesByTextAndClearing() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        // The spaces and capitals in " MAIL " still have to match "Web mail", so the search is
        // expected to trim the query and ignore case.
        Services.search(activity, " MAIL ");
        App.waitFor("one match", () -> Services.matches(activity).equals("1 match found") && Services.loaded(activity) == 1);
        assertNotNull(Services.row(Services.visibleList(activity), "Web mail"));

        // The query carries over to the Available tab, which must still report one match.
        Services.tab(activity, "Available");
        App.waitFor("the delivered web mail", () -> Services.row(Services.visibleList(activity), "Web mail") != null);
        assertEquals("1 match found", Services.matches(activity));

        // The close button is clicked twice, and afterwards the tab must list all three delivered
        // services with an empty match text.
        activity.findViewById(com.quanenix.servicestore.R.id.search_close_btn).performClick();
        activity.findViewById(com.quanenix.servicestore.R.id.search_close_btn).performClick();
        App.waitFor("all delivered services", () -> Services.loaded(activity) == 3);
        assertEquals("", Services.matches(activity));

        // A query with no hits must report "0 matches found" and the empty-list text.
        Services.search(activity, "nothing like this");
        App.waitFor("no match", () -> Services.matches(activity).equals("0 matches found"));
        assertTrue(App.shows(activity, "No items to display"));
    }

    @Test
    public void filtersByCategory() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        Services.openCategories(activity);
        // Clear stays hidden until at least one category is checked.
        assertFalse("Clear shows while nothing is selected", App.shows(activity, "Clear"));
        Services.check(activity, "Phones");
        Services.check(activity, "Design");
        assertTrue(App.shows(activity, "Clear"));
        // The Selection tab lists the checked categories with their parent path, such as
        // Software\Design, and a count, so unchecking Design there leaves only Phones.
        Services.tab(activity, "Selection");
        assertTrue(App.shows(activity, "2 selected"));
        assertNotNull(Services.row(Services.visibleList(activity), "Software\\Design"));
        Services.check(activity, "Software\\Design");
        assertTrue(App.shows(activity, "1 selected"));
        Services.tap(activity, "Apply");
        // Applying Phones alone must give one match, Mobile phone.
        App.waitFor("the phones only", () -> Services.matches(activity).equals("1 match found") && Services.loaded(activity) == 1);
        assertNotNull(Services.row(Services.visibleList(activity), "Mobile phone"));

        // On reopening, the applied selection must come back checked, and Clear must uncheck
        // everything and hide itself.
        Services.openCategories(activity);
        assertTrue(Services.checked(activity, "Phones"));
        assertFalse(Services.checked(activity, "Design"));
        Services.tap(activity, "Clear");
        assertFalse(Services.checked(activity, "Phones"));
        assertFalse(App.shows(activity, "Clear"));
        Services.tap(activity, "Apply");
        // Applying an empty selection must restore all 8 services with no match text.
        App.waitFor("the whole catalogue", () -> Services.loaded(activity) == 8 && Services.matches(activity).isEmpty());
    }

    @Test
    public void keepsCategoriesForARememberedUser() throws Exception {
        // The server is reset here because this test logs in through the form rather than through
        // loginToServices.
        Services.resetServer();
        // App.start hands back the controller, so this first activity can be paused, stopped and
        // destroyed later.
        ActivityController<CoreActivity> first = App.start();
        CoreActivity activity = first.get();
        App.idle();
        App.type(activity, R.id.fll_username, "alice");
        App.type(activity, R.id.fll_server, App.serverAddress());
        App.type(activity, R.id.fll_password, "alice123");
        App.click(activity, R.id.cb_remember_me);
        App.waitFor("the server's settings", () -> activity.findViewById(R.id.btn_login).isEnabled() && !App.shows(activity, "Loading"));
        App.click(activity, R.id.btn_login);
        App.waitFor("the services list", () -> Services.visibleList(activity) != null && Services.loaded(activity) == 8);
        Services.openCategories(activity);
        Services.check(activity, "Laptops");
        Services.tap(activity, "Apply");
        App.waitFor("the laptops only", () -> Services.matches(activity).equals("1 match found") && Services.loaded(activity) == 1);
        // Destroying the first activity ends that run, so the next App.launch must log in from the
        // remembered credentials and still apply the saved filter.
        first.pause().stop().destroy();

        CoreActivity again = Services.opened(App.launch());
        App.waitFor("the kept filter", () -> Services.matches(again).equals("1 match found") && Services.loaded(again) == 1);
        assertNotNull(Services.row(Services.visibleList(again), "Laptop"));
        Services.openCategories(again);
        // The kept category must also show as checked when the filter reopens.
        assertTrue(Services.checked(again, "Laptops"));
    }

    @Test
    public void aFailedPageAlertsAndStopsPaging() throws Exception {
        CoreActivity activity = Services.loginToServices("bob", "bob123");
        ArrayNode services = App.server().state().withArray("Services");
        addServices(services, 30);
        Services.pullDown(activity);
        App.waitFor("the first page", () -> Services.loaded(activity) == 24);

        // A string entry among the services makes the next page's request fail on the server and
        // raise the alert.
        services.add("not a service");
        Services.swipeUp(activity);
        App.waitFor("the alert", () -> App.shows(activity, "The server could not handle the request"));
        Services.tap(activity, "OK");
        // After the bad entry is removed and the alert dismissed, another swipe must load nothing
        // in 2000 ms, so paging stays stopped at 24.
        services.remove(services.size() - 1);
        Services.swipeUp(activity);
        Services.passTime(2000);
        assertEquals(24, Services.loaded(activity));

        // A pull-to-refresh starts paging again, and the swipe after it must bring both pages, 38
        // rows.
        Services.pullDown(activity);
        Services.swipeUp(activity);
        App.waitFor("both pages", () -> Services.loaded(activity) == 38);
    }

    @Test
    public void offlineOffersRetry() throws Exception {
        CoreActivity activity = Services.loginToServices("bob", "bob123");
        ArrayNode services = App.server().state().withArray("Services");
        // One extra service and a bad entry are added, so a reload while online would fail.
        addServices(services, 1);
        services.add("not a service");
        ShadowConnectivityManager network = Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The active network is saved before it is cleared, so it can be restored for the retry.
        NetworkInfo online = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // With no active network, the refresh must offer a retry instead of a server error.
        Services.pullDown(activity);
        App.waitFor("the retry offer", () -> App.shows(activity, "No network connection"));

        network.setActiveNetworkInfo(online);
        // The bad entry is removed before Retry, so the reload succeeds with 8 + 1 = 9 services.
        services.remove(services.size() - 1);
        Services.tap(activity, "Retry");
        App.waitFor("the list again", () -> Services.loaded(activity) == 9);
    }
}
