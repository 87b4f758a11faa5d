// Replacement server for the app's company middleware, which can't be had: messages (inbox,
// archive, count, details, processing each type, cancel, read-all, uploads) and the organization
// tree that organization fields browse.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.MiddlewareServer.Auth;
import server.MiddlewareServer.Call;
import server.MiddlewareServer.HttpError;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessagesArea {
    /** Message type -> the key of its details object. */
    private static final Map<String, String> DETAILS = new HashMap<>();
    static {
        DETAILS.put("Notify", "NotifyDetails");
        DETAILS.put("Permission", "PermissionDetails");
        DETAILS.put("Tasks", "TasksDetails");
        DETAILS.put("Input", "ProvideDetails");
        DETAILS.put("VerifyToken", "VerifyDetails");
    }
    /** Keys the server keeps on a message and does not send. */
    private static final String[] PRIVATE = {"RecipientId", "TransactionId", "Archived", "ExpectedToken", "ServiceId"};

    private final MiddlewareServer s;

    MessagesArea(MiddlewareServer s) {
        this.s = s;
        // The inbox's size: the app shows it as its badge, as it does the inbox list's total.
        s.route("GET", "/Messages/Inbox/Count", Auth.USER, c -> s.result(folder(c, false).size()));
        s.route("GET", "/Messages/Details/([^/]+)", Auth.USER, c -> view(mine(c, c.arg(0))));
        s.route("GET", "/Messages/(Inbox|Archive)", Auth.USER, this::list);
        s.route("POST", "/Messages/Process", Auth.USER, this::process);
        s.route("GET", "/Messages/Cancel/([^/]+)", Auth.USER, this::cancel);
        s.route("POST", "/v3/Messages/ReadAll", Auth.USER, this::readAll);
        s.route("POST", "/v4/Messages/Upload", Auth.USER, this::upload);
        s.route("GET", "/v7/Organizations/Children/([^/]+)", Auth.USER, this::children);
        s.route("GET", "/v7/Organizations/Check/([^/]+)/([^/]+)", Auth.USER, this::organizationCheck);
    }

    /** A new message for a person about a transaction; an open transaction then shows it as its status. */
    ObjectNode create(String recipientId, String type, ObjectNode t, String subject) {
        ObjectNode m = s.list("Messages").addObject();
        m.put("Id", MiddlewareServer.newId());
        m.put("RecipientId", recipientId);
        m.put("TransactionId", t.path("Id").asText());
        m.put("ServiceId", t.path("ServiceId").asText());
        m.put("Type", type);
        m.put("Subject", subject);
        m.put("ActorName", s.personName(t.path("RequesterId").asText()));
        m.put("DeliveredTo", s.personName(t.path("PersonId").asText()));
        m.put("TransactionDirection", t.path("Direction").asText());
        m.set("InstanceId", t.get("InstanceId"));
        m.set("InstanceDescription", t.get("InstanceDescription"));
        m.put("UtcStartDate", MiddlewareServer.now());
        m.put("IsRead", false);
        m.put("Archived", false);
        String state = t.path("State").asText();
        m.put("State", TransactionsArea.isActive(t) ? "Pending" : state.equals("Completed") || state.equals("Aborted") ? state : "Failed");
        m.putObject(DETAILS.get(type)).put("Message", subject).put("CanCancel", !type.equals("Notify"));
        if (TransactionsArea.isActive(t))
            t.putObject("Status").put("ActorName", s.personName(recipientId)).put("MessageType", type).put("StatusLevel", "Default");
        return m;
    }

    private ObjectNode mine(Call c, String id) {
        ObjectNode m = s.byId("Messages", id);
        if (m == null || !m.path("RecipientId").asText().equals(c.userId())) throw new HttpError(404, "No such message");
        return m;
    }

    /** The message as the app reads it: service name and picture, finished flag and duration. */
    ObjectNode view(ObjectNode m) {
        ObjectNode v = m.deepCopy();
        for (String key : PRIVATE) v.remove(key);
        ObjectNode svc = s.byId("Services", m.path("ServiceId").asText());
        if (svc != null) v.put("ServiceName", svc.path("Name").asText()).set("ServiceThumbnailId", svc.get("ThumbnailId"));
        JsonNode details = v.path(DETAILS.get(m.path("Type").asText()));
        if (details.isObject()) ((ObjectNode) details).put("IsFinished", m.path("Archived").asBoolean());
        Instant start = MiddlewareServer.date(m.path("UtcStartDate")), end = MiddlewareServer.date(m.path("UtcEndDate"));
        if (start != null) v.put("DurationSeconds", Duration.between(start, end != null ? end : Instant.now()).getSeconds());
        return v;
    }

    /** The user's messages in the inbox or the archive, newest first. */
    private List<ObjectNode> folder(Call c, boolean archive) {
        List<ObjectNode> out = s.where("Messages", m -> m.path("RecipientId").asText().equals(c.userId())
                && m.path("Archived").asBoolean() == archive);
        out.sort(Comparator.comparing((ObjectNode m) -> MiddlewareServer.date(m.path("UtcStartDate"))).reversed());
        return out;
    }

    private Object list(Call c) {
        List<String> types = MiddlewareServer.csv(c.q("messagesFilter"));
        JsonNode typeIds = s.db.path("Filters").path("Messages");
        List<ObjectNode> out = folder(c, c.arg(0).equals("Archive"));
        out.removeIf(m -> !types.isEmpty() && types.stream().noneMatch(id ->
                MiddlewareServer.texts(typeIds.path(id)).contains(m.path("Type").asText())));
        out.removeIf(m -> !MiddlewareServer.inIntervals(MiddlewareServer.date(m.path("UtcStartDate")), c.q("intervalsFilter")));
        out.replaceAll(this::view);
        out.removeIf(v -> !MiddlewareServer.matches(c.q("searchText"), v.path("Subject").asText(),
                v.path("ServiceName").asText(), v.path("ActorName").asText()));
        return s.page(out, c);
    }

    /** Ends a message: read, archived, with its state; its open transaction ends with the given state. */
    private void finish(ObjectNode m, String state, String transactionState) {
        m.put("IsRead", true).put("Archived", true).put("State", state).put("UtcEndDate", MiddlewareServer.now());
        ObjectNode t = s.byId("Transactions", m.path("TransactionId").asText());
        if (t != null && TransactionsArea.isActive(t) && transactionState != null) s.services.finish(t, transactionState);
    }

    private Object process(Call c) throws IOException {
        JsonNode in = c.json();
        ObjectNode m = mine(c, in.path("Id").asText());
        if (m.path("Archived").asBoolean()) throw new HttpError(409, "The message is already processed");
        String type = m.path("Type").asText(), key = DETAILS.get(type);
        JsonNode details = in.path(key);
        if (!type.equals("Notify") && !details.isObject()) throw new HttpError(400, key + " is required");
        switch (type) {
            case "Notify":
                if (in.path("IsRead").asBoolean()) finish(m, m.path("State").asText(), null);
                break;
            case "Permission": {
                String result = details.path("Result").asText("");
                String reason = details.path("Reason").asText("");
                if (!result.equals("Approved") && !result.equals("Declined")) throw new HttpError(400, "Approve or decline");
                if (m.path(key).path("ReasonSetting").asText().equals("Mandatory") && reason.trim().isEmpty())
                    throw new HttpError(400, "A reason is required");
                m.with(key).put("Result", result).put("Reason", reason);
                finish(m, "Completed", result.equals("Approved") ? "Completed" : "Failed");
                break;
            }
            case "Tasks": {
                ObjectNode own = answers(m.with(key), details);
                int done = 0, all = own.path("Tasks").size();
                for (JsonNode task : own.path("Tasks")) if (task.path("State").asText().equals("Completed")) done++;
                m.put("Progress", all == 0 ? 100 : done * 100 / all).put("IsRead", true);
                if (done == all) finish(m, "Completed", "Completed");
                break;
            }
            case "VerifyToken": {
                String token = details.path("Token").asText("");
                if (token.isEmpty()) throw new HttpError(400, "A token is required");
                m.with(key).put("Token", token);
                boolean ok = !m.has("ExpectedToken") || m.path("ExpectedToken").asText().equals(token);
                finish(m, ok ? "Completed" : "Failed", ok ? "Completed" : "Failed");
                break;
            }
            case "Input":
                answers(m.with(key), details);
                finish(m, "Completed", "Completed");
                break;
            default:
                throw new HttpError(400, "Unknown message type");
        }
        return null;
    }

    /** Takes over the answers the app sent (what is not null); the details' other fields stay the server's. */
    private static ObjectNode answers(ObjectNode own, JsonNode sent) {
        sent.fields().forEachRemaining(f -> {
            if (!f.getValue().isNull()) own.set(f.getKey(), f.getValue());
        });
        return own;
    }

    private Object cancel(Call c) {
        ObjectNode m = mine(c, c.arg(0));
        if (m.path("Archived").asBoolean() || !m.path(DETAILS.get(m.path("Type").asText())).path("CanCancel").asBoolean())
            throw new HttpError(409, "The message cannot be cancelled");
        finish(m, "CancelledByUser", "Aborted");
        return null;
    }

    private Object readAll(Call c) {
        for (ObjectNode m : folder(c, false)) if (m.path("Type").asText().equals("Notify")) finish(m, m.path("State").asText(), null);
        return null;
    }

    /** Keeps an uploaded file's name and size under its reference; an empty body names a file uploaded before. */
    private Object upload(Call c) {
        String reference = c.q("fileReference");
        if (reference == null) throw new HttpError(400, "fileReference is required");
        ObjectNode kept = s.find("Uploads", "FileReference", reference);
        if (c.body.length == 0) {
            if (kept == null) throw new HttpError(400, "No file was sent");
            return null;
        }
        String text = new String(c.body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4, end = text.lastIndexOf("\r\n--");
        if (start < 4 || end < start) throw new HttpError(400, "A multipart body with one file is expected");
        if (kept == null) kept = s.list("Uploads").addObject().put("FileReference", reference);
        kept.put("FileName", c.q("fileName")).put("AttributeId", c.q("attributeId"))
                .put("SubscriberId", c.q("subscriberId")).put("Size", end - start).put("UserId", c.userId());
        return null;
    }

    private Object children(Call c) {
        String parent = c.arg(0);
        String[] path = {""};
        JsonNode nodes = s.db.path("Organizations");
        if (!parent.equals(MiddlewareServer.EMPTY_ID)) {
            ObjectNode node = MiddlewareServer.treeNode(nodes, parent, "", path);
            if (node == null) throw new HttpError(404, "No such organization");
            nodes = node.path("Children");
        }
        ArrayNode out = s.arr();
        for (JsonNode n : nodes) {
            out.addObject().put("Id", n.path("Id").asText()).put("Name", n.path("Name").asText())
                    .put("Path", path[0].isEmpty() ? n.path("Name").asText() : path[0] + "\\" + n.path("Name").asText())
                    .put("ChildrenCount", n.path("Children").size());
        }
        return out;
    }

    private Object organizationCheck(Call c) {
        ObjectNode m = s.byId("Messages", c.arg(0));
        JsonNode attribute = m == null ? null : attribute(m, c.arg(1));
        for (JsonNode svc : s.list("Services")) if (attribute == null) attribute = attribute(svc.path("Information"), c.arg(1));
        if (attribute == null) throw new HttpError(404, "No such organization field");
        JsonNode value = attribute.path("OrganizationValue"), config = value.path("CascadingDropdownConfiguration");
        String rootId = value.path("RootId").asText(MiddlewareServer.EMPTY_ID);
        ObjectNode rootNode = MiddlewareServer.treeNode(s.db.path("Organizations"), rootId, "", null);
        if (rootNode == null && !rootId.equals(MiddlewareServer.EMPTY_ID)) throw new HttpError(404, "No such organization");
        JsonNode root = rootNode == null ? s.db.path("Organizations") : rootNode.path("Children");
        String initial = value.path("InitialId").asText(value.path("SelectedId").asText(""));
        int level = level(root, initial, 1), min = config.path("MinLevel").asInt(0), max = config.path("MaxLevel").asInt(0);
        boolean leaf = level > 0 && MiddlewareServer.treeNode(root, initial, "", null).path("Children").size() == 0;
        ObjectNode out = s.obj();
        out.put("SelectionTreeIsEmpty", root.size() == 0);
        out.put("InitialValueNavigable", level > 0);
        out.put("InitialValueSettable", level > 0 && (!config.path("MustSelectLeaf").asBoolean() || leaf)
                && (min <= 0 || level >= min) && (max <= 0 || level <= max));
        out.put("PerformFallbackToLeaf", min > depth(root));
        return out;
    }

    /** The attribute value with the given id anywhere inside a message. */
    private static JsonNode attribute(JsonNode node, String id) {
        if (node.isObject() && id.equalsIgnoreCase(node.path("Id").asText()) && node.has("OrganizationValue")) return node;
        for (JsonNode child : node) {
            JsonNode found = attribute(child, id);
            if (found != null) return found;
        }
        return null;
    }

    private static int level(JsonNode nodes, String id, int level) {
        for (JsonNode n : nodes) {
            if (n.path("Id").asText().equalsIgnoreCase(id)) return level;
            int below = level(n.path("Children"), id, level + 1);
            if (below > 0) return below;
        }
        return 0;
    }

    private static int depth(JsonNode nodes) {
        int d = 0;
        for (JsonNode n : nodes) d = Math.max(d, 1 + depth(n.path("Children")));
        return d;
    }
}
