package com.quanenix.servicestore.message;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks and error paths of the approval, task list and PIN screens. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailsChecksTest extends BaseMessagesTest {

    /** A mandatory reason keeps Approve and Reject disabled while it is blank or whitespace. */
    @Test
    public void mandatoryReasonIsRequired() throws Exception {
        ((ObjectNode) message("m-approve-laptop").path("PermissionDetails")).put("ReasonSetting", "Mandatory");
        open("Approve Laptop for Erin Evans");
        waitFor("Reason is required");
        View approve = activity.findViewById(R.id.btn_positive);
        assertFalse(approve.isEnabled());
        App.type(activity, R.id.fll_reason, "   ");
        assertFalse(approve.isEnabled());
        assertFalse(activity.findViewById(R.id.btn_negative).isEnabled());
        App.type(activity, R.id.fll_reason, "Fine");
        assertTrue(approve.isEnabled());
        tap("Approve");
        until("processed", () -> message("m-approve-laptop").path("Archived").asBoolean());
        assertEquals("Approved", message("m-approve-laptop").path("PermissionDetails").path("Result").asText());
    }

    /** Cancel request cancels the message on the server and goes back to the list. */
    @Test
    public void cancelsAnApproval() throws Exception {
        open("Approve Laptop for Erin Evans");
        tap("Cancel request");
        until("cancelled", () -> message("m-approve-laptop").path("Archived").asBoolean());
        assertEquals("CancelledByUser", message("m-approve-laptop").path("State").asText());
        until("the inbox", () -> list() != null);
    }

    /** A message that was processed meanwhile: the server's error shows and the screen stays. */
    @Test
    public void approvingAProcessedMessageShowsTheError() throws Exception {
        open("Approve Laptop for Erin Evans");
        ((ObjectNode) message("m-approve-laptop")).put("Archived", true);
        tap("Approve");
        waitFor("The server could not handle the request");
        assertTrue(App.shows(activity, "Erin Evans requests a Laptop. Please approve or decline."));
    }

    /** Only the last task row goes without a separator. */
    @Test
    public void lastTaskHasNoSeparator() throws Exception {
        open("Set up the design tools for Bob Brown");
        waitFor("33% completed");
        assertEquals(View.VISIBLE, separator("Install the tools"));
        assertEquals(View.INVISIBLE, separator("Tell Bob"));
        tap("Tell Bob");
        tap("In progress");
        assertEquals(View.INVISIBLE, separator("Tell Bob"));
        tap("OK");
        until("saved", () -> message("m-tasks-design").path("IsRead").asBoolean());
        assertEquals("InProgress", message("m-tasks-design").path("TasksDetails").path("Tasks").get(2).path("State").asText());
        assertFalse(message("m-tasks-design").path("Archived").asBoolean());
    }

    /** The keyboard's Done key does not send a blank token. */
    @Test
    public void blankTokenIsNotSent() throws Exception {
        open("Confirm the second monitor for Bob Brown with your token");
        waitFor("Security PIN is required");
        EditText pin = ((FloatingLabelLayout) activity.findViewById(R.id.fll_pin)).getEditText();
        pin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        frames();
        assertFalse(App.shows(activity, "Loading...")); // nothing is being sent
        assertTrue(App.shows(activity, "Security PIN is required"));
    }

    /** A wrong token fails the message. */
    @Test
    public void wrongTokenFails() throws Exception {
        open("Confirm the second monitor for Bob Brown with your token");
        App.type(activity, R.id.fll_pin, "1234");
        tap("Finish");
        until("processed", () -> message("m-pin-monitor").path("Archived").asBoolean());
        assertEquals("Failed", message("m-pin-monitor").path("State").asText());
    }

    private int separator(String task) {
        return rowOf(find(task), R.id.ll_task_container).findViewById(R.id.v_separator).getVisibility();
    }
}
