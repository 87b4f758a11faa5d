/*
 * Wires PanelPeopleViewHolder's five public view fields to views found by id in the source view,
 * and sets them back to null on unbind. Every lookup is required, so a layout that lacks one of
 * these ids, or holds a view of another type there, fails while this binding is constructed rather
 * than later during use.
 */
package com.quanenix.servicestore.modules.panel.ui.holder.variants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;

public class PanelPeopleViewHolder_ViewBinding<T extends PanelPeopleViewHolder> implements Unbinder
{
    protected T target;

    @UiThread
    public PanelPeopleViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        // The quoted field name is used in the error message raised when the id is missing or the
        // view has the wrong type.
        target.mSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'mSelected'", CheckBox.class);
        target.mPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mPersonName'", TextView.class);
        target.mActionContainer = Utils.findRequiredView(source, R.id.ll_action_container, "field 'mActionContainer'");
        target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_person_icon, "field 'mImage'", NetworkImageView.class);
        target.mPrimaryAction = Utils.findRequiredViewAsType(source, R.id.tv_action_primary, "field 'mPrimaryAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSelected = null;
        target.mPersonName = null;
        target.mActionContainer = null;
        target.mImage = null;
        target.mPrimaryAction = null;

        // Dropping the reference lets the holder be released and marks this binding as cleared for
        // the check above.
        this.target = null;
    }
}
