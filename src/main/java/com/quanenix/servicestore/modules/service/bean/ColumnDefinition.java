package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One column of a table value. The app shows no tables, but messages carrying them are sent back,
 * so keys other than Id, Name and DisplayName are kept as read and written back unchanged.
 */
public class ColumnDefinition implements Serializable {

    @JsonProperty("Id")
    private String id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("DisplayName")
    private String displayName;

    private LinkedHashMap<String, Object> other = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getOther() {
        return other;
    }

    @JsonAnySetter
    public void setOther(String key, Object value) {
        other.put(key, value);
    }
}
