package com.quanenix.servicestore.branding.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.util.TypedValue;

import com.quanenix.servicestore.R;

/**
 * Builds tint state lists from a single branding color. Disabled states use the color faded by
 * the theme's disabledAlpha.
 */
public class TintHelper {

    private static final int[] DISABLED_STATE = {-android.R.attr.state_enabled};
    private static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private static final int[] EMPTY_STATE = {};

    /**
     * Every enabled state takes the color itself, so backgrounds, underlines and check marks
     * show the branding color whether focused or not.
     */
    public ColorStateList getDefaultColorStateList(Context context, @ColorInt int color) {
        return getDisabledStateList(context, color);
    }

    /**
     * Pressed buttons are drawn darker than the color.
     */
    public ColorStateList createButtonColorStateList(Context context, @ColorInt int color) {
        return new ColorStateList(new int[][]{DISABLED_STATE, PRESSED_STATE, EMPTY_STATE},
                new int[]{getColor(color, getDisabledAlpha(context)), ResViewCompat.getDarkColor(color), color});
    }

    /**
     * The checked track is the color at 30% alpha; other states use the theme foreground color.
     */
    public ColorStateList createSwitchTrackColorStateList(Context context, @ColorInt int color) {
        int foreground = getThemeColor(context, android.R.attr.colorForeground, Color.BLACK);
        return new ColorStateList(new int[][]{DISABLED_STATE, CHECKED_STATE, EMPTY_STATE},
                new int[]{getColor(foreground, 0.1f), getColor(color, 0.3f), getColor(foreground, 0.3f)});
    }

    /**
     * The checked thumb is the color; an unchecked thumb keeps the theme's switch thumb color.
     */
    public ColorStateList createSwitchThumbColorStateList(Context context, @ColorInt int color) {
        int thumb = getThemeColor(context, R.attr.colorSwitchThumbNormal, 0xfff1f1f1);
        return new ColorStateList(new int[][]{DISABLED_STATE, CHECKED_STATE, EMPTY_STATE},
                new int[]{getColor(thumb, getDisabledAlpha(context)), color, thumb});
    }

    /**
     * Returns the resource id the theme attribute points to, or 0 when it is not a resource.
     */
    public int resolveAttribute(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    public static ColorStateList getDisabledStateList(Context context, @ColorInt int color) {
        return new ColorStateList(new int[][]{DISABLED_STATE, EMPTY_STATE},
                new int[]{getColor(color, getDisabledAlpha(context)), color});
    }

    /**
     * The theme's disabledAlpha, or 0.5 when the theme has none.
     */
    public static float getDisabledAlpha(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true)
                && value.type == TypedValue.TYPE_FLOAT) {
            return value.getFloat();
        }
        return 0.5f;
    }

    /**
     * Multiplies the color's own alpha by alpha, e.g. opaque red with 0.5 gives half-transparent
     * red.
     */
    public static int getColor(@ColorInt int color, float alpha) {
        int newAlpha = Math.round(Color.alpha(color) * alpha);
        return (color & 0x00ffffff) | (newAlpha << 24);
    }

    private static int getThemeColor(Context context, @AttrRes int attr, @ColorInt int defaultColor) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, defaultColor);
        } finally {
            a.recycle();
        }
    }
}
