/*
 * Fetches the children of an organization node with an authenticated GET and decodes the JSON
 * array in the body into a list of OrganizationNode.
 */
package com.quanenix.servicestore.modules.message.network;

import com.android.volley.NetworkResponse;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.OrganizationNode;

import java.io.IOException;
import java.util.List;

public class GetOrganizationChildrenWs extends AuthRequest<List<OrganizationNode>> {

    public GetOrganizationChildrenWs(String token, String url, RequestHandler<List<OrganizationNode>> responseHandler) {
        super(token, Method.GET, url, responseHandler);
    }

    @Override
    protected List<OrganizationNode> parseData(NetworkResponse response) throws IOException {
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String json = new String(response.data);
        // The collection type is built explicitly because the List element type is erased at
        // runtime and could not be inferred from a class literal.
        return sObjectMapper.readValue(json, sObjectMapper.getTypeFactory().constructCollectionType(List.class, OrganizationNode.class));
    }
}
