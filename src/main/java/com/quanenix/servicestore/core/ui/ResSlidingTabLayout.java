/*
 * Shows one tab title per ViewPager page inside a horizontal scroll, with TabStrip drawing an
 * indicator under the current title and dividers between titles. setViewPager installs an internal
 * page listener on the pager and builds the titles through refreshUI. From then on, each scroll or
 * selection goes through onPageChanged, which stores the position and offset in TabStrip, marks
 * the nearest title selected and scrolls the strip. The event is then forwarded to the optional
 * outside listener. Branding colors and style come from the ResTextView attributes and are applied
 * through BrandingBo on construction and on refreshStyle.
 */
package com.quanenix.servicestore.core.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResView;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.branding.utils.TintHelper;
import com.quanenix.servicestore.core.utils.Globals;

/**
 * Tab strip for a ViewPager: one title per page, an indicator under the current page that follows
 * swipes, and dividers between titles. Tab taps are ignored while the view is disabled.
 */
public class ResSlidingTabLayout extends HorizontalScrollView implements ResView {

    /**
     * Both sizes are in dp and are converted with Globals.dpToPx each time they are used.
     */
    private static final int TAB_PADDING_DP = 16;
    private static final int INDICATOR_HEIGHT_DP = 3;

    /**
     * This is the scroll view's only child, and every title is its child, so child index equals
     * page index.
     */
    private final TabStrip mTabStrip;
    private final ResColor textColor;
    private final ResColor backgroundColor;
    private final BrandingBo.ResStyle style;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    private boolean mDistributeEvenly;
    /**
     * Stays true until changed, so tab taps scroll smoothly by default.
     */
    private boolean mAnimateViewPager = true;
    /**
     * Stays null until setTextColors runs, and until then titles keep the TextView default color.
     */
    private ColorStateList mTextColors;

