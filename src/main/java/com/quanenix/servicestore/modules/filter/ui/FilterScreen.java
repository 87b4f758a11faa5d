/*
 * Base for a two-tab filter screen. It exposes the injected filter tree as a DataSource and tells
 * registered listeners when it changes. Applying walks the tree for selected filters, hands them
 * to the subclass as SearchFilter values and navigates back, with a flag making the next onClose
 * skip the parent check. Clearing resets the selection and notifies listeners, which also
 * refreshes the options menu so the clear action shows only while something is selected. On
 * tablets, OK, Cancel and Clear buttons offer the same actions, and their panel is hidden when all
 * three are gone.
 */
package com.quanenix.servicestore.modules.filter.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.modules.filter.utils.DataSource;
import com.quanenix.servicestore.modules.filter.utils.DataSourceListener;
import com.quanenix.servicestore.modules.filter.utils.FilterUtils;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.InjectedScreen;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public abstract class FilterScreen extends TabBaseScreen implements DataSource<List<Filter>>, OnCloseListener, InjectedScreen {

    /**
     * Created on the first addListener; null means no listener is registered.
     */
    private ArrayList<DataSourceListener> mListeners;

    /**
     * Filter tree injected under this name. Selection state lives on these Filter objects, so
     * applying and clearing both work on this same list.
     */
    @Inject
    @Named("SCREEN_ARG_FILTERS")
    protected List<Filter> mFilters;
    @BindView(android.R.id.button1)
    Button mPositiveBtn;
    @BindView(android.R.id.button2)
    Button mNegativeBtn;
    @BindView(android.R.id.button3)
    Button mNeutralBtn;
    @BindView(R.id.buttonPanel)
    View mButtonsContainer;
    /**
     * Set by applyFilters so that the back navigation it triggers takes the short path in onClose,
     * which clears it again.
     */
    private boolean mSkipPageCheck = false;

    /**
     * Works depth-first: each selected filter with an id is added before its selected descendants.
     * A null filter, or one without an id, is skipped along with its whole subtree. The index is
     * incremented before each recursive call, so with index 0 and siblings A and B, A's children
     * get 1 and B's children get 2.
     */
    protected List<SearchFilter> getSelectedChildren(List<Filter> children, int groupIndex) {
        List<SearchFilter> items = new ArrayList<>();
        if (children != null && !children.isEmpty()) {
            for (Filter filter : children) {
                if (filter != null && filter.getId() != null) {
                    if (filter.isSelected())
                        items.add(buildSearchFilter(filter, groupIndex));
                    items.addAll(getSelectedChildren(filter.getChildren(), ++groupIndex));
                }
            }
        }
        return items;
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_filters;
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Menu actions are offered only when this screen is not shown as a dialog.
        if(navigationItem != null && !navigationItem.isDialog()) {
            setHasOptionsMenu(true);
        }
    }

    /**
     * The subclass turns a selected filter and its group index into the search criterion it uses.
     */
    protected abstract SearchFilter buildSearchFilter(Filter filter, int i);

    /**
     * Final so that every subclass gets the same two tabs: the main list, titled by
     * getMainScreenTitle, then the selection tab.
     */
    @Override
    protected final void addTabs(ArrayList<NavigationItem> tabs) {
        tabs.add(new NavigationItem(FiltersTabScreen.class, getMainScreenTitle()));
        tabs.add(new NavigationItem(SelectedFiltersTabScreen.class, R.string.str_selection));
    }

    @Override
    @CallSuper
    public List<Filter> getData() {
        return mFilters;
    }

    /**
     * Refreshes every registered listener, then invalidates the options menu so that
     * onPrepareOptionsMenu recomputes whether the clear action is visible. Call it only while the
     * screen is attached to an activity.
     */
    @Override
    public void notifyListeners() {
        if (mListeners != null && !mListeners.isEmpty()) {
            for (DataSourceListener listener : mListeners) {
                listener.notifyDataSetChanged();
            }
        }
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_clear);
        if (item != null) {
            item.setVisible(hasSelectedFilters(mFilters));
        }
    }

    /**
     * Returns on the first hit. Null filters are skipped, and a null or empty list yields false.
     */
    private boolean hasSelectedFilters(List<Filter> data) {
        boolean result = false;
        if (data != null && !data.isEmpty()) {
            for (Filter filter : data) {
                if (filter != null) {
                    if (filter.isSelected() || filter.hasSelectedChildren()) {
                        return true;
                    } else {
                        boolean hasChildSelection = hasSelectedFilters(filter.getChildren());
                        if (hasChildSelection) return true;
                    }
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public void addListener(DataSourceListener dataSourceListener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(dataSourceListener);
    }

    @Override
    public void removeListener(DataSourceListener dataSourceListener) {
        if (mListeners != null) {
            mListeners.remove(dataSourceListener);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_categories, menu);

        BrandingBo brandingBo = BrandingBo.getInstance();
        brandingBo.applyMenuItemStyle(menu, R.id.action_apply);
        brandingBo.applyMenuItemStyle(menu, R.id.action_clear);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                Globals.goBack();
                break;
            case R.id.action_apply:
                applyFilters();
                break;
            case R.id.action_clear:
                clearFilters();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }


    /**
     * Builds the selection from the root list with group index 0, hands it to the subclass, then
     * goes back with the close check skipped once.
     */
    public void applyFilters() {
        setSearchFilters(getSelectedChildren(mFilters, 0));

        mSkipPageCheck = true;
        Globals.goBack();
    }

    protected abstract void setSearchFilters(List<SearchFilter> selectedChildren);


    /**
     * Final so that the reset and the listener and menu refresh always run together.
     */
    public final void clearFilters() {
        FilterUtils.clearSelection(mFilters);
        notifyListeners();
    }

    /**
     * Skips the page check once after the filters have been applied.
     *
     * @return true if screen must be closed
     */
    @Override
    public boolean onClose(String requestedScreen, Bundle bundle) {
        boolean close = false;
        // On the skipped call the flag is cleared and false is returned without consulting the
        // parent. Later calls defer to the parent again.
        if (mSkipPageCheck) {
            mSkipPageCheck = false;
        } else {
            close = super.onClose(requestedScreen, bundle);
        }
        return close;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        // The buttons are set up before checkButtons so that it sees their final visibility.
        super.onInitView(view, savedInstanceState);
        initButtons();
        checkButtons();
    }

    /**
     * Hides the panel only when all three buttons are GONE; a button that is INVISIBLE still keeps
     * the panel shown.
     */
    private void checkButtons() {
        mButtonsContainer.setVisibility(mNeutralBtn.getVisibility() != View.GONE
                || mPositiveBtn.getVisibility() != View.GONE
                || mNegativeBtn.getVisibility() != View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * On tablets, OK applies the filters, notifies listeners and asks for a list refresh; Cancel
     * goes back; Clear resets the selection. On other devices the buttons keep the visibility set
     * in the layout.
     */
    protected void initButtons() {
        if (Globals.isTablet()) {
            setPositiveButton(R.string.str_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyFilters();
                    notifyListeners();
                    Globals.requestAction("action.com.quanenix.servicestore.refresh.list");
                }
            });
            setNegativeButton(R.string.str_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Globals.goBack();
                }
            });

            setNeutralButton(R.string.str_clear, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFilters();
                }
            });
        }
    }

    /**
     * A text id of 0 hides the button but leaves its old listener attached; any other id shows the
     * button with that text and listener. The negative and positive setters follow the same rule.
     */
    protected final void setNeutralButton(@StringRes int neutralButtonText, View.OnClickListener listener) {
        if (neutralButtonText == 0) {
            mNeutralBtn.setVisibility(View.GONE);
        } else {
            mNeutralBtn.setVisibility(View.VISIBLE);
            mNeutralBtn.setText(neutralButtonText);
            mNeutralBtn.setOnClickListener(listener);
        }
    }

    protected abstract
    @StringRes
    int getMainScreenTitle();

    protected final void setNegativeButton(@StringRes int negativeButtonText, View.OnClickListener listener) {
        if (negativeButtonText == 0) {
            mNegativeBtn.setVisibility(View.GONE);
        } else {
            mNegativeBtn.setVisibility(View.VISIBLE);
            mNegativeBtn.setText(negativeButtonText);
            mNegativeBtn.setOnClickListener(listener);
        }
    }

    protected final void setPositiveButton(@StringRes int positiveButtonText, View.OnClickListener listener) {
        if (positiveButtonText == 0) {
            mPositiveBtn.setVisibility(View.GONE);
        } else {
            mPositiveBtn.setVisibility(View.VISIBLE);
            mPositiveBtn.setText(positiveButtonText);
            mPositiveBtn.setOnClickListener(listener);
        }
    }
}
