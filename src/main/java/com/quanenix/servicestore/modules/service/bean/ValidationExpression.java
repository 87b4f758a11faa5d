/*
 * Holds one validation rule read from JSON: an enabled flag, a pattern string, a flags string and
 * a hint. Pattern and flags stay plain strings, and nothing in this class compiles or applies
 * them.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A regex key in incoming JSON is skipped instead of being mapped, and no property by that name is
 * written out.
 */
@JsonIgnoreProperties({"regex"})
public class ValidationExpression implements Serializable {
    // False when the JSON omits Enabled, since a boolean field defaults to false.
    @JsonProperty("Enabled")
    private boolean enabled;
    @JsonProperty("Pattern")
    private String pattern;
    @JsonProperty("Flags")
    private String flags;
    @JsonProperty("Hint")
    private String hint;


    @JsonProperty("Enabled")
    public boolean isEnabled() {
        return enabled;
    }

    @JsonProperty("Enabled")
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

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

    @JsonProperty("Hint")
    public String getHint() {
        return hint;
    }

    @JsonProperty("Hint")
    public void setHint(String hint) {
        this.hint = hint;
    }
}