    public ResSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets evenly distributed tabs fill the width.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        BrandingBo brandingBo = BrandingBo.getInstance();
        // Same attributes as ResTextView: index 0 is background, 1 style and 2 text color.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResTextView, 0, 0);
        textColor = brandingBo.getResColor(a, 2);
        backgroundColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();
        // Applies branding as soon as the attributes are read; this is skipped in the layout
        // editor.
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance().applySlidingTabLayoutStyle(this, style, textColor, backgroundColor);
        }
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // Read only while refreshUI builds titles, so set it before setViewPager or call refreshUI
        // again afterwards.
        mDistributeEvenly = distributeEvenly;
    }

    /**
     * Whether a tab tap scrolls the pager smoothly or jumps to the page.
     */
    public void setAnimateViewPager(boolean animateViewPager) {
        mAnimateViewPager = animateViewPager;
    }

    /**
     * Gets the pager's events after the strip has handled them. setViewPager replaces any listener
     * set directly on the pager, so each event reaches this listener once.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    /**
     * The indicator under page i takes colors[i % colors.length].
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Stores the array itself. It needs at least one color, because onDraw indexes it modulo
        // its length.
        mTabStrip.mIndicatorColors = colors;
        mTabStrip.invalidate();
    }

    public void setDividerColors(int... colors) {
        // Divider i, between titles i and i + 1, takes colors[i % length], so at least one color
        // is needed here too.
        mTabStrip.mDividerColors = colors;
        mTabStrip.invalidate();
    }

    /**
     * The selected title takes the color; the others take it faded.
     */
    public void setTextColors(int color) {
        // For opaque 0xffff0000, the selected title gets 0xffff0000 and the others get alpha
        // round(255 × 0.7) = 179. Titles built later receive this list in createTabView.
        mTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{color, TintHelper.getColor(color, 0.7f)});
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i)).setTextColor(mTextColors);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new InternalViewPagerListener());
        }
        // Titles are rebuilt even for a null pager, which leaves the strip empty.
        refreshUI();
    }

    /**
     * Rebuilds the titles from the pager's adapter, e.g. after a language change.
     */
    public void refreshUI() {
        // Clears the old titles first so repeated calls add no duplicates; an absent pager or
        // adapter leaves the strip empty.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = createTabView(getContext());
            tab.setText(adapter.getPageTitle(i));
            // Evenly distributed tabs get width 0 and weight 1, so each takes an equal share of
            // the strip. Otherwise each tab is as wide as its text.
            LinearLayout.LayoutParams params = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The click lambda needs a final copy of the loop index.
            final int position = i;
            tab.setOnClickListener(v -> {
                // The enabled state and the pager are checked at tap time, so disabling the view
                // later still blocks taps.
                if (isEnabled() && mViewPager != null) {
                    mViewPager.setCurrentItem(position, mAnimateViewPager);
                }
            });
            mTabStrip.addView(tab, params);
        }
        // mViewPager is non-null here because an adapter was found. This call syncs the indicator
        // and the selected title with the pager's current page.
        onPageChanged(mViewPager.getCurrentItem(), 0);
    }

    private TextView createTabView(Context context) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
        tab.setAllCaps(true);
        tab.setSingleLine(true);
        int padding = Globals.dpToPx(TAB_PADDING_DP);
        tab.setPadding(padding, padding, padding, padding);
        if (mTextColors != null) {
            tab.setTextColor(mTextColors);
        }
        return tab;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Re-syncs indicator, selection and scroll with the pager's current page each time the
            // view is attached.
            onPageChanged(mViewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Moves the indicator, marks the nearest title selected and scrolls it into view.
     */
    private void onPageChanged(int position, float positionOffset) {
        int count = mTabStrip.getChildCount();
        // Ignores positions outside the built titles, for example events that arrive before
        // refreshUI has created any.
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        mTabStrip.mSelectedPosition = position;
        mTabStrip.mSelectionOffset = positionOffset;
        mTabStrip.invalidate();
        // Position 2 with offset 0.6 selects title 3; at 0.5 or below, title 2 stays selected.
        int selected = positionOffset > 0.5f ? position + 1 : position;
        for (int i = 0; i < count; i++) {
            mTabStrip.getChildAt(i).setSelected(i == selected);
        }
        View tab = mTabStrip.getChildAt(position);
        // A tab at left 200 px, 100 px wide, at offset 0.5 gives target 250. The strip then
        // scrolls to 250 minus 48 dp, never below 0.
        int target = tab.getLeft() + Math.round(positionOffset * tab.getWidth());
        // Keeps the previous title partly visible on the left.
        scrollTo(Math.max(0, target - Globals.dpToPx(48)), 0);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Holds the last scroll state the pager reported. It starts at 0, which is
         * SCROLL_STATE_IDLE.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPageChanged(position, positionOffset);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While idle there are no scroll callbacks, e.g. after setCurrentItem without
            // animation, so the strip moves here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                // During a drag or settle, the scroll callbacks have already moved the strip, so
                // this step is skipped then.
                onPageChanged(position, 0);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Row of titles that draws the indicator and the dividers.
     */
    private static class TabStrip extends LinearLayout {

        private final Paint mPaint = new Paint();
        /**
         * These defaults hold until setSelectedIndicatorColors or setDividerColors replace them. A
         * single entry means every page or divider uses that color.
         */
        private int[] mIndicatorColors = {0xff808080};
        private int[] mDividerColors = {0x20000000};
        /**
         * Written only by onPageChanged: the position is the first page shown, and the offset is
         * its fraction toward the next page.
         */
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw unless this flag is cleared, and the indicator and
            // dividers are drawn there.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = getChildCount();
            int height = getHeight();
            if (count == 0 || mSelectedPosition >= count) {
                return;
            }
            View selected = getChildAt(mSelectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            int color = mIndicatorColors[mSelectedPosition % mIndicatorColors.length];
            // Mid-swipe, the indicator's edges move toward the next title. An offset of 0.25 from
            // left 0 toward left 100 gives left 25.
            if (mSelectionOffset > 0f && mSelectedPosition < count - 1) {
                View next = getChildAt(mSelectedPosition + 1);
                left += mSelectionOffset * (next.getLeft() - left);
                right += mSelectionOffset * (next.getRight() - right);
                int nextColor = mIndicatorColors[(mSelectedPosition + 1) % mIndicatorColors.length];
                // This argument order makes offset 0 give the current page's color and an offset
                // near 1 give the next page's color.
                color = blendColors(nextColor, color, mSelectionOffset);
            }
            mPaint.setColor(color);
            // The indicator is a bar INDICATOR_HEIGHT_DP tall along the strip's bottom edge.
            canvas.drawRect(left, height - Globals.dpToPx(INDICATOR_HEIGHT_DP), right, height, mPaint);

            // Dividers cover the middle half of the height, for example from 12 to 36 px in a 48
            // px strip.
            int dividerTop = height / 4;
            // Draws one 1 dp divider on the right edge of every title except the last.
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i);
                mPaint.setColor(mDividerColors[i % mDividerColors.length]);
                canvas.drawRect(child.getRight(), dividerTop, child.getRight() + Globals.dpToPx(1),
                        height - dividerTop, mPaint);
            }
        }

        /**
         * ratio 1 gives color1, 0 gives color2.
         */
        private static int blendColors(int color1, int color2, float ratio) {
            float inverse = 1f - ratio;
            // Using >>> keeps alpha unsigned: for 0xff808080, >> 24 would give -1 instead of 255.
            int a = Math.round(((color1 >>> 24) * ratio) + ((color2 >>> 24) * inverse));
            int r = Math.round((((color1 >> 16) & 0xff) * ratio) + (((color2 >> 16) & 0xff) * inverse));
            int g = Math.round((((color1 >> 8) & 0xff) * ratio) + (((color2 >> 8) & 0xff) * inverse));
            int b = Math.round(((color1 & 0xff) * ratio) + ((color2 & 0xff) * inverse));
            // White and black at ratio 0.5 give round(127.5) = 128 per channel, so the result is
            // 0xff808080.
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }
}
