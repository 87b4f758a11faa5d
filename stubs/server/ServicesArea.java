// Replacement server for the app's company middleware, which can't be had: the service catalogue,
// categories, ratings, deliveries (instances), and requesting and returning services.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.MiddlewareServer.Auth;
import server.MiddlewareServer.Call;
import server.MiddlewareServer.HttpError;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ServicesArea {
    private final MiddlewareServer s;

    ServicesArea(MiddlewareServer s) {
        this.s = s;
        String id = "/Services/([^/]+)";
        s.route("GET", "/Services/Categories/Tree", Auth.USER, c -> s.db.path("Categories"));
        s.route("GET", "/Services/(All|Delivered|Pending)", Auth.USER, this::list);
        s.route("GET", id + "/Ratings/All", Auth.USER, this::ratings);
        s.route("GET", id + "/Ratings/Current", Auth.USER, c -> myRating(service(c.arg(0)), c.userId()));
        s.route("PUT", id + "/Ratings/Current", Auth.USER, this::rate);
        s.route("GET", id + "/Requests/Check", Auth.USER, c -> check(service(allowed(c).arg(0)), c.person));
        s.route("POST", id + "/Requests/Request", Auth.USER, this::request);
        s.route("GET", "/v2" + id + "/Requests/CancelCheck", Auth.USER, c -> cancelCheck(service(allowed(c).arg(0)), c.person, null));
        s.route("GET", id + "/Requests/Cancel", Auth.USER, c -> cancel(allowed(c), c.arg(0), null));
        s.route("POST", "/v4" + id + "/Requests/Cancel", Auth.USER, c -> cancel(allowed(c), c.arg(0), c.json().path("InstanceIds")));
        s.route("GET", id, Auth.USER, c -> view(service(c.arg(0)), c.userId()));
    }

    ObjectNode service(String id) {
        ObjectNode svc = s.byId("Services", id);
        if (svc == null) throw new HttpError(404, "No such service");
        return svc;
    }

    /** Users whose CanRequest is false may look but not request or return: 403 (operation not allowed). */
    private Call allowed(Call c) {
        if (!s.find("Users", "PersonId", c.userId()).path("CanRequest").asBoolean(true))
            throw new HttpError(403, "The operation is not allowed for this user");
        return c;
    }

    List<ObjectNode> delivered(String serviceId, String personId) {
        return s.where("Instances", i -> i.path("ServiceId").asText().equals(serviceId)
                && (personId == null || i.path("PersonId").asText().equals(personId)));
    }

    List<ObjectNode> pending(String serviceId, String personId) {
        return s.where("Transactions", t -> TransactionsArea.isActive(t) && t.path("ServiceId").asText().equals(serviceId)
                && (personId == null || t.path("PersonId").asText().equals(personId)));
    }

    /** The service as the app reads it, with its state, counts, deliveries and ratings for one person (or for all when null). */
    ObjectNode view(ObjectNode svc, String personId) {
        ObjectNode v = svc.deepCopy();
        for (String key : new String[]{"CategoryIds", "ApproverId", "QualifiedPersonIds", "Information"}) v.remove(key);
        String id = svc.path("Id").asText();
        List<ObjectNode> delivered = delivered(id, personId), pending = pending(id, personId);
        String state = "Available";
        for (ObjectNode t : pending) state = t.path("Direction").asText().equals("Deprovision") ? "PendingCancel" : "Pending";
        if (pending.isEmpty() && !delivered.isEmpty()) state = "Delivered";
        if (personId == null) state = "Available";
        v.put("State", state);
        v.put("DeliveredCount", delivered.size());
        v.put("PendingCount", pending.size());
        v.put("MaxInstances", svc.path("MaxInstances").asInt(1));
        ArrayNode instances = v.putArray("Instances");
        if (personId != null) instances.add(instances(svc, personId));
        List<ObjectNode> ratings = ratingsInWindow(id);
        double sum = 0;
        for (ObjectNode r : ratings) sum += r.path("Rating").asDouble();
        v.put("AverageRating", ratings.isEmpty() ? 0 : (float) (sum / ratings.size()));
        v.put("TotalRatings", ratings.size());
        return v;
    }

    /** ServiceInstances of one service and person: the delivered instances and the pending requests. */
    ObjectNode instances(ObjectNode svc, String personId) {
        String id = svc.path("Id").asText();
        ObjectNode group = s.obj().put("ServiceId", id).put("PersonId", personId);
        group.put("ShowInstances", svc.path("ShowInstances").asBoolean());
        ArrayNode delivered = group.putArray("Delivered"), pending = group.putArray("Pending");
        for (ObjectNode i : delivered(id, personId)) {
            ObjectNode by = s.find("Transactions", "InstanceId", i.path("InstanceId").asText());
            delivered.add(s.obj().put("Id", by == null ? null : by.path("Id").asText()).put("InstanceId", i.path("InstanceId").asText())
                    .put("InstanceNo", i.path("InstanceNo").asInt()).put("Name", svc.path("Name").asText())
                    .put("Selectable", true).set("InstanceDate", i.get("InstanceDate")));
        }
        for (ObjectNode t : pending(id, personId)) {
            pending.add(s.obj().put("Id", t.path("Id").asText()).put("InstanceId", t.path("InstanceId").asText(""))
                    .put("Name", svc.path("Name").asText()).put("Selectable", false).set("InstanceDate", t.get("UtcStartDate")));
        }
        return group;
    }

    private Object list(Call c) {
        String tag = c.arg(0);
        List<String> categories = MiddlewareServer.csv(c.q("categoryFilter"));
        Map<String, JsonNode> inCategories = s.subtreeIds("Categories", categories);
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : s.list("Services")) {
            ObjectNode v = view((ObjectNode) n, c.userId());
            if (tag.equals("Delivered") && v.path("DeliveredCount").asInt() == 0) continue;
            if (tag.equals("Pending") && v.path("PendingCount").asInt() == 0) continue;
            if (!MiddlewareServer.matches(c.q("searchText"), n.path("Name").asText(), n.path("Description").asText())) continue;
            if (!categories.isEmpty() && MiddlewareServer.texts(n.path("CategoryIds")).stream().noneMatch(inCategories::containsKey)) continue;
            out.add(v);
        }
        return s.page(out, c);
    }

    /** Ratings of a service inside the window that Settings.AverageFeature names, newest first. */
    private List<ObjectNode> ratingsInWindow(String serviceId) {
        String feature = s.db.path("Settings").path("AverageFeature").asText("AllTime");
        int months = feature.equals("ThreeMonths") ? 3 : feature.equals("SixMonths") ? 6 : feature.equals("TwelveMonths") ? 12 : 0;
        Instant since = months == 0 ? Instant.MIN : Instant.now().atOffset(ZoneOffset.UTC).minusMonths(months).toInstant();
        List<ObjectNode> out = s.where("Ratings", r -> r.path("ServiceId").asText().equals(serviceId)
                && !MiddlewareServer.date(r.path("TimeStamp")).isBefore(since));
        out.sort(Comparator.comparing((ObjectNode r) -> MiddlewareServer.date(r.path("TimeStamp"))).reversed());
        return out;
    }

    private ObjectNode ratingView(ObjectNode r) {
        return (ObjectNode) s.obj().put("Rating", r.path("Rating").asInt()).put("Name", s.personName(r.path("PersonId").asText()))
                .set("TimeStamp", r.get("TimeStamp"));
    }

    private Object ratings(Call c) {
        List<ObjectNode> out = ratingsInWindow(service(c.arg(0)).path("Id").asText());
        out.replaceAll(this::ratingView);
        return s.page(out, c);
    }

    private JsonNode myRating(ObjectNode svc, String personId) {
        for (ObjectNode r : s.where("Ratings", r -> r.path("PersonId").asText().equals(personId)))
            if (r.path("ServiceId").asText().equals(svc.path("Id").asText())) return ratingView(r);
        return NullNode.getInstance();
    }

    private Object rate(Call c) {
        ObjectNode svc = service(c.arg(0));
        int value = c.qi("ratingValue", -1);
        if (!svc.path("RatingEnabled").asBoolean() || value < 0 || value > 5) throw new HttpError(400, "Rating not allowed");
        ObjectNode mine = null;
        for (ObjectNode r : s.where("Ratings", r -> r.path("PersonId").asText().equals(c.userId())))
            if (r.path("ServiceId").asText().equals(svc.path("Id").asText())) mine = r;
        if (mine == null) mine = s.list("Ratings").addObject().put("ServiceId", svc.path("Id").asText()).put("PersonId", c.userId());
        mine.put("Rating", value).put("TimeStamp", MiddlewareServer.now());
        return myRating(svc, c.userId());
    }

    /** CheckServiceResult of requesting a service for a person. */
    ObjectNode check(ObjectNode svc, ObjectNode person) {
        String id = svc.path("Id").asText(), personId = person.path("Id").asText();
        JsonNode qualified = svc.path("QualifiedPersonIds");
        int delivered = delivered(id, personId).size();
        String reason = "Ok";
        if (qualified.isArray() && !MiddlewareServer.texts(qualified).contains(personId)) reason = "NotQualified";
        else if (!pending(id, personId).isEmpty()) reason = "Pending";
        else if (delivered > 0 && (!svc.path("AllowInstances").asBoolean() || delivered >= svc.path("MaxInstances").asInt(1)))
            reason = "AlreadyDelivered";
        ObjectNode r = s.obj();
        r.put("CanRequest", reason.equals("Ok"));
        r.put("CheckServiceReason", reason);
        boolean needsInfo = reason.equals("Ok") && svc.has("Information");
        r.put("NeedsProvideInfo", needsInfo);
        if (needsInfo) {
            ObjectNode info = svc.path("Information").deepCopy();
            info.put("Id", MiddlewareServer.newId()).put("ServiceName", svc.path("Name").asText())
                    .put("UtcStartDate", MiddlewareServer.now()).put("TransactionDirection", "Provision");
            info.with("ProvideDetails").put("ServiceId", id).put("PersonId", personId).put("PersonName", person.path("Name").asText());
            r.set("Information", info);
        }
        r.put("ServiceName", svc.path("Name").asText());
        r.put("PersonName", person.path("Name").asText());
        r.put("PersonId", personId);
        r.put("ServiceId", id);
        return r;
    }

    private Object request(Call c) throws IOException {
        allowed(c);
        JsonNode body = c.json();
        ObjectNode svc = service(c.arg(0));
        if (!check(svc, c.person).path("CheckServiceReason").asText().equals("Ok")) throw new HttpError(409, "The service cannot be requested");
        request(svc, c.userId(), c.userId(), body.path("Information"));
        return null;
    }

    /** Makes the request's transaction; it waits for the approver's message when the service has one, else it is delivered now. */
    void request(ObjectNode svc, String personId, String requesterId, JsonNode information) {
        ObjectNode t = s.transactions.create(svc, personId, requesterId, "Provision");
        if (information != null && information.isObject()) t.set("Information", information);
        String approver = svc.path("ApproverId").asText(null);
        if (approver == null) {
            finish(t, "Completed");
            return;
        }
        ObjectNode m = s.messages.create(approver, "Permission", t,
                "Approve " + svc.path("Name").asText() + " for " + s.personName(personId));
        m.with("PermissionDetails").put("Message", s.personName(requesterId) + " requests "
                + svc.path("Name").asText() + " for " + s.personName(personId) + ".")
                .put("ReasonSetting", svc.path("ReasonSetting").asText("Optional"));
    }

    /** CancelServiceResult of returning a service (or the given instances of it) for a person. */
    ObjectNode cancelCheck(ObjectNode svc, ObjectNode person, List<String> instanceIds) {
        String id = svc.path("Id").asText(), personId = person.path("Id").asText();
        List<ObjectNode> delivered = delivered(id, personId);
        String reason = "Ok";
        if (!pending(id, personId).isEmpty()) reason = "Pending";
        else if (delivered.isEmpty()) reason = "NotDelivered";
        else if (!svc.path("CanCancel").asBoolean()) reason = "NotAllowed";
        ObjectNode r = s.obj();
        r.put("CanCancel", reason.equals("Ok"));
        r.put("CancelServiceReason", reason);
        r.put("ServiceName", svc.path("Name").asText());
        r.put("ServiceId", id);
        r.put("PersonId", personId);
        r.put("PersonName", person.path("Name").asText());
        ArrayNode ids = r.putArray("InstanceIds");
        for (ObjectNode i : delivered)
            if (instanceIds == null || instanceIds.isEmpty() || instanceIds.contains(i.path("InstanceId").asText())) ids.add(i.path("InstanceId").asText());
        return r;
    }

    private Object cancel(Call c, String serviceId, JsonNode instanceIds) {
        ObjectNode svc = service(serviceId);
        ObjectNode check = cancelCheck(svc, c.person, instanceIds == null ? null : MiddlewareServer.texts(instanceIds));
        if (!check.path("CanCancel").asBoolean()) throw new HttpError(409, "The service cannot be returned");
        cancel(svc, c.userId(), c.userId(), MiddlewareServer.texts(check.path("InstanceIds")));
        return null;
    }

    /** Returns delivered instances of a service: a deprovision transaction, done at once. */
    void cancel(ObjectNode svc, String personId, String requesterId, List<String> instanceIds) {
        if (instanceIds.isEmpty()) return;
        ObjectNode t = s.transactions.create(svc, personId, requesterId, "Deprovision");
        t.set("InstanceIds", s.mapper.valueToTree(instanceIds));
        if (instanceIds.size() == 1) {
            t.put("InstanceId", instanceIds.get(0));
            for (ObjectNode i : delivered(svc.path("Id").asText(), personId))
                if (i.path("InstanceId").asText().equals(instanceIds.get(0))) t.put("InstanceDescription", i.path("InstanceNo").asText());
        }
        finish(t, "Completed");
    }

    /** Ends a transaction: a completed one delivers or removes the instances; the person gets a notification. */
    void finish(ObjectNode t, String state) {
        t.put("State", state).put("UtcEndDate", MiddlewareServer.now()).remove("Status");
        String serviceId = t.path("ServiceId").asText(), personId = t.path("PersonId").asText();
        boolean provision = t.path("Direction").asText().equals("Provision");
        if (state.equals("Completed") && provision) {
            int no = 0;
            for (ObjectNode i : delivered(serviceId, personId)) no = Math.max(no, i.path("InstanceNo").asInt());
            String instanceId = t.path("InstanceId").asText(MiddlewareServer.newId());
            t.put("InstanceId", instanceId).put("InstanceDescription", String.valueOf(no + 1));
            s.list("Instances").addObject().put("InstanceId", instanceId).put("ServiceId", serviceId)
                    .put("PersonId", personId).put("InstanceNo", no + 1).put("InstanceDate", MiddlewareServer.now());
        } else if (state.equals("Completed")) {
            List<String> ids = MiddlewareServer.texts(t.path("InstanceIds"));
            s.removeWhere("Instances", i -> i.path("PersonId").asText().equals(personId)
                    && i.path("ServiceId").asText().equals(serviceId) && ids.contains(i.path("InstanceId").asText()));
        }
        String name = s.byId("Services", serviceId).path("Name").asText();
        String what = !state.equals("Completed") ? "could not be " + (provision ? "delivered" : "returned") + " (" + state + ")"
                : provision ? "has been delivered" : "has been returned";
        s.messages.create(personId, "Notify", t, name + " " + what)
                .with("NotifyDetails").put("Message", name + " " + what + " for " + s.personName(personId) + ".");
    }
}
