package com.quanenix.servicestore.core.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;

import java.util.ArrayList;

/**
 * One tab per navigation item. Each tab is built through BaseScreen.Factory, so its default
 * arguments reach the screen under ARG_DEFAULTS.
 */
public class TabsAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final ArrayList<NavigationItem> mItems;

    public TabsAdapter(Context context, FragmentManager fragmentManager, ArrayList<NavigationItem> items) {
        super(fragmentManager);
        mContext = context;
        mFragmentManager = fragmentManager;
        mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            return BaseScreen.Factory.get(mItems.get(position));
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("Cannot build tab " + position, e);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Read again on every strip refresh, so a language change shows in the titles. A title of 0
     * gives an empty tab label.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        int title = mItems.get(position).getTitle();
        return title != 0 ? mContext.getString(title) : "";
    }

    /**
     * Returns the tab the pager has created at this position, or null while it has not been
     * created yet. FragmentPagerAdapter tags its fragments with the pager id and item id.
     */
    public Fragment getRegisteredFragment(ViewPager viewPager, int position) {
        return mFragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + getItemId(position));
    }
}
