/*
 * Jackson deserializer that turns a panel's default-tab text into a tab index: the JSON value is
 * read as a string and then mapped by the static deserialize, which other code can also call
 * directly.
 */
package com.quanenix.servicestore.modules.panel.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class PanelDefaultTabDeserializer extends JsonDeserializer<Integer> {
    public static final int DEFAULT_TAB=0;
    public static final int SERVICES_TAB=1;

    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String value=p.readValueAs(String.class);
        return deserialize(value);
    }

    /**
     * Only "Services" gives SERVICES_TAB (1), while "NotSet", "People" and any unknown text give
     * DEFAULT_TAB (0). The default label's place in the switch does not matter, because Java
     * matches explicit cases first. A null value throws NullPointerException from the String
     * switch.
     */
    public static int deserialize(String value) {
        switch(value){
            case "NotSet":
            case "People":
            default:
                return DEFAULT_TAB;
            case "Services":
                return SERVICES_TAB;
        }
    }
}
