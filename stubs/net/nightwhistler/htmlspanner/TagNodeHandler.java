// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner.TagNodeHandler), which no registry here serves; a handler the app registers for one tag.
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

/** Called after a tag's content was written to the builder, from start to end. */
public abstract class TagNodeHandler {

    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack);
}
