package com.quanenix.servicestore;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanenix.servicestore.core.app.CoreActivity;

import androidx.test.platform.app.InstrumentationRegistry;


import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.MiddlewareServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What a person's hands do on the transactions and settings screens: drawer, taps on texts, lists, menus. */
final class Hands {

    private Hands() {}

    /** Logs in at the given server, optionally remembered, and waits for the services screen. */
    static CoreActivity login(String address, String user, String password, boolean remember) {
        return login(App.launch(), address, user, password, remember);
    }

    /** Logs in from the login screen on show. */
    static CoreActivity login(CoreActivity activity, String address, String user, String password, boolean remember) {
        App.type(activity, R.id.fll_username, user);
        App.type(activity, R.id.fll_server, address);
        App.type(activity, R.id.fll_password, password);
        if (remember) App.click(activity, R.id.cb_remember_me);
        App.waitFor("the server's settings", () -> activity.findViewById(R.id.btn_login).isEnabled() && !App.shows(activity, "Loading"));
        App.click(activity, R.id.btn_login);
        return started(activity);
    }

    static CoreActivity login(String user, String password) throws Exception {
        return login(App.serverAddress(), user, password, false);
    }

    static CoreActivity started(CoreActivity activity) {
        try {
            App.waitFor("services screen", () -> activity.findViewById(R.id.fl_navigation_container) != null
                    && sees(activity, "Available"));
            later(activity, 300);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in\n" + App.screen(activity));
        }
        return activity;
    }

    /** Closes the app and starts it again (a remembered user comes back without the login screen). */
    static CoreActivity restart(CoreActivity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        App.idle();
        return started(App.launch());
    }

    /** A second replacement server on a fixed port, so that it can be stopped and started again. */
    static MiddlewareServer ownServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        return new MiddlewareServer(port, null).start();
    }

    /** Opens the drawer and taps one of its entries. */
    static void drawer(CoreActivity activity, String entry) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        later(activity, 400);
        tap(activity, entry);
        later(activity, 600);
    }

    /** Lets time pass on the main looper's clock (delays, polls), drawing the screen each frame so that
     *  sliding, scrolling and animations move on as on a device. */
    static void later(CoreActivity activity, long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View window : windows()) draw(window);
        }
    }

    /** Draws a window as its frame would, at the clock's time (view animations read the frame's time). */
    private static void draw(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        try {
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attachInfo = info.get(view);
            Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attachInfo, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        } catch (ClassCastException e) {
            // Robolectric's canvas cannot draw the pictures Volley decodes from the server's bytes (the
            // people search); such a window has nothing to animate.
        }
    }

    /** The window a person looks at: the last one opened (a dialog, a popup), else the activity's. */
    static View top(CoreActivity activity) {
        List<View> windows = windows();
        return windows.isEmpty() ? activity.getWindow().getDecorView() : windows.get(windows.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            for (View view : (List<View>) views.get(global.getMethod("getInstance").invoke(null)))
                if (view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE) out.add(view);
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the text as a person would: on the nearest clickable view holding it (a row, a tab, a button),
     *  scrolling the lists to it when it is not in sight. */
    static void tap(CoreActivity activity, String text) {
        View view = scrollTo(activity, top(activity), text);
        if (view == null) fail("no " + text + " in\n" + App.screen(activity));
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView))
            view = (View) view.getParent();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        App.idle();
    }

    /** True when the text is in sight now, without scrolling. */
    static boolean sees(CoreActivity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null || find(top(activity), text) != null;
    }

    /** True when the text shows or a list on screen holds it further down. */
    static boolean listed(CoreActivity activity, String text) {
        List<RecyclerView> lists = lists(activity.getWindow().getDecorView(), new ArrayList<>());
        List<Integer> at = new ArrayList<>();
        for (RecyclerView list : lists) at.add(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        boolean found = scrollTo(activity, activity.getWindow().getDecorView(), text) != null;
        for (int i = 0; i < lists.size(); i++) lists.get(i).scrollToPosition(Math.max(0, at.get(i)));
        later(activity, 16);
        return found;
    }

    static void waitToSee(CoreActivity activity, String text) {
        try {
            App.waitFor(text, () -> sees(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in\n" + App.screen(activity));
        }
    }

    /** Waits for the text while time passes on the app's clock too (for what the app does after a delay). */
    static void waitToSeeLater(CoreActivity activity, String text) {
        try {
            App.waitFor(text, () -> {
                later(activity, 100);
                return sees(activity, text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in\n" + App.screen(activity));
        }
    }

    private static View scrollTo(CoreActivity activity, View root, String text) {
        View view = find(root, text);
        for (RecyclerView list : lists(root, new ArrayList<>()))
            for (int i = 0; view == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                later(activity, 16);
                view = find(root, text);
            }
        return view;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (!onScreen(view)) return out;
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    /** The view showing the text; inside a scroll view on screen, a person scrolls to it. */
    static View find(View view, String text) {
        return find(view, text, false);
    }

    private static View find(View view, String text, boolean scrollable) {
        if (scrollable ? view.getVisibility() != View.VISIBLE : !onScreen(view)) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, scrollable || view instanceof ScrollView);
                if (found != null) return found;
            }
        return null;
    }

    /** The row of a list on screen that holds the text. */
    static View row(CoreActivity activity, String text) {
        for (RecyclerView list : lists(top(activity), new ArrayList<>())) {
            View view = scrollTo(activity, list, text);
            while (view != null && view.getParent() != list) view = (View) view.getParent();
            if (view != null) return view;
        }
        throw new AssertionError("no row " + text + " in\n" + App.screen(activity));
    }

    /** Whether the checkbox of the row holding the text is ticked. */
    static boolean ticked(CoreActivity activity, String text) {
        return ((CompoundButton) row(activity, text).findViewById(R.id.cb_checked)).isChecked();
    }

    /** Taps the checkbox of the row holding the text. */
    static void tick(CoreActivity activity, String text) {
        row(activity, text).findViewById(R.id.cb_checked).performClick();
        App.idle();
    }

    static Toolbar toolbar(CoreActivity activity) {
        return (Toolbar) activity.findViewById(R.id.tb_toolbar);
    }

    /** Taps an action of the toolbar's menu. */
    static void menu(CoreActivity activity, int itemId) {
        toolbar(activity).getMenu().performIdentifierAction(itemId, 0);
        App.idle();
    }

    /** Types into the toolbar's search field and presses the keyboard's search key. */
    static void search(CoreActivity activity, String text) {
        EditText field = toolbar(activity).findViewById(R.id.search_src_text);
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.idle();
    }

    /** Pulls the list on screen down from its top, as to refresh it. The layout reports a finished pull
     *  when its spinner animation ends, a view callback Robolectric's animation runner never makes, so the
     *  refresh listener the pull would reach is called here. */
    static void pull(CoreActivity activity) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) lists(activity.getWindow().getDecorView(), new ArrayList<>()).get(0).getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        App.idle();
    }

    static void scrollToStart(CoreActivity activity) {
        RecyclerView list = lists(activity.getWindow().getDecorView(), new ArrayList<>()).get(0);
        list.smoothScrollToPosition(0);
        later(activity, 1500);
    }

    /** Flings the list on screen to its end and lets it come to rest there. */
    static void scrollToEnd(CoreActivity activity) {
        RecyclerView list = lists(activity.getWindow().getDecorView(), new ArrayList<>()).get(0);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        for (int i = 0; i == 0 || i < 5 && layout.findLastCompletelyVisibleItemPosition() < list.getAdapter().getItemCount() - 1; i++) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            later(activity, 1000);
        }
    }
}
