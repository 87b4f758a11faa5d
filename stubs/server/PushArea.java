// Replacement server for the app's company middleware, which can't be had: push notification
// registrations (register, update, unregister), kept per user under "Registrations".
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.MiddlewareServer.Auth;
import server.MiddlewareServer.Call;

import java.io.IOException;

final class PushArea {
    private final MiddlewareServer s;

    PushArea(MiddlewareServer s) {
        this.s = s;
        s.route("PUT", "/v3/Notifications/Register", Auth.USER, this::register);
        s.route("PUT", "/v3/Notifications/Update", Auth.USER, this::update);
        s.route("DELETE", "/v3/Notifications/Unregister/([^/]+)", Auth.NONE,
                c -> { s.removeWhere("Registrations", r -> r.path("DeviceToken").asText().equals(c.arg(0))); return null; });
    }

    /** Keeps the registration for the user; a device token the server does not know gets a new one. */
    private Object register(Call c) throws IOException {
        JsonNode in = c.json();
        ObjectNode r = s.find("Registrations", "DeviceToken", in.path("DeviceToken").asText(null));
        if (r == null) r = s.list("Registrations").addObject().put("DeviceToken", MiddlewareServer.newId());
        keep(r, in, c);
        return s.result(r.path("DeviceToken").asText());
    }

    private Object update(Call c) throws IOException {
        JsonNode in = c.json();
        ObjectNode r = s.find("Registrations", "DeviceToken", in.path("DeviceToken").asText(null));
        if (r == null || !r.path("PersonId").asText().equals(c.userId())) return s.result(false);
        keep(r, in, c);
        return s.result(true);
    }

    private static void keep(ObjectNode r, JsonNode in, Call c) {
        r.put("PersonId", c.userId());
        for (String key : new String[]{"PNSHandle", "Platform", "DeviceType", "AppLanguage"}) r.set(key, in.get(key));
    }
}
