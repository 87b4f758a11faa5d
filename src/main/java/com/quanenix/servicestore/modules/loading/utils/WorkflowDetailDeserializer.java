/*
 * Maps a workflow detail level name to a string resource id. Jackson uses it through
 * deserialize(JsonParser, ...), which reads a String and calls the static overload.
 */
package com.quanenix.servicestore.modules.loading.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class WorkflowDetailDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String s) {
        // 0 for any name other than the three below, so "Summary" gives 0. Comparison is exact and
        // case-sensitive, and a null name throws at the switch.
        int stringResourceId = 0;
        switch (s) {
            case "StatusOnly":
                stringResourceId = R.string.key_settings_workflow_detail_status_only;
                break;
            case "WorkflowStep":
                stringResourceId = R.string.key_settings_workflow_detail_step;
                break;
            case "FullDetails":
                stringResourceId = R.string.key_settings_workflow_detail_full;
                break;
        }

        return stringResourceId;
    }

    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String s = p.readValueAs(String.class);

        return deserialize(s);
    }
}
