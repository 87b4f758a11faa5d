// Replacement server for the app's company middleware, which can't be had: configuration
// (versioning, branding, settings), login and logout, the user profile and the images.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.MiddlewareServer.Auth;
import server.MiddlewareServer.Call;
import server.MiddlewareServer.HttpError;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Registers the configuration, login, logout, profile and image routes on the shared
 * MiddlewareServer and answers them from its data file. Versioning checks the client level against
 * the stored range, and login checks the password and licence before keeping a new token in the
 * server's sessions. Logout drops the token sent as Result, the profile is built from the person
 * view, and each image is a 96-pixel PNG filled with a stored colour.
 */
final class LoadingArea {
    private final MiddlewareServer s;

    LoadingArea(MiddlewareServer s) {
        this.s = s;
        s.route("GET", "/Configuration/Versioning", Auth.NONE, this::versioning);
        s.route("GET", "/Configuration/Branding", Auth.NONE, c -> s.db.path("Branding"));
        s.route("GET", "/Configuration/Settings", Auth.NONE, c -> s.db.path("Settings"));
        s.route("POST", "/AuthLogin", Auth.NONE, this::login);
        s.route("POST", "/v5/AuthLogout", Auth.NONE, this::logout);
        s.route("GET", "/UserProfile", Auth.USER, c -> profile(c, false));
        s.route("GET", "/v2/UserProfile", Auth.USER, c -> profile(c, true));
        s.route("GET", "/Resources", Auth.USER, this::image);
        s.route("GET", "/Resources/Branding", Auth.NONE, this::image);
    }

    private Object versioning(Call c) {
        JsonNode v = s.db.path("Versioning");
        int client = c.qi("clientLevel", 1);
        ObjectNode out = s.obj();
        out.put("Compatible", client >= v.path("MinClientLevel").asInt(1) && client <= v.path("MaxClientLevel").asInt(7));
        out.set("AppStore", v.get("AppStore"));
        out.set("GooglePlay", v.get("GooglePlay"));
        out.put("ServerLevel", v.path("ServerLevel").asInt(1));
        return out;
    }

    /** The user whose UserName or Email is the given login name. */
    ObjectNode user(String loginName) {
        ObjectNode u = s.find("Users", "UserName", loginName);
        return u != null ? u : s.find("Users", "Email", loginName);
    }

    private Object login(Call c) throws IOException {
        JsonNode p = c.json();
        ObjectNode u = user(p.path("UserName").asText());
        ObjectNode out = s.obj();
        String reason = "Ok";
        if (u == null || !u.path("Password").asText().equals(p.path("Password").asText())) reason = "InvalidUserCredentials";
        else if (!u.path("Licensed").asBoolean(true)) reason = "NotLicensedITStoreUser";
        out.put("Success", reason.equals("Ok"));
        out.put("Reason", reason);
        if (reason.equals("Ok")) {
            String token = MiddlewareServer.newId().replace("-", "");
            s.sessions.put(token, u.path("PersonId").asText());
            out.put("UserName", u.path("UserName").asText());
            out.put("AuthorizationToken", token);
            out.put("PersonId", u.path("PersonId").asText());
        }
        return out;
    }

    private Object logout(Call c) throws IOException {
        s.sessions.remove(c.json().path("Result").asText());
        return null;
    }

    private Object profile(Call c, boolean v2) {
        ObjectNode person = s.personView(c.person);
        ObjectNode out = s.obj();
        ObjectNode u = s.find("Users", "PersonId", c.userId());
        out.put("UserName", u.path("UserName").asText());
        out.put("Name", person.path("Name").asText());
        out.set("PersonPictureId", person.get("PersonPictureId"));
        out.set("Delegation", s.settings.delegation(c.person));
        ArrayNode context = (ArrayNode) person.path("OrganizationContext");
        if (!v2) {
            ArrayNode names = s.arr();
            for (JsonNode o : context) names.add(o.path("Name").asText());
            context = names;
        }
        out.set("OrganizationContext", context);
        return out;
    }

    /** A solid-colour PNG for the image ids of the data file ("Images": id -> "#RRGGBB"). */
    private Object image(Call c) throws IOException {
        String colour = s.db.path("Images").path(String.valueOf(c.q("resourceId"))).asText(null);
        if (colour == null) throw new HttpError(404, "No such resource");
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
