/*
 * Tests the settings screen opened from the drawer: the rows it lists, switching the language,
 * setting and changing a PIN, the privacy link, and the delegation editor. The Hands helpers do
 * the login, navigation and tapping, while the tests check results in the shared server's JSON
 * state. Changes made to that state are undone: forget removes Alice's delegations before and
 * after each test, and the language and DelegationAllowed tests restore their changes in finally
 * blocks. Each write to the state shown here is made while holding App.server() as a lock.
 */
package com.quanenix.servicestore;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.CompoundButton;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.branding.ui.CompoundSwitch;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Iterator;

import server.MiddlewareServer;

import static com.quanenix.servicestore.Hands.drawer;
import static com.quanenix.servicestore.Hands.later;
import static com.quanenix.servicestore.Hands.listed;
import static com.quanenix.servicestore.Hands.sees;
import static com.quanenix.servicestore.Hands.tap;
import static com.quanenix.servicestore.Hands.waitToSee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Waits for the "Language" row as the sign that the settings screen is showing, and returns
     * the same activity so calls can chain.
     */
    static CoreActivity settings(CoreActivity activity) {
        drawer(activity, "Settings");
        waitToSee(activity, "Language");
        return activity;
    }

    /** Types into a field of the window on top (a dialog, else the screen). */
    static void type(CoreActivity activity, int fieldId, String text) {
        // The view with that id has to be a FloatingLabelLayout, or the cast fails. App.idle then
        // lets the text listeners run.
        View field = Hands.top(activity).findViewById(fieldId);
        ((FloatingLabelLayout) field).getEditText().setText(text);
        App.idle();
    }

    static boolean pinOn(CoreActivity activity) {
        // The PIN is on when the switch inside the "Security PIN" row is checked.
        return ((CompoundButton) Hands.row(activity, "Security PIN").findViewById(R.id.s_pin)).isChecked();
    }

    static boolean enabled(CoreActivity activity, String row) {
        // A row counts as enabled when its name label is enabled.
        return Hands.row(activity, row).findViewById(R.id.tv_setting_name).isEnabled();
    }

    @Test
    public void listsTheSettings() throws Exception {
        CoreActivity activity = settings(Hands.login("alice", "alice123"));
        // Among the expected rows are the server address the user logged in with and the version
        // "1.0".
        for (String text : new String[]{"English", "Security PIN", "Change PIN", "Delegation", "Server URL",
                App.serverAddress(), "Service Store", "1.0", "Privacy policy"})
            assertTrue(text + "\n" + App.screen(activity), listed(activity, text));

        drawer(activity, "Log out");
        App.waitFor("the login screen", () -> activity.findViewById(R.id.btn_login) != null && !App.shows(activity, "Loading"));
        later(activity, 300);
        // After logout, the second user is expected to see the privacy policy but no Delegation
        // row.
        settings(Hands.login(activity, App.serverAddress(), "bob", "bob123", false));
        assertTrue(listed(activity, "Privacy policy"));
        assertFalse(listed(activity, "Delegation"));
    }

    /** The language changes the app's texts, the drawer's and the settings' own, and the push registration's. */
    @Test
    public void changesTheLanguage() throws Exception {
        // A package named as Play services is installed in Robolectric's package manager before
        // login. The test then waits for the server to record a push registration for p-alice with
        // AppLanguage 1.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        CoreActivity activity = settings(Hands.login("alice", "alice123"));
        try {
            tap(activity, "Language");
            tap(activity, "Deutsch");
            later(activity, 300);
            waitToSee(activity, "Sprache");
            assertTrue(sees(activity, "Deutsch"));
            assertTrue(listed(activity, "PIN ändern"));
            // withArray gives the live array. The lambda walks it again on each check, so
            // registrations the server adds later are seen.
            JsonNode registrations = App.server().state().withArray("Registrations");
            App.waitFor("the registration in German", () -> {
                for (JsonNode r : registrations)
                    if (r.path("PersonId").asText().equals("p-alice") && r.path("AppLanguage").asInt() == 1) return true;
                return false;
            });
            drawer(activity, "Anfragen");
            waitToSee(activity, "Aktiv");
        } finally {
            // Switches back to English even when the test fails, so the language does not carry
            // into later tests. The German labels are used here because the UI is German at this
            // point.
            drawer(activity, "Einstellungen");
            tap(activity, "Sprache");
            tap(activity, "English");
            later(activity, 300);
        }
        waitToSee(activity, "Language");
    }

    /** A remembered user turns the PIN on, changes it, and turns it off. */
    @Test
    public void setsChangesAndClearsThePin() throws Exception {
        CoreActivity activity = settings(Hands.login(App.serverAddress(), "alice", "alice123", true));
        // While the PIN is off, the Change PIN row is disabled.
        assertFalse(enabled(activity, "Change PIN"));
        tap(activity, "Security PIN");
        waitToSee(activity, "Set PIN");
        type(activity, R.id.fll_pin, "1234");
        type(activity, R.id.fll_pin_confirm, "1234");
        tap(activity, "OK");
        later(activity, 300);
        assertTrue(pinOn(activity));
        assertTrue(enabled(activity, "Change PIN"));

        tap(activity, "Change PIN");
        waitToSee(activity, "Cancel");
        type(activity, R.id.fll_pin, "1234");
        type(activity, R.id.fll_new_pin, "5678");
        type(activity, R.id.fll_new_pin_confirm, "5678");
        tap(activity, "OK");
        later(activity, 300);

        // After the change, the old PIN 1234 is refused as it is typed, and the message goes away
        // once 5678 is typed. Cancel then leaves the PIN on.
        tap(activity, "Change PIN");
        waitToSee(activity, "Cancel");
        type(activity, R.id.fll_pin, "1234");
        waitToSee(activity, "The PIN is not correct");
        type(activity, R.id.fll_pin, "5678");
        assertFalse(sees(activity, "The PIN is not correct"));
        tap(activity, "Cancel");
        later(activity, 300);

        // A tap on the switch row turns the PIN off without a dialog, and Change PIN is disabled
        // again.
        tap(activity, "Security PIN");
        assertFalse(pinOn(activity));
        assertFalse(enabled(activity, "Change PIN"));
    }

    @Test
    public void privacyPolicyOpensItsPage() throws Exception {
        CoreActivity activity = settings(Hands.login("alice", "alice123"));
        tap(activity, "Privacy policy");
        // The app is expected to start a VIEW intent for the policy page rather than showing it
        // itself.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.vendor.example/company/legal/privacy-policy", page.getDataString());
    }

    static CoreActivity delegation(CoreActivity activity) {
        tap(activity, "Delegation");
        waitToSee(activity, "Cancel");
        return activity;
    }

    /** Sets a switch of the delegation screen the way a person does: tapping it when it is not as wanted. */
    static void turn(CoreActivity activity, int switchId, boolean on) {
        // Clicking only when the state differs makes the call idempotent: asking for the state the
        // switch already has does nothing.
        CompoundButton box = ((CompoundSwitch) activity.findViewById(switchId)).getCheckBox();
        if (box.isChecked() != on) box.performClick();
        App.idle();
    }

    /** Forgets Alice's delegation on the server, before and after each test. */
    @Before
    @After
    public void forget() throws Exception {
        // The iterator's remove deletes from the live array. Every delegation whose delegator is
        // p-alice goes, and all others stay.
        synchronized (App.server()) {
            for (Iterator<JsonNode> it = App.server().state().withArray("Delegations").elements(); it.hasNext(); )
                if (it.next().path("DelegatorId").asText().equals("p-alice")) it.remove();
        }
    }

    /** Picks a day in the date picker of a DateTimePicker, days from today. */
    static void pickDay(CoreActivity activity, int pickerId, int days) {
        // Tapping the date field opens a picker window, and find takes the first DatePicker in it.
        // DatePicker months count from 0, so for 5 March the call is updateDate(year, 2, 5).
        activity.findViewById(pickerId).findViewById(R.id.et_date).performClick();
        later(activity, 300);
        DatePicker picker = (DatePicker) find(Hands.top(activity), DatePicker.class);
        LocalDate day = LocalDate.now().plusDays(days);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(activity, "Set");
        later(activity, 300);
    }

    static View find(View view, Class<?> type) {
        // Depth-first and in child order: the view itself if it matches, else the first match
        // among its descendants, else null.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Returns the first delegation whose delegator is the given person, or null when there is
     * none.
     */
    static JsonNode kept(String personId) throws Exception {
        for (JsonNode d : App.server().state().withArray("Delegations"))
            if (d.path("DelegatorId").asText().equals(personId)) return d;
        return null;
    }

    static void typeName(CoreActivity activity, String text) {
        ((FloatingLabelLayout) activity.findViewById(R.id.fll_username)).getEditText().setText(text);
        // Waits 1100 ms of app time after typing, longer than the other steps' 300 ms; the tests
        // check the search results only after this wait.
        later(activity, 1100);
    }

    /** Alice delegates to Carol, first with no dates, then from tomorrow for a few days, and turns it off. */
    @Test
    public void delegatesAndStops() throws Exception {
        CoreActivity activity = delegation(settings(Hands.login("alice", "alice123")));
        turn(activity, R.id.cs_enabled, true);
        assertTrue(sees(activity, "Choose a person to delegate to"));
        assertFalse(activity.findViewById(R.id.btn_positive).isEnabled());
        // Two letters, which is enough for a search.
        typeName(activity, "ca");
        waitToSee(activity, "Carol Clark");
        tap(activity, "Carol Clark");
        assertTrue(activity.findViewById(R.id.btn_positive).isEnabled());
        tap(activity, "Apply");
        waitToSee(activity, "Security PIN");
        assertTrue(kept("p-alice").path("Enabled").asBoolean());
        assertEquals("p-carol", kept("p-alice").path("DelegateeId").asText());
        // A delegation saved without dates is stored with a JSON null end date.
        assertTrue(kept("p-alice").path("EndDate").isNull());

        delegation(activity);
        waitToSee(activity, "Carol Clark");
        // With both date switches off, Apply stays disabled until a start and an end day are
        // picked.
        turn(activity, R.id.cs_start, false);
        turn(activity, R.id.cs_end, false);
        assertFalse(activity.findViewById(R.id.btn_positive).isEnabled());
        pickDay(activity, R.id.dtp_start, 1);
        pickDay(activity, R.id.dtp_end, 4);
        tap(activity, "Apply");
        waitToSee(activity, "Security PIN");
        // Strips the fractional seconds before parsing, so T10:15:30.250Z becomes T10:15:30Z; the
        // date part has no dot, so only the fraction matches.
        Instant end = Instant.parse(kept("p-alice").path("EndDate").asText().replaceAll("\\.\\d+", ""));
        // The end was picked 4 days ahead, so checking for more than 3 days from now leaves a day
        // of margin whatever time the end falls on.
        assertTrue(end.isAfter(Instant.now().plus(Duration.ofDays(3))));

        delegation(activity);
        turn(activity, R.id.cs_enabled, false);
        tap(activity, "Apply");
        waitToSee(activity, "Security PIN");
        assertFalse(kept("p-alice").path("Enabled").asBoolean());
    }

    /** Apply checks the dates; a search needs two letters and says when it finds nobody. */
    @Test
    public void delegationChecksItsInput() throws Exception {
        CoreActivity activity = delegation(settings(Hands.login("alice", "alice123")));
        turn(activity, R.id.cs_enabled, true);
        // One letter finds no one, "zz" shows the empty-list text, and "ca" finds Carol.
        typeName(activity, "c");
        assertFalse(sees(activity, "Carol Clark"));
        typeName(activity, "zz");
        waitToSee(activity, "No items to display");
        typeName(activity, "ca");
        waitToSee(activity, "Carol Clark");
        tap(activity, "Carol Clark");

        turn(activity, R.id.cs_end, false);
        // An end date of yesterday gives the future-date alert; a start 3 days out with an end 2
        // days out gives the ordering alert.
        pickDay(activity, R.id.dtp_end, -1);
        tap(activity, "Apply");
        waitToSee(activity, "The end date must be in the future");
        tap(activity, "OK");
        turn(activity, R.id.cs_start, false);
        pickDay(activity, R.id.dtp_start, 3);
        pickDay(activity, R.id.dtp_end, 2);
        tap(activity, "Apply");
        waitToSee(activity, "The end date must be after the start date");
        tap(activity, "OK");
        JsonNode kept = kept("p-alice");
        // Both refused applies must leave nothing enabled on the server: either no delegation at
        // all or a disabled one.
        assertTrue(kept == null || !kept.path("Enabled").asBoolean());
    }

    /**
     * Returns the live person node, so puts on it change the server. An AssertionError is thrown
     * when p-alice is missing, so the test fails plainly.
     */
    static ObjectNode alice() throws Exception {
        for (JsonNode person : App.server().state().withArray("People"))
            if (person.path("Id").asText().equals("p-alice")) return (ObjectNode) person;
        throw new AssertionError("p-alice");
    }

    /** A user whose right to delegate was taken away since the login is told so. */
    @Test
    public void delegationNoLongerAllowed() throws Exception {
        CoreActivity activity = settings(Hands.login("alice", "alice123"));
        ObjectNode alice = alice();
        // The right is removed after login and before Delegation is opened; the finally block
        // gives it back even when the alert never appears.
        synchronized (App.server()) {
            alice.put("DelegationAllowed", false);
        }
        try {
            tap(activity, "Delegation");
            waitToSee(activity, "This operation is not allowed");
        } finally {
            synchronized (App.server()) {
                alice.put("DelegationAllowed", true);
            }
        }
    }

    @Test
    public void failedSearchAlerts() throws Exception {
        // A separate server, so stopping it does not touch the shared one. The stop in finally
        // also covers failures that happen before the stop in the body.
        MiddlewareServer own = Hands.ownServer();
        try {
            CoreActivity activity = delegation(settings(Hands.login("http://127.0.0.1:" + own.getPort(), "alice", "alice123", false)));
            turn(activity, R.id.cs_enabled, true);
            // Stopped after the editor is open, so the next search request is expected to fail
            // with the server alert.
            own.stop();
            typeName(activity, "ca");
            waitToSee(activity, "The server could not handle the request");
        } finally {
            own.stop();
        }
    }
}
