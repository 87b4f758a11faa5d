// Replacement server for the app's company middleware, which can't be had: a small HTTP server on
// 127.0.0.1 that serves the paths of core/constants/Controllers.java from the state it loads from
// data.json. This class is the core: routing, the token check, JSON helpers and the state.
package server;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiddlewareServer {

    /** Which token a route needs: none, Auth-Token (a login session) or Reset-Token (a reset session). */
    enum Auth { NONE, USER, RESET }

    interface Handler { Object handle(Call c) throws Exception; }

    /** An HTTP error answer: the status and its plain-text body. */
    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String text) { super(text); this.status = status; }
    }

    private static final class Route {
        final String method; final Pattern path; final Auth auth; final Handler handler;
        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method; this.path = Pattern.compile(path); this.auth = auth; this.handler = handler;
        }
    }

    /** One request as the handlers see it. */
    final class Call {
        String token;
        String[] args;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        ObjectNode person;      // the logged-in person (Auth.USER)
        ObjectNode reset;       // the reset session (Auth.RESET)

        String arg(int i) { return args[i]; }
        String q(String name) { return query.get(name); }
        int qi(String name, int def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }
        String userId() { return person.path("Id").asText(); }
        JsonNode json() throws IOException {
            if (body.length == 0) throw new HttpError(400, "A JSON body is required");
            return mapper.readTree(body);
        }
    }

    public static final String EMPTY_ID = "00000000-0000-0000-0000-000000000000";

    final ObjectMapper mapper = new ObjectMapper().configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
    final ObjectNode db;
    /** Auth-Token -> person id. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final int requestedPort;
    private HttpServer http;
    private ExecutorService executor;
    boolean log;

    final LoadingArea loading;
    final ResetArea reset;
    final ServicesArea services;
    final MessagesArea messages;
    final TransactionsArea transactions;
    final SettingsArea settings;
    final PushArea push;
    final PanelsArea panels;

    public MiddlewareServer(int port, String dataPath) throws IOException {
        requestedPort = port;
        File file = new File(dataPath != null ? dataPath : "stubs/server/data.json");
        db = (ObjectNode) mapper.readTree(file);
        resolveDates(db, Instant.now().truncatedTo(ChronoUnit.MILLIS));
        loading = new LoadingArea(this);
        reset = new ResetArea(this);
        services = new ServicesArea(this);
        messages = new MessagesArea(this);
        transactions = new TransactionsArea(this);
        settings = new SettingsArea(this);
        push = new PushArea(this);
        panels = new PanelsArea(this);
    }

    public static void main(String[] args) throws IOException {
        MiddlewareServer server = new MiddlewareServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : null);
        server.log = true;
        server.start();
        System.out.println("Middleware replacement listening on http://127.0.0.1:" + server.getPort());
    }

    public MiddlewareServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "middleware");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int getPort() { return http.getAddress().getPort(); }

    /** The live state (the data file as loaded, changed by the calls served). */
    public ObjectNode state() { return db; }

    /** The one-time reset code last generated for a user (the user would receive it), or null. */
    public String oneTimeCode(String userName) { return reset.oneTimeCode(userName); }

    void route(String method, String path, Auth auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out = new byte[0];
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            Route route = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher rm = r.path.matcher(path);
                if (!rm.matches()) continue;
                pathKnown = true;
                if (r.method.equals(ex.getRequestMethod())) { route = r; m = rm; break; }
            }
            if (route == null) throw new HttpError(pathKnown ? 405 : 404, "No such endpoint: " + ex.getRequestMethod() + " " + path);
            Call c = new Call();
            c.args = new String[m.groupCount()];
            for (int i = 0; i < c.args.length; i++) c.args[i] = m.group(i + 1);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) c.query.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
            c.body = readAll(ex.getRequestBody());
            Object result;
            synchronized (this) {
                if (route.auth == Auth.USER) {
                    c.token = ex.getRequestHeaders().getFirst("Auth-Token");
                    String personId = c.token == null ? null : sessions.get(c.token);
                    if (personId == null) throw new HttpError(401, "Authorization has been denied for this request.");
                    c.person = byId("People", personId);
                } else if (route.auth == Auth.RESET) {
                    c.token = ex.getRequestHeaders().getFirst("Reset-Token");
                    c.reset = c.token == null ? null : reset.sessions.get(c.token);
                    if (c.reset == null) throw new HttpError(401, "Authorization has been denied for this request.");
                }
                result = route.handler.handle(c);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "image/png";
            } else if (result != null) {
                out = mapper.writeValueAsBytes(result);
            }
        } catch (HttpError e) {
            status = e.status;
            out = e.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            status = 500;
            out = ("Server error: " + e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
            if (log) e.printStackTrace();
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    // ----- state helpers -----

    ArrayNode list(String name) { return db.withArray(name); }

    void removeWhere(String listName, Predicate<ObjectNode> p) {
        for (Iterator<JsonNode> it = list(listName).elements(); it.hasNext(); ) if (p.test((ObjectNode) it.next())) it.remove();
    }

    ObjectNode byId(String listName, String id) { return find(listName, "Id", id); }

    ObjectNode find(String listName, String key, String value) {
        if (value == null) return null;
        for (JsonNode n : list(listName)) if (value.equalsIgnoreCase(n.path(key).asText(null))) return (ObjectNode) n;
        return null;
    }

    List<ObjectNode> where(String listName, Predicate<ObjectNode> p) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : list(listName)) if (p.test((ObjectNode) n)) out.add((ObjectNode) n);
        return out;
    }

    ObjectNode obj() { return mapper.createObjectNode(); }

    ArrayNode arr() { return mapper.createArrayNode(); }

    /** SimpleResult: {"Result": value}. */
    ObjectNode result(Object value) {
        return (ObjectNode) obj().set("Result", mapper.valueToTree(value));
    }

    /** SearchResultDTO: one page (pageNumber from 1) of the items and their total. */
    ObjectNode page(List<? extends JsonNode> items, int pageSize, int pageNumber) {
        ArrayNode result = arr();
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        for (int i = from; i < items.size() && i < from + pageSize; i++) result.add(items.get(i));
        ObjectNode page = obj();
        page.set("Result", result);
        page.put("TotalCount", items.size());
        return page;
    }

    ObjectNode page(List<? extends JsonNode> items, Call c) {
        return page(items, c.qi("pageSize", 24), c.qi("pageNumber", 1));
    }

    static String newId() { return UUID.randomUUID().toString(); }

    static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }

    /** Reads a date as the app and the data file write it: ISO-8601, fraction ignored, no zone = UTC. */
    static Instant date(JsonNode n) {
        if (n == null || !n.isTextual() || n.asText().isEmpty() || n.asText().equals("null")) return null;
        return date(n.asText());
    }

    static Instant date(String s) {
        if (s == null || s.isEmpty() || s.equals("null")) return null;
        s = s.trim().replaceAll("\\.[0-9]*", "");
        if (s.endsWith("Z")) return Instant.parse(s);
        if (s.matches(".*[+-]\\d\\d:\\d\\d$")) return OffsetDateTime.parse(s).toInstant();
        return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
    }

    /** True when a date falls in one of the intervals of an intervalsFilter ("start,end[,start,end]"; "null" = open). */
    static boolean inIntervals(Instant when, String filter) {
        if (filter == null || filter.isEmpty()) return true;
        if (when == null) return false;
        String[] b = filter.split(",");
        for (int i = 0; i + 1 < b.length; i += 2) {
            Instant start = date(b[i]), end = date(b[i + 1]);
            if ((start == null || !when.isBefore(start)) && (end == null || !when.isAfter(end))) return true;
        }
        return false;
    }

    /** Case-insensitive match of a search text against some texts; an empty search matches all. */
    static boolean matches(String search, String... texts) {
        if (search == null || search.trim().isEmpty()) return true;
        String s = search.trim().toLowerCase();
        for (String t : texts) if (t != null && t.toLowerCase().contains(s)) return true;
        return false;
    }

    static List<String> csv(String value) {
        List<String> out = new ArrayList<>();
        if (value != null) for (String v : value.split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }

    static List<String> texts(JsonNode array) {
        List<String> out = new ArrayList<>();
        for (JsonNode n : array) out.add(n.asText());
        return out;
    }

    /** Ids of the given tree nodes and of every node below them (for category and organization filters). */
    Map<String, JsonNode> subtreeIds(String treeName, List<String> ids) {
        Map<String, JsonNode> out = new HashMap<>();
        collect(db.path(treeName), ids, false, out);
        return out;
    }

    private static void collect(JsonNode nodes, List<String> ids, boolean inside, Map<String, JsonNode> out) {
        for (JsonNode n : nodes) {
            boolean in = inside || ids.contains(n.path("Id").asText());
            if (in) out.put(n.path("Id").asText(), n);
            collect(n.path("Children"), ids, in, out);
        }
    }

    /** Finds a node of a tree by id, with the path of names from the root ("Company\Sales"). */
    static ObjectNode treeNode(JsonNode nodes, String id, String prefix, String[] pathOut) {
        for (JsonNode n : nodes) {
            String path = prefix.isEmpty() ? n.path("Name").asText() : prefix + "\\" + n.path("Name").asText();
            if (n.path("Id").asText().equalsIgnoreCase(id)) {
                if (pathOut != null) pathOut[0] = path;
                return (ObjectNode) n;
            }
            ObjectNode found = treeNode(n.path("Children"), id, path, pathOut);
            if (found != null) return found;
        }
        return null;
    }

    /** The person's public view: Id, Name, PersonPictureId and organization context. */
    ObjectNode personView(JsonNode p) {
        ObjectNode v = obj();
        v.put("Id", p.path("Id").asText());
        v.put("Name", p.path("Name").asText());
        v.set("PersonPictureId", p.get("PersonPictureId"));
        ArrayNode context = arr();
        ObjectNode organization = treeNode(db.path("Organizations"), p.path("OrganizationId").asText(), "", null);
        if (organization != null) context.add(obj().put("Name", organization.path("Name").asText()).put("IsOperator", false));
        v.set("OrganizationContext", context);
        return v;
    }

    String personName(String id) {
        ObjectNode p = byId("People", id);
        return p == null ? null : p.path("Name").asText();
    }

    /** Data files may give dates as "now", "now-3d", "now+2h" or "now-30m"; they become ISO instants at load. */
    private static void resolveDates(JsonNode node, Instant now) {
        Pattern rel = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");
        Iterator<Map.Entry<String, JsonNode>> fields = node.isObject() ? node.fields() : null;
        if (fields != null) {
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> f = fields.next();
                Matcher m = f.getValue().isTextual() ? rel.matcher(f.getValue().asText()) : null;
                if (m != null && m.matches()) {
                    Duration d = m.group(1) == null ? Duration.ZERO : Duration.ofMinutes(Long.parseLong(m.group(1))
                            * (m.group(2).equals("d") ? 1440 : m.group(2).equals("h") ? 60 : 1));
                    f.setValue(TextNode.valueOf(now.plus(d).toString()));
                } else {
                    resolveDates(f.getValue(), now);
                }
            }
        } else if (node.isArray()) {
            for (JsonNode n : node) resolveDates(n, now);
        }
    }
}
