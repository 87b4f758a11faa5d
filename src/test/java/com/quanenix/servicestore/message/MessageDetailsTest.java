/*
 * Drives each message kind's detail screen through to the server: a notification, an approval, a
 * task list and a PIN confirmation. Each test opens a message by its subject, acts on the screen,
 * then reads the server's copy through message(). Server fields are read only after until() has
 * seen the Archived flag turn true, because the answer reaches the server some time after the tap.
 */
package com.quanenix.servicestore.message;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailsTest extends BaseMessagesTest {

    /** A notification is marked read, and archived, when its screen is left. */
    @Test
    public void notificationIsReadWhenLeft() throws Exception {
        open("Mobile phone has been delivered");
        waitFor("Your phone is ready at the help desk.");
        assertFalse(message("m-phone").path("Archived").asBoolean());
        // Leaving the screen is the only step between the false check above and the wait below, so
        // the back press is what archives the notification.
        activity.onBackPressed();
        until("archived", () -> message("m-phone").path("Archived").asBoolean());
        waitFor("Message archived");
        // Seven inbox rows less this one leaves six; list() is tested for null first because the
        // list may not be on screen yet.
        until("the inbox without it", () -> list() != null && list().getAdapter().getItemCount() == 6);
    }

    /** An approval rejected with a reason. */
    @Test
    public void rejectsAnApprovalWithAReason() throws Exception {
        open("Approve Laptop for Erin Evans");
        waitFor("Erin Evans requests a Laptop. Please approve or decline.");
        // Typed before Reject, the reason travels with the decision and comes back as the
        // approval's Reason.
        App.type(activity, R.id.fll_reason, "No budget left");
        tap("Reject");
        until("processed", () -> message("m-approve-laptop").path("Archived").asBoolean());
        JsonNode details = message("m-approve-laptop").path("PermissionDetails");
        assertEquals("Declined", details.path("Result").asText());
        assertEquals("No budget left", details.path("Reason").asText());
        until("the inbox", () -> list() != null && list().getAdapter().getItemCount() == 6);
    }

    /** A task list: tick one task, pick a state for another, then OK. */
    @Test
    public void worksATaskList() throws Exception {
        open("Set up the design tools for Bob Brown");
        waitFor("33% completed");
        // The checkbox sits in the task's row container, so it is reached from the task's text;
        // frames() lets the progress text update before the next wait.
        rowOf(find("Install the tools"), R.id.ll_task_container).findViewById(R.id.cb_completed).performClick();
        frames();
        // The steps 33, 66 and 100 fit three tasks with one done at the start; two of three shows
        // as 66, not 67.
        waitFor("66% completed");
        tap("Tell Bob");
        tap("Complete");
        waitFor("100% completed");
        tap("OK");
        until("processed", () -> message("m-tasks-design").path("Archived").asBoolean());
        JsonNode tasks = message("m-tasks-design").path("TasksDetails").path("Tasks");
        // Both the ticked task and the one set through the state picker must end Completed, with a
        // finish time stored as text.
        for (JsonNode task : tasks) {
            assertEquals("Completed", task.path("State").asText());
            assertTrue(task.path("UtcFinished").isTextual());
        }
        assertEquals(100, message("m-tasks-design").path("Progress").asInt());
        until("the inbox without it", () -> list() != null && list().getAdapter().getItemCount() == 6);
        tap("Archive");
        until("the archive with it", () -> list() != null && App.texts(list()).contains("Set up the design tools for Bob Brown"));
    }

    /** A PIN message: type the token, Finish. */
    @Test
    public void entersAToken() throws Exception {
        open("Confirm the second monitor for Bob Brown with your token");
        waitFor("Type the number your security token shows.");
        View finish = activity.findViewById(R.id.btn_positive);
        assertFalse(finish.isEnabled());
        App.type(activity, R.id.fll_pin, "4711");
        assertTrue(finish.isEnabled());
        tap("Finish");
        until("processed", () -> message("m-pin-monitor").path("Archived").asBoolean());
        assertEquals("Completed", message("m-pin-monitor").path("State").asText());
        assertEquals("4711", message("m-pin-monitor").path("VerifyDetails").path("Token").asText());
    }
}
