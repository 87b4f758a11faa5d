/*
 * Adds a toolbar search box and a category-filter button on top of a tabbed screen, keeping the
 * query through the subclass's getSearchText/setSearchText and pushing changes to the live list
 * pages. While search is enabled, the menu is inflated, and onPrepareOptionsMenu wires the search
 * view, restores the stored query and tints the filter icon by the selected-category count. A new
 * keyboard submission, closing the search view, or a close event with no id updates the stored
 * text and then calls applySearchText, which refreshes every registered BaseListScreen page.
 * Toggling search and changing pages invalidate the menu so it is rebuilt from the current state.
 */
package com.quanenix.servicestore.core.ui.screen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResSearchView;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.core.ui.TabsAdapter;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.service.bean.Filter;

import java.util.ArrayList;

public abstract class SearchTabScreen extends TabBaseScreen implements TextView.OnEditorActionListener {

    private boolean mSearchEnabled = true;
    private ResSearchView searchView;
    private EditText editText;

    /**
     * Appends one Filter per entry of the typed array, reading each entry as a string resource id,
     * with ids numbered from "1" in array order, so a three-entry array yields "1", "2", "3", all
     * without a parent. The ids are copied out first so the TypedArray is recycled before any
     * string lookup; an entry that is not a resource falls back to 0.
     */
    protected static void fill(ArrayList<Filter> list, @ArrayRes int arrayId, Context context) {
        TypedArray icons = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[icons.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = icons.getResourceId(i, 0);
        }
        icons.recycle();
        for (int i = 0; i < ids.length; i++) {
            Filter item = new Filter();
            item.setId(String.valueOf(i + 1));
            item.setName(context.getString(ids[i]));
            item.setParent(null);
            list.add(item);
        }
    }

    public boolean isSearchEnabled() {
        return mSearchEnabled;
    }

    /**
     * Only a real change invalidates the menu, which reruns the menu callbacks below so the search
     * item appears or disappears; the fragment must be attached for getActivity() to be usable
     * here.
     */
    public void setSearchEnabled(boolean enabled) {
        if (enabled != mSearchEnabled) {
            mSearchEnabled = enabled;
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment receives neither onCreateOptionsMenu nor onPrepareOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mSearchEnabled) {
            inflater.inflate(R.menu.menu_main, menu);
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (mSearchEnabled) {
            // The view references and listeners are taken again on every prepare because each
            // invalidation may build a fresh action view.
            MenuItem item = menu.findItem(R.id.action_complex_search);
            View view = MenuItemCompat.getActionView(item);

            if (item != null) {
                searchView = (ResSearchView) view.findViewById(R.id.rsv_search);
                editText = ((EditText) searchView.findViewById(R.id.search_src_text));
                editText.setOnEditorActionListener(this);

                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        clearTextSearch();
                        return false;
                    }
                });

                // Puts a stored query back into a rebuilt search box and expands it, but clears
                // focus so the keyboard does not pop up.
                String searchText = getSearchText();
                if (!TextUtils.isEmpty(searchText)) {
                    editText.setText(searchText);
                    searchView.setIconified(false);
                    searchView.clearFocus();
                }

                ImageButton icon = (ImageButton) view.findViewById(R.id.ib_icon);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setCategoryList();
                    }
                });

                // The checked icon is shown while at least one category is selected, e.g. a count
                // of 2 gives ic_filter_checked and 0 gives ic_filter_default; both are tinted with
                // the branding's primary text colour.
                Drawable drawable = ContextCompat.getDrawable(getActivity(), getSearchCategoriesCount() > 0 ? R.drawable.ic_filter_checked : R.drawable.ic_filter_default);
                drawable = ResViewCompat.setTint(drawable, BrandingBo.getInstance().getBranding().getTextColorPrimary());
                icon.setImageDrawable(drawable);
            }
        }
    }

    protected abstract void setCategoryList();

    protected abstract int getSearchCategoriesCount();

    protected abstract String getSearchText();

    protected abstract void setSearchText(String text);

    /**
     * Pages are refreshed only when a query was actually stored, so closing an already empty
     * search reloads nothing.
     */
    private void clearTextSearch() {
        String searchText = getSearchText();
        if (!TextUtils.isEmpty(searchText)) {
            setSearchText(null);
            applySearchText();
        }
    }

    /**
     * Only the IME search action is consumed; any other action returns false so default handling
     * continues. Input is trimmed and compared case-insensitively, so submitting "  Plumber "
     * while "plumber" is stored hides the keyboard but triggers no refresh. Whitespace-only input
     * empties the field and collapses the view without touching the stored query.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CharSequence seq = view.getText();
            if (seq != null) {
                String text = seq.toString().trim();
                if (text.length() > 0) {
                    String searchText = getSearchText();
                    Globals.hideKeyboard(view);
                    if (!text.equalsIgnoreCase(searchText)) {
                        setSearchText(text);
                        applySearchText();
                    }
                } else {
                    view.setText(null);
                    searchView.clearFocus();
                    searchView.setIconified(true);
                }
            } else {
                searchView.setIconified(true);
            }
            handled = true;
        }
        return handled;
    }


    /**
     * Does nothing while the pager shows some other adapter; otherwise each page whose fragment
     * currently exists and is a BaseListScreen gets refreshContent.
     */
    private void applySearchText() {
        ViewPager viewPager = getViewPager();
        if (viewPager != null) {
            TabsAdapter adapter = getTabsAdapter();
            if (viewPager.getAdapter() == adapter) {
                int cont = adapter.getCount();
                for (int i = 0; i < cont; i++) {
                    Fragment fragment = adapter.getRegisteredFragment(viewPager, i);
                    if (fragment != null && fragment instanceof BaseListScreen) {
                        ((BaseListScreen) fragment).refreshContent();
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The menu is rebuilt per page so the search box and filter icon reflect the stored state;
        // the activity check skips this once the fragment is detached.
        super.onPageSelected(position);
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Child pages get the close event first through super. Only if none consumed it, the id is
     * null and the search view is expanded, the view is emptied and collapsed and the event is
     * consumed; the stored query is cleared and pages refreshed only when one was set.
     */
    @Override
    public boolean onClose(String id, Bundle bundle) {
        boolean result = super.onClose(id, bundle);

        if (!result) {
            if (mSearchEnabled && searchView != null && !searchView.isIconified() && id == null) {
                editText.setText(null);
                searchView.clearFocus();
                searchView.setIconified(true);
                if (getSearchText() != null) {
                    Globals.hideKeyboard(editText);
                    setSearchText(null);
                    applySearchText();
                }
                result = true;
            }
        }
        return result;
    }
}
