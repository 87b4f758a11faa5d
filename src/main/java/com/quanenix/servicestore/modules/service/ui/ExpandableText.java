/*
 * Shows HTML text in a height-limited TextView and, when the rendered text overflows that height,
 * reveals an overlay whose button opens a details screen with the raw description. setText shows
 * the progress bar, clears the old content, caps the height and hands the HTML to TextBo for
 * parsing. The parsed Spannable arrives in setHtmlText, which turns links into branded spans, sets
 * the text and waits for the next layout pass. That one-shot layout listener decides whether the
 * text overflows, wires or unwires the button, then shows the text and hides the progress bar.
 * cancel stops a pending parse and empties the view.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.localization.bo.TextBo;
import com.quanenix.servicestore.modules.service.utils.NoScrollMovementMethod;
import com.quanenix.servicestore.modules.service.utils.TouchableSpan;

/**
 * Component that allows us to show HTML text on either a limited view with
 * "more" button (to open a details screen that displays the whole text) or
 * a normal TextView if the text fits within the limit.
 */
public class ExpandableText extends FrameLayout {
    /**
     * Button that opens the details screen; it has a click listener only while the text overflows.
     */
    private Button mShowMore;
    private TextView mText;
    /**
     * Shown only when the text is taller than the height limit; hidden by clear() and when the
     * text fits.
     */
    private View mOverlay;
    /**
     * Visible from setText until the layout pass that follows setting the parsed text.
     */
    private ProgressBar mProgress;

    /**
     * Highlight colour from the branding, read once at construction and given to every
     * TouchableSpan made by fixSpans.
     */
    private int urlColor;

    public ExpandableText(Context context) {
        this(context, null);
    }

    public ExpandableText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the child layout and attaches it to this FrameLayout, so the findViewById calls
        // below find its views.
        LayoutInflater.from(context).inflate(R.layout.expandable_text_content, this, true);

        mShowMore = (Button) findViewById(R.id.btn_more);
        mText = (TextView) findViewById(R.id.etv_description);
        mOverlay = findViewById(R.id.v_overlay);

        Branding branding = BrandingBo.getInstance().getBranding();
        urlColor = branding.getItemColorHighLight();
        mShowMore.setText(R.string.str_show_more);

        mProgress = (ProgressBar) findViewById(R.id.pb_text);
    }

    /**
     * Clears view content
     */
    public void clear() {
        mText.setText(null);
        mOverlay.setVisibility(View.GONE);
    }

    /**
     * @see #setText(int, String, Integer)
     */
    public void setText(@StringRes final int title, final String description) {
        setText(title, description, null);
    }

    /**
     * @see #setText(int, String, Integer)
     */
    public void setText(final String description) {
        setText(0, description, null);
    }

    /**
     * Sets the "expandable text" layout to the given HTML description. If it does not fit
     * within the maxLines limit, then the "show more" overlay will be displayed.
     *
     * @param title       title to be set on new screen details.
     * @param description html description. Supported HTML tags are mapped to android styles.
     * @param maxLines    maximum lines that display in this view, or null for no limit.
     */
    public void setText(@StringRes final int title,
                        final String description, final Integer maxLines) {
        mProgress.setVisibility(View.VISIBLE);
        clear();

        // Each allowed line is budgeted 32 dp, so maxLines 3 gives a height of 3 * dpToPx(32),
        // e.g. 192 px if dpToPx(32) returns 64; null leaves the height unlimited, so the text can
        // never overflow.
        mText.setMaxHeight(maxLines == null ?
                Integer.MAX_VALUE : maxLines * Globals.dpToPx(32));

        // Parsing reports back through the handler; only onSuccess is overridden, so the text is
        // applied only when parsing succeeds.
        TextBo.getInstance().parseHtml(description, new RequestHandler<Spannable>() {
            @Override
            public void onSuccess(Spannable result) {
                setHtmlText(title, description, result);
            }
        });
    }

    /**
     * Applies parsed HTML: registers a one-shot layout listener, converts links, sets the text,
     * and makes sure a layout pass happens so the listener runs against the newly measured
     * content.
     */
    private void setHtmlText(@StringRes final int title,
                             final String description, Spannable spannable) {
        mText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = mText.getViewTreeObserver();
                // The observer can die between registration and callback; in that case the
                // overflow check is skipped.
                if (viewTreeObserver.isAlive()) {
                    // The listener removes itself first so the check runs once per setHtmlText
                    // call; below Jelly Bean only the older method name exists.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                    } else {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }

                    // The TextView can scroll up or down only when its laid-out text is taller
                    // than the max height set in setText, which is how overflow is detected here.
                    if (mText.canScrollVertically(-1) || mText.canScrollVertically(1)) {
                        mOverlay.setVisibility(View.VISIBLE);

                        mShowMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // The raw HTML string is passed rather than the styled Spannable.
                                bundle.putSerializable("SCREEN_ARG_DESCRIPTION", description);
                                // Zero means no title was given, as with setText(String); the
                                // title key is then left out of the bundle.
                                if (title != 0) {
                                    bundle.putInt("SCREEN_ARG_TITLE", title);
                                }
                                Globals.requestScreen("navigation.com.quanenix.servicestore.details", false, bundle);
                            }
                        });
                    } else {
                        mOverlay.setVisibility(View.GONE);
                        // Clearing the listener keeps a listener set for an earlier, overflowing
                        // text from opening the details screen.
                        mShowMore.setOnClickListener(null);
                    }

                    mText.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                }
            }
        });

        // Links already present in the parsed HTML take precedence; Linkify scans the plain text
        // for the patterns Linkify.ALL covers only when there are none.
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        boolean hasLinks = spans.length > 0;

        if (!hasLinks) {
            hasLinks = Linkify.addLinks(spannable, Linkify.ALL);
        }

        // Any link, from the HTML or from Linkify, gets its URLSpan swapped for a branded
        // TouchableSpan plus a movement method that makes spans clickable; without links the
        // movement method is removed.
        if (hasLinks) {
            fixSpans(spannable);
            mText.setMovementMethod(new NoScrollMovementMethod(getContext()));
        } else {
            mText.setMovementMethod(null);
        }

        mText.setText(spannable);

        // Forces a layout pass if none is pending, so the global layout listener above fires even
        // when setText did not request one.
        if (!mText.isLayoutRequested()) {
            mText.requestLayout();
        }
    }

    /**
     * Replaces each URLSpan with a TouchableSpan carrying the same URL and the branding colour, at
     * the same start, end and flags, so the link range and span behaviour stay unchanged.
     */
    private void fixSpans(Spannable spannable) {
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (URLSpan oldSpan : spans) {
            int start = spannable.getSpanStart(oldSpan);
            int end = spannable.getSpanEnd(oldSpan);
            int flags = spannable.getSpanFlags(oldSpan);

            spannable.removeSpan(oldSpan);
            final TouchableSpan urlSpan = new TouchableSpan(urlColor, oldSpan.getURL());
            spannable.setSpan(urlSpan, start, end, flags);
        }
    }

    /**
     * Asks TextBo to cancel its pending HTML parse, then empties the text and hides the overlay
     * through clear().
     */
    public void cancel() {
        TextBo.getInstance().cancelParseHtml();
        clear();
    }
}
