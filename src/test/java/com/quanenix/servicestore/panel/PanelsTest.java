/*
 * Robolectric tests for the panels screens, written against the Panels helpers that this class
 * extends and calls statically. Each test logs in as a fixture user and checks what the screens
 * show. Several tests edit the server's JSON state through Panels.state(): they add people, empty
 * the manager lists or drop a panel, either before the panels open or after, and then check the
 * result. Two private helpers at the end submit a search query and count the rows that the visible
 * list has loaded.
 */
package com.quanenix.servicestore.panel;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Opening panels, switching them, searching and filtering their tabs, paging, and the errors on the way. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest extends Panels {

    @Test
    public void theDrawerOffersPanelsOnlyWhenTheServerHasSomeForTheUser() throws Exception {
        // Bob's drawer is checked straight after login, and the test passes only if its list
        // includes Messages and leaves out Panels.
        CoreActivity bob = Panels.login("bob", "bob123");
        assertTrue(App.texts(bob.findViewById(R.id.rv_items)).contains("Messages"));
        assertFalse(App.texts(bob.findViewById(R.id.rv_items)).contains("Panels"));
    }

    @Test
    public void opensTheFirstPanelAndSwitchesFromTheTitle() throws Exception {
        // The assertions that follow expect alice's first panel, titled "My team", to open with
        // its people listed.
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.see(a, "My team");
        Panels.see(a, "Dave Dixon");

        // Tapping the title and then another panel's name switches panels, and Finance must show
        // its services and, as the assertNull says, no People tab.
        Panels.tap(a, "My team");
        Panels.tap(a, "Finance");
        Panels.see(a, "Office suite");
        assertTrue(App.shows(a, "Finance"));
        assertNull("Finance has no organizations: no people tab", Panels.find(a, "People"));

        // Leaving for Services and coming back through the drawer must bring back Finance, the
        // panel picked last, rather than the first panel.
        Panels.drawer(a, "Services");
        Panels.drawer(a, "Panels");
        Panels.see(a, "Office suite");
        assertTrue(App.shows(a, "Finance"));
    }

    @Test
    public void filtersPeopleByOrganizationAndServicesByCategoryAndSearchesATab() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.see(a, "Bob Brown");
        // The ib_icon button opens the filter, and picking Sales West and applying it must leave
        // Erin Evans listed and Bob Brown gone.
        Panels.tap(a, R.id.ib_icon);
        Panels.pick(a, "Sales West");
        Panels.tap(a, R.id.action_apply);
        Panels.see(a, "Erin Evans");
        assertNull(Panels.find(a, "Bob Brown"));

        // The search helper passes only 300 ms, so waitFor polls until Erin Evans has left the
        // list before Dave Dixon is checked.
        search(a, "dav");
        Panels.waitFor("only Dave", () -> Panels.find(a, "Erin Evans") == null);
        Panels.see(a, "Dave Dixon");

        // On the Services tab the same icon filters by category, and Software must keep its two
        // services while Laptop drops out.
        Panels.tap(a, "Services");
        Panels.see(a, "Laptop");
        Panels.tap(a, R.id.ib_icon);
        Panels.pick(a, "Software");
        Panels.tap(a, R.id.action_apply);
        Panels.see(a, "Design tools");
        Panels.see(a, "Office suite");
        assertNull(Panels.find(a, "Laptop"));
    }

    @Test
    public void pagesThroughAPanelsPeople() throws Exception {
        // The thirty extra people are added before the panels open, so the first load already sees
        // them.
        ObjectNode panel = (ObjectNode) Panels.state().path("Panels").get(0);
        ArrayNode people = Panels.state().withArray("People");
        // Each new id goes into both the global People array and the first panel's PersonIds, and
        // the names are zero-padded with %02d, for example "Extra 07".
        for (int i = 1; i <= 30; i++) {
            people.addObject().put("Id", "p-extra-" + i).put("Name", String.format("Extra %02d", i)).put("OrganizationId", "o-sales");
            panel.withArray("PersonIds").add("p-extra-" + i);
        }
        CoreActivity a = Panels.open("alice", "alice123");
        // The counts come from the adapter's content list, so the test polls until 24 rows are
        // loaded and, after the swipe, until 34 are.
        Panels.waitFor("the first page", () -> loaded(a) == 24);
        Panels.swipeUp(a);
        Panels.waitFor("the second page", () -> loaded(a) == 34);
    }

    @Test
    public void panelsTakenAwayAfterLoginAlertAndLeave() throws Exception {
        CoreActivity a = Panels.login("alice", "alice123");
        // Every panel's ManagerIds is replaced with an empty array after login but before the
        // drawer is used, so the panels are taken away while alice is already inside.
        for (JsonNode panel : Panels.state().path("Panels"))
            ((ObjectNode) panel).putArray("ManagerIds");
        Panels.drawer(a, "Panels");
        // Once the alert is dismissed with OK, the test expects the services list, with Laptop, to
        // show instead.
        Panels.see(a, "Panels are not available");
        Panels.tap(a, "OK");
        Panels.see(a, "Laptop");
    }

    @Test
    public void aFailedLoadAlerts() throws Exception {
        CoreActivity a = Panels.open("alice", "alice123");
        Panels.see(a, "Dave Dixon");
        // The first panel is removed on the server only after it is on screen, so the next tab
        // load fails and must raise the server error alert.
        Panels.state().withArray("Panels").remove(0);
        Panels.tap(a, "Services");
        Panels.see(a, "The server could not handle the request");
    }

    /**
     * Opens the search view, types the text and fires the IME search action on the field the same
     * way the keyboard would, then lets 300 ms pass through Panels.later.
     */
    private static void search(CoreActivity a, String text) {
        Panels.tap(a, R.id.search_button);
        EditText field = (EditText) Panels.visible(a, R.id.search_src_text);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Panels.later(300);
    }

    /**
     * Counts the items held in the adapter's content list rather than the child views on screen,
     * so rows scrolled out of view still count. It returns 0 while rv_list is not visible, which
     * lets waitFor keep polling instead of failing.
     */
    private static int loaded(CoreActivity a) {
        RecyclerView list = (RecyclerView) Panels.visible(a, R.id.rv_list);
        return list == null ? 0 : ((BaseListScreenAdapter<?, ?>) list.getAdapter()).getContentList().size();
    }
}
