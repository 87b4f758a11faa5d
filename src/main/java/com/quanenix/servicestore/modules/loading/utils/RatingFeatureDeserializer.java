/*
 * Maps a rating feature mode name to a string resource id for three exact names. The Jackson
 * deserialize reads a String and delegates to the static method of the same name.
 */
package com.quanenix.servicestore.modules.loading.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class RatingFeatureDeserializer extends JsonDeserializer<Integer> {

    public static int deserialize(String s) {
        // Any other name gives 0, for example "Enabled". A null name throws at the switch below,
        // because switching on a String calls its hashCode.
        int stringResourceId = 0;
        switch (s) {
            case "FeatureDisabled":
                stringResourceId = R.string.key_settings_rating_feature_disabled;
                break;
            case "DefaultDisabled":
                stringResourceId = R.string.key_settings_rating_feature_default_disabled;
                break;
            case "DefaultEnabled":
                stringResourceId = R.string.key_settings_rating_feature_default_enabled;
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
