package com.quanenix.servicestore.core.utils;

import com.quanenix.servicestore.branding.utils.ResColor;

/**
 * Constructors without a colour use DECLINE; those without a validity flag are invalid. Only message can
 * change after construction.
 */
public class Validation {
    public final int colorType;
    public final boolean valid;
    public CharSequence message;

    public Validation(CharSequence message) {
        this(message, ResColor.DECLINE, false);
    }

    public Validation(boolean valid) {
        this(null, ResColor.DECLINE, valid);
    }

    public Validation(boolean valid, CharSequence message) {
        this(message, ResColor.DECLINE, valid);
    }

    public Validation(CharSequence message, int colorType) {
        this(message, colorType, false);
    }

    public Validation(CharSequence message, int colorType, boolean valid) {
        this.message = message;
        this.colorType = colorType;
        this.valid = valid;
    }
}
