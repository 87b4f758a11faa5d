/*
 * Describes one navigable screen: the BaseScreen class to build, a title resource, display flags
 * and two argument bundles. The navigator stores items by screen ID and writes that ID back with
 * setId. It sets the per-visit arguments before each navigation and reads the flags to decide
 * whether the screen goes into the normal container or into a dialog.
 */
package com.quanenix.servicestore.modules.navigation.bean;

import android.os.Bundle;
import android.support.annotation.StringRes;

import com.quanenix.servicestore.core.app.BaseScreen;

import java.io.Serializable;

public class NavigationItem  implements Serializable {

    /**
     * Null for action-only items; the close, bind and retry lookups skip any item whose class is
     * null.
     */
    private Class<? extends BaseScreen> clazz;
    private int title;
    private String mId;
    /**
     * By default an item is a child, which makes the navigator disable the menu unless the
     * fragment's own flag says otherwise. It is also not a dialog, and as a dialog it is
     * cancelable by back but not by touching outside.
     */
    private boolean child = true;
    private boolean changingLayout = false;
    private boolean dialog = false;
    private boolean dialogCancelable = true;
    private boolean dialogCancelableOnTouchOutside = false;
    /**
     * Per-visit arguments, overwritten on each navigation to this item and passed to the screen
     * factory.
     */
    private Bundle mArguments;
    /**
     * Set only by the constructor; unlike mArguments it has no setter.
     */
    private Bundle mDefaultArguments;

    /**
     * The bundle given here becomes the default arguments, not the per-visit ones returned by
     * getArguments.
     */
    public NavigationItem(Class<? extends BaseScreen> clazz, @StringRes int title, Bundle arguments) {
        this.clazz = clazz;
        this.title = title;
        this.mDefaultArguments = arguments;
    }

    public NavigationItem(Class<? extends BaseScreen>  clazz){
        this(clazz, 0);
    }

    public NavigationItem(Class<? extends BaseScreen>  clazz, @StringRes int title) {
        this(clazz, title, null);
    }

    public Class<? extends BaseScreen>  getClazz() {
        return clazz;
    }

    public Bundle getDefaultArguments() {
        return mDefaultArguments;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public boolean isChild() {
        return child;
    }

    /**
     * Setter isChild.
     */
    public void setChild(boolean isChild) {
        this.child = isChild;
    }

    /**
     * Setter changing layout.
     */
    public void setChangingLayout(boolean changingLayout) {
        this.changingLayout = changingLayout;
    }

    public boolean hasChangingLayout(){
        return changingLayout;
    }

    public boolean isDialog() {
        return dialog;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public boolean isDialogCancelable() {
        return dialogCancelable;
    }

    /**
     * Setter Cancelable dialog
     */
    public void setDialogCancelable(boolean dialogCancelable) {
        this.dialogCancelable = dialogCancelable;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    public boolean isDialogCancelableOnTouchOutside() {
        return dialogCancelableOnTouchOutside;
    }

    public void setDialogCancelableOnTouchOutside(boolean dialogCancelableOnTouchOutside) {
        this.dialogCancelableOnTouchOutside = dialogCancelableOnTouchOutside;
    }
}
