/*
 * Styles Android views with colors from a Branding object, either as views are inflated or when a
 * caller asks. init installs the singleton as the activity's LayoutInflater factory. onCreateView
 * lets ResLayoutFactory build each view, then reads the Res styleable attributes and passes the
 * view to applyStyle; the widget-specific apply methods are instead called directly with a
 * ResStyle and ResColor choices. Most public apply methods first resolve a Branding from the
 * ResStyle through getBranding, do nothing when it is null, and turn ResColor values into concrete
 * colors. Framework internals such as edge glows, selection handles and scrollbar thumbs are
 * reached through private fields cached by name in a static map, and reflective steps run inside
 * try blocks. The tint-list methods rely on the TintHelper that init creates, and the screen
 * branding is shared state set by setCurrentBranding.
 */
package com.quanenix.servicestore.branding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.StyleableRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResSearchView;
import com.quanenix.servicestore.branding.ui.ResSnackbarContentLayout;
import com.quanenix.servicestore.branding.ui.ResSwitch;
import com.quanenix.servicestore.branding.ui.ResView;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.branding.utils.ResLayoutFactory;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.branding.utils.TintHelper;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.ui.ResSlidingTabLayout;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.loading.bean.Branding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A singleton that is also the LayoutInflaterFactory registered by init, so one instance serves
 * every activity that calls init and holds the factory and tint helper of the most recent one.
 */
public class BrandingBo implements LayoutInflaterFactory {

    /**
     * getStyle uses the integer stored in layout attributes as an index into values(), so the
     * constant order is part of the XML contract: 0 SYSTEM_DEFAULT, 1 RES, 2 USER, 3 SCREEN.
     * getBranding returns null for SYSTEM_DEFAULT, which makes the apply methods leave the view as
     * it is.
     */
    public enum ResStyle {
        SYSTEM_DEFAULT,
        RES,
        USER,
        SCREEN
    }

    /**
     * Keyed by field name only, so once a name is cached, createField returns that same Field even
     * when it is later called with another class. The cached names must therefore be unique across
     * every class looked up here.
     */
    private static final Map<String, Field> sFieldMap = new HashMap<>();

    /**
     * A default-constructed Branding served for RES, used as the USER fallback when the data layer
     * has none, and used as the starting screen branding.
     */
    private static final Branding mDefaultBranding = new Branding();
    /**
     * Created eagerly, so the constructor's reflective lookups run when this class is first
     * loaded.
     */
    private static BrandingBo                  instance       = new BrandingBo();
    /**
     * Assigned in init before this object is registered as the factory, which is why onCreateView
     * can call it without a null check.
     */
    private LayoutInflaterFactory mFactory;
    /**
     * Backs the SCREEN style and the window bar colors; setCurrentBranding replaces it.
     */
    private Branding              mScreenBranding = mDefaultBranding;
    /**
     * Null until init runs. Once a color resolves, applyTextViewStyle (for a view that already has
     * a background), applyButtonStyle, applyEditTextStyle, applyCompoundButtonStyle and
     * applySwitchStyle dereference it, so they need init to have run first.
     */
    private TintHelper            mTintManager;

