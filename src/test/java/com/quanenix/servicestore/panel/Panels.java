package com.quanenix.servicestore.panel;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.MiddlewareServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the panels screens as a manager would: drawer, tabs, rows, buttons; and reads the server's state.
 * The panel tests extend it: each starts and ends with the server's data file and an app that remembers nothing.
 */
public abstract class Panels {

    @Before
    public void freshServer() throws Exception {
        resetServer();
    }

    @After
    public void leaveNothingBehind() throws Exception {
        resetServer();
        forgetApp();
    }

    /** Puts the shared replacement server back to the state of its data file. */
    static ObjectNode resetServer() throws Exception {
        ObjectNode state = App.server().state();
        state.removeAll();
        state.setAll(new MiddlewareServer(0, null).state());
        return state;
    }

    /**
     * Forgets what the app holds in memory, as a new process would: its data (App.start drops the receivers the
     * activities of earlier tests left registered).
     */
    static void forgetApp() throws Exception {
        DataManager.getInstance().destroy();
        shown = null;
    }

    /** Starts the app afresh and logs in. */
    static CoreActivity login(String user, String password) throws Exception {
        forgetApp();
        CoreActivity a = shown = App.login(user, password);
        waitFor("the services screen", () -> a.findViewById(R.id.rv_items) != null && App.shows(a, "Laptop"));
        return a;
    }

    /** Logs in and opens Panels from the drawer, until a panel shows (the title keeps the last screen's till then). */
    static CoreActivity open(String user, String password) throws Exception {
        CoreActivity a = login(user, password);
        drawer(a, "Panels");
        waitFor("a panel", () -> visible(a, R.id.rv_list) != null);
        return a;
    }

    /** Opens the drawer and taps one of its entries. */
    static void drawer(CoreActivity a, String entry) {
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        later(500);
        View row = find(a.findViewById(R.id.rv_items), entry);
        assertNotNull("no drawer entry " + entry + " in " + App.texts(a.findViewById(R.id.rv_items)), row);
        while (!row.isClickable())
            row = (View) row.getParent();
        row.performClick();
        later(500);
    }

    private static CoreActivity shown;

