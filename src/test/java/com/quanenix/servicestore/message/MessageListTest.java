/*
 * Covers the message list's paging, pull-to-refresh and tablet layout. The paging test first adds
 * thirty deep copies of an archived notice to the server state, so the Archive holds more than one
 * page of 24. It then follows the adapter's row count as the second page loads and as a refresh
 * brings the list back to one page. pullToRefresh makes the refresh gesture from raw touch events.
 */
package com.quanenix.servicestore.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest extends BaseMessagesTest {

    /** Inbox and Archive, 24 rows a page with the next page on scrolling down, pull to refresh. */
    @Test
    public void browsesInboxAndArchive() throws Exception {
        ArrayNode messages = App.server().state().withArray("Messages");
        // The day is 10 + i % 20, so i = 19 gives 29 and i = 20 gives 10: every copy gets a
        // two-digit day that exists in January.
        for (int i = 1; i <= 30; i++)
            messages.add(((ObjectNode) message("m-mail").deepCopy()).put("Id", "m-old-" + i)
                    .put("Subject", "Old notice " + i).put("UtcStartDate", "2020-01-" + (10 + i % 20) + "T10:00:00Z"));
        openMessages("alice");
        row("Approve Laptop for Erin Evans");
        // Still seven: the copies keep the Archived flag of the message they came from, so only
        // the Archive grows.
        assertEquals(7, list().getAdapter().getItemCount());

        tap("Archive");
        waitFor("Web mail has been delivered");
        RecyclerView archive = list();
        assertEquals(24 + 1, archive.getAdapter().getItemCount()); // a page and the "more" row
        archive.smoothScrollToPosition(24);
        // Scrolling to the "more" row at index 24 loads page 2, after which the adapter reports 31
        // rows.
        until("page 2", () -> archive.getAdapter().getItemCount() == 31);
        row("Old notice 20");

        ObjectNode fresh = ((ObjectNode) message("m-mail").deepCopy()).put("Id", "m-fresh").put("Subject", "Fresh notice")
                .put("UtcStartDate", java.time.Instant.now().toString());
        messages.add(fresh);
        pullToRefresh(archive);
        // The fresh notice is dated now; a refresh reloads from the first page, so the count is
        // back to 24 rows plus the "more" row.
        until("refreshed", () -> archive.getAdapter().getItemCount() == 25);
        row("Fresh notice");
    }

    /** On a tablet in landscape a tapped message opens in a pane beside the list. */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletShowsDetailsBesideTheList() throws Exception {
        openMessages("alice");
        row("Mobile phone has been delivered").performClick();
        waitFor("Your phone is ready at the help desk.");
        assertTrue(shown(row("Approve Laptop for Erin Evans")));
        assertTrue(shown(activity.findViewById(R.id.ll_details_container)));
    }

    private void pullToRefresh(RecyclerView list) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        // SwipeRefreshLayout starts a refresh only when its child is scrolled to the top, so the
        // list is moved there and given 100 ms.
        list.scrollToPosition(0);
        later(100);
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Pulls straight down at the layout's horizontal middle from y = 10 to y = 800 in 20-pixel
        // steps, a drag of 790 pixels.
        for (int y = 20; y <= 800; y += 20)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        frames();
    }
}
