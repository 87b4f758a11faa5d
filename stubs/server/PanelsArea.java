// Replacement server for the app's company middleware, which can't be had: manager panels (the
// people and services a manager looks after), their filters and details, and bulk request and
// removal through request and cancel checks.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.MiddlewareServer.Auth;
import server.MiddlewareServer.Call;
import server.MiddlewareServer.HttpError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PanelsArea {
    private final MiddlewareServer s;

    PanelsArea(MiddlewareServer s) {
        this.s = s;
        String p = "/v3/Panels/", id = "([^/]+)";
        s.route("GET", p + "Panels/All", Auth.USER, c -> { ArrayNode out = s.arr(); panels(c).forEach(x -> out.add(view(x))); return out; });
        s.route("GET", p + "Panels/" + id, Auth.USER, c -> view(panel(c, c.arg(0))));
        s.route("GET", p + "Categories/" + id, Auth.USER, c -> { panel(c, c.arg(0)); return s.db.path("Categories"); });
        s.route("GET", p + "Organizations/" + id, Auth.USER, c -> { panel(c, c.arg(0)); return s.db.path("Organizations"); });
        s.route("GET", p + "Services/All/" + id, Auth.USER, this::services);
        s.route("GET", p + "People/All/" + id, Auth.USER, this::people);
        s.route("POST", p + "People/All/(Available|Delivered)/" + id, Auth.USER, this::servicesOfPeople);
        s.route("POST", p + "Services/All/(Qualified|Subscribers)/" + id, Auth.USER, this::peopleOfServices);
        s.route("GET", p + "(?:Services|People)/Pending/Details/" + id, Auth.USER, this::pendingDetails);
        s.route("GET", p + "Services/(Qualified|Subscribers|Pending)/" + id, Auth.USER, this::serviceTab);
        s.route("GET", p + "People/(Available|Delivered|Pending)/" + id, Auth.USER, this::personTab);
        s.route("GET", p + "Services/" + id, Auth.USER, c -> s.services.view(s.services.service(c.arg(0)), null));
        s.route("GET", p + "People/" + id, Auth.USER, c -> personView(person(c.arg(0)), null));
        s.route("POST", p + "Requests/Check", Auth.USER, c -> requestCheck(c, c.json()));
        s.route("POST", p + "Requests/Request", Auth.USER, this::request);
        s.route("POST", p + "Requests/CancelCheck", Auth.USER, c -> cancelCheck(c, c.json()));
        s.route("POST", p + "Requests/Cancel", Auth.USER, this::cancel);
    }

    private List<ObjectNode> panels(Call c) {
        return s.where("Panels", x -> MiddlewareServer.texts(x.path("ManagerIds")).contains(c.userId()));
    }

    private ObjectNode panel(Call c, String id) {
        for (ObjectNode x : panels(c)) if (x.path("Id").asText().equals(id)) return x;
        throw new HttpError(404, "No such panel");
    }

    private ObjectNode view(ObjectNode panel) {
        ObjectNode v = panel.deepCopy();
        v.remove("ManagerIds");
        v.remove("PersonIds");
        v.remove("ServiceIds");
        return v;
    }

    private ObjectNode person(String id) {
        ObjectNode p = s.byId("People", id);
        if (p == null) throw new HttpError(404, "No such person");
        return p;
    }

    /** A panel person with counts and, when services are given, the person's deliveries of them. */
    private ObjectNode personView(ObjectNode p, List<ObjectNode> services) {
        ObjectNode v = s.personView(p);
        String pid = p.path("Id").asText();
        int delivered = 0, pending = 0, max = 0;
        ArrayNode instances = v.putArray("Instances");
        for (ObjectNode svc : services == null ? new ArrayList<ObjectNode>() : services) {
            String sid = svc.path("Id").asText();
            delivered += s.services.delivered(sid, pid).size();
            pending += s.services.pending(sid, pid).size();
            max += svc.path("MaxInstances").asInt(1);
            instances.add(s.services.instances(svc, pid));
        }
        return v.put("DeliveredCount", delivered).put("PendingCount", pending).put("MaxInstances", max);
    }

    private List<ObjectNode> panelServices(ObjectNode panel) {
        List<String> ids = MiddlewareServer.texts(panel.path("ServiceIds"));
        return s.where("Services", x -> ids.contains(x.path("Id").asText()));
    }

    private List<ObjectNode> panelPeople(ObjectNode panel) {
        List<String> ids = MiddlewareServer.texts(panel.path("PersonIds"));
        return s.where("People", x -> ids.contains(x.path("Id").asText()));
    }

    private Object services(Call c) {
        List<String> categories = MiddlewareServer.csv(c.q("categoryFilter"));
        Map<String, JsonNode> inCategories = s.subtreeIds("Categories", categories);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode svc : panelServices(panel(c, c.arg(0)))) {
            if (!MiddlewareServer.matches(c.q("searchText"), svc.path("Name").asText())) continue;
            if (!categories.isEmpty() && MiddlewareServer.texts(svc.path("CategoryIds")).stream().noneMatch(inCategories::containsKey)) continue;
            out.add(s.services.view(svc, null));
        }
        return s.page(out, c);
    }

    private Object people(Call c) {
        List<String> organizations = MiddlewareServer.csv(c.q("organizationFilter"));
        Map<String, JsonNode> inOrganizations = s.subtreeIds("Organizations", organizations);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : panelPeople(panel(c, c.arg(0)))) {
            if (!MiddlewareServer.matches(c.q("searchText"), p.path("Name").asText())) continue;
            if (!organizations.isEmpty() && !inOrganizations.containsKey(p.path("OrganizationId").asText())) continue;
            out.add(personView(p, null));
        }
        return s.page(out, c);
    }

    /** PanelCriteria body: the ids chosen, and paging. */
    private static List<String> identifiers(JsonNode criteria) {
        return MiddlewareServer.texts(criteria.path("Identifiers"));
    }

    /** Services requestable for (Available) or delivered to (Delivered) any of the chosen people. */
    private Object servicesOfPeople(Call c) throws IOException {
        JsonNode criteria = c.json();
        boolean available = c.arg(0).equals("Available");
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode svc : panelServices(panel(c, c.arg(1)))) {
            ObjectNode v = s.services.view(svc, null);
            ArrayNode instances = v.putArray("Instances");
            boolean any = false;
            for (String pid : identifiers(criteria)) {
                ObjectNode p = person(pid);
                if (available) any |= s.services.check(svc, p).path("CanRequest").asBoolean();
                else if (!s.services.delivered(svc.path("Id").asText(), pid).isEmpty()) {
                    any = true;
                    instances.add(s.services.instances(svc, pid));
                }
            }
            if (any) out.add(v);
        }
        return s.page(out, criteria.path("PageSize").asInt(24), criteria.path("PageNumber").asInt(1));
    }

    /** Panel people for whom any chosen service is requestable (Qualified) or delivered (Subscribers). */
    private Object peopleOfServices(Call c) throws IOException {
        JsonNode criteria = c.json();
        ObjectNode panel = panel(c, c.arg(1));
        List<ObjectNode> chosen = new ArrayList<>();
        for (String sid : identifiers(criteria)) chosen.add(s.services.service(sid));
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : panelPeople(panel)) {
            String pid = p.path("Id").asText();
            boolean any = false;
            for (ObjectNode svc : chosen) any |= c.arg(0).equals("Qualified") ? s.services.check(svc, p).path("CanRequest").asBoolean()
                    : !s.services.delivered(svc.path("Id").asText(), pid).isEmpty();
            if (any) out.add(personView(p, chosen));
        }
        return s.page(out, criteria.path("PageSize").asInt(24), criteria.path("PageNumber").asInt(1));
    }

    /** A service's tabs: panel people qualified for it, its subscribers, or its pending transactions. */
    private Object serviceTab(Call c) {
        ObjectNode panel = panel(c, c.q("panelId"));
        ObjectNode svc = s.services.service(c.arg(1));
        String sid = svc.path("Id").asText();
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : panelPeople(panel)) {
            String pid = p.path("Id").asText();
            if (c.arg(0).equals("Pending")) {
                for (ObjectNode t : s.services.pending(sid, pid)) out.add(s.transactions.view(t));
            } else if (c.arg(0).equals("Qualified") ? s.services.check(svc, p).path("CanRequest").asBoolean()
                    : !s.services.delivered(sid, pid).isEmpty()) {
                List<ObjectNode> one = new ArrayList<>();
                one.add(svc);
                out.add(personView(p, one));
            }
        }
        return s.page(out, c);
    }

    /** A person's tabs: panel services available to, delivered to, or pending for the person. */
    private Object personTab(Call c) {
        ObjectNode panel = panel(c, c.q("panelId"));
        ObjectNode p = person(c.arg(1));
        String pid = p.path("Id").asText();
        if (!MiddlewareServer.texts(panel.path("PersonIds")).contains(pid)) throw new HttpError(404, "No such person in the panel");
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode svc : panelServices(panel)) {
            String sid = svc.path("Id").asText();
            if (c.arg(0).equals("Pending")) {
                for (ObjectNode t : s.services.pending(sid, pid)) out.add(s.transactions.view(t));
            } else if (c.arg(0).equals("Available") ? s.services.check(svc, p).path("CanRequest").asBoolean()
                    : !s.services.delivered(sid, pid).isEmpty()) {
                out.add(s.services.view(svc, pid));
            }
        }
        return s.page(out, c);
    }

    private Object pendingDetails(Call c) {
        ObjectNode t = s.byId("Transactions", c.arg(0));
        for (ObjectNode panel : panels(c))
            if (t != null && MiddlewareServer.texts(panel.path("PersonIds")).contains(t.path("PersonId").asText())) return s.transactions.view(t);
        throw new HttpError(404, "No such transaction");
    }

    /** The people of a check: those chosen, or the requester when none are (services that skip people selection). */
    private List<ObjectNode> checkedPeople(Call c, ObjectNode panel, JsonNode check) {
        List<ObjectNode> out = new ArrayList<>();
        List<String> ids = MiddlewareServer.texts(check.path("PersonIds"));
        if (ids.isEmpty()) out.add(c.person);
        for (String pid : ids) {
            if (!MiddlewareServer.texts(panel.path("PersonIds")).contains(pid)) throw new HttpError(404, "No such person in the panel");
            out.add(person(pid));
        }
        return out;
    }

    private Object requestCheck(Call c, JsonNode check) {
        ObjectNode panel = panel(c, check.path("PanelId").asText());
        ObjectNode out = s.obj();
        ArrayNode results = out.putArray("Results"), failures = out.putArray("Failures");
        boolean needs = false;
        for (String sid : MiddlewareServer.texts(check.path("ServiceIds"))) {
            ObjectNode svc = s.services.service(sid);
            for (ObjectNode p : checkedPeople(c, panel, check)) {
                ObjectNode r = s.services.check(svc, p);
                needs |= r.path("NeedsProvideInfo").asBoolean();
                (r.path("CanRequest").asBoolean() ? results : failures).add(r);
            }
        }
        out.put("CanAnyRequest", results.size() > 0);
        out.put("CanAllRequest", failures.size() == 0);
        out.put("AnyNeedsProvide", needs);
        return out;
    }

    private Object request(Call c) throws IOException {
        for (JsonNode r : c.json().path("Results")) {
            ObjectNode svc = s.services.service(r.path("ServiceId").asText());
            if (s.services.check(svc, person(r.path("PersonId").asText())).path("CanRequest").asBoolean())
                s.services.request(svc, r.path("PersonId").asText(), c.userId(), r.path("Information"));
        }
        return s.result(true);
    }

    private Object cancelCheck(Call c, JsonNode check) {
        ObjectNode panel = panel(c, check.path("PanelId").asText());
        ObjectNode out = s.obj();
        ArrayNode results = out.putArray("Results"), failures = out.putArray("Failures");
        for (String sid : MiddlewareServer.texts(check.path("ServiceIds"))) {
            ObjectNode svc = s.services.service(sid);
            for (ObjectNode p : checkedPeople(c, panel, check)) {
                List<String> chosen = null;
                for (JsonNode i : check.path("InstanceIds"))
                    if (i.path("ServiceId").asText().equals(sid) && i.path("PersonId").asText().equals(p.path("Id").asText()))
                        chosen = MiddlewareServer.texts(i.path("InstanceIds"));
                ObjectNode r = s.services.cancelCheck(svc, p, chosen);
                // none delivered, or none of the deliveries chosen is the person's
                if (r.path("CancelServiceReason").asText().equals("NotDelivered") || chosen != null && r.path("InstanceIds").size() == 0) continue;
                (r.path("CanCancel").asBoolean() ? results : failures).add(r);
            }
        }
        out.put("CanAnyCancel", results.size() > 0);
        out.put("CanAllCancel", failures.size() == 0);
        return out;
    }

    private Object cancel(Call c) throws IOException {
        for (JsonNode r : c.json().path("Results")) {
            List<String> ids = MiddlewareServer.texts(r.path("InstanceIds"));
            if (ids.isEmpty()) continue;
            ObjectNode svc = s.services.service(r.path("ServiceId").asText());
            ObjectNode check = s.services.cancelCheck(svc, person(r.path("PersonId").asText()), ids);
            if (check.path("CanCancel").asBoolean())
                s.services.cancel(svc, r.path("PersonId").asText(), c.userId(), MiddlewareServer.texts(check.path("InstanceIds")));
        }
        return s.result(true);
    }
}
