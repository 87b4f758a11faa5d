/*
 * Drives the password reset reached from the login screen, under Robolectric, against a server
 * whose JSON state the tests read and change directly. The constructor finds the "bob" user node
 * and the "Reset" settings node in that state and snapshots both, and restoreServer writes the
 * snapshots back after each test. Each test starts with openReset and then chains the private step
 * helpers. Between steps it checks screen conditions through the local waitFor, which moves the
 * main looper's clock forward on each check so that delayed work can run.
 */
package com.quanenix.servicestore;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.MiddlewareServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password reset from the login screen, by security questions and by one-time code, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    /**
     * Set by openReset and read by every step helper, so openReset has to run first in each test.
     */
    private CoreActivity activity;
    /**
     * The "bob" element of the server's "Users" array itself, so the server's change to the
     * password can be read through it and restoreServer's put lands in the server state.
     */
    private ObjectNode bob;
    /**
     * The server's live "Reset" object; tests steer the server by putting StatusDelayMillis,
     * OneTimeEnabled and QuestionsCount into it.
     */
    private final ObjectNode resetSettings;
    /**
     * Deep copy taken before any test change, so later edits to resetSettings do not reach it.
     */
    private final ObjectNode resetSettingsBefore;
    private final String bobPassword;

    /**
     * JUnit creates a new instance for each test method, so the user lookup and both snapshots are
     * taken again before every test.
     */
    public PasswordResetTest() throws Exception {
        MiddlewareServer server = App.server();
        // When several users are named "bob" the last one wins; when there is none, bob stays null
        // and the next line throws, which fails the test.
        for (JsonNode u : server.state().get("Users"))
            if (u.get("UserName").asText().equals("bob")) bob = (ObjectNode) u;
        bobPassword = bob.get("Password").asText();
        resetSettings = (ObjectNode) server.state().get("Reset");
        resetSettingsBefore = resetSettings.deepCopy();
    }

    /** The server is shared by every test of this JVM: put back bob's password and the reset settings. */
    @After
    public void restoreServer() {
        bob.put("Password", bobPassword);
        // setAll copies every field of the snapshot back over the live node, replacing the values
        // a test changed.
        resetSettings.setAll(resetSettingsBefore);
    }

    @Test
    public void resetsByQuestionsThenLogsInWithTheNewPassword() throws Exception {
        openReset();
        validateUser("bob");
        waitFor("the questions", () -> activity.findViewById(R.id.ll_questions) != null);
        assertTrue(App.shows(activity, "What was the name of your first pet?"));
        answer("tom", "green");
        waitFor("the new-password screen", () -> activity.findViewById(R.id.fll_password_confirm) != null);
        typePasswords("newpass12", "newpass12");
        // Set after the passwords are typed and before the click, so the test can see the Pending
        // state and the disabled finish button. Setting it back to 0 then lets the reset end.
        resetSettings.put("StatusDelayMillis", 600000);
        App.click(activity, R.id.btn_positive);

        waitFor("the pending status", () -> App.shows(activity, "Pending"));
        assertFalse(activity.findViewById(R.id.btn_finish).isEnabled());
        resetSettings.put("StatusDelayMillis", 0);
        waitFor("the reset's end", () -> activity.findViewById(R.id.btn_finish).isEnabled());
        assertTrue(App.shows(activity, "Your password has been reset"));
        // Read through the live node, so this checks the password the server now stores.
        assertEquals("newpass12", bob.get("Password").asText());

        App.click(activity, R.id.btn_finish);
        waitFor("the login screen", () -> activity.findViewById(R.id.btn_login) != null);
        // Settings have to finish loading before typing. Typing the server address starts another
        // load, so the wait is repeated before the click, which is otherwise dropped.
        waitFor("the server's settings", this::settingsLoaded);
        App.type(activity, R.id.fll_username, "bob");
        App.type(activity, R.id.fll_server, App.serverAddress());
        App.type(activity, R.id.fll_password, "newpass12");
        waitFor("the server's settings", () -> settingsLoaded() && activity.findViewById(R.id.btn_login).isEnabled());
        App.click(activity, R.id.btn_login);
        waitFor("the services screen", () -> activity.findViewById(R.id.fl_navigation_container) != null
                && App.shows(activity, "Services"));
    }

    @Test
    public void resetsByOneTimeCode() throws Exception {
        // put returns the node, so the calls chain. With no questions and one-time codes on, the
        // test expects validateUser to lead straight to the code step.
        resetSettings.put("OneTimeEnabled", true).put("QuestionsCount", 0);
        openReset();
        validateUser("bob");
        assertTrue(App.shows(activity, "Sending a code to your phone..."));
        waitFor("the code screen", () -> activity.findViewById(R.id.fll_pin) != null);
        // Read only after the code screen shows, because the test expects the server to hold a
        // code for "bob" by then.
        String code = App.server().oneTimeCode("bob");

        // A wrong code first: the refusal and the "2 attempts left" count are checked before the
        // real code is entered.
        enterCode("000000");
        waitFor("the refusal", () -> App.shows(activity, "That code is not valid."));
        assertTrue(App.shows(activity, "You have 2 attempts left"));
        // The refusal alert has to be dismissed before the code field can be used again.
        ok();
        enterCode(code);
        waitFor("the new-password screen", () -> activity.findViewById(R.id.fll_password_confirm) != null);
        typePasswords("newpass34", "newpass34");
        App.click(activity, R.id.btn_positive);
        waitFor("the reset's end", () -> activity.findViewById(R.id.btn_finish).isEnabled());
        assertTrue(App.shows(activity, "Your password has been reset"));
        assertEquals("newpass34", bob.get("Password").asText());
    }

    @Test
    public void userStepRefusesEmptyUnknownAndUnqualifiedNames() throws Exception {
        openReset();
        // The positive button stays disabled both for an empty name and for a name of only spaces.
        assertFalse(activity.findViewById(R.id.btn_positive).isEnabled());
        App.type(activity, R.id.fll_username, "  ");
        assertFalse(activity.findViewById(R.id.btn_positive).isEnabled());

        // "nobody" is expected to be absent from the users, and "carol" to exist without the right
        // to reset.
        validateUser("nobody");
        waitFor("the unknown-user alert", () -> App.shows(activity, "The user was not found"));
        ok();
        validateUser("carol");
        waitFor("the not-qualified alert", () -> App.shows(activity, "You are not allowed to reset your password"));
    }

    @Test
    public void questionsRefuseEmptyAndWrongAnswers() throws Exception {
        openReset();
        validateUser("bob");
        waitFor("the questions", () -> activity.findViewById(R.id.ll_questions) != null);
        // Answers go to the question rows by position; here the second one is empty.
        answer("tom", "");
        waitFor("the mandatory-fields alert", () -> App.shows(activity, "Please fill in all mandatory fields"));
        ok();
        answer("tom", "blue");
        waitFor("the wrong-answers alert", () -> App.shows(activity, "One or more answers are not correct"));
        // After wrong answers the questions screen is still shown, so the user can try again.
        assertNotNull(activity.findViewById(R.id.ll_questions));
    }

    @Test
    public void newPasswordMustFollowTheRulesShownAndMatch() throws Exception {
        // With no questions, validating the user is expected to go straight to the new-password
        // screen.
        resetSettings.put("QuestionsCount", 0);
        openReset();
        validateUser("bob");
        waitFor("the new-password screen", () -> activity.findViewById(R.id.fll_password_confirm) != null);
        assertTrue(App.shows(activity, "At least 8 characters"));
        assertTrue(App.shows(activity, "At least one digit"));

        // Each row holds a password, a confirmation and the expected message: "abc12" has 5
        // characters, under the 8 shown; "longenough" has no digit; the last pair does not match.
        String[][] refused = {{"abc12", "abc12", "The input is not valid"},
                {"longenough", "longenough", "The input is not valid"},
                {"newpass12", "newpass13", "The passwords do not match"}};
        for (String[] r : refused) {
            typePasswords(r[0], r[1]);
            assertTrue(r[2], App.shows(activity, r[2]));
            // For every refused pair the positive button must stay disabled, and only the valid
            // pair at the end enables it.
            assertFalse(activity.findViewById(R.id.btn_positive).isEnabled());
        }
        typePasswords("newpass12", "newpass12");
        assertTrue(activity.findViewById(R.id.btn_positive).isEnabled());
    }

    @Test
    public void wrongCodesRunOutAndCancelEndsTheOneTimeStep() throws Exception {
        resetSettings.put("OneTimeEnabled", true);
        openReset();
        validateUser("bob");
        waitFor("the code screen", () -> activity.findViewById(R.id.fll_pin) != null);
        // Three wrong codes in a row: the messages go from two attempts left, to the last attempt,
        // to too many codes.
        enterCode("000000");
        waitFor("the first refusal", () -> App.shows(activity, "You have 2 attempts left"));
        ok();
        enterCode("000001");
        waitFor("the second refusal", () -> App.shows(activity, "This is your last attempt"));
        ok();
        enterCode("000002");
        waitFor("the exceeded dialog", () -> App.shows(activity, "Too many wrong codes."));
        ok();
        waitFor("the user step", () -> activity.findViewById(R.id.fll_username) != null);
        // After too many wrong codes the user is back on the user step, and the server no longer
        // holds a code for "bob".
        assertNull(App.server().oneTimeCode("bob"));

        // Pressing positive on the user step again, without retyping the name, is expected to give
        // a fresh code; cancelling the code step then clears it on the server.
        App.click(activity, R.id.btn_positive);
        waitFor("a new code", () -> activity.findViewById(R.id.fll_pin) != null);
        assertNotNull(App.server().oneTimeCode("bob"));
        App.click(activity, R.id.btn_negative);
        waitFor("the user step", () -> activity.findViewById(R.id.fll_username) != null);
        assertNull(App.server().oneTimeCode("bob"));
    }

    @Test
    public void goingBackToAScreenNotInTheHistoryShowsTheFirstScreen() throws Exception {
        openReset();
        validateUser("bob");
        waitFor("the questions", () -> activity.findViewById(R.id.ll_questions) != null);
        // The tag names a screen that is not in the history of this flow; the test expects the app
        // to fall back to the login screen.
        Globals.goBackTo("navigation.com.quanenix.servicestore.reset.onetime.init");
        waitFor("the login screen", () -> activity.findViewById(R.id.btn_login) != null);
    }

    // ----- steps -----

    /** Waits while the app's clock moves on, so that delayed requests (DelayedRequest) are sent. */
    private static void waitFor(String what, BooleanSupplier condition) {
        // Before each check of the condition, the main looper's clock moves forward 50 ms and the
        // tasks due in that time run. Without this, work posted with a delay never runs and the
        // wait cannot succeed.
        App.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * The login screen loads the server's settings when it shows and when its server changes, and overlapping loads
     * take the loading dialog down with the first one that ends: a click while one is still on its way is dropped.
     */
    private boolean settingsLoaded() {
        // Finds the login fragment by its navigation tag and reads its private loading flag by
        // reflection; settings count as loaded when that flag is false.
        Fragment login = activity.getSupportFragmentManager().findFragmentByTag("navigation.com.quanenix.servicestore.login");
        return !(Boolean) ReflectionHelpers.getField(login, "mLoadingConfiguration");
    }

    private void openReset() throws Exception {
        // Types the server address and clears the user name, then waits until the reset button is
        // visible before clicking it.
        activity = App.launch();
        App.type(activity, R.id.fll_server, App.serverAddress());
        App.type(activity, R.id.fll_username, "");
        waitFor("the reset button", () -> activity.findViewById(R.id.btn_reset_password).getVisibility() == View.VISIBLE);
        App.click(activity, R.id.btn_reset_password);
        waitFor("the user step", () -> activity.findViewById(R.id.fll_username) != null);
    }

    /**
     * Does not wait: each caller waits for the outcome it expects, whether that is the next screen
     * or an alert.
     */
    private void validateUser(String name) {
        App.type(activity, R.id.fll_username, name);
        App.click(activity, R.id.btn_positive);
    }

    /**
     * Walks the rendered question rows in order and fills answers[i] into each one. Extra answers
     * are ignored, and fewer answers than rows throws ArrayIndexOutOfBoundsException.
     */
    private void answer(String... answers) {
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.ll_questions);
        for (int i = 0; i < rows.getChildCount(); i++)
            ((FloatingLabelLayout) rows.getChildAt(i).findViewById(R.id.fll_answer)).getEditText().setText(answers[i]);
        App.click(activity, R.id.btn_positive);
    }

    /**
     * Types both fields but does not click, so tests can check the messages and the button state
     * first.
     */
    private void typePasswords(String password, String confirmation) {
        App.type(activity, R.id.fll_password, password);
        App.type(activity, R.id.fll_password_confirm, confirmation);
    }

    private void enterCode(String code) {
        App.type(activity, R.id.fll_pin, code);
        App.click(activity, R.id.btn_positive);
    }

    /**
     * The latest dialog has to be an AlertDialog, or the cast fails. App.idle lets the dismissal
     * and what follows it run.
     */
    private void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }
}
