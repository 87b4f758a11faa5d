/*
 * Holds the colour palette and logo identifier for the store's look as plain mutable state, read
 * and written through paired getters and setters. The no-argument constructor gives every colour a
 * fixed default, so a new instance is usable before any server data arrives, and callers then
 * overwrite single values. Colours are kept as packed ARGB ints, the form Android views take, not
 * as resource ids.
 */
package com.quanenix.servicestore.modules.loading.bean;

import android.support.annotation.ColorInt;

public class Branding{

    private int colorPrimary;
    private int itemColorDefault;
    private int itemColorHighLight;
    private int textColorPrimary;
    private int textColorPrimaryDark;
    private int textColorSecondary;
    private int textColorSecondaryDark;
    private int containerBackground;
    private int appBackground;
    private int colorAccept;
    private int colorDecline;
    /**
     * No default is set for the logo identifier, so it stays null until setStoreLogoId is called,
     * and code that loads the logo must handle that case.
     */
    private String storeLogoId;

    /**
     * Each literal is an ARGB value whose top byte is 0xff, so every default is fully opaque. A
     * colour set later with a zero top byte would be drawn fully transparent.
     */
    public Branding(){
        colorPrimary = 0xff90a4ae;
        itemColorDefault = 0xffbdbdbd;
        itemColorHighLight = 0xfff57c00;
        textColorPrimary = 0xffffffff;
        textColorPrimaryDark = 0xff616161;
        textColorSecondary = 0xffcfd8dc;
        textColorSecondaryDark = 0xff9e9e9e;
        containerBackground = 0xffffffff;
        appBackground = 0xfff5f5f5;
        colorAccept = 0xff4caf50;
        colorDecline = 0xfff44336;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public int getItemColorHighLight() {
        return itemColorHighLight;
    }

    /**
     * The value passed in becomes the highlight item colour. Nothing is validated, so any int,
     * including one with zero alpha, is stored as it is.
     */
    public void setItemColorHighLight(int colorSecondary) {
        this.itemColorHighLight = colorSecondary;
    }

    public String getStoreLogoId() {
        return storeLogoId;
    }

    public void setStoreLogoId(String logoUrl) {
        this.storeLogoId = logoUrl;
    }

    @ColorInt
    public int getTextColorPrimary() {
        return textColorPrimary;
    }

    public void setTextColorPrimary(int textColorPrimary) {
        this.textColorPrimary = textColorPrimary;
    }

    @ColorInt
    public int getTextColorPrimaryDark() {
        return textColorPrimaryDark;
    }

    public void setTextColorPrimaryDark(int textColorPrimaryDark) {
        this.textColorPrimaryDark = textColorPrimaryDark;
    }

    @ColorInt
    public int getTextColorSecondary() {
        return textColorSecondary;
    }

    public void setTextColorSecondary(int textColorSecondary) {
        this.textColorSecondary = textColorSecondary;
    }

    @ColorInt
    public int getTextColorSecondaryDark() {
        return textColorSecondaryDark;
    }

    public void setTextColorSecondaryDark(int textColorSecondaryDark) {
        this.textColorSecondaryDark = textColorSecondaryDark;
    }

    @ColorInt
    public int getContainerBackground() {
        return containerBackground;
    }

    public void setContainerBackground(int containerBackground) {
        this.containerBackground = containerBackground;
    }

    @ColorInt
    public int getAppBackground() {
        return appBackground;
    }

    public void setAppBackground(int appBackground) {
        this.appBackground = appBackground;
    }

    public int getColorAccept() {
        return colorAccept;
    }

    public void setColorAccept(int colorAccept) {
        this.colorAccept = colorAccept;
    }

    public int getColorDecline() {
        return colorDecline;
    }

    public void setColorDecline(int colorDecline) {
        this.colorDecline = colorDecline;
    }

    public int getItemColorDefault() {
        return itemColorDefault;
    }

    public void setItemColorDefault(int itemColorDefault) {
        this.itemColorDefault = itemColorDefault;
    }
}
