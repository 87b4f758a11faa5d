/*
 * Intercepts layout inflation so that standard widget tags are built as the app's branded
 * subclasses. onCreateView rewrites a tag name to a branded class name and lets the
 * AppCompatDelegate try first. When that returns null, it builds the view by reflection, but only
 * for names matching a fixed allow-list of classes. Reflected constructors are cached in a static
 * map shared by all instances, while the argument array belongs to each instance and is cleared
 * after each use. Views of the classes in a second set then get branding from BrandingBo, except
 * inside the layout editor.
 */
package com.quanenix.servicestore.branding.utils;

import android.content.Context;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatDelegate;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResButton;
import com.quanenix.servicestore.branding.ui.ResCheckBox;
import com.quanenix.servicestore.branding.ui.ResDialogTitle;
import com.quanenix.servicestore.branding.ui.ResEditText;
import com.quanenix.servicestore.branding.ui.ResListView;
import com.quanenix.servicestore.branding.ui.ResProgressBar;
import com.quanenix.servicestore.branding.ui.ResRadioButton;
import com.quanenix.servicestore.branding.ui.ResRatingBar;
import com.quanenix.servicestore.branding.ui.ResRecyclerView;
import com.quanenix.servicestore.branding.ui.ResScrollView;
import com.quanenix.servicestore.branding.ui.ResSearchView;
import com.quanenix.servicestore.branding.ui.ResSnackbarContentLayout;
import com.quanenix.servicestore.branding.ui.ResSwitch;
import com.quanenix.servicestore.branding.ui.ResTextView;
import com.quanenix.servicestore.branding.ui.ResToolbar;
import com.quanenix.servicestore.branding.ui.ResViewPager;
import com.quanenix.servicestore.core.ui.IconTextView;
import com.quanenix.servicestore.core.ui.ResSlidingTabLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ResLayoutFactory implements LayoutInflaterFactory {

    /**
     * Matches the (Context, AttributeSet) constructor. A class without a public constructor of
     * this shape cannot be built by createCustomView.
     */
    private static final Class<?>[] sConstructorSignature = new Class[] {
            Context.class, AttributeSet.class
    };
    /**
     * Keyed by fully qualified class name. Only successful lookups are stored, so a name that
     * fails is tried again on every inflation.
     */
    private static final Map<String, Constructor<? extends View>> sConstructorMap = new HashMap<String, Constructor<? extends View>>();
    /**
     * Allow-list for the reflective fallback. A tag that the delegate does not create and that
     * matches none of these classes by simple or full name yields null.
     */
    private static final Set<Class<? extends View>> sClassFilter = new HashSet<>();
    /**
     * Reused across calls so no array is allocated per view. Slot 0 takes the Context and slot 1
     * the AttributeSet, in the same order as sConstructorSignature.
     */
    private final Object [] mConstructorArgs = new Object[2];
    static {
        sClassFilter.add(ResEditText.class);
        sClassFilter.add(ResTextView.class);
        sClassFilter.add(ResButton.class);
        sClassFilter.add(ResCheckBox.class);
        sClassFilter.add(ResRadioButton.class);
        sClassFilter.add(ResRatingBar.class);
        sClassFilter.add(ResToolbar.class);
        sClassFilter.add(ResProgressBar.class);
        sClassFilter.add(ResRecyclerView.class);
        sClassFilter.add(ResViewPager.class);
        sClassFilter.add(ResSearchView.class);
        sClassFilter.add(ResScrollView.class);
        sClassFilter.add(ResSlidingTabLayout.class);
        sClassFilter.add(ResSwitch.class);
        sClassFilter.add(ResDialogTitle.class);
        sClassFilter.add(Spinner.class);
        sClassFilter.add(SwipeRefreshLayout.class);
        sClassFilter.add(ResListView.class);
        sClassFilter.add(LinearLayout.class);
        sClassFilter.add(RelativeLayout.class);
        sClassFilter.add(FrameLayout.class);
        sClassFilter.add(View.class);
        sClassFilter.add(TimePicker.class);
        sClassFilter.add(DatePicker.class);
        sClassFilter.add(IconTextView.class);
        sClassFilter.add(ResSnackbarContentLayout.class);
    }

    /**
     * Views get extra branding after construction in onCreateView only when their exact runtime
     * class is in this set.
     */
    private static final Set<Class<? extends View>> sInaccessibleClassFilter = new HashSet<>();
    static {
        sInaccessibleClassFilter.add(ResSnackbarContentLayout.class);
    }

    private AppCompatDelegate delegate;

    public ResLayoutFactory(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Returning null means nothing here could build the view, and the LayoutInflater then creates
     * it the normal way.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // A view tag carries its real class in the class attribute. Without that attribute there
        // is nothing to build.
        if (name.equals("view")) {
            name = attrs.getClassAttribute();

            if (name == null) {
                return null;
            }
        }

        // Only exact, case-sensitive names are rewritten. For example, "TextView" becomes the full
        // ResTextView name, while any other name, such as "LinearLayout", passes through
        // unchanged.
        switch (name) {
            case "RatingBar":
                name = "com.quanenix.servicestore.branding.ui.ResRatingBar";
                break;
            case "EditText":
                name = "com.quanenix.servicestore.branding.ui.ResEditText";
                break;
            case "TextView":
                name = "com.quanenix.servicestore.branding.ui.ResTextView";
                break;
            case "Button":
                name = "com.quanenix.servicestore.branding.ui.ResButton";
                break;
            case "CheckBox":
                name = "com.quanenix.servicestore.branding.ui.ResCheckBox";
                break;
            case "RadioButton":
                name = "com.quanenix.servicestore.branding.ui.ResRadioButton";
                break;
            case "ProgressBar":
                name = "com.quanenix.servicestore.branding.ui.ResProgressBar";
                break;
            case "SearchView":
            case "android.support.v7.widget.SearchView":
                name = "com.quanenix.servicestore.branding.ui.ResSearchView";
                break;
            case "Toolbar":
            case "android.support.v7.widget.Toolbar":
                name = "com.quanenix.servicestore.branding.ui.ResToolbar";
                break;
            case "RecyclerView":
            case "android.support.v7.widget.RecyclerView":
                name = "com.quanenix.servicestore.branding.ui.ResRecyclerView";
                break;
            case "ViewPager":
            case "android.support.v4.view.ViewPager":
                name = "com.quanenix.servicestore.branding.ui.ResViewPager";
                break;
            case "ScrollView":
                name = "com.quanenix.servicestore.branding.ui.ResScrollView";
                break;
            case "ListView":
                name = "com.quanenix.servicestore.branding.ui.ResListView";
                break;
            case "Switch":
            case "SwitchCompat":
            case "android.support.v7.widget.SwitchCompat":
                name = "com.quanenix.servicestore.branding.ui.ResSwitch";
                break;
            case "android.support.v7.widget.DialogTitle":
                name = "com.quanenix.servicestore.branding.ui.ResDialogTitle";
                break;
            case "android.support.design.internal.SnackbarContentLayout":
            case "com.quanenix.servicestore.branding.ui.ResSnackbarContentLayout":
                name = "com.quanenix.servicestore.branding.ui.ResSnackbarContentLayout";
                break;
        }

        // The delegate receives the rewritten name, so it sees the branded class name rather than
        // the original tag.
        View view = delegate.createView(parent, name, context, attrs);

        if (view == null) {
            // The comparison ignores case and accepts either the simple or the full name. For
            // example, "LinearLayout" matches LinearLayout.class and is built as
            // android.widget.LinearLayout. Set iteration order is unspecified, and the loop stops
            // at the first class that constructs successfully.
            for (Class<? extends View> clazz : sClassFilter) {
                if (clazz.getSimpleName().equalsIgnoreCase(name) || clazz.getName().equalsIgnoreCase(name)) {
                    view = createCustomView(context, clazz.getName(), attrs);
                    if (view != null) {
                        break;
                    }
                }
            }
        }

        // isInEditMode is true inside a layout preview tool, and this branding step is skipped
        // there.
        if (view != null && sInaccessibleClassFilter.contains(view.getClass()) && !view.isInEditMode()) {
            if (view instanceof ResSnackbarContentLayout) {
                BrandingBo.getInstance().applySnackLayoutBranding((ResSnackbarContentLayout) view, view.getContext(), attrs, R.attr.snackbarLayoutStyle);
            }
        }

        return view;
    }

    /**
     * Loads the named class's (Context, AttributeSet) constructor, caches it, then invokes it. Any
     * failure ends in the catch and yields null: a missing class, a class that is not a View, no
     * such constructor, or a constructor that throws.
     */
    private View createCustomView(Context context, String name, AttributeSet attrs) {
        mConstructorArgs[0] = context;
        mConstructorArgs[1] = attrs;

        Constructor<? extends View> constructor = sConstructorMap.get(name);

        try {
            if (constructor == null) {
                Class<? extends View> clazz = context.getClassLoader().loadClass(name).asSubclass(View.class);
                constructor = clazz.getConstructor(sConstructorSignature);
                sConstructorMap.put(name, constructor);
            }

            // Runs on every use, cached constructor or not, so newInstance can proceed even when
            // the declaring class itself is not public.
            constructor.setAccessible(true);

            return constructor.newInstance(mConstructorArgs);
        } catch (Exception e) {
            // Return null and let the regular LayoutInflater try
            return null;
        } finally {
            // Don't retain references on context.
            mConstructorArgs[0] = null;
            mConstructorArgs[1] = null;
        }
    }
}
