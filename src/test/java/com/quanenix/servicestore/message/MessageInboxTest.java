/*
 * Checks the inbox-wide actions: the drawer's unread badge, the toolbar icon that archives every
 * notification, and archiving one row by swiping it. Tests change the server's state directly,
 * then wait for the screen to catch up. The private helpers reach views the shared ones do not:
 * the badge text in the drawer row, the toolbar icon without a title, and a drag built from raw
 * touch events.
 */
package com.quanenix.servicestore.message;

import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageInboxTest extends BaseMessagesTest {

    /** The drawer's Messages badge follows the server's inbox: polled every 10 s. */
    @Test
    public void badgeFollowsTheServer() throws Exception {
        openMessages("alice");
        assertEquals("7", badge());
        // A deep copy with a new Id adds an eighth inbox message and leaves the copied one as it
        // was.
        App.server().state().withArray("Messages").add(((ObjectNode) message("m-office").deepCopy()).put("Id", "m-new"));
        later(10000);
        until("a badge of 8", () -> "8".equals(badge()));
    }

    /** The clear-all icon archives the inbox's notifications; View in the snackbar shows the Archive. */
    @Test
    public void marksAllAsRead() throws Exception {
        openMessages("alice");
        clearAllIcon().performClick();
        waitFor("All messages archived");
        // Seven rows less the three notifications leaves four; the approval is not a notification,
        // so it stays unarchived.
        until("the inbox without notifications", () -> list().getAdapter().getItemCount() == 4);
        assertTrue(message("m-phone").path("Archived").asBoolean());
        assertFalse(message("m-approve-laptop").path("Archived").asBoolean());
        tap("View");
        waitFor("Mobile phone has been delivered");
        until("the archive", () -> list().getAdapter().getItemCount() == 4);
    }

    /** Swiping an unread notification archives it; View in the snackbar opens it from the Archive. */
    @Test
    public void archivesANotificationBySwiping() throws Exception {
        openMessages("alice");
        swipe(row("Mobile phone has been delivered"));
        // The row leaves the adapter at once, before the snackbar or the server's flag are waited
        // on.
        assertEquals(6, list().getAdapter().getItemCount());
        waitFor("Message archived");
        assertTrue(message("m-phone").path("Archived").asBoolean());
        tap("View");
        waitFor("Your phone is ready at the help desk.");
    }

    private String badge() {
        View row = row((RecyclerView) activity.findViewById(R.id.rv_items), "Messages");
        List<String> texts = App.texts(row);
        // The drawer row holds the label and then the count; with no badge it has one text and
        // null comes back, so "8".equals(badge()) just stays false.
        return texts.size() > 1 ? texts.get(1) : null;
    }

    private View clearAllIcon() {
        return clearAllIcon(activity.findViewById(R.id.tb_toolbar));
    }

    private static View clearAllIcon(View view) {
        // The clear-all icon is told apart as an action item whose title is empty; the depth-first
        // search returns the first such item.
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getTitle().length() == 0)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clearAllIcon(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Drags the row sideways across the list, as a finger does. */
    private void swipe(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves right in 20-pixel steps from x = 20 to the list's width, with 10 ms of scheduled
        // time before each, so a 400-pixel list gets 20 moves; each event is stamped t + x, so
        // times keep rising.
        for (int x = 20; x <= list.getWidth(); x += 20) {
            later(10);
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the far edge ends a swipe across the whole row; frames() lets the list act on
        // it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        frames();
    }
}
