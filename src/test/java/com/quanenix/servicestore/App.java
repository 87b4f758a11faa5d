package com.quanenix.servicestore;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.MiddlewareServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: starts the replacement server, launches CoreActivity, waits, reads and taps. */
public final class App {

    private static MiddlewareServer server;
    private static Application application;

    private App() {}

    /** The replacement server for this JVM, started on a free port with its shipped data. */
    public static synchronized MiddlewareServer server() throws Exception {
        if (server == null)
            server = new MiddlewareServer(0, null).start();
        return server;
    }

    public static String serverAddress() throws Exception {
        return "http://127.0.0.1:" + server().getPort();
    }

    public static CoreActivity launch() {
        CoreActivity activity = start().get();
        idle();
        return activity;
    }

    /**
     * Starts CoreActivity as {@link #launch()} does, handing back its controller for a test that ends it. The first
     * start in a test drops the static broadcast manager, on which the activities of earlier tests still listen.
     */
    public static ActivityController<CoreActivity> start() {
        if (RuntimeEnvironment.getApplication() != application) {
            application = RuntimeEnvironment.getApplication();
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        }
        return Robolectric.buildActivity(CoreActivity.class).setup();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the app's network threads work. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts a person sees on the screen: labels, field contents (or hints) and checkbox states. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (view instanceof EditText && text.length() == 0 && textView.getHint() != null)
                text = "[" + textView.getHint() + "]";
            String prefix = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
            if (text.length() > 0 || !prefix.isEmpty())
                out.add(prefix + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), out);
        }
    }

    /** The activity's texts, then those of the dialog on top of it, if one shows. */
    public static List<String> visibleTexts(CoreActivity activity) {
        List<String> out = texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            out.addAll(texts(dialog.getWindow().getDecorView()));
        return out;
    }

    public static String screen(CoreActivity activity) {
        return String.join("\n", visibleTexts(activity));
    }

    public static boolean shows(CoreActivity activity, String text) {
        for (String t : visibleTexts(activity))
            if (t.contains(text))
                return true;
        return false;
    }

    public static void type(CoreActivity activity, int fieldId, String text) {
        View field = activity.findViewById(fieldId);
        EditText editText = field instanceof FloatingLabelLayout ? ((FloatingLabelLayout) field).getEditText() : (EditText) field;
        editText.requestFocus();
        editText.setText(text);
        idle();
    }

    public static void click(CoreActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    /** Logs in from the login screen with the server field pointed at the replacement server. */
    public static CoreActivity login(String user, String password) throws Exception {
        CoreActivity activity = launch();
        type(activity, R.id.fll_username, user);
        type(activity, R.id.fll_server, serverAddress());
        type(activity, R.id.fll_password, password);
        waitFor("the server's settings", () -> activity.findViewById(R.id.btn_login).isEnabled() && !App.shows(activity, "Loading"));
        click(activity, R.id.btn_login);
        return activity;
    }

    /** Drops the replacement server, so the next server() starts afresh from its data file. */
    public static synchronized void restartServer() {
        if (server != null)
            server.stop();
        server = null;
    }
}
