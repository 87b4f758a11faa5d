/*
 * Robolectric tests for the edge cases behind the push jobs: logging out while a registration
 * still waits in the async queue, tapping a notification after the app has closed, and a
 * registration that fails without Play services. Each test starts with install and ends with
 * uninstall. runAsync submits a request to RequestManager that blocks on a latch. With a closed
 * latch it holds the queue back, and with a latch of zero the tests wait for its done flag as the
 * sign that earlier queued work has run.
 */
package com.quanenix.servicestore.push;

import android.content.Intent;

import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.data.AsyncRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.quanenix.servicestore.push.Device.*;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the push jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {

    @Before
    public void setUp() {
        install();
    }

    @After
    public void tearDown() {
        uninstall();
    }

    /** Local work the app queues on its async queue; it runs until released. */
    private static AtomicBoolean runAsync(CountDownLatch release) {
        // The flag is set only after the latch opens, and a latch with count 0 lets await return
        // at once.
        AtomicBoolean done = new AtomicBoolean();
        // The handler is an empty RequestHandler subclass because the request's result is never
        // used.
        RequestManager.getInstance().submit(new AsyncRequest<Void>(new RequestHandler<Void>() {}) {
            @Override
            protected Void executeRequest() throws Exception {
                release.await();
                done.set(true);
                return null;
            }
        });
        return done;
    }

    /** Logs in as alice with "remember me" ticked, so the next start logs in by itself. */
    private static CoreActivity rememberedLogin() throws Exception {
        CoreActivity activity = App.launch();
        App.type(activity, R.id.fll_username, "alice");
        App.type(activity, R.id.fll_server, App.serverAddress());
        App.type(activity, R.id.fll_password, "alice123");
        // The wait for an enabled login button with no Loading text means the server's settings
        // have arrived before remember me is ticked.
        App.waitFor("the server's settings", () -> activity.findViewById(R.id.btn_login).isEnabled() && !App.shows(activity, "Loading"));
        // Remember me is ticked, so the next App.launch logs alice in without the form.
        App.click(activity, R.id.cb_remember_me);
        App.click(activity, R.id.btn_login);
        App.waitFor("the services screen", () -> activity.findViewById(R.id.rv_items) != null);
        return activity;
    }

    @Test
    public void logoutCancelsRegistrationStillQueued() throws Exception {
        installPlayServices();
        rememberedLogin();
        App.waitFor("the stored registration", () -> stored() != null);
        String token = stored().getDeviceToken();

        // The app starts again and logs in by itself; its registration waits behind other work.
        CountDownLatch busy = new CountDownLatch(1);
        // Only the blocking matters here, so the returned flag is ignored.
        runAsync(busy);
        CoreActivity activity = App.launch();
        App.waitFor("the services screen", () -> activity.findViewById(R.id.rv_items) != null);
        // Logout happens while the busy request still holds the queue, and the latch is released
        // only after the login screen is back.
        tapDrawer(activity, "Log out");
        App.waitFor("the login screen", () -> activity.findViewById(R.id.btn_login) != null);
        busy.countDown();

        // Once this later request's flag is set, the test expects the cancelled registration to
        // have run without storing anything or keeping it on the server.
        AtomicBoolean after = runAsync(new CountDownLatch(0));
        App.waitFor("the async queue", after::get);
        assertNull(stored());
        App.waitFor("the server to drop the registration", () -> kept(token) == null);
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void tapWhileClosedOpensMessagesAfterAutoLogin() throws Exception {
        beAmazon();
        rememberedLogin();
        runStartedServices();
        App.waitFor("the stored registration", () -> stored() != null);
        push("p-alice", "Messages", "New message", "Approve the laptop", "1");
        // closeApp ends the activities but leaves the notification posted, so the tap must start a
        // new activity.
        closeApp();

        shown().contentIntent.send();
        App.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric records the started activity without creating it, so the intent is built
        // into a CoreActivity here, and setup takes it through create, start and resume.
        CoreActivity activity = Robolectric.buildActivity(CoreActivity.class, open).setup().get();
        App.waitFor("the messages screen", () -> App.shows(activity, "Inbox"));
    }

    @Test
    public void failedRegistrationIsSilent() throws Exception {
        // No Google Play services on this device: no token, so the registration fails.
        CoreActivity activity = loggedIn();
        // The zero-latch request is used to wait until the queued registration attempt has run
        // before checking.
        AtomicBoolean after = runAsync(new CountDownLatch(0));
        App.waitFor("the async queue", after::get);
        assertNull(stored());
        // The assertion passes if no dialog was ever created, or if the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(App.shows(activity, "Services"));
    }
}
