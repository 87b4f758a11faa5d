// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner.SpanStack), which no registry here serves; collects spans and sets them once the text is complete.
package net.nightwhistler.htmlspanner;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class SpanStack {

    private final List<Object[]> spans = new ArrayList<>();

    public void pushSpan(Object span, int start, int end) {
        spans.add(new Object[]{span, start, end});
    }

    /** Ends past the text (trimmed whitespace) are cut to its length; empty spans are dropped. */
    void applySpans(SpannableStringBuilder builder) {
        for (Object[] s : spans) {
            int start = Math.min((Integer) s[1], builder.length());
            int end = Math.min((Integer) s[2], builder.length());
            if (start < end) {
                builder.setSpan(s[0], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
