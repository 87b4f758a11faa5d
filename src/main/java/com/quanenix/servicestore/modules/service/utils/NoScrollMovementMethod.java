/*
 * Tracks one pressed ClickableSpan from down to up. It clicks the span only if the finger lifts
 * over that same span and has not moved beyond the touch slop. pressedSpan and the down position
 * carry state across the events of one gesture. setPressed keeps the TouchableSpan highlight in
 * step with pressedSpan and redraws the text. This method handles every action itself and never
 * calls the inherited handling.
 */
package com.quanenix.servicestore.modules.service.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Sends taps on links to their ClickableSpan but never scrolls the text, so a height-capped
 * TextView keeps showing its first lines. A touch that moves further than the touch slop is not a
 * tap. Touches outside links are left to the view.
 */
public class NoScrollMovementMethod extends LinkMovementMethod {

    /**
     * Distance in pixels the finger may move from the down point before the touch stops counting
     * as a tap.
     */
    private final int touchSlop;
    private ClickableSpan pressedSpan;
    private float downX;
    private float downY;

    public NoScrollMovementMethod(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(widget, findSpan(widget, buffer, event));
                downX = event.getX();
                downY = event.getY();
                // Returning false when no link is under the finger leaves the touch to the view.
                return pressedSpan != null;
            case MotionEvent.ACTION_MOVE:
                if (pressedSpan != null && (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop)) {
                    // Once the slop is exceeded, the span is released and is not pressed again if
                    // the finger comes back, so this gesture can no longer click.
                    setPressed(widget, null);
                }
                return pressedSpan != null;
            case MotionEvent.ACTION_UP:
                ClickableSpan span = pressedSpan;
                setPressed(widget, null);
                // The span must still be under the finger when it lifts. Pressing one link and
                // lifting over another, or over plain text, clicks nothing.
                if (span != null && span == findSpan(widget, buffer, event)) {
                    span.onClick(widget);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                setPressed(widget, null);
                return false;
            default:
                return false;
        }
    }

    private void setPressed(TextView widget, ClickableSpan span) {
        // Unpressing the old span before pressing the new one keeps at most one span highlighted.
        // The invalidate below redraws so updateDrawState picks up the change.
        if (pressedSpan instanceof TouchableSpan) {
            ((TouchableSpan) pressedSpan).setPressed(false);
        }
        pressedSpan = span;
        if (span instanceof TouchableSpan) {
            ((TouchableSpan) span).setPressed(true);
        }
        widget.invalidate();
    }

    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch before the start or past the end of a line is rejected here, because
        // getOffsetForHorizontal would snap it to the nearest character and could land on a link.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap at this offset, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
