/*
 * One table row held as an ordered list of string values under JSON key Values; the list starts
 * empty rather than null.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableRow implements Serializable {

    @JsonProperty("Values")
    private List<String> Values = new ArrayList<>();

    @JsonProperty("Values")
    public List<String> getValues() {
        return Values;
    }

    @JsonProperty("Values")
    public void setValues(List<String> Values) {
        this.Values = Values;
    }

}
