/*
 * Binds one Filter to a list row and forwards check-box gestures to the owning adapter. A null
 * filter hides the row container, and a filter with a null id shows only its name as a
 * default-name label. Any other filter gets its name, check state, an indent based on its level
 * and an optional expander. Clicks and long clicks on the check box reach the adapter only when
 * the adapter implements the matching listener interface. The current layout position is passed
 * along, so the adapter looks up the item itself. The constructor uses mFilterChecked right after
 * super, so the views must already be bound by then.
 */
package com.quanenix.servicestore.modules.filter.ui.holder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnItemCheckChangeListener;
import com.quanenix.servicestore.core.utils.listeners.OnLongItemClickListener;
import com.quanenix.servicestore.modules.service.bean.Filter;

public class FilterItemViewHolder extends ResViewHolder<Filter> {
    @BindView(R.id.tv_filter_name)
    TextView mFilterName;

    @BindView(R.id.cb_checked)
    CheckBox mFilterChecked;

    @BindView(R.id.iv_expander)
    View mExpander;

    @BindView(R.id.tv_def_name)
    TextView mDefaultName;

    @BindView(R.id.ll_margin)
    View mMargin;

    @BindView(R.id.ll_container)
    View mContainer;

    public FilterItemViewHolder(View itemView, BaseListScreenAdapter<FilterItemViewHolder, Filter> adapter) {
        super(itemView, adapter);

        // A CheckBox toggles before its click listener runs, so isChecked() already reports the
        // new state that is passed to the adapter.
        mFilterChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListScreenAdapter != null && mListScreenAdapter instanceof OnItemCheckChangeListener) {
                    OnItemCheckChangeListener listener = (OnItemCheckChangeListener) mListScreenAdapter;
                    listener.onItemCheckChange(mFilterChecked, getLayoutPosition(), mFilterChecked.isChecked());
                }
            }
        });
        mFilterChecked.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed (true) only when the adapter handled it; returning
                // false lets the default long-press handling continue.
                if (mListScreenAdapter != null && mListScreenAdapter instanceof OnLongItemClickListener) {
                    OnLongItemClickListener listener = (OnLongItemClickListener) mListScreenAdapter;
                    listener.onLongItemClick(mFilterChecked, getLayoutPosition());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void bind(Filter filter, int position) {
        // Three row kinds: a null filter collapses the row, a null id gives a label row without
        // indent, and anything else is a selectable item.
        if (filter == null) {
            mContainer.setVisibility(View.GONE);
        } else if (filter.getId() == null) {
            mMargin.setVisibility(View.GONE);
            mDefaultName.setVisibility(View.VISIBLE);
            mDefaultName.setText(filter.getName());
        } else {
            // Every visibility is set explicitly because the holder may be reused for a different
            // row kind.
            mDefaultName.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            mMargin.setVisibility(View.VISIBLE);

            mFilterName.setText(filter.getName());
            mFilterChecked.setChecked(filter.isSelected());

            // The indent is 24 dp per level and wraps every five levels: level 2 gives 48 dp, and
            // level 7 also gives 48 dp since 7 % 5 = 2.
            int childLevel = filter.getLevel();
            mMargin.setPadding(Globals.dpToPx((childLevel % 5) * 24),
                    0,
                    0,
                    0);

            // The expander appears only for filters that have children shown on a new page; the
            // end icon is added only when some child is selected, otherwise icon stays null and
            // the end drawable is cleared.
            if (filter.hasChildren() && filter.hasNewPage()) {
                mExpander.setVisibility(View.VISIBLE);
                Drawable icon = null;
                if (filter.hasSelectedChildren()) {
                    // mutate() gives this drawable its own state, so tinting it does not change
                    // other users of the same resource.
                    icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_filters_available).mutate();
                    icon = ResViewCompat.setTint(icon, BrandingBo.getInstance().getBranding().getItemColorHighLight());
                }
                mFilterName.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        icon,
                        null);
            } else {
                mExpander.setVisibility(View.GONE);
                // The int overload with all zeros removes every compound drawable, clearing an
                // icon left over from an earlier bind.
                mFilterName.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        0,
                        0);
            }
        }
    }
}
