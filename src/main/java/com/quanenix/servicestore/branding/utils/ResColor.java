/*
 * Maps a color role, packed with optional modifier flags into one int, to a concrete color from a
 * Branding object. get keeps one ResColor per distinct int in a static map and splits the int into
 * a type and modifier bits. getColor switches on the type to pick a Branding getter, and the
 * secondary modifier picks between primary and secondary text colors. FONT_AUTO instead resolves a
 * background ResColor and picks black or white text by its luminance.
 */
package com.quanenix.servicestore.branding.utils;

import android.graphics.Color;

import com.quanenix.servicestore.core.utils.BitUtils;
import com.quanenix.servicestore.modules.loading.bean.Branding;

import java.util.HashMap;
import java.util.Map;

public class ResColor {

    public static final int MAIN = 1;
    public static final int APP_BACKGROUND = 2;
    public static final int CONTAINER_BACKGROUND = 3;
    public static final int ITEM_HIGHLIGHT = 4;
    public static final int ITEM_DEFAULT = 5;
    public static final int ACCEPT = 6;
    public static final int DECLINE = 7;
    public static final int FONT_LIGHT = 8;
    public static final int FONT_DARK = 9;
    public static final int FONT_AUTO = 10;
    public static final int SYSTEM_DEFAULT = 0;
    /**
     * Keyed by the full int with its modifiers, so FONT_LIGHT and FONT_LIGHT |
     * FONT_SECONDARY_MODIFIER get separate instances.
     */
    private static final Map<Integer, ResColor> sColorCache = new HashMap<>();
    public static final int FONT_SECONDARY_MODIFIER = 0x10000;
    public static final int FONT_STATE_MODIFIER = 0x20000;
    /**
     * Covers bit 12 and up, which holds both modifier constants, while every type constant from 0
     * to 10 lies below it.
     */
    public static final int MODIFIER_MASK = 0xfffff000;
    private int type;
    private int modifiers;

    /**
     * For FONT_LIGHT | FONT_SECONDARY_MODIFIER, 0x10008, modifiers becomes 0x10008 & 0xfffff000 =
     * 0x10000, and type comes from BitUtils.clear with the same mask.
     */
    private ResColor(int resType) {
        this.modifiers = resType & MODIFIER_MASK;
        this.type = BitUtils.clear(resType, MODIFIER_MASK);
    }

    public static ResColor get() {
        return get(SYSTEM_DEFAULT);
    }

    /**
     * Creates an instance on first request and reuses it afterwards, so equal ints return the same
     * object.
     */
    public static ResColor get(int resType) {
        ResColor item = sColorCache.get(resType);

        if (item == null) {
            item = new ResColor(resType);
            sColorCache.put(resType, item);
        }

        return item;
    }

    public int getType() {
        return type;
    }

    public boolean hasModifier(int modifier) {
        return BitUtils.isSet(modifiers, modifier);
    }

    public Integer getColor(Branding branding) {
        return getColor(branding, null, null);
    }

    public Integer getColor(Branding branding, ResColor bgColor) {
        return getColor(branding, null, bgColor);
    }

    public Integer getColor(Branding branding, Integer defaultColor) {
        return getColor(branding, defaultColor, null);
    }

    /**
     * Starts from defaultColor and overwrites it with the Branding value for each handled type,
     * even when that value is null. Types with no case, such as SYSTEM_DEFAULT, return
     * defaultColor unchanged without touching branding.
     */
    public Integer getColor(Branding branding, Integer defaultColor, ResColor bgColor) {
        Integer result = defaultColor;

        switch (type) {
            case MAIN:
                result = branding.getColorPrimary();
                break;
            case ACCEPT:
                result = branding.getColorAccept();
                break;
            case DECLINE:
                result = branding.getColorDecline();
                break;
            case APP_BACKGROUND:
                result = branding.getAppBackground();
                break;
            case CONTAINER_BACKGROUND:
                result = branding.getContainerBackground();
                break;
            case FONT_LIGHT:
                result = hasModifier(FONT_SECONDARY_MODIFIER) ? branding.getTextColorSecondary() : branding.getTextColorPrimary();
                break;
            case FONT_DARK:
                result = hasModifier(FONT_SECONDARY_MODIFIER) ? branding.getTextColorSecondaryDark() : branding.getTextColorPrimaryDark();
                break;
            case ITEM_HIGHLIGHT:
                result = branding.getItemColorHighLight();
                break;
            case ITEM_DEFAULT:
                result = branding.getItemColorDefault();
                break;
            case FONT_AUTO:
                // If bgColor is null or resolves to null, control leaves the switch and
                // defaultColor is returned. Example: a white background has luminance 1.0, above
                // 0.5, so the text is black.
                if (bgColor != null) {
                    Integer bColor = bgColor.getColor(branding);

                    if (bColor != null) {
                        return ResViewCompat.getLight(bColor) ? Color.BLACK : Color.WHITE;
                    }
                }
                break;
        }

        return result;
    }
}
