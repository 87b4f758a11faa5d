// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner.HtmlSpanner), which no registry here serves; parses with htmlcleaner and builds the Spannable itself.
package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.QuoteSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.htmlcleaner.BaseToken;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Walks the tree htmlcleaner makes, writing text with collapsed white space and line breaks for
 * block tags. After a tag's content is written, the handler registered for the tag adds its spans;
 * without one, b/strong, i/em, u, li, blockquote and a get simple built-in spans.
 */
public class HtmlSpanner {

    /**
     * Cleans the HTML with htmlcleaner and walks the tree, writing text with collapsed white space
     * and line breaks around block tags. It records each tag's span on a SpanStack after the tag's
     * content is written, and applies the spans once trailing white space is cut.
     */
    private static final List<String> BLOCKS = Arrays.asList("p", "div", "ul", "ol", "li", "blockquote");

    private final Map<String, TagNodeHandler> handlers = new HashMap<>();
    private final HtmlCleaner cleaner;

    public HtmlSpanner() {
        CleanerProperties properties = new CleanerProperties();
        properties.setOmitComments(true);
        properties.setDeserializeEntities(true);
        cleaner = new HtmlCleaner(properties);
    }

    public void registerHandler(String tagName, TagNodeHandler handler) {
        handlers.put(tagName, handler);
    }

    public Spannable fromHtml(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpanStack spanStack = new SpanStack();
        if (html != null) {
            walk(cleaner.clean(html), builder, spanStack);
        }
        int length = builder.length();
        while (length > 0 && Character.isWhitespace(builder.charAt(length - 1))) {
            length--;
        }
        builder.delete(length, builder.length());
        spanStack.applySpans(builder);
        return builder;
    }

    private void walk(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        String tag = node.getName();
        if ("head".equals(tag) || "script".equals(tag) || "style".equals(tag)) {
            return;
        }
        boolean block = BLOCKS.contains(tag);
        if (block) {
            startLine(builder);
        }
        int start = builder.length();
        for (BaseToken child : node.getAllChildren()) {
            if (child instanceof ContentNode) {
                appendText(((ContentNode) child).getContent(), builder);
            } else if (child instanceof TagNode) {
                walk((TagNode) child, builder, spanStack);
            }
        }
        if ("br".equals(tag)) {
            builder.append('\n');
        } else if (block) {
            startLine(builder);
            if ("p".equals(tag)) {
                builder.append('\n');
            }
        }
        int end = builder.length();

        // A registered handler replaces the built-in span for its tag. Here only b, strong, i, em,
        // u, li, blockquote and a with href are styled, so headings and images get nothing unless
        // a handler is registered, whereas the library styles those itself.
        TagNodeHandler handler = handlers.get(tag);
        if (handler != null) {
            handler.handleTagNode(node, builder, start, end, spanStack);
        } else if ("b".equals(tag) || "strong".equals(tag)) {
            spanStack.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
        } else if ("i".equals(tag) || "em".equals(tag)) {
            spanStack.pushSpan(new StyleSpan(Typeface.ITALIC), start, end);
        } else if ("u".equals(tag)) {
            spanStack.pushSpan(new UnderlineSpan(), start, end);
        } else if ("li".equals(tag)) {
            spanStack.pushSpan(new BulletSpan(), start, end);
        } else if ("blockquote".equals(tag)) {
            spanStack.pushSpan(new QuoteSpan(), start, end);
        } else if ("a".equals(tag) && node.getAttributeByName("href") != null) {
            spanStack.pushSpan(new URLSpan(node.getAttributeByName("href")), start, end);
        }
    }

    /** White space runs become one space; none at the start of a line. */
    private static void appendText(String text, SpannableStringBuilder builder) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                int length = builder.length();
                if (length == 0 || Character.isWhitespace(builder.charAt(length - 1))) {
                    continue;
                }
                c = ' ';
            }
            builder.append(c);
        }
    }

    private static void startLine(SpannableStringBuilder builder) {
        int length = builder.length();
        if (length > 0 && builder.charAt(length - 1) != '\n') {
            builder.append('\n');
        }
    }
}