    /**
     * Each lookup is made on its own. A field that is missing on this platform is not cached, and
     * getField then returns null for that name.
     */
    private BrandingBo() {
        // Cache the private framework fields that are tinted later via reflection
        try {
            // From Jelly Bean on, the selection handle drawables live on a separate editor object
            // held in TextView.mEditor, and the declared type of that field is the class that owns
            // them. On earlier versions they are read from TextView itself.
            Field editorField = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? cacheField(TextView.class, "mEditor") : null;
            Class<?> textViewClass = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                    (editorField != null ? editorField.getType() : null) :
                    TextView.class;
            // If mEditor was not found, the class here is null, getDeclaredField throws inside
            // createField, and cacheField returns null, so these three names stay uncached.
            cacheField(textViewClass, "mSelectHandleLeft");
            cacheField(textViewClass, "mSelectHandleRight");
            cacheField(textViewClass, "mSelectHandleCenter");
            cacheField(TextView.class, "mCursorDrawableRes");
            cacheField(CompoundButton.class, "mButtonDrawable");
            cacheField(NumberPicker.class, "mSelectionDivider");
            cacheField(RecyclerView.class, "mTopGlow");
            cacheField(RecyclerView.class, "mBottomGlow");
            cacheField(ViewPager.class, "mLeftEdge");
            cacheField(ViewPager.class, "mRightEdge");
            // EdgeEffectCompat wraps a platform EdgeEffect in this field, and the RecyclerView and
            // ViewPager glows are unwrapped through it.
            cacheField(EdgeEffectCompat.class, "mEdgeEffect");
            // The raw glow drawables are cached only for versions before Lollipop, the only case
            // in which setEdgeEffect reads them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                cacheField(EdgeEffect.class, "mEdge");
                cacheField(EdgeEffect.class, "mGlow");
            }

            cacheField(ScrollView.class, "mEdgeGlowTop");
            cacheField(ScrollView.class, "mEdgeGlowBottom");

            cacheField(ListView.class, "mOverScrollHeader");
            cacheField(ListView.class, "mOverScrollFooter");
        } catch (Exception ignored) {
            System.out.println("");
        }

    }

    public static BrandingBo getInstance() {
        return instance;
    }

    /**
     * Returns the cached Field when one exists. Otherwise it looks the field up on fieldClass,
     * makes it accessible and stores it. Lookup failures propagate to the caller, and nothing is
     * stored for them.
     */
    private static Field createField(Class fieldClass, String fieldName) throws Exception {
        Field fieldValue = getField(fieldName);
        if (fieldValue == null) {
            fieldValue = fieldClass.getDeclaredField(fieldName);
            fieldValue.setAccessible(true);
            sFieldMap.put(fieldName, fieldValue);
        }
        return fieldValue;
    }

    /**
     * Called only from the constructor. It turns any lookup failure, including a null class, into
     * a null result.
     */
    private static Field cacheField(Class fieldClass, String fieldName) {
        try {
            return createField(fieldClass, fieldName);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns null for any name that was never cached successfully. Every use in this class ends
     * up inside a try block, so a missing field only ends that styling step.
     */
    private static Field getField(String fieldName){
        return sFieldMap.get(fieldName);
    }

    /**
     * Colors one overscroll glow. On Lollipop and later it uses the platform setter. Before
     * Lollipop it tints the cached mEdge and mGlow drawables and writes one back only when
     * ResViewCompat.setTint returns a different object. Exceptions, including the
     * NullPointerException from an uncached field, reach the caller, and every caller in this
     * class catches them.
     */
    public static void setEdgeEffect(EdgeEffect edgeEffect, Integer color) throws NoSuchFieldException, IllegalAccessException {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edgeEffect.setColor(color);
        } else {
            for (String oldName : new String[]{
                    "mEdge",
                    "mGlow"}) {
                Field oldField = getField(oldName);
                Drawable oldDrawable = (Drawable)oldField.get(edgeEffect);
                Drawable newDrawable = ResViewCompat.setTint(oldDrawable, color);
                if (newDrawable != oldDrawable) {
                    oldField.set(edgeEffect, newDrawable);
                }
            }
        }
    }

   /**
    * Reads the attribute as an int, using 0 when it is absent, and lets ResColor.get decode the
    * value.
    */
   public ResColor getResColor(TypedArray typedArray, @StyleableRes int attr ){
       int temp = typedArray.getInt(attr, 0);
       return ResColor.get(temp);
    }

    /**
     * Attributes are resolved against the application context's theme rather than the view's own
     * context. The TypedArray is recycled right after the call, so the overload below must not
     * keep a reference to it.
     */
    public void applyStyle(View item, AttributeSet attrs) {
        Context context = ApplicationContext.get();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Res);
        applyStyle(item, typedArray);
        typedArray.recycle();
    }

    /**
     * The stored int indexes ResStyle.values() and defaults to RES (1) when the attribute is
     * missing. For example, 3 selects SCREEN, while a value outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public ResStyle getStyle(TypedArray typedArray, @StyleableRes int attr){
        int temp = typedArray.getInt(attr, ResStyle.RES.ordinal());
        return ResStyle.values()[temp];
    }
    /**
     * The generic inflation path. SwipeRefreshLayout gets the branding's highlight color, and
     * every other view receives at most a plain background color from backgroundColor.
     */
    public void applyStyle(View item, TypedArray typedArray) {
        ResStyle resStyleType = getStyle(typedArray, R.styleable.Res_screenStyle);

        ResColor textColor = getResColor(typedArray, R.styleable.Res_backgroundTextColor);
        ResColor backgroundColor = getResColor(typedArray, R.styleable.Res_backgroundColor);
        ResColor itemColor = getResColor(typedArray, R.styleable.Res_itemColor);
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            if (item instanceof SwipeRefreshLayout) {
                applySwipeRefreshLayoutStyle((SwipeRefreshLayout)item, branding);
            } else {
                    applyDefaultViewStyle(item, branding, backgroundColor);
            }
        }
    }

    /**
     * Replaces the toolbar background with a flat ColorDrawable rather than tinting the existing
     * one. The same resolved text color is used for both title and subtitle.
     */
    public void applyToolbarStyle(Toolbar item, ResStyle resStyleType, ResColor textColor, ResColor backgroundColor, ResColor itemColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = backgroundColor.getColor(branding);
            if (newColor != null) {
                ColorDrawable backgroundDrawable = new ColorDrawable(newColor);
                ResViewCompat.setBackground(item, backgroundDrawable);
            }

            Integer color = textColor.getColor(branding);
            if (color != null) {
                item.setTitleTextColor(color);
                item.setSubtitleTextColor(color);
            }
        }
    }

    /**
     * The text color drives the selected indicator and the tab text together and also makes
     * dividers transparent. The background is set afterwards and independently, so either can
     * apply without the other.
     */
    public void applySlidingTabLayoutStyle(ResSlidingTabLayout item, ResStyle resStyleType, ResColor textColor, ResColor backgroundColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = backgroundColor.getColor(branding);

            Integer color = textColor.getColor(branding);
            if (color != null) {
                item.setSelectedIndicatorColors(color);
                item.setTextColors(color);
                item.setDividerColors(Color.TRANSPARENT);
            }

            if (newColor != null) {
                item.setBackgroundColor(newColor);
            }
        }
    }

    /**
     * Maps the ResColor type to one branding color, then applies it to the text, hint and links.
     * backgroundColor matters only for FONT_AUTO: a dark background gives white, while a light one
     * or null gives black. An unrecognized type returns before the view is touched.
     */
    private void applyTextColor(TextView item, Branding branding, ResColor textColor, Integer backgroundColor) {
        int newColor = 0;
        switch (textColor.getType()) {
            case ResColor.MAIN:
                newColor = branding.getColorPrimary();
                break;
            case ResColor.ITEM_HIGHLIGHT:
                newColor = branding.getItemColorHighLight();
                break;
            case ResColor.ITEM_DEFAULT:
                newColor = branding.getItemColorDefault();
                break;
            case ResColor.ACCEPT:
                newColor = branding.getColorAccept();
                break;
            case ResColor.DECLINE:
                newColor = branding.getColorDecline();
                break;
            case ResColor.FONT_LIGHT:
                if (textColor.hasModifier(ResColor.FONT_SECONDARY_MODIFIER)) {
                    newColor = branding.getTextColorSecondary();
                } else {
                    newColor = branding.getTextColorPrimary();
                }
                break;
            case ResColor.FONT_DARK:
                if (textColor.hasModifier(ResColor.FONT_SECONDARY_MODIFIER)) {
                    newColor = branding.getTextColorSecondaryDark();
                } else {
                    newColor = branding.getTextColorPrimaryDark();
                }
                break;
            case ResColor.FONT_AUTO:
                // Text on a colored background: white on dark, black on light
                if (backgroundColor != null && !ResViewCompat.getLight(backgroundColor)) {
                    newColor = Color.WHITE;
                } else {
                    newColor = Color.BLACK;
                }
                break;
            default:

                return;
        }

        ColorStateList textColorList;
        // With FONT_STATE_MODIFIER, the text gets a state list from TintHelper that includes a
        // disabled state; otherwise one color covers every state.
        if (textColor.hasModifier(ResColor.FONT_STATE_MODIFIER)) {
            textColorList = TintHelper.getDisabledStateList(item.getContext(), newColor);
        } else {
            textColorList = ColorStateList.valueOf(newColor);
        }
        item.setTextColor(textColorList);
        // The hint uses the same color faded to the theme's disabled alpha. For example, FONT_AUTO
        // on a dark background gives white text and a hint of white at that alpha.
        float hintAlpha = TintHelper.getDisabledAlpha(item.getContext());
        item.setHintTextColor(TintHelper.getColor(newColor, hintAlpha));
        item.setLinkTextColor(newColor);
    }

    /**
     * The background color is resolved first and passed to applyTextColor so that FONT_AUTO can
     * contrast with it. A view with no background gets a plain color, while a view that already
     * has a drawable keeps it and has it tinted through a state list.
     */
    public void applyTextViewStyle(TextView item, ResStyle resStyleType, ResColor textColor, ResColor backgroundColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {

            Integer newColor = backgroundColor.getColor(branding);

            applyTextColor(item, branding, textColor, newColor);

            if (newColor != null) {
                Drawable drawable = item.getBackground();
                if (drawable == null) {
                    item.setBackgroundColor(newColor);
                } else {
                    ColorStateList backgroundTint = mTintManager.getDefaultColorStateList(item.getContext(), newColor);
                    ResViewCompat.setBackgroundTintList(item, backgroundTint);
                }
            }
        }
    }

    /**
     * Tints the rating bar's progress drawable as a whole and installs the result only if setTint
     * produced a new object.
     */
    public void applyRatingBarStyle(RatingBar item, ResStyle resStyleType, ResColor itemColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = itemColor.getColor(branding);

            if (newColor != null) {
                    Drawable oldDrawable = item.getProgressDrawable();
                    Drawable newDrawable = ResViewCompat.setTint(oldDrawable, newColor);
                    if (newDrawable != oldDrawable) {
                        item.setProgressDrawable(newDrawable);
                    }
            }
        }
    }

    /**
     * The background tint comes from TintHelper's button state list. The text color is applied
     * afterwards with the same background color, so FONT_AUTO reads against the button fill.
     */
    public void applyButtonStyle(Button item, ResStyle resStyleType, ResColor textColor, ResColor backgroundColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = backgroundColor.getColor(branding);
            if (newColor != null) {
                    final ColorStateList tintList = mTintManager.createButtonColorStateList(item.getContext(), newColor);
                    ResViewCompat.setBackgroundTintList(item, tintList);
            }
            applyTextColor(item, branding, textColor, newColor);
        }
    }

    /**
     * Here backgroundColor colors the field's background tint and, through reflection, its three
     * selection handles. The background tint is set before the try block, so it still applies when
     * a reflective step fails; any exception stops tinting of the remaining handles.
     */
    public void applyEditTextStyle(EditText item, ResStyle resStyleType, ResColor backgroundColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {

            Integer newColor = backgroundColor.getColor(branding);
            if (newColor != null) {
                ColorStateList colorStateList = mTintManager.getDefaultColorStateList(item.getContext(), newColor);
                ResViewCompat.setBackgroundTintList(item, colorStateList);

                // Tint the text selection handles held by the editor
                try {
                    Object editor;
                    // The handles live on the editor object from Jelly Bean on and on the TextView
                    // before that, matching the classes cached in the constructor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Field field = getField("mEditor");
                        editor = field.get(item);
                    } else {
                        editor = item;
                    }
                    Field field = getField("mSelectHandleLeft");
                    Drawable drawable = (Drawable) field.get(editor);
                    // A null handle has not been loaded yet, so the drawable named by the theme's
                    // textSelectHandleLeft attribute is loaded, tinted and stored. The right and
                    // center handles below follow the same pattern with their own theme
                    // attributes.
                    if (drawable == null) {
                        int id = mTintManager.resolveAttribute(item.getContext(), android.R.attr.textSelectHandleLeft);
                        drawable = ContextCompat.getDrawable(item.getContext(), id);
                        drawable = ResViewCompat.setTint(drawable, newColor);
                        field.set(editor, drawable);
                    } else {
                        Drawable tinted = ResViewCompat.setTint(drawable, newColor);
                        if (tinted != drawable) {
                            field.set(editor, tinted);
                        }
                    }

                    field = getField("mSelectHandleRight");
                    drawable = (Drawable) field.get(editor);
                    if (drawable == null) {
                        int id = mTintManager.resolveAttribute(item.getContext(), android.R.attr.textSelectHandleRight);
                        drawable = ContextCompat.getDrawable(item.getContext(), id);
                        drawable = ResViewCompat.setTint(drawable, newColor);
                        field.set(editor, drawable);
                    } else {
                        Drawable tinted = ResViewCompat.setTint(drawable, newColor);
                        if (tinted != drawable) {
                            field.set(editor, tinted);
                        }
                    }

                    field = getField("mSelectHandleCenter");
                    drawable = (Drawable) field.get(editor);
                    if (drawable == null) {
                        int id = mTintManager.resolveAttribute(item.getContext(), android.R.attr.textSelectHandle);
                        drawable = ContextCompat.getDrawable(item.getContext(), id);
                        drawable = ResViewCompat.setTint(drawable, newColor);
                        field.set(editor, drawable);
                    } else {
                        Drawable tinted = ResViewCompat.setTint(drawable, newColor);
                        if (tinted != drawable) {
                            field.set(editor, tinted);
                        }
                    }

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Reads the screen branding field directly, so it reflects the last setCurrentBranding call.
     * The status and navigation bars both get the primary color, and nothing changes before
     * Lollipop.
     */
    public void setWindowDecorationColor(FragmentActivity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(mScreenBranding.getColorPrimary());
            window.setNavigationBarColor(mScreenBranding.getColorPrimary());
        }
    }

    /**
     * Passes the branding's highlight color as the second argument to ResColor.getColor. The
     * resolved color becomes the button tint list through the support compat call.
     */
    public void applyCompoundButtonStyle(CompoundButton item, ResStyle resStyleType, ResColor itemColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = itemColor.getColor(branding, branding.getItemColorHighLight());
            if (newColor != null) {
                ColorStateList tintList = mTintManager.getDefaultColorStateList(item.getContext(), newColor);
                CompoundButtonCompat.setButtonTintList(item, tintList);
            }
        }
    }

    /**
     * Skipped entirely when the list never overscrolls. Header and footer overscroll drawables are
     * tinted only when present. The scrollbar thumb is recolored after the try block, so it still
     * changes when reflection fails.
     */
    public void applyListViewStyle(ListView item, ResStyle resStyleType, ResColor itemColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = itemColor.getColor(branding);
            if (newColor != null && item.getOverScrollMode() != View.OVER_SCROLL_NEVER) {
                try {
                    for (String oldName : new String[]{
                            "mOverScrollHeader",
                            "mOverScrollFooter"}) {
                        Field oldField = getField(oldName);
                        Drawable oldDrawable = (Drawable)oldField.get(item);
                        if (oldDrawable != null) {

                            Drawable newDrawable = ResViewCompat.setTint(oldDrawable, newColor);
                            if (newDrawable != oldDrawable) {
                                oldField.set(item, newDrawable);
                            }
                        }
                    }
                }catch (Exception e){
                }

                setScrollColor(item, newColor);
            }
        }
    }

    /**
     * Uses the same overscroll-mode gate as the list. Here the top and bottom glows are EdgeEffect
     * objects, colored through setEdgeEffect.
     */
    public void applyScrollViewStyle(ScrollView item, ResStyle resStyleType, ResColor itemColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = itemColor.getColor(branding);
            if (newColor != null && item.getOverScrollMode() != View.OVER_SCROLL_NEVER) {
                try {
                    for (String oldName : new String[]{
                            "mEdgeGlowTop",
                            "mEdgeGlowBottom"}) {
                        Field field = getField(oldName);
                        EdgeEffect edgeEffect = (EdgeEffect)field.get(item);
                        setEdgeEffect(edgeEffect, newColor);
                    }
                } catch (Exception e) {
                }
                setScrollColor(item, newColor);
            }
        }
    }

    /**
     * ViewPager's edges are EdgeEffectCompat wrappers, so two reflective reads reach the platform
     * EdgeEffect: first mLeftEdge or mRightEdge, then mEdgeEffect. Overscroll mode is not checked
     * here, and the scrollbar is left alone.
     */
    public void applyViewPagerStyle(ViewPager item, ResStyle resStyleType, ResColor itemColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = itemColor.getColor(branding);
            if (newColor != null) {
                try {
                    for (String oldName : new String[]{
                            "mLeftEdge",
                            "mRightEdge"}) {
                        Field oldField = getField(oldName);
                        Object edge = oldField.get(item);
                        Field field = getField("mEdgeEffect");
                        EdgeEffect edgeEffect = (EdgeEffect)field.get(edge);
                        setEdgeEffect(edgeEffect, newColor);
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Glow tinting happens in a scroll listener registered here, and each call adds another
     * listener. The scrollbar thumb and background color are applied immediately, and the
     * background is set from backgroundColor even when itemColor resolves to nothing.
     */
    public void applyRecyclerViewStyle(RecyclerView item, ResStyle resStyleType, ResColor itemColor, ResColor backgroundColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = itemColor.getColor(branding);
            if (newColor != null) {
                item.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Glows are created lazily, so force them to exist before tinting
                        try {
                            Class viewClass = RecyclerView.class;
                            // On every scroll state change, ensureTopGlow and ensureBottomGlow are
                            // invoked reflectively so both glows exist, and then each glow is
                            // tinted again with the same color. Only the top and bottom glows are
                            // handled.
                            for (String methodName : new String[]{"ensureTopGlow", "ensureBottomGlow"}) {
                                Method ensureGlow = viewClass.getDeclaredMethod(methodName);
                                ensureGlow.setAccessible(true);
                                ensureGlow.invoke(recyclerView);
                            }

                            for (String oldName : new String[]{
                                    "mTopGlow",
                                    "mBottomGlow"}) {
                                Field field = getField(oldName);
                                // mTopGlow and mBottomGlow hold EdgeEffectCompat wrappers, and the
                                // cached mEdgeEffect field unwraps the platform EdgeEffect inside
                                // each one.
                                Object edgeEffectCompat = field.get(recyclerView);
                                field = getField("mEdgeEffect");
                                EdgeEffect edgeEffect = (EdgeEffect)field.get(edgeEffectCompat);
                                setEdgeEffect(edgeEffect, newColor);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                setScrollColor(item, newColor);
            }

            Integer backgroundNewColor = backgroundColor.getColor(branding);
            if (backgroundNewColor != null) {
                item.setBackgroundColor(backgroundNewColor);
            }
        }
    }

    /**
     * Reaches the View's private scroll cache and its scrollbar drawable, then replaces both the
     * vertical and horizontal thumbs with a flat ColorDrawable of newColor. If the view has no
     * scroll cache object, getClass on null throws and the catch leaves the scrollbars unchanged.
     */
    private void setScrollColor(View item, int newColor) {
        try {
            Field scrollCache = View.class.getDeclaredField("mScrollCache");
            scrollCache.setAccessible(true);
            Object scrollCacheValue = scrollCache.get(item);
            Field scrollBarField = scrollCacheValue.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar = scrollBarField.get(scrollCacheValue);
            Method verticalThumb = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            verticalThumb.setAccessible(true);
            verticalThumb.invoke(scrollBar, new ColorDrawable(newColor));

            Method horizontalThumb = scrollBar.getClass().getDeclaredMethod("setHorizontalThumbDrawable", Drawable.class);
            horizontalThumb.setAccessible(true);
            horizontalThumb.invoke(scrollBar, new ColorDrawable(newColor));
        } catch (Exception e) {
        }
    }

    private void applyDefaultViewStyle(View item, Branding branding, ResColor backgroundColor) {
        Integer newColor = backgroundColor.getColor(branding);
        if (newColor != null) {
            item.setBackgroundColor(newColor);
        }
    }

    /**
     * Ignores the layout's color attributes, so the spinner always uses the branding's highlight
     * color.
     */
    private void applySwipeRefreshLayoutStyle(SwipeRefreshLayout item, Branding branding) {
        item.setColorSchemeColors(branding.getItemColorHighLight());
    }

    /**
     * For the indeterminate part, it sets a tint list on Lollipop and later and tints the drawable
     * before that. For the determinate part, a LayerDrawable gets its progress layer tinted with
     * the item color and its background layer with the branding's default item color; any other
     * drawable is tinted as a whole.
     */
    public void applyProgressBarStyle(ProgressBar item, ResStyle resStyleType, ResColor itemColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = itemColor.getColor(branding);
            if (newColor != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    item.setIndeterminateTintList(ColorStateList.valueOf(newColor));
                } else {
                    Drawable oldDrawable = item.getIndeterminateDrawable();
                    Drawable newDrawable = ResViewCompat.setTint(oldDrawable, newColor);
                    if (newDrawable != oldDrawable) {
                        item.setIndeterminateDrawable(newDrawable);
                    }
                }
                Drawable oldDrawable = item.getProgressDrawable();
                if (oldDrawable instanceof LayerDrawable) {
                    LayerDrawable layerDrawable = (LayerDrawable) oldDrawable;
                    oldDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                    Drawable newDrawable = ResViewCompat.setTint(oldDrawable, newColor);
                    if (newDrawable != oldDrawable) {
                        layerDrawable.setDrawableByLayerId(android.R.id.progress, newDrawable);
                    }
                    oldDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background);
                    newDrawable = ResViewCompat.setTint(oldDrawable, branding.getItemColorDefault());
                    if (newDrawable != oldDrawable) {
                        layerDrawable.setDrawableByLayerId(android.R.id.background, newDrawable);
                    }
                } else {
                    Drawable newDrawable = ResViewCompat.setTint(oldDrawable, newColor);
                    if (newDrawable != oldDrawable) {
                        item.setProgressDrawable(newDrawable);
                    }
                }
            }
        }
    }

    /**
     * Always returns the default branding, whatever the user or screen branding is.
     */
    public Branding getBranding() {
        return getBranding(ResStyle.RES);
    }

    /**
     * SYSTEM_DEFAULT matches no case and returns null, which callers treat as leaving the view
     * unstyled. USER falls back to the default when DataManager has no branding, so only
     * SYSTEM_DEFAULT, or SCREEN after a null was stored, yields null. A null resStyleType throws
     * from the switch.
     */
    public Branding getBranding(ResStyle resStyleType) {
        Branding branding = null;
        switch (resStyleType) {
            case USER:
                branding = DataManager.getInstance().getBranding();
                if ( branding == null ){
                    branding = mDefaultBranding;
                }
                break;
            case RES:
                branding = mDefaultBranding;
                break;
            case SCREEN:
                branding = mScreenBranding;
                break;
        }
        return branding;
    }

    public Branding getScreenBranding(){
        return mScreenBranding;
    }

    /**
     * Stores whatever getBranding returns. SYSTEM_DEFAULT therefore stores null, after which
     * SCREEN lookups return null, and USER stores the branding object DataManager returns at the
     * moment of the call.
     */
    public void setCurrentBranding(BrandingBo.ResStyle resStyle ){
        mScreenBranding = getBranding(resStyle);
    }


    /**
     * Must run before the activity inflates the views that should be styled. A new TintHelper and
     * factory replace those of the previous activity on each call, and mFactory is assigned before
     * registration because onCreateView uses it straight away.
     */
    public void init(AppCompatActivity activity) {
        mTintManager = new TintHelper();
        mFactory = new ResLayoutFactory(activity.getDelegate());
        LayoutInflater inflater = LayoutInflater.from(activity);
        LayoutInflaterCompat.setFactory(inflater, this);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = mFactory.onCreateView(parent, name, context, attrs);
        if (view != null && !(view instanceof ResView) && !view.isInEditMode()) {
            applyStyle(view, attrs);
        }
        return view;
    }

    /**
     * The search plate background takes the text color, resolved with backgroundColor as a second
     * argument. The close, search and magnifier icons take the item color, resolved the same way.
     * The badge and query text use applyTextColor against the plain background color, the query
     * field's background and handles go through applyEditTextStyle with the item color, and the
     * query hint is cleared.
     */
    public void applySearchViewStyle(ResSearchView item, ResStyle resStyleType, ResColor textColor, ResColor backgroundColor, ResColor itemColor ){
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            View searchView = item.findViewById(R.id.search_plate);
            Integer newColor = textColor.getColor(branding, backgroundColor);
            if (newColor != null) {
                ResViewCompat.setBackgroundTintList(searchView, ColorStateList.valueOf(newColor));
            }

            Integer colorFilter = itemColor.getColor(branding, backgroundColor);
            if (colorFilter != null) {
                ImageView icClose = (ImageView)item.findViewById(R.id.search_close_btn);
                Drawable oldDrawable = icClose.getDrawable();
                Drawable newDrawable = ResViewCompat.setTint(oldDrawable, colorFilter);
                if (newDrawable != oldDrawable) {
                    icClose.setImageDrawable(newDrawable);
                }

                ImageView btnSearch = (ImageView)item.findViewById(R.id.search_button);
                oldDrawable = btnSearch.getDrawable();
                newDrawable = ResViewCompat.setTint(oldDrawable, colorFilter);
                if (newDrawable != oldDrawable) {
                    btnSearch.setImageDrawable(newDrawable);
                }

                ImageView icSearch = (ImageView)item.findViewById(R.id.search_mag_icon);
                oldDrawable = icSearch.getDrawable();
                newDrawable = ResViewCompat.setTint(oldDrawable, colorFilter);
                if (newDrawable != oldDrawable) {
                    icSearch.setImageDrawable(newDrawable);
                }
            }

            TextView tvBudge = (TextView)item.findViewById(R.id.search_badge);
            applyTextColor(tvBudge, branding, textColor, backgroundColor.getColor(branding));
            EditText edSrcText = (EditText)item.findViewById(R.id.search_src_text);
            item.setQueryHint(null);
            applyEditTextStyle(edSrcText, resStyleType, itemColor);
            applyTextColor(edSrcText, branding, textColor, backgroundColor.getColor(branding));
        }
    }

    /**
     * Reads the snackbar's own styleable set together with defStyleAttr. It extracts every value
     * and recycles the array before applying anything, since nothing after that point reads it.
     */
    public void applySnackLayoutBranding(ResSnackbarContentLayout view, Context context, AttributeSet attrs, int defStyleAttr ){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnackbarLayout, defStyleAttr, 0);
        ResStyle screenStyle = getStyle(typedArray, R.styleable.SnackbarLayout_screenStyle);
        ResColor backgroundColor = getResColor(typedArray, R.styleable.SnackbarLayout_backgroundColor);
        ResColor backgroundTextColor = getResColor(typedArray, R.styleable.SnackbarLayout_backgroundTextColor);
        ResColor itemColor = getResColor(typedArray, R.styleable.SnackbarLayout_itemColor);
        Branding branding = getBranding(screenStyle);
        typedArray.recycle();
        if(branding!=null){
            internalApplySnackbarLayoutStyle(view, branding, backgroundTextColor, itemColor, backgroundColor);
        }
    }

    /**
     * Colors are applied in the finish-inflate callback, when the message and action views exist.
     * The message takes the background text color and the action takes the item color.
     */
    private void internalApplySnackbarLayoutStyle(ResSnackbarContentLayout view, Branding branding, ResColor backgroundTextColor, ResColor itemColor, ResColor backgroundColor){
        view.setOnFinishInflateListener(() -> {
            Integer backgroundC = backgroundColor.getColor(branding);
            Integer backgroundTextC = backgroundTextColor.getColor(branding);
            Integer itemC = itemColor.getColor(branding);
            if (backgroundTextC != null) {
                view.getMessageView().setTextColor(backgroundTextC);
            }
            if (itemC != null) {
                view.getActionView().setTextColor(itemC);
            }
        });
    }

    /**
     * Apply style to a menu item found in the menu
     * @param menu menu containing the item
     * @param id (menu item id)
     */
    public void applyMenuItemStyle(Menu menu, @IdRes int id){
        // Uses the default branding's primary text color rather than the user or screen branding.
        applyMenuItemStyle(menu, id, getBranding().getTextColorPrimary());
    }

    /**
     * Looks the item up by id. A missing item, or one without an icon, is left alone, and the icon
     * is replaced only if setTint returned a new drawable.
     */
    public void applyMenuItemStyle(Menu menu, @IdRes int id, @ColorInt int color){
        MenuItem item = menu.findItem(id);
        if(item!=null){
            Drawable oldDrawabe = item.getIcon();
            if(oldDrawabe!=null){
                Drawable newDrawabe = ResViewCompat.setTint(oldDrawabe, color);
                if(oldDrawabe != newDrawabe){
                    item.setIcon(newDrawabe);
                }
            }
        }
    }

    /**
     * Apply style to a menu item
     */
    public void applyMenuItemStyle(MenuItem item){
        applyMenuItemStyle(item, getBranding().getTextColorPrimary());
    }

    /**
     * Tints the icon the same way as the id-based overload, but for an item already in hand, which
     * therefore must not be null.
     */
    public void applyMenuItemStyle(MenuItem item, @ColorInt int color){
        Drawable oldDrawabe = item.getIcon();
        if(oldDrawabe!=null){
            Drawable newDrawabe = ResViewCompat.setTint(oldDrawabe, color);
            if(oldDrawabe != newDrawabe){
                item.setIcon(newDrawabe);
            }
        }
    }

    /**
     * Tints the track and thumb drawables directly, each with its own switch state list from
     * TintHelper, rather than setting lists on the view. The branding's highlight color is passed
     * as the second argument to getColor.
     */
    public void applySwitchStyle(ResSwitch item, ResStyle resStyleType, ResColor itemColor) {
        Branding branding = getBranding(resStyleType);
        if (branding != null) {
            Integer newColor = itemColor.getColor(branding, branding.getItemColorHighLight());
            if (newColor != null) {
                final Drawable trackDrawable = item.getTrackDrawable();
                final Drawable thumbDrawable = item.getThumbDrawable();
                ColorStateList trackTintList = mTintManager.createSwitchTrackColorStateList(item.getContext(), newColor);
                ColorStateList thumbTintList = mTintManager.createSwitchThumbColorStateList(item.getContext(), newColor);
                ResViewCompat.setTintList(trackDrawable, trackTintList);
                ResViewCompat.setTintList(thumbDrawable, thumbTintList);
            }
        }
    }
}
