/*
 * Binds one CascadingListItem to a row with a name, a radio button, an expander and a back marker.
 * Normal rows show the radio button, plus an expander when the item has children; a tap on the
 * expander reports the item to the cascade listener. Back rows show only the marker.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.ui.IconTextView;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.message.utils.CascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnCascadeListener;

public class CascadingListItemViewHolder extends ResViewHolder<CascadingListItem> {
    @BindView(R.id.tv_name)
    protected TextView mName;

    @BindView(R.id.rb_checked)
    protected RadioButton mButton;

    @BindView(R.id.iv_expander)
    protected ImageView mExpander;

    @BindView(R.id.tv_up)
    protected IconTextView mBack;
    private OnCascadeListener onCascadeListener;

    /**
     * The adapter attaches the listener after construction, so the click handler reads the field
     * at click time instead of capturing it here.
     */
    public CascadingListItemViewHolder(@NonNull View itemView, BaseListScreenAdapter<? extends ResViewHolder, CascadingListItem> adapterRef) {
        super(itemView, adapterRef);
        mExpander.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the item from the latest bind. Back rows clear it, so a click on
                // their expander does nothing.
                CascadingListItem cascadeFrom = (CascadingListItem) mExpander.getTag();
                if (cascadeFrom != null) {
                    if (onCascadeListener != null) {
                        onCascadeListener.onCascade(cascadeFrom);
                    }
                }
            }
        });

        // The back marker's text and colour do not depend on the item, so they are set once per
        // holder.
        mBack.setText("\uf148");
        mBack.setTextColor(BrandingBo.getInstance().getBranding().getItemColorDefault());
    }

    @Override
    public void bind(CascadingListItem item, int position) {
        super.bind(item, position);
        mName.setText(item.getValue());
        if (!item.isBack()) {
            mBack.setVisibility(View.GONE);
            mButton.setVisibility(View.VISIBLE);
            mExpander.setTag(item);
            mExpander.setVisibility(Globals.isEmptyCollection(item.getChildren()) ? View.GONE : View.VISIBLE);
            // mutate gives this view its own drawable state so the tint does not spread to other
            // rows that share the drawable. The highlight colour marks an item with a selected
            // descendant.
            Drawable mutateDrawable = mExpander.getDrawable().mutate();
            ResViewCompat.setTint(mutateDrawable, item.hasSelectedChild() ? BrandingBo.getInstance().getBranding().getItemColorHighLight() : BrandingBo.getInstance().getBranding().getItemColorDefault());
        } else {
            mBack.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.GONE);
            mExpander.setTag(null);
            mExpander.setVisibility(View.GONE);
        }
        // Enabled and checked state are set on every bind, because a recycled holder would
        // otherwise keep the previous item's state.
        mButton.setEnabled(item.isSelectable());
        mButton.setChecked(item.isSelected());
    }

    public void setOnCascadeListener(OnCascadeListener onCascadeListener) {
        this.onCascadeListener = onCascadeListener;
    }
}
