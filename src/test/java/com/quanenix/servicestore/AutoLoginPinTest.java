/*
 * Checks what the next start looks like after a remembered login, and how the mobile-security PIN
 * is set, asked for, changed and removed. Each test starts a CoreActivity, logs in as alice
 * through DrawerTest's helpers, closes it and starts another to observe the following launch.
 * Tests that change server settings run their own MiddlewareServer on a free port and stop it in
 * finally. That way the shared server from App keeps its shipped data for other tests.
 */
package com.quanenix.servicestore;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.MiddlewareServer;

import static com.quanenix.servicestore.DrawerTest.close;
import static com.quanenix.servicestore.DrawerTest.dialogButton;
import static com.quanenix.servicestore.DrawerTest.login;
import static com.quanenix.servicestore.DrawerTest.start;
import static com.quanenix.servicestore.DrawerTest.tapDrawer;
import static com.quanenix.servicestore.DrawerTest.tapRow;
import static com.quanenix.servicestore.DrawerTest.typeInDialog;
import static com.quanenix.servicestore.DrawerTest.waitForServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The next start of a remembered user, and the mobile-security PIN. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AutoLoginPinTest extends FreshInstall {

    @Test
    public void rememberedUserStartsStraightIntoTheApp() throws Exception {
        CoreActivity first = start();
        login(first, App.server(), "alice", "alice123", true);
        waitForServices(first);
        close(first);
        CoreActivity next = start();
        // Right after start, the loading indicator is present, so a remembered user passes through
        // loading rather than the login form.
        assertNotNull("the loading screen", next.findViewById(R.id.pb_loading));
        waitForServices(next);
        App.waitFor("the catalogue", () -> App.shows(next, "Laptop"));
    }

    @Test
    public void serverThatStopsRememberingAsksForThePasswordOnTheNextStart() throws Exception {
        MiddlewareServer server = new MiddlewareServer(0, null).start();
        try {
            CoreActivity first = start();
            login(first, server, "alice", "alice123", true);
            waitForServices(first);
            close(first);
            // Changed after the first login and before the next start, so only the next start sees
            // RememberSignIn turned off.
            server.state().with("Settings").with("MobileSecurity").put("RememberSignIn", false);
            CoreActivity next = start();
            App.waitFor("the login screen", () -> next.findViewById(R.id.btn_login) != null && !App.shows(next, "Loading"));
            // The username stays filled in while the password is empty.
            assertEquals("alice", DrawerTest.field(next, R.id.fll_username));
            assertEquals("", DrawerTest.field(next, R.id.fll_password));
        } finally {
            server.stop();
        }
    }

    @Test
    public void enforcedPinIsSetThenAskedOnTheNextStart() throws Exception {
        MiddlewareServer server = new MiddlewareServer(0, null).start();
        try {
            // Set before the first login, so the request to set a PIN comes straight after logging
            // in.
            server.state().with("Settings").with("MobileSecurity").put("EnforcePINCode", true);
            CoreActivity first = start();
            login(first, server, "alice", "alice123", true);
            App.waitFor("the PIN to set", () -> App.shows(first, "Set PIN"));
            typeInDialog(R.id.fll_pin, "1234");
            typeInDialog(R.id.fll_pin_confirm, "1234");
            dialogButton(AlertDialog.BUTTON_POSITIVE);
            waitForServices(first);
            close(first);

            CoreActivity next = start();
            App.waitFor("the PIN to enter", () -> DrawerTest.dialogShows() && App.shows(next, "PIN"));
            // A wrong PIN goes first, to check the error message and that the dialog still accepts
            // another attempt.
            typeInDialog(R.id.fll_input_pin, "9999");
            dialogButton(AlertDialog.BUTTON_POSITIVE);
            assertTrue(App.shows(next, "The PIN is not correct"));
            typeInDialog(R.id.fll_input_pin, "1234");
            dialogButton(AlertDialog.BUTTON_POSITIVE);
            waitForServices(next);
        } finally {
            server.stop();
        }
    }

    @Test
    public void pinIsSetChangedAndRemovedFromSettings() throws Exception {
        CoreActivity a = start();
        login(a, App.server(), "alice", "alice123", true);
        waitForServices(a);
        tapDrawer(a, "Settings");
        App.waitFor("settings", () -> "Settings".equals(DrawerTest.title(a)));
        // With no PIN yet, this row asks for a new PIN and its confirmation.
        tapRow(settings(a), "Security PIN");
        typeInDialog(R.id.fll_pin, "1234");
        typeInDialog(R.id.fll_pin_confirm, "1234");
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // The switch has no text of its own, so App.texts reports a ticked one as exactly "[x] ".
        assertTrue(rows(a).toString(), rows(a).contains("[x] "));

        tapRow(settings(a), "Change PIN");
        typeInDialog(R.id.fll_pin, "1234");
        typeInDialog(R.id.fll_new_pin, "5678");
        typeInDialog(R.id.fll_new_pin_confirm, "5678");
        dialogButton(AlertDialog.BUTTON_POSITIVE);

        tapRow(settings(a), "Change PIN");
        typeInDialog(R.id.fll_pin, "1234");
        // The error appears after typing alone, with no button pressed.
        assertTrue("the old PIN is gone", App.shows(a, "The PIN is not correct"));
        typeInDialog(R.id.fll_pin, "5678");
        assertFalse(App.shows(a, "The PIN is not correct"));
        // The neutral button removes the PIN here, which unticks the switch and disables the
        // Change PIN row.
        dialogButton(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(rows(a).toString(), rows(a).contains("[ ] "));
        // The Change PIN row is expected to be child 2 of the list.
        assertFalse("Change PIN is off", settings(a).getChildAt(2).findViewById(R.id.tv_setting_name).isEnabled());

        close(a);
        // With the PIN removed, the next start reaches the services without a PIN dialog.
        CoreActivity next = start();
        waitForServices(next);
    }

    private static RecyclerView settings(CoreActivity a) {
        return (RecyclerView) a.findViewById(R.id.rv_list);
    }

    private static List<String> rows(CoreActivity a) {
        return App.texts(settings(a));
    }
}
