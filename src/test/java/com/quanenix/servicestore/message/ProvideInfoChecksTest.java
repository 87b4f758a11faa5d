/*
 * Checks the provide information form's rules one at a time on the badge form: required fields, an
 * expression check, password rules and confirmation, page conditions, rebinding, uploads and date
 * and time picking. Most tests fill the first page through fillFirstPage, move on, and read next()
 * to see whether the forward button is enabled and whether it reads Next or Finish, which shows
 * whether a later page follows. Server values are checked only after the message is archived.
 * pickDate and find open a picker dialog and reach its widget in the newest window from roots().
 */
package com.quanenix.servicestore.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The provide information form's checks: required fields, expressions, passwords, conditions, uploads. */
@RunWith(RobolectricTestRunner.class)
public class ProvideInfoChecksTest extends BaseMessagesTest {

    /** A required text, then the server's expression run through Rhino (an empty field passes it). */
    @Test
    public void textIsRequiredAndMatchesItsExpression() throws Exception {
        open(ProvideInfoTest.BADGE);
        waitFor("Please fill in Employee number");
        // Both PIN fields are filled first, so only the employee number can keep Next off.
        type("Door PIN", "4711");
        type("Confirm Door PIN", "4711");
        assertFalse(next().isEnabled());
        // A letter breaks the server's expression, so the error shows and Next stays off.
        type("Employee number", "12a45");
        waitFor("The input is not valid");
        assertFalse(next().isEnabled());
        type("Employee number", "12345");
        assertFalse(App.shows(activity, "The input is not valid"));
        assertTrue(next().isEnabled());
    }

    /** The password follows its rules and must match its confirmation. */
    @Test
    public void passwordFollowsItsRulesAndConfirmation() throws Exception {
        open(ProvideInfoTest.BADGE);
        type("Employee number", "12345");
        // Matching but too short: the rules alone keep Next off, with no mismatch message
        // involved.
        type("Door PIN", "12");
        type("Confirm Door PIN", "12");
        assertFalse(next().isEnabled());
        type("Door PIN", "4711");
        // The rules are met but the confirmation differs by one digit, which brings the mismatch
        // message.
        type("Confirm Door PIN", "4712");
        waitFor("The passwords do not match");
        assertFalse(next().isEnabled());
        type("Confirm Door PIN", "4711");
        assertTrue(next().isEnabled());
    }

    /** Not coming by car skips the Parking page: Access ends the form, and Previous goes back. */
    @Test
    public void conditionSkipsAPage() throws Exception {
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        tap("Next");
        pickFromList("How do you come to work?", "By bike");
        // By bike makes the Parking page's condition false, so this page is the last and the
        // button reads Finish; By car turns it back to Next.
        assertEquals("Finish", next().getText().toString());
        pickFromList("How do you come to work?", "By car");
        assertEquals("Next", next().getText().toString());
        tap("Previous");
        waitFor("Personal details");
        // Values typed on an earlier page survive the trip forward and back.
        assertEquals("12345", field("Employee number").getEditText().getText().toString());
    }

    /** A date condition orders dates by time: Parking shows only for a first day after the server's date. */
    @Test
    public void dateConditionComparesDates() throws Exception {
        // The Parking condition is rewritten under the server object's monitor, so the change does
        // not interleave with code that synchronizes on the same object.
        synchronized (App.server()) {
            for (JsonNode page : message("m-input-badge").path("ProvideDetails").path("Pages"))
                if (page.path("Name").asText().equals("Parking")) {
                    // The condition becomes: First day greater than a fixed instant.
                    ObjectNode condition = (ObjectNode) page.path("Conditions").get(0);
                    condition.put("Operator", "GreaterThan");
                    condition.with("Operand1").put("AttributeId", "a-start");
                    condition.with("Operand2").put("Value", "2027-01-01T00:00:00.000Z");
                }
        }
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        // DatePicker months start at 0, so month 11 is December; this day lies before the operand,
        // so Parking is skipped, while the later pick in month 0 lies after it and brings Parking
        // back.
        pickDate("First day", 2026, 11, 1);
        tap("Next");
        pickFromList("How do you come to work?", "By bike");
        assertEquals("Finish", next().getText().toString());
        tap("Previous");
        waitFor("Personal details");
        pickDate("First day", 2027, 0, 15);
        tap("Next");
        assertEquals("Next", next().getText().toString());
    }

    /** The organization picked in the tree is what a page condition sees. */
    @Test
    public void organizationPickDrivesAPageCondition() throws Exception {
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        tap("Next");
        pickFromList("How do you come to work?", "By bike");
        pickOrganization("Department", "Company", "IT", "Help desk");
        assertEquals("Next", next().getText().toString());
        tap("Next");
        waitFor("Shown only for the help desk.");
        type("Shift", "Early");
        tap("Finish");
        until("processed", () -> message("m-input-badge").path("Archived").asBoolean());
        assertEquals("o-helpdesk", ProvideInfoTest.value(message("m-input-badge").path("ProvideDetails").path("Pages"), "a-dept")
                .path("OrganizationValue").path("SelectedId").asText());
    }

