/*
 * Turns a task-state name from JSON into an Android string resource ID for display. Jackson calls
 * the instance method, which reads the token as a String and hands it to the static mapping.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class TaskStateDeserializer extends JsonDeserializer<Integer> {

    /**
     * Maps the five known names by exact, case-sensitive match. Any other value leaves the result
     * at 0, and a null name throws NullPointerException from the switch.
     */
    public static int deserialize(String taskState){
        int text = 0;

        switch (taskState){
            case "NotStarted":
                text = R.string.key_task_state_not_started;
                break;
            case "InProgress":
                text = R.string.key_task_state_in_progress;
                break;
            case "Completed":
                text = R.string.key_task_state_completed;
                break;
            case "WaitingForSomeoneElse":
                text = R.string.key_task_state_waiting_for_someone_else;
                break;
            case "Deferred":
                text = R.string.key_task_state_deferred;
                break;
        }

        return text;
    }

    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String taskState = p.readValueAs(String.class);
        return deserialize(taskState);
    }
}
