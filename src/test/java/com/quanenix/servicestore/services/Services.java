package com.quanenix.servicestore.services;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;

import java.time.Duration;

import server.MiddlewareServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the services area: server state, finding screens and rows, touch gestures. */
final class Services {

    private Services() {}

    /** Puts the shared replacement server back to the state of its data file. */
    static ObjectNode resetServer() throws Exception {
        ObjectNode state = App.server().state();
        ObjectNode fresh = new MiddlewareServer(0, null).state();
        state.removeAll();
        state.setAll(fresh);
        return state;
    }

    private static final java.util.List<CoreActivity> opened = new java.util.ArrayList<>();

    /**
     * Ends the activities a test opened. Their broadcast receivers are registered with a manager that outlives the
     * test, and would otherwise answer the next test's broadcasts too.
     */
    static void closeAll() {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        try {
            for (CoreActivity activity : opened) {
                if (!activity.isDestroyed()) {
                    instrumentation.callActivityOnPause(activity);
                    instrumentation.callActivityOnStop(activity);
                    instrumentation.callActivityOnDestroy(activity);
                }
            }
        } finally {
            opened.clear();
        }
    }

    static CoreActivity opened(CoreActivity activity) {
        opened.add(activity);
        return activity;
    }

    static CoreActivity loginToServices(String user, String password) throws Exception {
        resetServer();
        CoreActivity activity = opened(App.login(user, password));
        App.waitFor("the services list", () -> visibleList(activity) != null && visibleList(activity).getChildCount() > 0);
        return activity;
    }

