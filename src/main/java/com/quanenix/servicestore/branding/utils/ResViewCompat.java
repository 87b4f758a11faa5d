/*
 * Static helpers that apply branding colors to views and drawables across Android versions. They
 * set backgrounds, tint through DrawableCompat, derive darker, lighter and contrasting colors in
 * HSL space, and read a TextView's maximum height. Before Jelly Bean the height comes from
 * reflected TextView fields, which are fetched once and cached in static state.
 */
package com.quanenix.servicestore.branding.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.DrawableWrapper;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class ResViewCompat {
    private ResViewCompat() {}

    /**
     * A null drawable is ignored, so this cannot clear a background. View.setBackground exists
     * only from Jelly Bean, so older versions call the deprecated setBackgroundDrawable.
     */
    public static void setBackground(View item, Drawable backgroundDrawable) {
        if (backgroundDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                item.setBackground(backgroundDrawable);
            } else {
                item.setBackgroundDrawable(backgroundDrawable);
            }
        }
    }

    public static Drawable setTint(final Drawable drawable, final @ColorInt int tintColor){
        return setTint(drawable, tintColor, null);
    }

    /**
     * Returns the drawable the caller should use from now on, which may be a new wrapper rather
     * than the argument, or null for null input. A null mode leaves the tint mode as it was.
     */
    public static Drawable setTint(final Drawable drawable, final @ColorInt int tintColor, final PorterDuff.Mode mode) {
        Drawable wrappedDrawable = null;

        if(drawable != null) {
            Drawable dr = drawable instanceof DrawableWrapper ? drawable : DrawableCompat.wrap(drawable);

            DrawableCompat.setTint(dr, tintColor);

            if(mode != null) {
                DrawableCompat.setTintMode(dr, mode);
            }

            wrappedDrawable = dr;
        }

        return wrappedDrawable;
    }

    public static void setBackgroundTintList(View item, ColorStateList colorStateList) {
        ViewCompat.setBackgroundTintList(item, colorStateList);
    }

    public static Drawable setTintList(final Drawable drawable, ColorStateList colorStateList){
        Drawable wrappedDrawable = null;

        if(drawable != null) {
            Drawable dr = drawable instanceof DrawableWrapper ? drawable : DrawableCompat.wrap(drawable);

            DrawableCompat.setTintList(dr, colorStateList);

            wrappedDrawable = dr;
        }

        return wrappedDrawable;
    }

    /**
     * Compares relative luminance, from 0 to 1, against 0.5. For example, mid-grey 0x808080 has a
     * luminance of about 0.22, so it counts as dark.
     */
    public static boolean getLight(int color){
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int getDarkColor(int color) {
        return getDarkColor(color, 0.2);
    }

    /**
     * percent is subtracted directly from HSL lightness on its 0 to 1 scale and clamped at 0. For
     * example, lightness 0.1 with the default 0.2 becomes 0, which is black.
     */
    public static int getDarkColor(int color, double percent) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = (float)Math.max(hsl[2] - percent, 0);
        return ColorUtils.HSLToColor(hsl);
    }

    public static int getLightColor(int color) {
        return getLightColor(color, 0.2);
    }

    /**
     * Clamped at 1, so lightness 0.9 plus the default 0.2 becomes 1, which is white.
     */
    public static int getLightColor(int color, double percent) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = (float)Math.min(hsl[2] + percent, 1);
        return ColorUtils.HSLToColor(hsl);
    }

    // Light colors are darkened and dark colors are lightened.
    public static int getHighlightColor(int primaryColor) {
        return getLight(primaryColor) ? getDarkColor(primaryColor) : getLightColor(primaryColor);
    }
    /**
     * Each fetched flag records that a lookup was attempted, so a field missing from TextView is
     * looked up only once and stays null.
     */
    private static Field sMaxModeField;
    private static boolean sMaxModeFieldFetched;
    private static Field sMaximumField;
    private static boolean sMaximumFieldFetched;
    private static final int LINES = 1;
    private static final int PIXELS = 2;

    /**
     * Returns -1 when the older TextView limits by lines rather than pixels, or when a field
     * cannot be found or read.
     */
    public static int getMaxHeight(TextView tv) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) return tv.getMaxHeight();

        // Check if mMaxMode is PIXELS, otherwise the value is not maxHeight
        if (!sMaxModeFieldFetched) {
            sMaxModeField = retrieveField("mMaxMode");
            sMaxModeFieldFetched = true;
        }
        if (sMaxModeField != null && retrieveIntFromField(sMaxModeField, tv) == PIXELS) {
            if (!sMaximumFieldFetched) {
                sMaximumField = retrieveField("mMaximum");
                sMaximumFieldFetched = true;
            }
            if (sMaximumField != null) return retrieveIntFromField(sMaximumField, tv);
        }

        return -1;
    }

    private static Field retrieveField(String fieldName) {
        Field field = null;
        try {
            // getDeclaredField sees only members declared on TextView itself, and setAccessible
            // lets its private fields be read.
            field = TextView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {}
        return field;
    }

    private static int retrieveIntFromField(Field field, TextView textView) {
        try {
            // Because a failed read returns -1, a failed mMaxMode read never equals PIXELS, so
            // getMaxHeight also returns -1.
            return field.getInt(textView);
        } catch (IllegalAccessException e) {}
        return -1;
    }
}
