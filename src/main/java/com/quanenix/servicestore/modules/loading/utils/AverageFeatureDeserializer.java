/*
 * Turns a Jackson string value for the average feature setting into an Android string resource id.
 * The Jackson override reads the current token as a String and hands it to the static mapping,
 * which callers holding a plain string can also use directly.
 */
package com.quanenix.servicestore.modules.loading.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class AverageFeatureDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String s) {
        // Stays 0 for any string not listed below, so "Monthly" returns 0. Matching is exact and
        // case-sensitive, so "alltime" also gives 0.
        int stringResourceId = 0;
        // A null string throws NullPointerException here, because a switch on String calls
        // hashCode on it.
        switch (s) {
            case "Disabled":
                stringResourceId = R.string.key_settings_average_feature_disabled;
                break;
            case "ThreeMonths":
                stringResourceId = R.string.key_settings_average_feature_three_months;
                break;
            case "SixMonths":
                stringResourceId = R.string.key_settings_average_feature_six_months;
                break;
            case "TwelveMonths":
                stringResourceId = R.string.key_settings_average_feature_twelve_months;
                break;
            case "AllTime":
                stringResourceId = R.string.key_settings_average_feature_all_time;
                break;
            case "Hide":
                stringResourceId = R.string.key_settings_average_feature_hide;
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
