package com.quanenix.servicestore.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProvideInfoTest extends BaseMessagesTest {

    static final String BADGE = "Provide the details for Erin Evans' building badge";

    /** The badge form: three pages filled in, a photo attached and uploaded, then Finish. */
    @Test
    public void providesInformation() throws Exception {
        open(BADGE);
        waitFor("Personal details");
        assertFalse(next().isEnabled());
        fillFirstPage();
        tap("Next");

        waitFor("Access");
        assertTrue(activity.findViewById(R.id.btn_negative).isEnabled()); // Previous
        pickFromList("How do you come to work?", "By car");
        pickOrganization("Department", "Company", "Sales", "Sales West");
        tick("Garage");
        File photo = attach("Photo", "badge.png", 2048);
        waitFor("Ready to upload (2KB)");
        tap("Next");

        waitFor("Parking");
        type("Number plate", "B-XY 123");
        assertEquals("Finish", next().getText().toString());
        tap("Finish");
        until("processed", () -> message("m-input-badge").path("Archived").asBoolean());

        JsonNode pages = message("m-input-badge").path("ProvideDetails").path("Pages");
        assertEquals("12345", value(pages, "a-empno").path("TextValue").path("Value").asText());
        assertEquals("4711", value(pages, "a-pin").path("PasswordValue").path("Value").asText());
        assertEquals("car", value(pages, "a-commute").path("ListValue").path("SelectedValue").asText());
        assertEquals("o-sales-west", value(pages, "a-dept").path("OrganizationValue").path("SelectedId").asText());
        assertTrue(value(pages, "a-doors").path("ChecklistValue").path("Items").get(1).path("IsChecked").asBoolean());
        assertEquals("B-XY 123", value(pages, "a-plate").path("TextValue").path("Value").asText());
        JsonNode upload = state().path("Uploads").get(0);
        assertEquals("badge.png", upload.path("FileName").asText());
        assertEquals(photo.length(), upload.path("Size").asLong());
        assertEquals(value(pages, "a-photo").path("FileValue").path("FileReference").asText(), upload.path("FileReference").asText());
    }

    void fillFirstPage() {
        type("Employee number", "12345");
        type("Door PIN", "4711");
        type("Confirm Door PIN", "4711");
        frames();
    }

    TextView next() {
        return (TextView) activity.findViewById(R.id.btn_positive);
    }

    /** The field of the form with this label. */
    FloatingLabelLayout field(String label) {
        FloatingLabelLayout found = field(activity.getWindow().getDecorView(), label);
        assertNotNull("no field " + label + " in\n" + App.screen(activity), found);
        return found;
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
