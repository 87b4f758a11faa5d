package com.quanenix.servicestore.core.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnBindListener;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;

import dagger.InjectedScreen;
import dagger.components.DaggerScreenComponent;
import dagger.components.ScreenComponent;
import dagger.modules.ActivityModule;
import dagger.modules.ScreenModule;

/**
 * Implements a basic screen
 */
public abstract class BaseScreen extends Fragment implements OnBindListener {

    private FrameLayout screenContainer;

    public FrameLayout getScreenContainer() {
        return screenContainer;
    }

    /**
     * Defines the associated {@link NavigationItem} to this Screen,
     * this is used to perform navigation actions
     */
    protected NavigationItem navigationItem;

    /**
     * Initialize the fragment
     *
     * @param savedInstanceState the saved bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only screens that implement InjectedScreen get a component. The host activity must be a
        // CoreActivity that is also an AppCompatActivity, or the casts below throw
        // ClassCastException.
        if (this instanceof InjectedScreen) {
            //Create a component for this Screen
            ScreenComponent screenComponent = DaggerScreenComponent
                    .builder()
                    .screenModule(new ScreenModule(this))
                    .activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                    .activityComponent(((CoreActivity) getActivity()).getActivityComponent()).build();

            ((InjectedScreen) this).inject(screenComponent);

        }

        // This sets the activity's window, not just this fragment's. It affects every screen shown
        // in the same activity: the keyboard starts hidden, and the window pans instead of
        // resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Override this method to inflate your own view
     *
     * @param inflater           the inflater
     * @param container          the container of this view
     * @param savedInstanceState the saved bundle to restore the view's state
     * @return the inflated view
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Associate screen theme and resources
        BrandingBo.getInstance().setCurrentBranding(getScreenStyle());
        BrandingBo.getInstance().setWindowDecorationColor(getActivity());

        // Create the screen container
        screenContainer = (FrameLayout) inflater.inflate(R.layout.screen_empty, container, false);

        // Associate the navigation item with this component
        if (null != navigationItem) {
            // The container keeps its layout id when the item has no id or when
            // Globals.getScreenId returns -1. The inflate below attaches to screenContainer and
            // returns it, so getView() is screenContainer.
            String id = navigationItem.getId();
            if (!TextUtils.isEmpty(id)) {
                int screenId = Globals.getScreenId(id);
                if (screenId != -1) {
                    screenContainer.setId(screenId);
                }
            }
        }

        // Inflate the screen internal view
        return inflater.inflate(getInternalViewResource(), screenContainer);
    }

    @LayoutRes
    private int getInternalViewResource() {
        int landResource = getLandscapeViewResource();
        // The landscape layout is used only in landscape and only when the subclass returns a
        // positive resource. Otherwise the default layout is used in both orientations.
        if (Globals.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE && landResource > 0) {
            return landResource;
        }

        return getViewResource();
    }

    /**
     * Override this method to provide your own layout
     *
     * @return the resource layout to be inflated
     */
    @LayoutRes
    protected abstract int getViewResource();

    /**
     * Override this method to provide your own layout in landscape mode
     *
     * @return the resource layout to be inflated
     */
    @LayoutRes
    protected int getLandscapeViewResource() {
        // Returning 0 means there is no landscape layout. It also turns off the re-inflation in
        // onConfigurationChanged.
        return 0;
    }

    /**
     * Override this method to store your own data
     *
     * @param bundle the bundle to restore your view
     */
    protected void onSaveView(Bundle bundle) {
    }

    /**
     * Implement your own initialization code on this method
     *
     * @param view               the resource layout to be inflated
     * @param savedInstanceState the saved bundle to restore the view's state
     */
    protected void onInitView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onBind() {
    }

    /**
     * Provide corresponding theme to this screen
     *
     * @return the resource style to set however is recommended that you use {@link BrandingBo.ResStyle#RES} as default
     */
    protected BrandingBo.ResStyle getScreenStyle() {
        return BrandingBo.ResStyle.RES;
    }

