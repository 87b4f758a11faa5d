/*
 * Loads an image with an auth token header and turns a 401 failure into a session-timeout action
 * instead of an error callback. parseNetworkResponse records the response status, and deliverError
 * checks that status as well as the error itself. On a 401 it posts a Bundle through
 * Globals.requestAction. Every other error goes to the normal error listener.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.utils.Globals;

import java.util.HashMap;
import java.util.Map;

public class AuthImageRequest extends ImageRequest{
    private String token;
    /**
     * Set only in parseNetworkResponse, so it stays 0 until a response has been parsed.
     */
    private int mStatusCode;

    public AuthImageRequest(String token, String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                            ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, ImageRequest.BitmapFilter bitmapFilter, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, bitmapFilter, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is built fresh and holds just the token header; headers from the base request
        // are not merged in.
        Map<String, String> headers = new HashMap<>();
        headers.put(getAuthTokenName(), token);
        return headers;
    }

    /**
     * Subclasses can override this to send the token under a different header name.
     */
    protected String getAuthTokenName() {
        return "Auth-Token";
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        mStatusCode = response.statusCode;
        return super.parseNetworkResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // A 401 counts whether it arrives on an AuthFailureError's response or was recorded during
        // parsing. In that case the error listener is not called at all.
        if ((error instanceof AuthFailureError && error.networkResponse != null && error.networkResponse.statusCode == 401) || mStatusCode == 401) {
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_INT", -1);
            bundle.putBoolean("ARG_BOOLEAN", true);
            Globals.requestAction("action.com.quanenix.servicestore.session.timeout", bundle);
        } else {
            super.deliverError(error);
        }
    }
}
