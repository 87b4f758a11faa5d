/*
 * Static helpers that play the device around the app in the Robolectric push tests. install and
 * uninstall reset the app's preferences and language, and they track the activities created in
 * between so closeApp can end them. installPlayServices and beAmazon decide which push service the
 * app finds. push sends an ADM broadcast and then runs the services it started, and stored, kept
 * and shown read the app's registration, the server's copy of it and the posted notification.
 * install belongs before any activity is created and uninstall after the test, because only
 * activities created after install are recorded.
 */
package com.quanenix.servicestore.push;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amazon.device.messaging.ADM;
import com.fasterxml.jackson.databind.JsonNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.core.push.dao.GcmNotificationDao;
import com.quanenix.servicestore.core.push.utils.AdmListenerService;
import com.quanenix.servicestore.modules.localization.bo.TextBo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The device around the app in the push tests: its push services, its notifications and the drawer. */
final class Device {

    private Device() {}

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Holds the activities created since the last install, in creation order; the lifecycle
     * callbacks remove each one once it is destroyed.
     */
    private static final List<Activity> running = new ArrayList<>();

    /**
     * A new install: the app's preferences (kept in a static across tests) cleared and English.
     * The activities the test starts are tracked, so that {@link #uninstall} can end them.
     */
    static void install() {
        clearPreferences();
        running.clear();
        ((Application) app()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { running.add(a); }
            public void onActivityDestroyed(Activity a) { running.remove(a); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        });
    }

    /** Ends the app's activities; their receivers are on a static broadcast manager and would hear later tests. */
    static void closeApp() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The loop runs over a copy because callActivityOnDestroy triggers onActivityDestroyed,
        // which removes the activity from running, and iterating the live list would throw
        // ConcurrentModificationException.
        for (Activity a : new ArrayList<>(running)) {
            // Each activity goes through pause, stop and destroy in lifecycle order, and App.idle
            // then runs whatever work those calls queued.
            instrumentation.callActivityOnPause(a);
            instrumentation.callActivityOnStop(a);
            instrumentation.callActivityOnDestroy(a);
        }
        App.idle();
    }

    static void uninstall() {
        // The activities are closed first and the preferences cleared second, so the next test's
        // install starts with neither this test's screens nor its stored values.
        closeApp();
        clearPreferences();
    }

    private static void clearPreferences() {
        // Language 0 is what the install doc calls English, and it is reset together with the
        // preferences.
        TextBo.getInstance().setLanguage(0);
        // sSharedPreferences is reached through an anonymous BaseDao subclass whose instance
        // initializer clears it; commit writes synchronously, so the next read already sees the
        // empty store.
        new BaseDao() {
            { sSharedPreferences.edit().clear().commit(); }
        };
    }

    static void installPlayServices() {
        // A package named com.google.android.gms is registered with the shadow package manager;
        // the tests use this to make Play services look installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    static void beAmazon() {
        // The tests use these Amazon build values to make the app pick ADM, and ShadowBuild.reset
        // undoes them.
        ShadowBuild.setManufacturer("Amazon");
        ShadowBuild.setModel("KFTRWI");
    }

    static NotificationRegistration stored() {
        // Reads the registration the app keeps locally; the tests treat null as no registration
        // stored.
        return new GcmNotificationDao().getNotificationRegistration();
    }

    /** The registration the server keeps under this device token, or null. */
    static JsonNode kept(String deviceToken) {
        // Checked exceptions from reading the server state are wrapped, so kept can be called
        // inside the lambdas passed to App.waitFor.
        try {
            for (JsonNode r : App.server().state().path("Registrations"))
                if (r.path("DeviceToken").asText().equals(deviceToken)) return r;
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static CoreActivity loggedIn() throws Exception {
        CoreActivity activity = App.login("alice", "alice123");
        // The wait covers both the Services title and the rv_items list, since login can return
        // before the list exists.
        App.waitFor("the services screen", () -> App.shows(activity, "Services") && activity.findViewById(R.id.rv_items) != null);
        return activity;
    }

    /** Runs the services the app's receivers started, as the device would, until each stops itself. */
    static void runStartedServices() {
        // Idling first delivers any pending broadcasts, so their receivers have started their
        // services before the queue is read.
        App.idle();
        Intent intent;
        // Robolectric records startService calls without running them, so each recorded intent is
        // built here into an AdmListenerService and started with flags 0 and start id 1, whatever
        // component the intent names.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            AdmListenerService service = Robolectric.buildService(AdmListenerService.class, intent).create().startCommand(0, 1).get();
            // The loop moves to the next intent only after the service has called stopSelf, so the
            // asserts that follow see its finished work.
            App.waitFor("the handler service", () -> shadowOf(service).isStoppedBySelf());
        }
        App.idle();
    }

    /** ADM delivers a message the middleware pushed to this device. */
    static void push(String person, String area, String title, String body, String badge) {
        // setPackage limits the broadcast to the app's own receivers, and the extras carry the
        // person, area, title, body and badge that the tests check later.
        Intent intent = new Intent(ADM.ACTION_RECEIVE).setPackage(app().getPackageName());
        intent.putExtra("person", person).putExtra("area", area).putExtra("gcm_alert_title", title)
                .putExtra("gcm_alert_body", body).putExtra("gcm_badge", badge);
        app().sendBroadcast(intent);
        // Sending the broadcast only queues a service start, so running the started services makes
        // the notification exist before push returns.
        runStartedServices();
    }

    /** The app's notification in the status bar, or null. */
    static Notification shown() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The app's notification is looked up by the id 9586, and the result is null when nothing
        // is posted under that id.
        return shadowOf(manager).getNotification(9586);
    }

    static String bigText(Notification n) {
        // Returns the big-text body, in which the tests expect each message on its own line ending
        // in a newline.
        return n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
    }

    /** Opens the drawer and taps its row with this label. */
    static void tapDrawer(CoreActivity activity, String label) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // Idling lets the drawer finish opening before its rows are searched.
        App.idle();
        tapRow(drawer(activity), label);
    }

    static RecyclerView drawer(CoreActivity activity) {
        // The lookup is limited to the navigation container, so a view with the same id elsewhere
        // in the activity is not found first.
        return activity.findViewById(R.id.fl_navigation_container).findViewById(R.id.rv_items);
    }

    /** The list's row showing this label, scrolled into view. */
    static View row(RecyclerView list, String label) {
        // RecyclerView binds only the rows near its scroll position, so each position is scrolled
        // to, and the list is measured and laid out by hand before its current children are
        // searched. If no row matches, an AssertionError lists every text in the list.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++)
                if (App.texts(list.getChildAt(i)).contains(label)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + label + " in " + App.texts(list));
    }

    static void tapRow(RecyclerView list, String label) {
        row(list, label).performClick();
        // idleFor runs the main-looper tasks posted up to one second ahead, so delayed work
        // started by the click also finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The count the drawer shows beside an entry ("" for none). */
    static String drawerCount(CoreActivity activity, String label) {
        // A counter that is not VISIBLE means there is no count, and it is returned as an empty
        // string.
        TextView counter = row(drawer(activity), label).findViewById(R.id.tv_counter);
        return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "";
    }
}
