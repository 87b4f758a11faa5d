package com.quanenix.servicestore.modules.service.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanenix.servicestore.core.utils.Globals;

/**
 * A link drawn in the given colour without underline. While pressed it gets a faint background of
 * the same colour. A click opens the URL outside the app.
 */
public class TouchableSpan extends ClickableSpan {

    private final int color;
    private final String url;
    private boolean pressed;

    public TouchableSpan(int color, String url) {
        this.color = color;
        this.url = url;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        Globals.openExternalUrl(widget.getContext(), url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.bgColor = pressed ? Color.argb(0x33, Color.red(color), Color.green(color), Color.blue(color)) : Color.TRANSPARENT;
    }
}
