/*
 * An abstract RecyclerView adapter that keeps three lists (headers, content and footers) and
 * reports their sizes as the item counts of the header/footer base adapter. Header and footer
 * holders are inflated from layout ids that subclasses supply through overridable methods. Content
 * holders are built by reflection from the adapter's generic holder type. Binding a content row
 * runs the setContentData hook and then the holder's own bind. The adapter passes itself to every
 * holder as the click listener and forwards each click to an optional outside listener.
 */
package com.quanenix.servicestore.core.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnItemClickListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListScreenAdapter<U extends ResViewHolder, V> extends
        HeaderFooterRecyclerViewAdapter<U> implements OnItemClickListener {

    private Context mContext;
    /**
     * setContentList refills this same instance and never replaces it, so a list reference
     * returned by getContentList stays live.
     */
    private ArrayList<V> mContentList;
    /**
     * Only the sizes of the header and footer lists matter here, because both bind methods below
     * do nothing with the items.
     */
    private ArrayList<Object> mHeaderList;
    private ArrayList<Object> mFooterList;
    private OnItemClickListener mItemClickListener;

    public BaseListScreenAdapter(Context context) {
        mContext = context;
        mContentList = new ArrayList<V>();
        mHeaderList = new ArrayList<Object>();
        mFooterList = new ArrayList<Object>();
    }

    /**
     * Returns the live list, so a caller that changes it must send the matching notify call
     * itself, as PagedListScreenAdapter does.
     */
    public ArrayList<Object> getHeaderList() {
        return mHeaderList;
    }

    public ArrayList<Object> getFooterList() {
        return mFooterList;
    }

    @Override
    protected int getHeaderItemCount() {
        return mHeaderList.size();
    }

    @Override
    protected int getFooterItemCount() {
        return mFooterList.size();
    }

    /**
     * Final, so a subclass cannot report a content count that differs from the backing list.
     */
    @Override
    public final int getContentItemCount() {
        return mContentList.size();
    }

    /**
     * 0 is not a layout id, so a subclass that puts items in the header list needs to override
     * this. The same holds for getFooterViewResource.
     */
    protected int getHeaderViewResource() {
        return 0;
    }

    protected int getFooterViewResource() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
        View view = LayoutInflater.from(mContext).
                inflate(getHeaderViewResource(), parent, false);
        // The header holder gets this adapter as its click listener, so clicks on it also pass
        // through onItemClick.
        return new ResViewHolder<V>(view, BaseListScreenAdapter.this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
        View view = LayoutInflater.from(mContext).
                inflate(getFooterViewResource(), parent, false);
        return new ResViewHolder<V>(view, BaseListScreenAdapter.this);
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Null is accepted, and onItemClick then ignores clicks.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int headerIndex) {
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int footerIndex) {
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        // The cast relies on content holders having been created as U by
        // onCreateContentItemViewHolder.
        U holder = (U) contentViewHolder;
        // The subclass hook sees the holder before the holder's own bind runs with the same item
        // and position.
        setContentData(holder, mContentList.get(position), position);
        holder.bind(mContentList.get(position), position);
    }

    protected void setContentData(U holder, V source, int position) {
    }

    protected abstract int getContentViewResource();

    @Override
    public U onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null when the holder cannot be built, because each of the four reflective
        // exceptions is caught and turned into a null return.
        U result = null;
        // The holder class is taken from the adapter's generic parameter and built reflectively
        Class clazz = Globals.getGenericParameter(this);
        try {
            // getDeclaredConstructor matches parameter types exactly, so the holder class must
            // declare a constructor of (View, BaseListScreenAdapter). A constructor typed with a
            // subclass of the adapter would raise NoSuchMethodException.
            result = (U)clazz.getDeclaredConstructor(View.class, BaseListScreenAdapter.class)
                    .newInstance(LayoutInflater.from(mContext).
                            inflate(getContentViewResource(), parent, false), this);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            result = null;
        }
        return result;
    }

    public List<V> getContentList() {
        return mContentList;
    }

    /**
     * Clears the list and then copies the items in, so null or an empty list just empties it. No
     * notify call is made here, so the caller must refresh the view.
     */
    public void setContentList(List<V> listItems) {
        mContentList.clear();
        if (listItems != null && !listItems.isEmpty()) {
            mContentList.addAll(listItems);
        }
    }

    /**
     * Final, so forwarding cannot be changed: holders report clicks to the adapter, and the
     * adapter hands them to the listener set in setOnItemClickListener.
     */
    @Override
    public final void onItemClick(View view, int position) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(view, position);
        }
    }
}