    /**
     * Holds the view creating process
     *
     * @param view               the view created for this fragment
     * @param savedInstanceState the saved bundle to restore its state
     */
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Globals.hideKeyboard(view);
        // The saved instance state is never forwarded here, so onInitView gets null on first
        // creation. A non-null bundle only arrives after a configuration change.
        onInitView(view, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only screens with a landscape layout are rebuilt on rotation. State must be read through
        // onSaveView while the old views still exist.
        if (getLandscapeViewResource() > 0) {
            Bundle bundle = new Bundle();
            onSaveView(bundle);

            // Old children are removed first, because the inflate below attaches to
            // screenContainer and would otherwise stack the new layout on top of the old one.
            screenContainer.removeAllViews();
            LayoutInflater.from(getActivity()).inflate(getInternalViewResource(), screenContainer);
            // This rebinds to the new views, because the fields bound earlier still point at the
            // removed ones.
            ButterKnife.bind(this, getView());
            onInitView(getView(), bundle);
        }
    }

    /**
     * Define the behaviour of the resumed state
     */
    @Override
    public void onResume() {
        super.onResume();
        setTitle();
    }

    /**
     * Simple method to rename the {@link android.support.v7.widget.Toolbar} title
     */
    public void setTitle() {
        int resTitle = getTitle();
        // A value of 0 leaves the toolbar title unchanged. getTitle returns 0 for dialog items and
        // when there is no navigation item.
        if (resTitle != 0) {
            Globals.setTitle(resTitle);
        }
    }

    /**
     * Method used to return the {@link StringRes} to display as title
     *
     * @return a valid {@link StringRes}, default set to 0 will not use any title
     */
    @StringRes
    public int getTitle() {
        return navigationItem != null && !navigationItem.isDialog() ? navigationItem.getTitle() : 0;
    }

    /**
     * Verifies if the current Screen is a child of another
     *
     * @return true if the current Screen has hierarchical structure
     */
    public boolean isChild() {
        return (navigationItem != null && navigationItem.isChild());
    }

    /**
     * Factory class to generate {@link BaseScreen} from a {@link NavigationItem}
     */
    public static class Factory {

        /**
         * Creates a new Screen instance with its associated navigation item
         *
         * @param navigationItem the associated navigation item to perform actions within screenContainer
         * @return a configured instance of {@link BaseScreen}
         * @throws IllegalAccessException
         * @throws InstantiationException
         */
        public static BaseScreen get(NavigationItem navigationItem) throws IllegalAccessException, java.lang.InstantiationException {
            return get(navigationItem, null);
        }

        /**
         * Creates a new Screen instance with its associated navigation item and a {@link Bundle} to start with, it's recommended that you
         * override onSaveView(Bundle) to persist state
         *
         * @param navigationItem the associated navigation item to perform actions within screenContainer
         * @param bundle         the bundle to restore this screen, this is optional
         * @return a configured instance of {@link BaseScreen}
         * @throws IllegalAccessException
         * @throws InstantiationException
         */
        public static BaseScreen get(NavigationItem navigationItem, Bundle bundle) throws IllegalAccessException, java.lang.InstantiationException {
            // getClazz must name a BaseScreen subclass with an accessible no-arg constructor.
            // Otherwise newInstance throws, or the cast fails.
            BaseScreen screen = (BaseScreen) navigationItem.getClazz().newInstance();
            // Defaults are nested under "ARG_DEFAULTS" inside the caller's bundle, which is
            // modified in place. A bundle is created only when defaults exist, so the arguments
            // stay null when neither is given.
            if (navigationItem.getDefaultArguments() != null) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putBundle("ARG_DEFAULTS", navigationItem.getDefaultArguments());
            }
            screen.setArguments(bundle);

            // This must be set before the fragment is attached, because onCreate, onCreateView and
            // getTitle read it.
            screen.navigationItem = navigationItem;

            return screen;
        }

    }

}
