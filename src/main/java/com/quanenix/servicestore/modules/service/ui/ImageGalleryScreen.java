/*
 * Full-screen pager of images, one ImageScreen page per URL, opened at an injected start position
 * with the action bar hidden while its view exists. While attached, it follows the system
 * auto-rotate setting: a ContentObserver on system settings re-reads the accelerometer-rotation
 * flag on each change and picks sensor or portrait orientation. onAttach records the host's
 * requested orientation and registers the observer; onDetach unregisters it and puts orientation
 * back, to portrait on phones with auto-rotate on and to the recorded value on tablets.
 * getViewResource hides the action bar and onDestroyView shows it again, so the two calls pair up
 * over the view's life.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ImageGalleryScreen extends BaseScreen implements InjectedScreen {
    /**
     * Page URLs in pager order; the list size is the page count.
     */
    @Inject
    @Named("SCREEN_ARG_GALLERY_IMAGES")
    List<String> images;

    /**
     * Index of the page shown first, passed straight to setCurrentItem.
     */
    @Inject
    @Named("SCREEN_ARG_GALLERY_START_POSITION")
    int startPosition;

    @BindView(R.id.vp_gallery)
    ViewPager viewPager;

    /**
     * Created in onAttach and registered on the application's content resolver, so it must be
     * unregistered in onDetach or it outlives the screen.
     */
    private ContentObserver mSettingsContentObserver;

    /**
     * Orientation the host activity requested before the gallery attached; restored on tablets in
     * onDetach.
     */
    private int mInitialOrientation;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        mInitialOrientation = getActivity().getRequestedOrientation();

        // Manage auto rotate setting
        mSettingsContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                // Setting has changed, let's manage orientation
                if (isSystemRotationEnabled()) {
                    // With auto-rotate on, phones follow the sensor while tablets keep their
                    // current orientation; with it off, phones and tablets alike are forced to
                    // portrait.
                    if (!Globals.isTablet()) {
                        // Apply default behaviour for phones / default when enabled
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                } else {
                    // Override system rotation. Force to plain portrait
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };

        // notifyForDescendants is true, so a change to any system setting, not just auto-rotate,
        // triggers onChange, which then re-reads the flag.
        ApplicationContext.get().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);

        // Manage default rotation
        if (isSystemRotationEnabled() && !Globals.isTablet()) {
            // Apply default behaviour for phones
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Reads ACCELEROMETER_ROTATION with default 0; only the value 1 counts as enabled, so a
     * missing setting means disabled.
     */
    private boolean isSystemRotationEnabled() {
        return Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        ApplicationContext.get().getContentResolver().unregisterContentObserver(mSettingsContentObserver);

        if (isSystemRotationEnabled() && !Globals.isTablet()) {
            // Restore orientation going to previous screen
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Tablets get back the orientation the host had before the gallery was attached.
        if (Globals.isTablet()) {
            getActivity().setRequestedOrientation(mInitialOrientation);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with getViewResource, which hid the action bar when the view was created.
        Globals.setActionBarVisible(true);
    }

    @Override
    protected int getViewResource() {
        // Hiding the action bar here ties it to view creation, since the layout id is asked for
        // when the view is built.
        Globals.setActionBarVisible(false);
        return R.layout.screen_image_gallery;
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // The child fragment manager nests the page fragments inside this screen's fragment.
        viewPager.setAdapter(new ImageGalleryAdapter(getChildFragmentManager(), images));
        // ViewPager clamps an out-of-range index to the valid pages.
        viewPager.setCurrentItem(startPosition);
    }

    /**
     * Adapter that holds every image URL; every screen that is instantiated
     * will hold one of those images, received as an argument.
     */
    private static class ImageGalleryAdapter extends FragmentStatePagerAdapter {
        private final List<String> images;

        public ImageGalleryAdapter(FragmentManager fm, List<String> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh ImageScreen for the position with its URL under SCREEN_ARG_IMAGE; if
            // creation fails with either exception, an empty Fragment is returned so the pager
            // still has a page at that index.
            Fragment fragment;
            try {
                // Every screen will contain the single image, so let's send it as argument
                Bundle bundle = new Bundle();
                bundle.putString("SCREEN_ARG_IMAGE", images.get(position));
                fragment = BaseScreen.Factory.get(new NavigationItem(ImageScreen.class), bundle);
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                fragment = new Fragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }
}
