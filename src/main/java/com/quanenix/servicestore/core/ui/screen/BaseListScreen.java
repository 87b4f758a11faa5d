/*
 * Base screen for a RecyclerView list whose adapter type is read from the subclass's first generic
 * parameter and built by reflection in onCreate. onInitView binds the adapter and a single-column
 * grid layout to the list, and sets up a disabled swipe-refresh container. Adapter positions count
 * header rows first, then content, then footers; item clicks are converted to content indexes
 * before subclasses see them. Content is cleared when the view is destroyed unless destroyOnClose
 * was switched off for that one destruction.
 */
package com.quanenix.servicestore.core.ui.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnItemClickListener;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class BaseListScreen
        <T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V extends Serializable> extends BaseScreen
        implements OnItemClickListener {

    private T mAdapter;

    private GridLayoutManager mLayoutManager;

    /**
     * When false, the next onDestroyView keeps the adapter content and flips this back to true, so
     * the opt-out lasts for one destruction only.
     */
    protected boolean destroyOnClose = true;

    public void setDestroyOnClose(boolean destroyOnClose) {
        this.destroyOnClose = destroyOnClose;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected T getAdapter() {
        return mAdapter;
    }

    @Override
    public void onBind() {
        mAdapter.notifyDataSetChanged();
    }

    protected GridLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_container)
    SwipeRefreshLayout mRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildAdapter returns null if reflection fails; the listener is then not set and the list
        // gets a null adapter.
        mAdapter = buildAdapter();

        if (mAdapter!=null){
            mAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_list;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        TypedValue tv = new TypedValue();

        getActivity().getTheme()
                .resolveAttribute(R.attr.actionBarSize, tv, true);

        // Starts the refresh spinner at the action bar's height from the theme, so it is not
        // hidden under the bar.
        mRefreshLayout.setProgressViewOffset(
                false, 0, getResources().getDimensionPixelSize(tv.resourceId));
        mRefreshLayout.setSize(0);
        // Pull-to-refresh is off by default; subclasses such as the paged list turn it on.
        mRefreshLayout.setEnabled(false);
        // Overridable; the default is a one-column grid, which behaves like a vertical list.
        mLayoutManager = buildLayoutManager();
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    protected GridLayoutManager buildLayoutManager() {
        return new GridLayoutManager(getActivity(), 1);
    }

    protected T buildAdapter() {

        // Uses the class found by Globals.getGenericParameter, which must have a constructor
        // taking a Context; any reflection failure is swallowed and yields null.
        Class<?> adapterClass = Globals.getGenericParameter(this);
        T adapter = null;

        try {
            adapter = (T) adapterClass.getDeclaredConstructor(Context.class).newInstance(getActivity());
        } catch (java.lang.InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
        }
        return adapter;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Example: with 2 header rows, adapter position 5 maps to content index 3; clicks on
        // headers (negative index) or footers (index past the end) are dropped.
        int contentPosition = position - mAdapter.getHeaderList().size();
        List<V> contentList = mAdapter.getContentList();
        if (contentPosition >= 0 && contentPosition < contentList.size())
            onItemClick(contentList.get(contentPosition), contentPosition);
    }

    protected abstract void onItemClick(V object, int position);

    protected abstract void setContent();

    /**
     * Goes through the possibly overridden clearContent, so subclasses can reset their own state
     * before setContent reloads.
     */
    public void refreshContent() {
        clearContent();
        setContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the content on this destruction only and re-arms clearing for the next one.
        if (!destroyOnClose)
            destroyOnClose = true;
        else
            clearContent();
    }

    /**
     * Empties content, header and footer lists and notifies the adapter once, and only if at least
     * one list had items.
     */
    public void clearContent() {
        T adapter = getAdapter();
        if (adapter != null) {
            boolean mustRefresh = false;
            if (!adapter.getContentList().isEmpty()) {
                adapter.getContentList().clear();
                mustRefresh = true;
            }

            if (!adapter.getHeaderList().isEmpty()) {
                adapter.getHeaderList().clear();
                mustRefresh = true;
            }

            if (!adapter.getFooterList().isEmpty()) {
                adapter.getFooterList().clear();
                mustRefresh = true;
            }

            if (mustRefresh)
                adapter.notifyDataSetChanged();
        }
    }
}