    /** Ticks still count after the form is bound again. */
    @Test
    public void checklistTicksAfterARebind() throws Exception {
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        tap("Next");
        pickFromList("How do you come to work?", "By bike");
        // Rebinds the current screen before the tick, so the tick lands on the views of the new
        // binding.
        Globals.refreshCurrentScreen();
        frames();
        tick("Server room");
        tap("Finish");
        until("processed", () -> message("m-input-badge").path("Archived").asBoolean());
        // Server room is the third checklist item, hence index 2.
        assertTrue(ProvideInfoTest.value(message("m-input-badge").path("ProvideDetails").path("Pages"), "a-doors")
                .path("ChecklistValue").path("Items").get(2).path("IsChecked").asBoolean());
    }

    /** A file that can't be read fails its upload: the dialog lists it, Continue stays, Cancel cancels. */
    @Test
    public void failedUploadIsListed() throws Exception {
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        tap("Next");
        pickFromList("How do you come to work?", "By bike");
        // Deleting the file after it is attached leaves a listed attachment that cannot be read,
        // so its upload fails.
        File photo = attach("Photo", "badge.png", 100);
        assertTrue(photo.delete());
        tap("Finish");
        waitFor("Photo: badge.png");
        // Continue closes the dialog but keeps the form open and unsent, with the attachment still
        // listed.
        tap("Continue");
        assertTrue(App.shows(activity, "badge.png"));
        assertFalse(message("m-input-badge").path("Archived").asBoolean());
        tap("Finish");
        waitFor("Photo: badge.png");
        // Cancel in the same dialog cancels the whole message, not the upload alone.
        tap("Cancel");
        until("cancelled", () -> message("m-input-badge").path("Archived").asBoolean());
        assertEquals("CancelledByUser", message("m-input-badge").path("State").asText());
    }

    /** Back on the loading dialog after the upload, while the form waits to be sent, keeps it unsent and open. */
    @Test
    public void backBeforeSendingKeepsTheFormUnsent() throws Exception {
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        tap("Next");
        pickFromList("How do you come to work?", "By bike");
        attach("Photo", "badge.png", 100);
        tap("Finish");
        // Loading shows while the form waits to be sent after the upload.
        App.waitFor("the upload's end", () -> App.shows(activity, "Loading..."));
        // Cancelling the newest dialog acts as the back key on it.
        ShadowDialog.getLatestDialog().cancel();
        // Three seconds of real time, with the scheduler advanced in 100 ms steps, give any
        // pending send the chance to run before the checks below.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end)
            later(100);
        assertFalse(message("m-input-badge").path("Archived").asBoolean());
        assertTrue(App.shows(activity, "How do you come to work?"));
    }

    /** A required date can be cleared (then Next is off) and picked again; a date-time is kept in UTC. */
    @Test
    public void picksDatesAndTimes() throws Exception {
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        assertTrue(next().isEnabled());
        View firstDay = rowOf(find("First day"), R.id.ll_container);
        // Clearing the required date brings back its required message and turns Next off.
        firstDay.findViewById(R.id.ib_clear).performClick();
        frames();
        waitFor("Please fill in First day");
        assertFalse(next().isEnabled());
        pickDate("First day", 2027, 0, 15);
        assertTrue(next().isEnabled());
        pickDate("Pick-up time", 2027, 0, 16);
        View pickUp = rowOf(find("Pick-up time"), R.id.ll_container);
        pickUp.findViewById(R.id.tv_time).performClick();
        frames();
        // The newest window is the time picker dialog the click just opened, so the search starts
        // from the last root; the hour is set in 24-hour form.
        TimePicker time = (TimePicker) find(roots().get(roots().size() - 1), TimePicker.class);
        time.setHour(9);
        time.setMinute(30);
        tap("Set");
        tap("Next");
        pickFromList("How do you come to work?", "By bike");
        // Finance is a leaf, so it can be picked, and without the help desk the form ends on this
        // page.
        pickOrganization("Department", "Company", "Finance");
        tap("Finish");
        until("processed", () -> message("m-input-badge").path("Archived").asBoolean());
        JsonNode pages = message("m-input-badge").path("ProvideDetails").path("Pages");
        assertTrue(ProvideInfoTest.value(pages, "a-start").path("DateValue").path("Value").asText().startsWith("2027-01-15"));
        // Converts 9:30 on the picked day from local time to UTC: in a zone one hour ahead it
        // becomes 08:30. LocalDateTime's text drops zero seconds, so startsWith matches whatever
        // seconds the stored value adds.
        String utc = LocalDateTime.of(2027, 1, 16, 9, 30).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDateTime().toString();
        assertTrue(ProvideInfoTest.value(pages, "a-pickup").path("DateTimeValue").path("Value").asText().startsWith(utc));
    }

    /** Opens the date picker of the field with this label and sets the date. */
    private void pickDate(String label, int year, int month, int day) {
        // The click on the date text opens the picker dialog; frames() lets it appear before it is
        // searched for.
        rowOf(find(label), R.id.ll_container).findViewById(R.id.tv_date).performClick();
        frames();
        ((DatePicker) find(roots().get(roots().size() - 1), DatePicker.class)).updateDate(year, month, day);
        tap("Set");
    }

    /**
     * Depth-first search for the first view that is an instance of the given class, or null when
     * none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
