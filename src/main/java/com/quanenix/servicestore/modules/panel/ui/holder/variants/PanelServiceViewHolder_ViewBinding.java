/*
 * Extends the base service row binding: it also looks up the required checkbox for
 * PanelServiceViewHolder and sets that field back to null on unbind.
 */
package com.quanenix.servicestore.modules.panel.ui.holder.variants;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.service.ui.holder.BaseServiceViewHolder_ViewBinding;

public class PanelServiceViewHolder_ViewBinding<T extends PanelServiceViewHolder> extends BaseServiceViewHolder_ViewBinding<T>
{
    @UiThread
    public PanelServiceViewHolder_ViewBinding(T target, View source)
    {
        super(target, source);
        target.mSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'mSelected'", CheckBox.class);
    }

    @Override
    public void unbind()
    {
        // The target is saved first so that the checkbox field can still be cleared after
        // super.unbind has run.
        T target = this.target;
        super.unbind();
        target.mSelected = null;
    }
}
