/*
 * Builds a GET request for one Person, submitted untagged by PanelDao.getPersonDetails. It has no
 * body and no content type of its own.
 */
package com.quanenix.servicestore.modules.panel.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.Person;

public class PersonDetailsWs extends AuthRequest<Person> {

    public PersonDetailsWs(String token, String url, RequestHandler<Person> requestHandler) {
        super(token, Method.GET, url, requestHandler);
    }
}
