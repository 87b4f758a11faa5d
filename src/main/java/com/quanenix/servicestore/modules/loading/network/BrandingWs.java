package com.quanenix.servicestore.modules.loading.network;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.android.volley.NetworkResponse;
import com.quanenix.servicestore.data.BaseRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.BrandingDTO;

import java.io.IOException;

/**
 * Service responsible for getting the branding resource.
 * <p>
 * This resource is the customized data for the store.
 * </p>
 */
public class BrandingWs extends BaseRequest<BrandingDTO> {

    /**
     * Service constructor.
     *
     * @param url The service url.
     */
    public BrandingWs(String url, @NonNull RequestHandler<BrandingDTO> requestHandler) {
        super(Method.GET, url, requestHandler);
    }

    @Override
    protected BrandingDTO parseData(NetworkResponse response) throws IOException {
        // The base request builds the DTO from the response. The text color it carries is then
        // overwritten.
        BrandingDTO branding = super.parseData(response);
        // Text is always black, whatever color the store's branding returns.
        branding.setTextColor(Color.BLACK);
        return branding;
    }
}
