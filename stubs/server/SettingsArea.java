// Replacement server for the app's company middleware, which can't be had: settings, that is the
// user's delegation (get, set, turn off) and the people to delegate to.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.MiddlewareServer.Auth;
import server.MiddlewareServer.Call;
import server.MiddlewareServer.HttpError;

import java.io.IOException;
import java.util.List;

final class SettingsArea {
    private final MiddlewareServer s;

    SettingsArea(MiddlewareServer s) {
        this.s = s;
        s.route("GET", "/v5/UserProfile/Delegation", Auth.USER, c -> delegation(c.person));
        s.route("POST", "/v5/UserProfile/Delegation", Auth.USER, this::set);
        s.route("DELETE", "/v5/UserProfile/Delegation", Auth.USER, this::off);
        s.route("GET", "/v5/UserProfile/Delegation/People/Search", Auth.USER, this::search);
        s.route("GET", "/v5/UserProfile/Delegation/People/([^/]+)", Auth.USER, this::person);
    }

    /** The person's delegation (a new, disabled one when none is kept), or null when the person may not delegate. */
    JsonNode delegation(ObjectNode person) {
        if (!person.path("DelegationAllowed").asBoolean()) return NullNode.getInstance();
        String id = person.path("Id").asText();
        ObjectNode d = s.find("Delegations", "DelegatorId", id);
        if (d == null) {
            d = s.list("Delegations").addObject();
            d.put("Id", MiddlewareServer.newId());
            d.put("DelegatorId", id);
            d.put("DelegateeId", MiddlewareServer.EMPTY_ID);
            d.put("Enabled", false);
            d.putNull("StartDate");
            d.putNull("EndDate");
            d.put("IncludePendingTransactions", false);
        }
        return d;
    }

    private Object set(Call c) throws IOException {
        JsonNode d = delegation(c.person);
        if (d.isNull()) throw new HttpError(403, "Delegation is not allowed for this user");
        JsonNode in = c.json();
        String delegatee = in.path("DelegateeId").asText("");
        boolean enabled = in.path("Enabled").asBoolean();
        if (enabled && (s.byId("People", delegatee) == null || delegatee.equalsIgnoreCase(c.userId())))
            throw new HttpError(400, "Unknown delegatee");
        ObjectNode kept = (ObjectNode) d;
        kept.put("Enabled", enabled);
        kept.put("DelegateeId", delegatee.isEmpty() ? MiddlewareServer.EMPTY_ID : delegatee);
        kept.set("StartDate", in.get("StartDate"));
        kept.set("EndDate", in.get("EndDate"));
        kept.put("IncludePendingTransactions", in.path("IncludePendingTransactions").asBoolean());
        return s.result(true);
    }

    private Object off(Call c) {
        JsonNode d = delegation(c.person);
        if (d.isNull()) throw new HttpError(403, "Delegation is not allowed for this user");
        ((ObjectNode) d).put("Enabled", false).put("DelegateeId", MiddlewareServer.EMPTY_ID);
        return s.result(true);
    }

    private Object search(Call c) {
        String text = c.q("searchText");
        List<ObjectNode> people = s.where("People", p -> !p.path("Id").asText().equals(c.userId())
                && MiddlewareServer.matches(text, p.path("Name").asText()));
        people.replaceAll(s::personView);
        return s.page(people, c);
    }

    private Object person(Call c) {
        ObjectNode p = s.byId("People", c.arg(0));
        if (p == null) throw new HttpError(404, "No such person");
        return s.personView(p);
    }
}
