// Replacement server for the app's company middleware, which can't be had: password reset, by
// security questions and by one-time code, with its settings and final status. Each reset is a
// session named by the ResetToken that /Configuration/Reset/Settings hands out.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.MiddlewareServer.Auth;
import server.MiddlewareServer.Call;
import server.MiddlewareServer.HttpError;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ResetArea {
    /** The sentence the app reads from a 500 as "user not qualified". */
    static final String NOT_QUALIFIED = "Cannot request the password reset service for this user.";

    /** Reset-Token -> reset session (UserName, AnsweredToken, Code, Attempts, CodeValid, Finished, State). */
    final Map<String, ObjectNode> sessions = new ConcurrentHashMap<>();
    /** User name (lower case) -> the one-time code last sent to that user and not cancelled. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final MiddlewareServer s;
    private final SecureRandom random = new SecureRandom();

    ResetArea(MiddlewareServer s) {
        this.s = s;
        String v3 = "/v3/Configuration/Reset/Onetime/";
        s.route("GET", "/Configuration/Reset/Settings", Auth.NONE, this::settings);
        s.route("GET", "/Configuration/Reset/Validate", Auth.RESET, this::validate);
        s.route("GET", "/Configuration/Reset/Questions", Auth.RESET, this::questions);
        s.route("POST", "/Configuration/Reset/Answers", Auth.RESET, this::answers);
        s.route("GET", "/Configuration/Reset/Finish", Auth.RESET, this::finish);
        s.route("GET", "/Configuration/Reset/Status", Auth.RESET, this::status);
        s.route("GET", v3 + "Prepare", Auth.RESET, c -> s.result(user(c) != null));
        s.route("GET", v3 + "Generate", Auth.RESET, this::generate);
        s.route("POST", v3 + "Validate", Auth.RESET, this::validateCode);
        s.route("GET", v3 + "Finished", Auth.RESET, c -> s.result(c.reset.path("CodeValid").asBoolean()));
        s.route("PUT", v3 + "Cancel", Auth.RESET, this::cancel);
    }

    private Object settings(Call c) {
        ObjectNode out = s.db.path("Reset").deepCopy();
        String token = MiddlewareServer.newId().replace("-", "");
        out.put("ResetToken", token);
        sessions.put(token, s.obj());
        return out;
    }

    /** The session's user; 500 with the not-qualified sentence when it has none or may not reset. */
    private ObjectNode user(Call c) {
        ObjectNode u = s.find("Users", "UserName", c.reset.path("UserName").asText(null));
        if (u == null || !u.path("ResetAllowed").asBoolean()) throw new HttpError(500, NOT_QUALIFIED);
        return u;
    }

    private Object validate(Call c) {
        ObjectNode u = s.loading.user(c.q("username"));
        if (u == null) return s.result(false);
        c.reset.put("UserName", u.path("UserName").asText());
        user(c);
        return s.result(true);
    }

    private Object questions(Call c) {
        JsonNode answers = user(c).path("ResetAnswers");
        ArrayNode out = s.arr();
        for (JsonNode q : s.list("ResetQuestions"))
            if (answers.has(q.path("Id").asText())) out.add(q);
        return out;
    }

    /** Each answer must be the lower-case hex MD5 of the kept answer followed by the reversed reset token. */
    private Object answers(Call c) throws Exception {
        JsonNode kept = user(c).path("ResetAnswers");
        String salt = new StringBuilder(c.token).reverse().toString();
        int right = 0;
        for (JsonNode a : c.json()) {
            String answer = kept.path(a.path("Id").asText()).asText(null);
            if (answer != null && md5(answer + salt).equals(a.path("Answer").asText())) right++;
        }
        boolean ok = right > 0 && right == kept.size();
        String token = ok ? MiddlewareServer.newId() : "";
        c.reset.put("AnsweredToken", token);
        return s.result(token);
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private Object generate(Call c) {
        ObjectNode u = user(c);
        String code = String.format("%06d", random.nextInt(1000000));
        c.reset.put("Code", code).put("Attempts", 0).put("CodeValid", false);
        sentCodes.put(u.path("UserName").asText().toLowerCase(), code);
        // The code would go to the user's phone or mail; here it is printed and kept in the session.
        System.out.println("One-time reset code for " + u.path("UserName").asText() + ": " + code);
        return s.result(true);
    }

    /** The one-time code last sent to a user while it may still be typed (not cancelled), or null. */
    String oneTimeCode(String userName) {
        return sentCodes.get(userName.toLowerCase());
    }

    private Object validateCode(Call c) throws IOException {
        user(c);
        int attempts = c.reset.path("Attempts").asInt() + 1, allowed = s.db.path("Reset").path("OneTimeAttempts").asInt(0);
        c.reset.put("Attempts", attempts);
        boolean ok = c.reset.has("Code") && (allowed <= 0 || attempts <= allowed)
                && c.reset.path("Code").asText().equals(c.json().path("Result").asText());
        c.reset.put("CodeValid", ok);
        return s.result(ok);
    }

    /** Ends the one-time step: its code no longer counts. The reset session stays, for the app goes back to its user step. */
    private Object cancel(Call c) {
        boolean had = c.reset.has("Code");
        if (had) sentCodes.remove(c.reset.path("UserName").asText().toLowerCase(), c.reset.remove("Code").asText());
        c.reset.put("CodeValid", false);
        return s.result(had);
    }

    /** Sets the new password when every step the settings ask for was passed; the status then follows. */
    private Object finish(Call c) {
        ObjectNode u = user(c);
        JsonNode settings = s.db.path("Reset");
        boolean ok = true;
        if (settings.path("OneTimeEnabled").asBoolean()) ok = c.reset.path("CodeValid").asBoolean();
        if (settings.path("QuestionsCount").asInt() > 0 && u.path("ResetAnswers").size() > 0)
            ok &= !c.reset.path("AnsweredToken").asText("").isEmpty() && c.reset.path("AnsweredToken").asText().equals(c.q("answeredToken"));
        String password = c.q("userPassword");
        if (settings.path("ProvidePassword").asBoolean() && (password == null || password.equals("null"))) ok = false;
        if (ok && password != null && !password.equals("null")) u.put("Password", password);
        c.reset.put("State", ok ? "Completed" : "Failed");
        c.reset.put("Finished", Instant.now().toString());
        return null;
    }

    /** A Transaction whose State is Pending until StatusDelayMillis (as set now) have passed since Finish. */
    private Object status(Call c) {
        Instant finished = MiddlewareServer.date(c.reset.path("Finished"));
        Instant done = finished == null ? null : finished.plusMillis(s.db.path("Reset").path("StatusDelayMillis").asLong(0));
        String state = done == null ? "Undefined" : Instant.now().isBefore(done) ? "Pending" : c.reset.path("State").asText();
        return s.obj().put("Id", c.token).put("State", state).put("Direction", "Provision");
    }
}
