/*
 * Checks how the list narrows by search text and by the filter screen's type and interval boxes,
 * and how each is undone. The status line of matches found is what the tests wait on, and its
 * absence shows that no narrowing is left. search() fills the toolbar's search field and fires its
 * search action. filter() toggles boxes in the filter screen and applies them, so naming an
 * already ticked box unticks it.
 */
package com.quanenix.servicestore.message;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageSearchTest extends BaseMessagesTest {

    /** A search text narrows both tabs; closing the search brings every message back. */
    @Test
    public void searchesMessages() throws Exception {
        openMessages("alice");
        // Spaces around the text and upper case still give the two monitor messages.
        search("  MONITOR ");
        waitFor("2 matches found");
        assertEquals(2, list().getAdapter().getItemCount());
        row("Second monitor could not be delivered");
        tap("Archive");
        // The search text stays in force after switching tabs; the Archive has no match.
        waitFor("0 matches found");
        assertTrue(App.shows(activity, "No items to display"));

        activity.findViewById(R.id.search_close_btn).performClick(); // empties the field
        activity.findViewById(R.id.search_close_btn).performClick(); // closes the search
        frames();
        waitFor("Web mail has been delivered");
        assertFalse(App.shows(activity, "matches found"));
    }

    /** Types picked in the filter screen narrow the inbox; Clear then Apply shows all again. */
    @Test
    public void filtersInboxByType() throws Exception {
        openMessages("alice");
        // Picking two types shows the messages of either type: one approval and one PIN message.
        filter("Approvals", "PIN");
        waitFor("2 matches found");
        row("Approve Laptop for Erin Evans");
        row("Confirm the second monitor for Bob Brown with your token");

        activity.findViewById(R.id.ib_icon).performClick();
        frames();
        tap("Clear");
        assertFalse(((android.widget.CheckBox) rowOf(find("PIN")).findViewById(R.id.cb_checked)).isChecked());
        tap("Apply");
        until("all of the inbox", () -> list() != null && list().getAdapter().getItemCount() == 7);
        assertFalse(App.shows(activity, "matches found"));
    }

    /** Intervals picked on the Archive tab narrow it by date. */
    @Test
    public void filtersArchiveByInterval() throws Exception {
        openMessages("alice");
        tap("Archive");
        waitFor("Web mail has been delivered");
        filter("Today");
        waitFor("0 matches found");
        // Tests whether the archived mail began before the first day of the current month at local
        // midnight, which decides the interval that must match it.
        boolean older = java.time.Instant.parse(message("m-mail").path("UtcStartDate").asText()).isBefore(
                java.time.LocalDate.now().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant());
        // Today is still ticked from the call above, so naming it again unticks it and leaves only
        // the chosen interval on.
        filter("Today", older ? "Before this month" : "This month");
        waitFor("1 match found");
        row("Web mail has been delivered");
    }

    private void search(String text) {
        activity.findViewById(R.id.search_button).performClick();
        EditText field = (EditText) activity.findViewById(R.id.search_src_text);
        field.setText(text);
        // The whole text is set first and the keyboard's search action is then fired once, as
        // pressing the search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        frames();
    }

    /** Opens the filter screen, ticks (or unticks) the named filters and applies them. */
    private void filter(String... names) {
        activity.findViewById(R.id.ib_icon).performClick();
        frames();
        for (String name : names) {
            View check = rowOf(find(name)).findViewById(R.id.cb_checked);
            check.performClick();
            frames();
        }
        tap("Apply");
    }
}
