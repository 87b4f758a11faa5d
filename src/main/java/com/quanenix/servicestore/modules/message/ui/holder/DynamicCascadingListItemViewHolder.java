/*
 * Row holder for DynamicCascadingListItem entries, with the same parts as the static cascading
 * row: name, radio button, expander and back marker. It differs in two ways. The expander depends
 * on the child count the item reports, not on a children list. The radio button is shown only for
 * items flagged as selections, whatever kind of row they are.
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
import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnDynamicCascadeListener;

public class DynamicCascadingListItemViewHolder extends ResViewHolder<DynamicCascadingListItem> {
    @BindView(R.id.tv_name)
    protected TextView mName;

    @BindView(R.id.rb_checked)
    protected RadioButton mButton;

    @BindView(R.id.iv_expander)
    protected ImageView mExpander;

    @BindView(R.id.tv_up)
    protected IconTextView mBack;

    private OnDynamicCascadeListener onDynamicCascadeListener;

    public DynamicCascadingListItemViewHolder(@NonNull View itemView, BaseListScreenAdapter<? extends ResViewHolder, DynamicCascadingListItem> adapterRef) {
        super(itemView, adapterRef);
        // The listener field is read at click time because the adapter sets it after the holder is
        // built.
        mExpander.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the item from the latest bind and is null on back rows, so their
                // clicks are ignored.
                DynamicCascadingListItem cascadeFrom = (DynamicCascadingListItem) mExpander.getTag();
                if (cascadeFrom != null) {
                    if (onDynamicCascadeListener != null) {
                        onDynamicCascadeListener.onCascade(cascadeFrom);
                    }
                }
            }
        });

        mBack.setText("\uf148");
        mBack.setTextColor(BrandingBo.getInstance().getBranding().getItemColorDefault());
    }

    @Override
    public void bind(DynamicCascadingListItem item, int position) {
        super.bind(item, position);
        mName.setText(item.getValue());
        if (!item.isBack()) {
            mBack.setVisibility(View.GONE);
            mButton.setVisibility(View.VISIBLE);
            mExpander.setTag(item);
            // The expander appears for any positive count from getChildCount, so an item can offer
            // children it does not hold as a list.
            mExpander.setVisibility(item.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            // mutate keeps the tint on this view's own drawable state; the highlight marks an item
            // with a selected descendant.
            Drawable mutateDrawable = mExpander.getDrawable().mutate();
            ResViewCompat.setTint(mutateDrawable, item.hasSelectedChild() ? BrandingBo.getInstance().getBranding().getItemColorHighLight() : BrandingBo.getInstance().getBranding().getItemColorDefault());
        } else {
            mBack.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.GONE);
            mExpander.setTag(null);
            mExpander.setVisibility(View.GONE);
        }
        // This runs after the back/normal branch and overrides its radio visibility. A back row
        // flagged as a selection still shows the radio button, and a normal row without the flag
        // hides it.
        if (item.isSelection()) {
            mButton.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.GONE);
        }
        // Enabled and checked state are reset on every bind so a recycled holder never keeps the
        // previous item's state.
        mButton.setEnabled(item.isSelectable());
        mButton.setChecked(item.isSelected());
    }

    public void setOnDynamicCascadeListener(OnDynamicCascadeListener onDynamicCascadeListener) {
        this.onDynamicCascadeListener = onDynamicCascadeListener;
    }
}
