// Replacement server for the app's company middleware, which can't be had: transactions (the
// user's requests): lists with search and filters, details and the active count.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.MiddlewareServer.Auth;
import server.MiddlewareServer.Call;
import server.MiddlewareServer.HttpError;

import java.time.Duration;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class TransactionsArea {
    private final MiddlewareServer s;

    TransactionsArea(MiddlewareServer s) {
        this.s = s;
        s.route("GET", "/Transactions/Active/Count", Auth.USER, c -> s.result(mine(c, TransactionsArea::isActive).size()));
        s.route("GET", "/Transactions/Details/([^/]+)", Auth.USER, c -> view(visible(c, c.arg(0))));
        s.route("GET", "/Transactions/(All|Active)", Auth.USER, this::list);
    }

    static boolean isActive(JsonNode t) {
        String state = t.path("State").asText();
        return state.equals("Pending") || state.equals("OnHold") || state.equals("PendingContinuation") || state.equals("Resuming");
    }

    ObjectNode create(ObjectNode svc, String personId, String requesterId, String direction) {
        ObjectNode t = s.list("Transactions").addObject();
        t.put("Id", MiddlewareServer.newId());
        t.put("ServiceId", svc.path("Id").asText());
        t.put("PersonId", personId);
        t.put("RequesterId", requesterId);
        t.put("Direction", direction);
        t.put("State", "Pending");
        t.put("UtcStartDate", MiddlewareServer.now());
        return t;
    }

    /** The transaction as the app reads it: names and pictures of its service, person and requester, and its duration. */
    ObjectNode view(ObjectNode t) {
        ObjectNode v = t.deepCopy();
        v.remove("Information");
        v.remove("InstanceIds");
        ObjectNode svc = s.byId("Services", t.path("ServiceId").asText());
        if (svc != null) v.put("ServiceName", svc.path("Name").asText()).set("ServiceThumbnailId", svc.get("ThumbnailId"));
        for (String role : new String[]{"Person", "Requester"}) {
            ObjectNode p = s.byId("People", t.path(role + "Id").asText());
            if (p != null) v.put(role + "Name", p.path("Name").asText()).set(role + "ThumbnailId", p.get("PersonPictureId"));
        }
        Instant start = MiddlewareServer.date(t.path("UtcStartDate")), end = MiddlewareServer.date(t.path("UtcEndDate"));
        if (start != null) v.put("DurationSeconds", Duration.between(start, end != null ? end : Instant.now()).getSeconds());
        return v;
    }

    /** The user's transactions (for or by the user), newest first. */
    List<ObjectNode> mine(Call c, Predicate<ObjectNode> p) {
        String me = c.userId();
        List<ObjectNode> out = s.where("Transactions", t -> (t.path("PersonId").asText().equals(me)
                || t.path("RequesterId").asText().equals(me)) && p.test(t));
        out.sort(Comparator.comparing((ObjectNode t) -> MiddlewareServer.date(t.path("UtcStartDate"))).reversed());
        return out;
    }

    private ObjectNode visible(Call c, String id) {
        for (ObjectNode t : mine(c, t -> t.path("Id").asText().equals(id))) return t;
        throw new HttpError(404, "No such transaction");
    }

    private Object list(Call c) {
        JsonNode filters = s.db.path("Filters");
        List<String> directions = MiddlewareServer.csv(c.q("directionFilter")), states = MiddlewareServer.csv(c.q("stateFilter"));
        List<ObjectNode> out = mine(c, t -> {
            if (c.arg(0).equals("Active") && !isActive(t)) return false;
            if (!directions.isEmpty() && directions.stream().noneMatch(id ->
                    filters.path("Direction").path(id).asText().equals(t.path("Direction").asText()))) return false;
            if (!states.isEmpty() && states.stream().noneMatch(id ->
                    MiddlewareServer.texts(filters.path("State").path(id)).contains(t.path("State").asText()))) return false;
            return MiddlewareServer.inIntervals(MiddlewareServer.date(t.path("UtcStartDate")), c.q("intervalsFilter"));
        });
        out.replaceAll(this::view);
        out.removeIf(v -> !MiddlewareServer.matches(c.q("searchText"), v.path("ServiceName").asText(),
                v.path("PersonName").asText(), v.path("RequesterName").asText()));
        return s.page(out, c);
    }
}
