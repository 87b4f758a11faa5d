/*
 * Holds one password rule as three strings bound to the JSON keys Pattern, Flags and Hints. The
 * class does no parsing or checking of them, and any key missing from the JSON leaves its field
 * null.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PasswordComplexity implements Serializable {

    /**
     * Kept as raw text; this class never compiles or applies it.
     */
    @JsonProperty("Pattern")
    private String pattern;

    @JsonProperty("Flags")
    private String flags;

    @JsonProperty("Hints")
    private String hints;

    @JsonProperty("Pattern")
    public String getPattern() {
        return pattern;
    }

    @JsonProperty("Pattern")
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    @JsonProperty("Flags")
    public String getFlags() {
        return flags;
    }

    @JsonProperty("Flags")
    public void setFlags(String flags) {
        this.flags = flags;
    }

    @JsonProperty("Hints")
    public String getHints() {
        return hints;
    }

    @JsonProperty("Hints")
    public void setHints(String hints) {
        this.hints = hints;
    }

}