    /** The resumed, visible screen (fragment) of this type, at any depth. */
    static <T extends Fragment> T screen(CoreActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        if (fm == null || fm.getFragments() == null)
            return null;
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isResumed() || !f.isVisible())
                continue;
            if (type.isInstance(f) && f.getUserVisibleHint())
                return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null)
                return inner;
        }
        return null;
    }

    /** The list of the screen on top (the current tab's list for tabbed screens). */
    static RecyclerView visibleList(CoreActivity activity) {
        RecyclerView found = null;
        for (View v : views(activity.getWindow().getDecorView(), R.id.rv_list, new java.util.ArrayList<>()))
            if (v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()))
                found = (RecyclerView) v;
        return found;
    }

    /** What the visible list's tab says above it: its match count ("2 matches found"), or "" when none shows. */
    static String matches(CoreActivity activity) {
        RecyclerView list = visibleList(activity);
        View count = list == null ? null : ((View) list.getParent().getParent()).findViewById(R.id.tv_result_count);
        return count == null || !count.isShown() ? "" : ((android.widget.TextView) count).getText().toString();
    }

    static java.util.List<View> views(View view, int id, java.util.List<View> out) {
        if (view.getId() == id)
            out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                views(((ViewGroup) view).getChildAt(i), id, out);
        return out;
    }

    /** The row of a list that shows this text, or null when none on screen does. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (App.texts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i);
        return null;
    }

    /** The list row that shows this text, scrolling the list down with the finger until it shows. */
    static View findRow(CoreActivity activity, String text) {
        App.waitFor("the list", () -> visibleList(activity) != null && visibleList(activity).getChildCount() > 0);
        for (int i = 0; i < 30 && row(visibleList(activity), text) == null; i++) {
            RecyclerView list = visibleList(activity);
            drag((View) list.getParent(), list.getWidth() / 2f, list.getHeight() - 10, -list.getHeight() / 2f);
        }
        App.waitFor("a row showing " + text, () -> row(visibleList(activity), text) != null);
        return row(visibleList(activity), text);
    }

    static void tapRow(CoreActivity activity, String text) {
        findRow(activity, text).performClick();
        App.idle();
    }

    /** Taps the view on screen that shows exactly this text (or its nearest clickable parent), once it shows. */
    static void tap(CoreActivity activity, String text) {
        View[] view = new View[1];
        try {
            await("something showing " + text, () -> (view[0] = shown(activity, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ":\n" + App.screen(activity));
        }
        View target = view[0];
        while (!target.isClickable() && target.getParent() instanceof View)
            target = (View) target.getParent();
        target.performClick();
        App.idle();
    }

    private static View shown(CoreActivity activity, String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && shown(dialog.getWindow().getDecorView(), text) != null)
            return shown(dialog.getWindow().getDecorView(), text);
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** Types a search into the toolbar's search view and sends it with the keyboard's search key. */
    static void search(CoreActivity activity, String text) {
        activity.findViewById(R.id.search_button).performClick();
        android.widget.EditText field = (android.widget.EditText) activity.findViewById(R.id.search_src_text);
        field.setText(text);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        App.idle();
    }

    /** Ticks or unticks the checkbox of the list row that shows this text. */
    static void check(CoreActivity activity, String rowText) {
        App.waitFor("a row showing " + rowText, () -> row(visibleList(activity), rowText) != null);
        box(row(visibleList(activity), rowText)).performClick();
        App.idle();
    }

    static boolean checked(CoreActivity activity, String rowText) {
        return box(row(visibleList(activity), rowText)).isChecked();
    }

    private static android.widget.CompoundButton box(View view) {
        if (view instanceof android.widget.CompoundButton)
            return (android.widget.CompoundButton) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.CompoundButton found = box(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Opens the category filter from the search view's filter icon. */
    static void openCategories(CoreActivity activity) {
        activity.findViewById(R.id.ib_icon).performClick();
        App.waitFor("the categories screen", () -> App.shows(activity, "Selection") && row(visibleList(activity), "Hardware") != null);
    }

    /** Taps a tab by its title; the pager scrolls to it while drawn. */
    static void tab(CoreActivity activity, String title) {
        tap(activity, title);
        settle(activity, 600);
    }

    private static View shown(View view, String text) {
        if (!view.isShown())
            return null;
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A finger drag across a view by dy pixels, slow enough to end without a fling. */
    static void drag(View view, float x, float y, float dy) {
        drag(view, x, y, 0, dy);
    }

    static void drag(View view, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, x + dx * i / 20, y + dy * i / 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 3000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 3000, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        passTime(500);
    }

    /** Scrolls the visible list to its end with a finger, as far as one swipe reaches. */
    static void swipeUp(CoreActivity activity) {
        RecyclerView list = visibleList(activity);
        drag((View) list.getParent(), list.getWidth() / 2f, list.getHeight() - 10, -20000);
    }

    /**
     * Scrolls the visible list to its top and pulls it down from there, to refresh it. The spinner starts the refresh when its animation
     * ends, which the framework tells the view (onAnimationEnd) while drawing it; Robolectric runs view animations
     * without that call, so the test makes it.
     */
    static void pullDown(CoreActivity activity) throws Exception {
        RecyclerView list = visibleList(activity);
        android.support.v4.widget.SwipeRefreshLayout layout = (android.support.v4.widget.SwipeRefreshLayout) list.getParent();
        drag(layout, list.getWidth() / 2f, 20, 20000);
        drag(layout, list.getWidth() / 2f, 20, list.getHeight() - 40);
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount() && layout.isRefreshing(); i++)
            if (layout.getChildAt(i) != list)
                end.invoke(layout.getChildAt(i));
        App.waitFor("the refresh", () -> !layout.isRefreshing());
    }

    /**
     * Lets scrolling settle for a while, frame by frame. Robolectric draws nothing, and a pager scrolls to a tapped
     * tab only while drawn (View.computeScroll, which drawing calls); the test makes that call each frame.
     */
    static void settle(CoreActivity activity, long millis) {
        for (long t = 0; t < millis; t += 16) {
            passTime(16);
            computeScroll(activity.getWindow().getDecorView());
        }
        App.idle();
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                computeScroll(((ViewGroup) view).getChildAt(i));
    }

    /** Waits like App.waitFor, letting the app's clock run too, for its delayed requests and refreshes. */
    static void await(String what, java.util.function.BooleanSupplier condition) {
        App.waitFor(what, () -> {
            passTime(50);
            return condition.getAsBoolean();
        });
    }

    static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Number of items the visible list holds (loaded pages, not the footer). */
    static int loaded(CoreActivity activity) {
        return ((com.quanenix.servicestore.core.ui.BaseListScreenAdapter<?, ?>) visibleList(activity).getAdapter()).getContentList().size();
    }
}
