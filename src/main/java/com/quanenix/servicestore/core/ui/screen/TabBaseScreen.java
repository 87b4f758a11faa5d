/*
 * Hosts a ViewPager of child fragments with a sliding tab strip, built from the tab list a
 * subclass fills in addTabs. The adapter is rebuilt on the first view creation or when mRenewTabs
 * is set; otherwise the kept adapter is reattached to the new views. Both the pager and the tab
 * strip report page changes here: a selection records lastPosition and asks a BaseListScreen page
 * to set its content, while returning to idle clears every other page. Close events and onBind are
 * forwarded to the child pages, and a posted runnable reselects the last page once the view is
 * laid out.
 */
package com.quanenix.servicestore.core.ui.screen;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.ResSlidingTabLayout;
import com.quanenix.servicestore.core.ui.TabsAdapter;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;

import java.util.ArrayList;
import java.util.List;

public abstract class TabBaseScreen extends BaseScreen implements ViewPager.OnPageChangeListener, OnCloseListener {

    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.stl_tabs)
    ResSlidingTabLayout mSlidingTabLayout;

    /**
     * Kept across onInitView calls so the same pages can be reattached when the view is recreated.
     */
    private TabsAdapter mTabsAdapter;
    /**
     * Kept so onDestroyView can cancel it if the view goes away before it runs.
     */
    private Runnable startRunnable;
    /**
     * When true, the next onInitView discards the current tabs and builds new ones instead of
     * reusing mTabsAdapter.
     */
    protected boolean mRenewTabs = false;
    private boolean mEnabled = false;
    /**
     * Index of the last selected page, restored after each view creation; starts at 0.
     */
    private int lastPosition = 0;

    public TabsAdapter getTabsAdapter() {
        return mTabsAdapter;
    }

    protected ResSlidingTabLayout getSlidingTabLayout() {
        return mSlidingTabLayout;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void onInitView(final View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        mViewPager.setOnPageChangeListener(this);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setOnPageChangeListener(this);
        if (mRenewTabs || mTabsAdapter == null) {
            resetTabsAdapter(null);
        } else {
            mViewPager.setAdapter(mTabsAdapter);
            mSlidingTabLayout.setViewPager(mViewPager);
        }
        // Posting delays the jump until the view has been attached and laid out, so the pager has
        // its pages when lastPosition is restored.
        startRunnable = new Runnable() {
            @Override
            public void run() {
                setCurrentPage(getLastPosition());
            }
        };
        view.post(startRunnable);
    }

    /**
     * setCurrentItem reports no selection when the index is already current, so onPageSelected is
     * called directly to still load that page's content; the jump is not animated.
     */
    protected void setCurrentPage(int index) {
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() == index) {
                onPageSelected(index);
            } else {
                mViewPager.setCurrentItem(index, false);
            }
        }
    }

    /**
     * A null list is built from addTabs. All current child fragments are removed with commitNow,
     * which completes synchronously, before the new adapter is attached to the pager and tab
     * strip.
     */
    protected void resetTabsAdapter(ArrayList<NavigationItem> tabInfoArrayList) {
        if (tabInfoArrayList == null) {
            tabInfoArrayList = new ArrayList<>();
            addTabs(tabInfoArrayList);
        }

        FragmentManager childFgMgr = getChildFragmentManager();

        List<Fragment> fragments = childFgMgr.getFragments();
        if (fragments != null) {
            FragmentTransaction transaction = childFgMgr.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNow();
        }

        mTabsAdapter = buildAdapter(childFgMgr, tabInfoArrayList);
        mViewPager.setAdapter(mTabsAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Subclasses can override this to supply a different adapter for the same tab list.
     */
    protected TabsAdapter buildAdapter(FragmentManager childFgMgr, ArrayList<NavigationItem> tabInfoArrayList) {
        return new TabsAdapter(getActivity(), childFgMgr, tabInfoArrayList);
    }

    @Override
    @LayoutRes
    protected int getViewResource() {
        return R.layout.screen_tabs;
    }

    protected abstract void addTabs(ArrayList<NavigationItem> list);

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null && startRunnable != null) {
            view.removeCallbacks(startRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The keyboard is hidden on every page change; position tracking and setContent run only while
     * this screen's own adapter is attached.
     */
    @Override
    public void onPageSelected(int pos) {
        if (mViewPager != null) {
            Globals.hideKeyboard(mViewPager);
            if (mViewPager.getAdapter() == mTabsAdapter) {
                setLastPosition(pos);
                Fragment fragment = mTabsAdapter.getRegisteredFragment(mViewPager, pos);
                if (fragment != null && fragment instanceof BaseListScreen) {
                    ((BaseListScreen) fragment).setContent();
                }
            }
        }
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Tab clicks are blocked by disabling the tab strip; mEnabled just records the last value.
     */
    protected final void setEnabled(boolean enabled) {
        mEnabled = enabled;
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.setEnabled(enabled);
        }
    }

    /**
     * Tabs are disabled while the pager is dragging or settling and re-enabled at idle. At idle
     * every registered BaseListScreen other than the current page goes through clearPage, e.g.
     * with three pages and page 1 current, pages 0 and 2 are cleared.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (mViewPager != null) {
                TabsAdapter adapter = mTabsAdapter;
                if (mViewPager.getAdapter() == adapter) {
                    int cont = adapter.getCount();
                    for (int i = 0; i < cont; i++) {
                        Fragment fragment = adapter.getRegisteredFragment(mViewPager, i);
                        if (fragment != null && fragment instanceof BaseListScreen) {
                            if (i != mViewPager.getCurrentItem()) {
                                clearPage((BaseListScreen) fragment);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Overridable hook for how an off-screen page drops its content.
     */
    protected void clearPage(BaseListScreen fragment) {
        fragment.clearContent();
    }

    protected int getCurrentPageIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * The current page decides whether the close event is consumed, if it implements
     * OnCloseListener; otherwise false is returned so the caller handles it.
     */
    @Override
    public boolean onClose(String id, Bundle bundle) {
        if (mViewPager != null) {
            Fragment fragment = mTabsAdapter.getRegisteredFragment(mViewPager, mViewPager.getCurrentItem());
            if (fragment != null && fragment instanceof OnCloseListener) {
                return ((OnCloseListener) fragment).onClose(id, bundle);
            }
        }
        return false;
    }

    /**
     * Every registered page that is a BaseScreen is bound again, then the tab strip redraws, even
     * when another adapter is attached.
     */
    @Override
    public void onBind() {
        if (mViewPager != null) {
            TabsAdapter adapter = mTabsAdapter;
            if (mViewPager.getAdapter() == adapter) {
                int cont = adapter.getCount();
                for (int i = 0; i < cont; i++) {
                    Fragment fragment = adapter.getRegisteredFragment(mViewPager, i);
                    if (fragment != null && fragment instanceof BaseScreen) {
                        ((BaseScreen) fragment).onBind();
                    }
                }
            }
            mSlidingTabLayout.refreshUI();
        }
    }
}
