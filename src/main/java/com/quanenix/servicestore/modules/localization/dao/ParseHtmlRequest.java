/*
 * Converts an HTML description into a Spannable as an AsyncRequest: the constructor stores the
 * text and passes the handler to the superclass, and executeRequest does the conversion through
 * Globals.getHtml().
 */
package com.quanenix.servicestore.modules.localization.dao;

import android.text.Spannable;

import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.AsyncRequest;
import com.quanenix.servicestore.data.RequestHandler;

public class ParseHtmlRequest extends AsyncRequest<Spannable> {

    private final String description;

    public ParseHtmlRequest(String description, RequestHandler<Spannable> requestHandler) {
        super(requestHandler);
        this.description = description;
    }

    @Override
    protected Spannable executeRequest() throws Exception {
        return Globals.getHtml().fromHtml(description);
    }
}
