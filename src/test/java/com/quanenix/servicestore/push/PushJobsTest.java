/*
 * Robolectric tests that run each push job from a fresh install, with uninstall after each test.
 * Each test chooses no push service, Play services or an Amazon build, then logs in as alice
 * through Device.loggedIn. It then checks the registration the app stores locally against the one
 * the fake server keeps. Later tests send ADM pushes and check the resulting notification, the
 * drawer counts, and what a dismiss or a tap does.
 */
package com.quanenix.servicestore.push;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.amazon.device.messaging.ADM;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.iid.InstanceID;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.push.dao.GcmNotificationDao;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static com.quanenix.servicestore.push.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push jobs, each from the start: availability, register, update, unregister, receive, open. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * The message the first test expects at launch when the device has neither Play services nor
     * an Amazon build.
     */
    private static final String NO_PUSH = "Push notifications are not supported on this device";

    @Before
    public void setUp() {
        install();
    }

    @After
    public void tearDown() {
        uninstall();
    }

    @Test
    public void snackbarOnlyWithoutPushService() {
        CoreActivity without = App.launch();
        assertTrue(App.shows(without, NO_PUSH));
        assertTrue(without.findViewById(R.id.btn_login).isShown());

        // An Amazon build on its own is enough to hide the message, and ShadowBuild.reset clears
        // it so the third launch is judged on Play services alone.
        beAmazon();
        assertFalse(App.shows(App.launch(), NO_PUSH));
        ShadowBuild.reset();

        installPlayServices();
        CoreActivity with = App.launch();
        assertFalse(App.shows(with, NO_PUSH));
        assertTrue(with.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void registersAtLogin() throws Exception {
        installPlayServices();
        loggedIn();
        // The registration is stored some time after login, so it is polled instead of read at
        // once.
        App.waitFor("the stored registration", () -> stored() != null);

        JsonNode kept = kept(stored().getDeviceToken());
        assertEquals("p-alice", kept.path("PersonId").asText());
        // PNSHandle must equal the GCM token issued for the app's default sender id.
        assertEquals(InstanceID.getInstance(app()).getToken(app().getString(R.string.gcm_defaultSenderId), "GCM", null),
                kept.path("PNSHandle").asText());
        assertEquals("GCM", kept.path("Platform").asText());
        assertEquals("Android", kept.path("DeviceType").asText());
        // AppLanguage 0 matches the language that install set.
        assertEquals(0, kept.path("AppLanguage").asInt());
    }

    @Test
    public void languageChangeUpdatesRegistration() throws Exception {
        installPlayServices();
        CoreActivity activity = loggedIn();
        App.waitFor("the stored registration", () -> stored() != null);
        // The token is kept so the test can confirm the language update reuses the same device
        // token rather than registering again.
        String token = stored().getDeviceToken();

        tapDrawer(activity, "Settings");
        App.waitFor("the settings", () -> App.shows(activity, "Language"));
        tapRow((RecyclerView) activity.findViewById(R.id.rv_list), "Language");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        App.idle();

        App.waitFor("the updated registration", () -> stored().getAppLanguage() == 1);
        assertEquals(1, kept(token).path("AppLanguage").asInt());
        assertEquals(token, stored().getDeviceToken());
        assertTrue(App.shows(activity, "Sprache"));
    }

    @Test
    public void logoutUnregisters() throws Exception {
        installPlayServices();
        CoreActivity activity = loggedIn();
        App.waitFor("the stored registration", () -> stored() != null);
        String token = stored().getDeviceToken();

        tapDrawer(activity, "Log out");
        App.waitFor("the login screen", () -> activity.findViewById(R.id.btn_login) != null);
        // The local registration must already be gone when the login screen shows, while the
        // server's removal is polled because it can arrive later.
        assertNull(stored());
        App.waitFor("the server to drop the registration", () -> kept(token) == null);
    }

    @Test
    public void pushBecomesNotificationAndCount() throws Exception {
        // An Amazon build without Play services makes ADM the push service for this test.
        beAmazon();
        CoreActivity activity = loggedIn();
        // The services started during login are run before the registration is polled, and its
        // PNSHandle must then equal ADM's registration id.
        runStartedServices();
        App.waitFor("the stored registration", () -> stored() != null);
        JsonNode kept = kept(stored().getDeviceToken());
        assertEquals("ADM", kept.path("Platform").asText());
        assertEquals(new ADM(app()).getRegistrationId(), kept.path("PNSHandle").asText());

        // The first push sets the title, puts its body followed by a newline into the big text,
        // and turns badge 5 into both the notification number and the Messages drawer count.
        push("p-alice", "Messages", "New message", "Approve the laptop", "5");
        Notification n = shown();
        assertEquals("New message", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Approve the laptop\n", bigText(n));
        assertEquals(5, n.number);
        assertEquals("5", drawerCount(activity, "Messages"));

        // A push addressed to p-bob must leave both alice's notification and her count unchanged.
        push("p-bob", "Messages", "For Bob", "Bob's message", "9");
        assertEquals("Approve the laptop\n", bigText(shown()));
        assertEquals("5", drawerCount(activity, "Messages"));

        // A push for another area replaces the title and number, puts its body above the earlier
        // one, and sets the count on the Requests entry.
        push("p-alice", "Requests", "Request done", "Laptop delivered", "2");
        n = shown();
        assertEquals("Request done", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Laptop delivered\nApprove the laptop\n", bigText(n));
        assertEquals(2, n.number);
        assertEquals("2", drawerCount(activity, "Requests"));
    }

    @Test
    public void tapOpensMessagesAndDismissClears() throws Exception {
        beAmazon();
        CoreActivity activity = loggedIn();
        runStartedServices();
        App.waitFor("the stored registration", () -> stored() != null);

        push("p-alice", "Messages", "New message", "Approve the laptop", "1");
        // Sending the deleteIntent, as a swipe-away would, must clear the stored notifications, so
        // the next push's big text holds only its own body.
        shown().deleteIntent.send();
        App.idle();
        assertNull(new GcmNotificationDao().getNotifications());
        push("p-alice", "Messages", "New message", "Fill in the form", "2");
        assertEquals("Fill in the form\n", bigText(shown()));

        // Sending the contentIntent, as a tap would, must cancel the notification, clear the
        // stored list and start an activity whose intent has the messages extra set to true.
        shown().contentIntent.send();
        App.idle();
        assertNull(shown());
        assertNull(new GcmNotificationDao().getNotifications());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("messages", false));
        ActivityInfo info = app().getPackageManager().getActivityInfo(open.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        // CoreActivity is on top and singleTop: the system hands it the intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, open);
        // Inbox is the text the test expects on the messages screen.
        App.waitFor("the messages screen", () -> App.shows(activity, "Inbox"));
    }
}