    /**
     * Lets the app's delayed work run: the clock moves on by the given time, frame by frame. Nothing
     * draws here, and the drawer and the tab pager slide only as they are drawn, so each frame steps
     * their scrolling as drawing would.
     */
    static void later(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (shown != null)
                scroll(shown.getWindow().getDecorView());
        }
    }

    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                scroll(((ViewGroup) v).getChildAt(i));
    }

    /** The root views a person sees: the activity's, then a dialog's on top. */
    private static List<View> roots(CoreActivity a) {
        List<View> roots = new ArrayList<>();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            roots.add(dialog.getWindow().getDecorView());
        roots.add(a.getWindow().getDecorView());
        return roots;
    }

    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** The text view showing exactly this text on screen (a dialog first), or null. */
    static View find(CoreActivity a, String text) {
        for (View root : roots(a)) {
            View v = find(root, text);
            if (v != null)
                return v;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (!onScreen(v))
            return null;
        if (v instanceof TextView && Arrays.asList(((TextView) v).getText().toString().split("\n")).contains(text))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    interface Check { boolean holds() throws Exception; }

    /** Waits while the clock moves on (the app delays some requests) until the condition holds. */
    static void waitFor(String what, Check condition) {
        try {
            App.waitFor(what, () -> {
                later(50);
                try {
                    return condition.holds();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + (shown == null ? "" : ", on screen:\n" + App.screen(shown)));
        }
    }

    /** Waits until the text is on screen, scrolling the list on screen down as a person would look for it. */
    static void see(CoreActivity a, String text) {
        long start = SystemClock.uptimeMillis();
        waitFor("'" + text + "'", () -> {
            if (find(a, text) != null)
                return true;
            RecyclerView list = (RecyclerView) visible(a, R.id.rv_list);
            if (list != null && SystemClock.uptimeMillis() - start > 1000 && list.canScrollVertically(1))
                list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
    }

    /** Taps what shows the text (the nearest clickable view holding it). */
    static void tap(CoreActivity a, String text) {
        see(a, text);
        View v = find(a, text);
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            clickable(v).performClick();
        }
        later(300);
    }

    /** The view a finger on this one clicks: itself or its nearest clickable parent. */
    static View clickable(View v) {
        View c = v;
        while (c != null && !c.isClickable())
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        assertNotNull("nothing to tap at " + v, c);
        return c;
    }

    /** Taps the on-screen view with this id (e.g. the Request button of the shown tab). */
    static void tap(CoreActivity a, int id) {
        View v = visible(a, id);
        assertNotNull("no view on screen with id " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        later(300);
    }

    static View visible(CoreActivity a, int id) {
        for (View root : roots(a)) {
            View v = visible(root, id);
            if (v != null)
                return v;
        }
        return null;
    }

    private static View visible(View v, int id) {
        if (!onScreen(v))
            return null;
        if (v.getId() == id)
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = visible(((ViewGroup) v).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Ticks the row that shows this name (its select control). */
    static void pick(CoreActivity a, String name) {
        see(a, name);
        View row = find(a, name);
        while (!(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        for (int id : new int[]{R.id.ll_action_container, R.id.cb_selected, R.id.cb_checked}) {
            if (row.findViewById(id) != null) {
                row.findViewById(id).performClick();
                break;
            }
        }
        later(300);
    }

    /** Scrolls the list on screen towards its end with a finger. */
    static void swipeUp(CoreActivity a) {
        View list = visible(a, R.id.rv_list);
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 2500, MotionEvent.ACTION_UP, x, y - 10000, 0));
        later(500);
    }

    static void back(CoreActivity a) {
        a.onBackPressed();
        later(300);
    }

    /**
     * Runs the app task by task until a view with this id exists, and returns it as it is then: as
     * the screen showing it was given its data, before any later answer changes it.
     */
    static View firstShown(CoreActivity a, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (a.findViewById(id) == null) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + a.getResources().getResourceEntryName(id));
            if (!shadowOf(Looper.getMainLooper()).isIdle())
                shadowOf(Looper.getMainLooper()).runOneTask();
            else
                Thread.sleep(5);
        }
        return a.findViewById(id);
    }

    /** The content of a header cell (a label over its content). */
    static String cell(View cell) {
        return ((MessageHeaderCell) cell).getContent().getText().toString();
    }

    static String label(View cell) {
        return ((MessageHeaderCell) cell).getLabel().getText().toString();
    }

    // ----- the server's state -----

    static ObjectNode state() throws Exception {
        return App.server().state();
    }

    static ObjectNode person(String id) throws Exception {
        return byId("People", id);
    }

    static ObjectNode transaction(String id) throws Exception {
        return byId("Transactions", id);
    }

    private static ObjectNode byId(String list, String id) throws Exception {
        for (JsonNode n : state().path(list))
            if (n.path("Id").asText().equals(id))
                return (ObjectNode) n;
        throw new AssertionError("no " + id + " in " + list);
    }

    static int instances(String serviceId, String personId) throws Exception {
        int n = 0;
        synchronized (App.server()) {
            for (JsonNode i : state().path("Instances"))
                if (i.path("ServiceId").asText().equals(serviceId) && i.path("PersonId").asText().equals(personId))
                    n++;
        }
        return n;
    }

    /** Transactions for a service and person, by direction. */
    static int transactions(String serviceId, String personId, String direction) throws Exception {
        int n = 0;
        synchronized (App.server()) {
            for (JsonNode t : state().path("Transactions"))
                if (t.path("ServiceId").asText().equals(serviceId) && t.path("PersonId").asText().equals(personId)
                        && t.path("Direction").asText().equals(direction))
                    n++;
        }
        return n;
    }
}
