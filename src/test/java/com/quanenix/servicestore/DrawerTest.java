/*
 * Tests the navigation drawer, logout and an expired session against the shared server. It also
 * holds the static helpers that the other login tests import: start, login and waitForServices
 * bring up a logged-in app, and tapDrawer and tapRow drive the drawer. dialog, dialogButton and
 * typeInDialog work the latest dialog, and call makes raw HTTP requests. Every activity that start
 * creates is kept in the static running list until closeAll pauses, stops and destroys it and
 * forget clears the stored preferences. FreshInstall calls these two around each test, and the
 * tall h1200dp screen keeps every drawer row laid out for tapRow to find.
 */
package com.quanenix.servicestore;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.data.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.MiddlewareServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer, logout and session expiry; its static helpers drive the app for the other login tests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DrawerTest extends FreshInstall {

    @Test
    public void drawerShowsUserAndOpensEachScreenAndBackWalksBack() throws Exception {
        CoreActivity a = loggedIn("alice", "alice123", false);
        // The session token is read from the app, so the checks below can ask the server directly
        // on the user's behalf.
        String token = DataManager.getInstance().getUser().getToken();
        openDrawer(a);
        // The two counts are fetched live from the server, so the expected list matches whatever
        // the server reports at that moment.
        assertEquals(Arrays.asList("Alice Adams", "alice", "[ ] ", "Services", "Panels",
                "Messages", count("/Messages/Inbox/Count", token), "Requests", count("/Transactions/Active/Count", token),
                "Settings", "Log out"), App.texts(a.findViewById(R.id.fl_navigation_container)));
        a.findViewById(R.id.user_profile).performClick();
        App.idle();
        assertEquals(Arrays.asList("Organization", "Sales East"), App.texts(a.findViewById(R.id.rv_items)));
        // A second click on the profile toggles it back, so the drawer list shows its entries
        // again for tapDrawer.
        a.findViewById(R.id.user_profile).performClick();
        for (String entry : new String[]{"Messages", "Requests", "Settings"}) {
            tapDrawer(a, entry);
            App.waitFor(entry, () -> entry.equals(title(a)));
        }
        // Back walks the screens in reverse: Settings is left first, and the walk ends on
        // Services, the screen reached at login.
        for (String back : new String[]{"Requests", "Messages", "Services"}) {
            a.onBackPressed();
            App.waitFor("back to " + back, () -> back.equals(title(a)));
        }
    }

    @Test
    public void logoutReturnsToLoginAndEndsTheSession() throws Exception {
        CoreActivity a = loggedIn("alice", "alice123", false);
        String token = DataManager.getInstance().getUser().getToken();
        // A 200 first proves the token works, so the later 401 can only come from the logout.
        assertEquals(200, call("GET", "/v2/UserProfile", token, null).status);
        tapDrawer(a, "Log out");
        App.waitFor("login screen", () -> a.findViewById(R.id.btn_login) != null && title(a) == null && !App.shows(a, "Loading"));
        assertEquals("", field(a, R.id.fll_username));
        // Polled rather than asserted once, since the server may end the session after the screen
        // has already changed.
        App.waitFor("session ended", () -> call("GET", "/v2/UserProfile", token, null).status == 401);
    }

    @Test
    public void expiredSessionShowsDialogAndReturnsToLoginWithUserFilledIn() throws Exception {
        CoreActivity a = loggedIn("alice", "alice123", true);
        String token = DataManager.getInstance().getUser().getToken();
        // Logs the token out on the server as another client would, so the app still holds a token
        // the server refuses on its next request.
        call("POST", "/v5/AuthLogout", null, "{Result:\"" + token + "\"}");
        tapDrawer(a, "Requests");
        App.waitFor("session expired dialog", () -> App.shows(a, "Your session has expired"));
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        App.waitFor("login screen", () -> a.findViewById(R.id.btn_login) != null);
        assertEquals("alice", field(a, R.id.fll_username));
    }

    // ----- helpers shared by the login tests -----

    /** Starts the app and logs in from the login screen against the shared server. */
    static CoreActivity loggedIn(String user, String password, boolean rememberMe) throws Exception {
        CoreActivity a = start();
        login(a, App.server(), user, password, rememberMe);
        waitForServices(a);
        return a;
    }

    /**
     * All three must hold: the drawer container exists, the toolbar reads Services, and no
     * "Loading" text remains.
     */
    static void waitForServices(CoreActivity a) {
        App.waitFor("services screen", () -> a.findViewById(R.id.fl_navigation_container) != null
                && "Services".equals(title(a)) && !App.shows(a, "Loading"));
    }

    /**
     * Controllers of the activities that start created. The list is static and outlives each test,
     * so closeAll must empty it.
     */
    private static final List<ActivityController<CoreActivity>> running = new ArrayList<>();

    /** Starts the app (CoreActivity) as a person would from the launcher. */
    static CoreActivity start() {
        // Robolectric's setup() takes the activity through create, start, resume and visible
        // before it is returned.
        ActivityController<CoreActivity> c = Robolectric.buildActivity(CoreActivity.class).setup();
        running.add(c);
        App.idle();
        return c.get();
    }

    /** Closes the app: pause, stop, destroy. */
    static void close(CoreActivity a) {
        // Iterates over a copy, because a match is removed from running inside the loop.
        for (ActivityController<CoreActivity> c : new ArrayList<>(running))
            if (c.get() == a) {
                running.remove(c);
                c.pause().stop().destroy();
                App.idle();
            }
    }

    static void closeAll() {
        // Again a copy, because each close removes its controller from running.
        for (ActivityController<CoreActivity> c : new ArrayList<>(running))
            close(c.get());
        // Runs after the apps are closed, so anything written while they close is cleared too.
        forget();
    }

    /** Clears what the app stored, which BaseDao keeps in a static that outlives Robolectric's per-test application. */
    static void forget() {
        // An anonymous subclass with an instance initializer: the block runs during construction
        // and can reach sSharedPreferences from the subclass. commit writes synchronously.
        new BaseDao() {{
            sSharedPreferences.edit().clear().commit();
        }};
    }

    /** Fills the login form and logs in against the given server. */
    static void login(CoreActivity a, MiddlewareServer server, String user, String password, boolean rememberMe) {
        App.type(a, R.id.fll_username, user);
        App.type(a, R.id.fll_server, "http://127.0.0.1:" + server.getPort());
        App.type(a, R.id.fll_password, password);
        if (rememberMe)
            App.click(a, R.id.cb_remember_me);
        // The login button stays disabled until the server's settings have loaded, so clicking any
        // earlier would do nothing.
        App.waitFor("the server's settings", () -> a.findViewById(R.id.btn_login).isEnabled() && !App.shows(a, "Loading"));
        App.click(a, R.id.btn_login);
    }

    static String title(CoreActivity a) {
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.tb_toolbar);
        // Returns null when the toolbar is hidden or untitled; the logout and refusal tests take
        // null to mean the login screen.
        return toolbar.isShown() && toolbar.getTitle() != null ? toolbar.getTitle().toString() : null;
    }

    static String field(CoreActivity a, int id) {
        return ((FloatingLabelLayout) a.findViewById(id)).getEditText().getText().toString();
    }

    static void advance(long millis) {
        // Moves the paused main looper's clock forward and runs the tasks due in that span. In
        // tapRow, 300 lets posts delayed up to 300 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void openDrawer(CoreActivity a) {
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        App.idle();
    }

    /**
     * Opens the drawer and taps the entry with this text. The app then closes the drawer with an
     * animation, which needs drawn frames that Robolectric does not make: the close is finished here.
     */
    static void tapDrawer(CoreActivity a, String entry) {
        openDrawer(a);
        tapRow((RecyclerView) a.findViewById(R.id.rv_items), entry);
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        App.idle();
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(RecyclerView list, String text) {
        // Only the rows laid out now are searched, so a row scrolled out of view is not found and
        // fails with the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (App.texts(row).contains(text)) {
                row.performClick();
                advance(300);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + App.texts(list));
    }

    static boolean dialogShows() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog also returns a dialog that was already dismissed, so isShowing is
        // checked as well.
        assertTrue("a dialog shows", d instanceof AlertDialog && d.isShowing());
        return (AlertDialog) d;
    }

    static void dialogButton(int which) {
        dialog().getButton(which).performClick();
        App.idle();
    }

    static void typeInDialog(int fieldId, String text) {
        EditText field = ((FloatingLabelLayout) dialog().findViewById(fieldId)).getEditText();
        field.requestFocus();
        field.setText(text);
        App.idle();
    }

    static final class Answer {
        int status;
        String body;
    }

    /** An HTTP call to the shared server, as another client would make it. */
    static Answer call(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(App.serverAddress() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null)
                c.setRequestProperty("Auth-Token", token);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            Answer answer = new Answer();
            // getResponseCode sends the request. From 400 up, getInputStream throws, so the error
            // stream is read instead.
            answer.status = c.getResponseCode();
            try (InputStream in = answer.status < 400 ? c.getInputStream() : c.getErrorStream()) {
                // getErrorStream can return null when there is no body; the body is then "".
                answer.body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            c.disconnect();
            return answer;
        } catch (Exception e) {
            // Checked exceptions are wrapped, so the conditions given to App.waitFor can call
            // this.
            throw new RuntimeException(e);
        }
    }

    /** A count as the server gives it ({"Result": n}). */
    private static String count(String path, String token) {
        // Keeps only the digits of the body, so {"Result": 3} becomes "3", the text the drawer
        // shows next to the entry.
        return call("GET", path, token, null).body.replaceAll("[^0-9]", "");
    }
}
