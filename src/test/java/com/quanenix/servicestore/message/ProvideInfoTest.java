/*
 * Walks a three-page badge form in a message end to end, then reads back what the replacement
 * server stored. The base class's helpers fill the pages and attach a 2048-byte photo, and a local
 * broadcast receiver records the loading dialog's texts while Finish sends everything. Once the
 * message is marked archived, each answer is looked up by its answer id in the stored pages. The
 * upload record is then matched against the file's name and size and against the photo answer's
 * reference.
 */
package com.quanenix.servicestore.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProvideInfoTest extends BaseMessagesTest {

    static final String BADGE = "Provide the details for Erin Evans' building badge";

    /** The badge form: three pages filled in, a photo attached and uploaded, then Finish. */
    @Test
    public void providesInformation() throws Exception {
        open(BADGE);
        waitFor("Personal details");
        // Next stays disabled until the first page's answers are given.
        assertFalse(next().isEnabled());
        fillFirstPage();
        tap("Next");

        waitFor("Access");
        assertTrue(activity.findViewById(R.id.btn_negative).isEnabled()); // Previous
        pickFromList("How do you come to work?", "By car");
        pickOrganization("Department", "Company", "Sales", "Sales West");
        tick("Garage");
        // 2048 bytes is what the status line below reports as 2KB.
        File photo = attach("Photo", "badge.png", 2048);
        waitFor("Ready to upload (2KB)");
        tap("Next");

        waitFor("Parking");
        type("Number plate", "B-XY 123");
        assertEquals("Finish", next().getText().toString());
        List<String> loading = new ArrayList<>();
        // Registered before Finish is tapped, so that the loading texts broadcast while sending
        // are caught; a receiver added afterwards would miss them.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loading.add(intent.getBundleExtra("ARG_BUNDLE").getString("ARG_STRING"));
            }
        }, new IntentFilter("action.com.quanenix.servicestore.dialog.loading"));
        tap("Finish");
        // Archived turning true on the server's copy of the message is taken as the send having
        // been processed.
        until("processed", () -> message("m-input-badge").path("Archived").asBoolean());

        JsonNode pages = message("m-input-badge").path("ProvideDetails").path("Pages");
        assertEquals("12345", value(pages, "a-empno").path("TextValue").path("Value").asText());
        assertEquals("4711", value(pages, "a-pin").path("PasswordValue").path("Value").asText());
        assertEquals("car", value(pages, "a-commute").path("ListValue").path("SelectedValue").asText());
        assertEquals("o-sales-west", value(pages, "a-dept").path("OrganizationValue").path("SelectedId").asText());
        // Index 1 is the second checklist entry, expected to be the one ticked as Garage.
        assertTrue(value(pages, "a-doors").path("ChecklistValue").path("Items").get(1).path("IsChecked").asBoolean());
        assertEquals("B-XY 123", value(pages, "a-plate").path("TextValue").path("Value").asText());
        // One file of one, shown at 100%; the collected texts serve as the failure message, so a
        // mismatch shows what was broadcast.
        assertTrue(loading.toString(), loading.contains("1/1\nUploading badge.png\n100%"));
        JsonNode upload = state().path("Uploads").get(0);
        assertEquals("badge.png", upload.path("FileName").asText());
        assertEquals(photo.length(), upload.path("Size").asLong());
        // The photo answer and the upload record must carry the same file reference.
        assertEquals(value(pages, "a-photo").path("FileValue").path("FileReference").asText(), upload.path("FileReference").asText());
        waitFor("Archive");
        tap("Archive");
        // The list is checked for null before its texts are read, since it may not be on screen
        // yet.
        until("the archive with it", () -> list() != null && App.texts(list()).contains(BADGE));
    }
}
