/*
 * Maps one RecyclerView position range onto three sections whose sizes subclasses report, and
 * routes view creation and binding to section-specific abstract methods. getItemViewType picks the
 * section from a position, and onCreateViewHolder dispatches on that section. onBindViewHolder
 * subtracts the earlier sections' counts before calling the matching bind method. The notify
 * helpers do the reverse, adding the earlier counts to a section index. The counts are read on
 * every call, so they must already reflect any data change when a notify helper runs.
 */
package com.quanenix.servicestore.core.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Lays out header rows, then content rows, then footer rows. Positions [0, H) are headers,
 * [H, H + C) content and the rest footers; the bind and notify methods take indices within their
 * own section.
 */
public abstract class HeaderFooterRecyclerViewAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * There is one view type per section, and onCreateViewHolder passes 0 as the section's own
     * view type. Subclasses therefore get no way to tell several row layouts apart within one
     * section.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    protected abstract int getHeaderItemCount();

    protected abstract int getContentItemCount();

    protected abstract int getFooterItemCount();

    protected abstract RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType);

    protected abstract T onCreateContentItemViewHolder(ViewGroup parent, int contentViewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType);

    protected abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int headerIndex);

    protected abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int contentIndex);

    protected abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int footerIndex);

    @Override
    public final int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = getHeaderItemCount();
        if (position < headerCount) {
            return VIEW_TYPE_HEADER;
        }
        // With 2 headers and 5 content rows, positions 0–1 are headers, 2–6 are content, and 7
        // onward are footers.
        return position < headerCount + getContentItemCount() ? VIEW_TYPE_CONTENT : VIEW_TYPE_FOOTER;
    }

    /**
     * Takes a view type as returned by getItemViewType, not a position.
     */
    public boolean isFooter(int viewType) {
        return viewType == VIEW_TYPE_FOOTER;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return onCreateHeaderItemViewHolder(parent, 0);
            case VIEW_TYPE_FOOTER:
                return onCreateFooterItemViewHolder(parent, 0);
            default:
                return onCreateContentItemViewHolder(parent, 0);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderItemCount();
        int contentCount = getContentItemCount();
        if (position < headerCount) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (position < headerCount + contentCount) {
            onBindContentItemViewHolder(holder, position - headerCount);
        } else {
            // With 2 headers and 5 content rows, position 8 binds footer index 8 - 2 - 5 = 1.
            onBindFooterItemViewHolder(holder, position - headerCount - contentCount);
        }
    }

    public final void notifyContentItemChanged(int position) {
        notifyItemChanged(getHeaderItemCount() + position);
    }

    public final void notifyContentItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(getHeaderItemCount() + positionStart, itemCount);
    }

    public final void notifyFooterItemInserted(int position) {
        // Footer index 0 lands right after the last content row, for example at position 7 with 2
        // headers and 5 content rows.
        notifyItemInserted(getHeaderItemCount() + getContentItemCount() + position);
    }

    public final void notifyFooterItemRemoved(int position) {
        notifyItemRemoved(getHeaderItemCount() + getContentItemCount() + position);
    }
}
