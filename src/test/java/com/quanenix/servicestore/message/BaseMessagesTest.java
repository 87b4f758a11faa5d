package com.quanenix.servicestore.message;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Messages area: logs in against a fresh replacement server and drives the messages screens. */
public abstract class BaseMessagesTest {

    protected CoreActivity activity;

    @Before
    public void freshServer() {
        App.restartServer();
    }

    /** Prints the last screen; the next test (of any area) gets the server afresh. */
    @After
    public void printScreen() {
        if (activity != null)
            System.out.println("--- " + getClass().getSimpleName() + "\n" + App.screen(activity));
        App.restartServer();
    }

    /** Logs in and opens Messages from the drawer; waits for the inbox's rows. */
    protected void openMessages(String user) throws Exception {
        activity = App.login(user, user + "123");
        until("the drawer", () -> activity.findViewById(R.id.rv_items) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_items)).getAdapter().getItemCount() > 0);
        row((RecyclerView) activity.findViewById(R.id.rv_items), "Messages").performClick();
        later(1000);
        until("the inbox", () -> list() != null && list().getAdapter().getItemCount() > 0);
    }

    /** Opens alice's messages and taps the inbox row with this subject. */
    protected void open(String subject) throws Exception {
        openMessages("alice");
        row(subject).performClick();
        frames();
    }

    /** Lets the clock run on, so delayed work on the main thread happens. */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits while the clock runs on (requests may be sent after a delay) and network threads work. */
    protected static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            later(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void waitFor(String text) {
        until(text, () -> App.shows(activity, text));
    }

    /** The views on screen: the activity's, then those of the dialog on top. */
    protected List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            roots.add(dialog.getWindow().getDecorView());
        return roots;
    }

    /** A shown view whose text is exactly the given one (the top-most window first), scrolled into view. */
    protected TextView find(String text) {
        List<View> roots = roots();
        for (boolean onScreen : new boolean[]{true, false})
            for (int i = roots.size() - 1; i >= 0; i--) {
                TextView found = find(roots.get(i), text, onScreen);
                if (found != null) {
                    found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                    return found;
                }
            }
        return null;
    }

    private static TextView find(View view, String text, boolean onScreen) {
        if (onScreen ? !shown(view) : view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, onScreen);
                if (found != null)
                    return found;
            }
        return null;
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    /** Taps the text a person sees: the view showing it, or the nearest clickable view holding it. */
    protected void tap(String text) {
        View view = find(text);
        assertNotNull("no '" + text + "' on screen:\n" + App.screen(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView))
            view = (View) view.getParent();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> items = (AdapterView<?>) view.getParent();
            int position = items.getPositionForView(view);
            items.performItemClick(view, position, items.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        frames();
    }

    /** Draws some frames while the clock runs, so scrolling and paging animations end. */
    protected void frames() {
        for (View root : roots()) {
            android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                    Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
            for (int i = 0; i < 30; i++) {
                // The frame time, as the view root sets it before it draws (view animations read it).
                Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
                if (attachInfo != null) {
                    ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis());
                    root.draw(canvas);
                }
                later(20);
            }
        }
    }

    /** The list of the tab on screen. */
    protected RecyclerView list() {
        for (View root : roots()) {
            RecyclerView list = list(root);
            if (list != null)
                return list;
        }
        return null;
    }

    private static RecyclerView list(View view) {
        if (!shown(view))
            return null;
        if (view.getId() == R.id.rv_list)
            return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The row of the list on screen that shows the text, scrolled into view. */
    protected View row(String text) {
        return row(list(), text);
    }

    protected View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            later(100);
            for (int c = 0; c < list.getChildCount(); c++)
                if (App.texts(list.getChildAt(c)).contains(text))
                    return list.getChildAt(c);
        }
        throw new AssertionError("no row '" + text + "' in\n" + App.screen(activity));
    }

    /** The row holding the view: the child of a list, or of the container with the given id. */
    protected static View rowOf(View view) {
        return rowOf(view, 0);
    }

    protected static View rowOf(View view, int containerId) {
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof RecyclerView) && ((View) parent).getId() != containerId) {
            view = (View) parent;
            parent = parent.getParent();
        }
        return view;
    }

    /** A message as the server keeps it. */
    protected static JsonNode message(String id) {
        for (JsonNode m : state().path("Messages"))
            if (m.path("Id").asText().equals(id))
                return m;
        return null;
    }

    protected static ObjectNode state() {
        try {
            return App.server().state();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ----- the provide information form -----

    /** The badge form's first page, filled in validly. */
    protected void fillFirstPage() {
        type("Employee number", "12345");
        type("Door PIN", "4711");
        type("Confirm Door PIN", "4711");
        frames();
    }

    TextView next() {
        return (TextView) activity.findViewById(R.id.btn_positive);
    }

    /** The field of the form with this label, once the form has loaded it. */
    FloatingLabelLayout field(String label) {
        until("the field " + label, () -> field(activity.getWindow().getDecorView(), label) != null);
        return field(activity.getWindow().getDecorView(), label);
    }

    private static FloatingLabelLayout field(View view, String label) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof FloatingLabelLayout && label.contentEquals(((FloatingLabelLayout) view).getHint()))
            return (FloatingLabelLayout) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FloatingLabelLayout found = field(((ViewGroup) view).getChildAt(i), label);
                if (found != null)
                    return found;
            }
        return null;
    }

    void type(String label, String text) {
        EditText field = field(label).getEditText();
        field.requestFocus();
        field.setText(text);
        frames();
    }

    void pickFromList(String label, String item) {
        field(label).performClick();
        frames();
        tap(item);
    }

    /** Opens the organization tree, walks down the named levels and picks the last. */
    void pickOrganization(String label, String... path) {
        field(label).performClick();
        frames();
        for (int i = 0; i < path.length - 1; i++) {
            waitFor(path[i]);
            rowOf(find(path[i])).findViewById(R.id.iv_expander).performClick();
            frames();
        }
        waitFor(path[path.length - 1]);
        tap(path[path.length - 1]);
    }

    void tick(String item) {
        rowOf(find(item), R.id.ll_container).findViewById(R.id.cb_completed).performClick();
        frames();
    }

    /** Picks a file in the system's chooser for the file field with this label. */
    File attach(String label, String name, int size) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(file.toPath(), new byte[size]);
        field(label).performClick();
        frames();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        frames();
        return file;
    }

    /** The attribute value with this id in the pages the server keeps. */
    static JsonNode value(JsonNode pages, String id) {
        for (JsonNode page : pages)
            for (JsonNode field : page.path("Fields"))
                if (id.equals(field.path("AttributeValue").path("Id").asText()))
                    return field.path("AttributeValue");
        throw new AssertionError("no attribute " + id);
    }
}
