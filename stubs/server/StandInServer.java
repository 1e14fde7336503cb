// Stand-in for the app's chat API (ApiRequester, paths account/..., contact/...) and wallet API
// (ApiRequester2, paths /api/v1/user/...), which no one can reach from here. One small HTTP server
// on 127.0.0.1 with state in memory; it "sends" resent SMS codes by printing them to its log (the
// first code comes from Firebase) and creates each signed-up user's XMPP account on the local
// prosody (stubs/prosody) with prosodyctl. A new user has no username until one is set.
// Run: java -cp <gson jar> stubs/server/StandInServer.java [port]   (started by stubs/servers.sh)

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    static final String XMPP_HOST = "localhost";
    static final String CURRENCY = "PANDA";
    static final double REGISTRATION_REWARD = 100;
    static final double PANDA_PALS_REWARD = 25;
    static final double STAKING_REWARD_RATE = 0.05;
    static final long ACCESS_TOKEN_MILLIS = 3600 * 1000;
    static final long RELEASE_MILLIS = 60 * 1000;

    static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom random = new SecureRandom();
    static final Object lock = new Object();
    static String prosodyConfig;

    static final Map<String, UserRec> usersByPhone = new LinkedHashMap<>();
    static final Map<String, LinkRec> links = new HashMap<>();
    static final Map<String, TokenRec> accessTokens = new HashMap<>();
    static final Map<String, UserRec> refreshTokens = new HashMap<>();
    static final Map<String, Picture> pictures = new HashMap<>();
    static int nextUserId = 1;

    static class UserRec {
        int id;
        String phone;
        String username, email, firstName, lastName, image, invitationCode;
        boolean isPublic = true, isOnline = true, isTyping = true;
        boolean signedUp;
        String xmppPassword;
        String mainWalletId, stakingWalletId;
        final List<Tx> transactions = new ArrayList<>();
        long releaseAt;
    }

    static class LinkRec {
        UserRec user;
        String code;
    }

    static class TokenRec {
        UserRec user;
        long expiresAt;
    }

    static class Tx {
        String tag;
        double amount;
        long time;
    }

    static class Picture {
        byte[] bytes;
        String contentType;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        prosodyConfig = System.getenv("STANDIN_PROSODY_CONFIG");
        if (prosodyConfig == null || prosodyConfig.trim().isEmpty())
            prosodyConfig = new File("stubs/prosody/prosody.cfg.lua").getAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        log("stand-in API listening on http://127.0.0.1:" + port + "/ (prosody config " + prosodyConfig + ")");
    }

    static void log(String s) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + s);
        System.out.flush();
    }

    // ---------------------------------------------------------------- request dispatch

    static class Reply {
        int code = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;

        static Reply json(int code, JsonElement json) {
            Reply r = new Reply();
            r.code = code;
            r.body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    static class Req {
        HttpExchange ex;
        String method, path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        byte[] body;

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? null : v.trim();
        }

        String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        String baseUrl() {
            String host = header("Host");
            return "http://" + (host == null ? "127.0.0.1:8099" : host);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = new Req();
        try {
            req.ex = ex;
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.query);
            req.body = ex.getRequestBody().readAllBytes();
            String ct = req.header("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))
                parseUrlEncoded(new String(req.body, StandardCharsets.UTF_8), req.form);
            synchronized (lock) {
                reply = route(req);
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", "Server error: " + e);
            reply = Reply.json(500, o);
        }
        log(req.method + " " + ex.getRequestURI() + " " + (req.form.isEmpty() ? "" : req.form + " ")
                + "-> " + reply.code + (reply.contentType.startsWith("application/json") && reply.body.length < 600
                ? " " + new String(reply.body, StandardCharsets.UTF_8) : " (" + reply.body.length + " bytes)"));
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    static Reply route(Req req) throws Exception {
        String p = req.path;
        if (p.startsWith("/api/v1/user/")) {
            UserRec user = authenticated(req.header("user-token"));
            if (user == null) return unauthorized();
            switch (p.substring("/api/v1/user/".length())) {
                case "getBalance": return getBalance(user);
                case "getTransactions": return getTransactions(req, user);
                case "claimAmount": return claimAmount(user);
                case "stakeAmount": return stakeAmount(user);
            }
            return notFound();
        }
        switch (p) {
            case "/privacy-android/privacy.htm": {
                Reply r = new Reply();
                r.contentType = "text/html; charset=utf-8";
                r.body = "<html><body><h1>Privacy policy</h1><p>Stand-in page on this machine.</p></body></html>"
                        .getBytes(StandardCharsets.UTF_8);
                return r;
            }
            case "/account/register": return register(req);
            case "/account/resend": return resend(req);
            case "/account/go": return go(req);
            case "/account/refresh": return refresh(req);
        }
        if (p.startsWith("/pictures/")) {
            Picture pic = pictures.get(p.substring("/pictures/".length()));
            if (pic == null) return notFound();
            Reply r = new Reply();
            r.contentType = pic.contentType;
            r.body = pic.bytes;
            return r;
        }
        UserRec user = authenticated(req.header("Authorization"));
        switch (p) {
            case "/account/info":
            case "/account/update":
            case "/account/privacy":
            case "/account/picture":
            case "/contact/search":
            case "/contact/registered":
            case "/contact/invite":
                if (user == null) return unauthorized();
        }
        switch (p) {
            case "/account/info": return Reply.json(200, userJson(user));
            case "/account/update": return update(req, user);
            case "/account/privacy": return privacy(req, user);
            case "/account/picture": return picture(req, user);
            case "/contact/search": return search(req, user);
            case "/contact/registered": return registered(req, user);
            case "/contact/invite": return invite(req, user);
        }
        return notFound();
    }

    static Reply notFound() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "Not found");
        return Reply.json(404, o);
    }

    static Reply unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "Unauthenticated");
        return Reply.json(401, o);
    }

    static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? 1 : 0);
        o.addProperty("message", message);
        return o;
    }

    /** Accepts the raw access token or "Bearer <token>"; null when missing, unknown or expired. */
    static UserRec authenticated(String header) {
        if (header == null || header.isEmpty()) return null;
        String token = header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header;
        TokenRec rec = accessTokens.get(token);
        if (rec == null) return null;
        if (rec.expiresAt < System.currentTimeMillis()) {
            accessTokens.remove(token);
            return null;
        }
        return rec.user;
    }

    // ---------------------------------------------------------------- sign-in

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String randomString(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * A new link; with sendCode, a new code "sent" by printing it. A link without a code is
     * signed in only with a Firebase token. Answers the link.
     */
    static String newLink(UserRec user, boolean sendCode) {
        LinkRec link = new LinkRec();
        link.user = user;
        String id = randomString(32, ALNUM);
        links.put(id, link);
        if (sendCode) {
            link.code = randomString(6, "0123456789");
            log("SMS to +" + user.phone + ": your verification code is " + link.code + " (link " + id + ")");
        }
        return id;
    }

    static Reply register(Req req) {
        String phone = digits(req.param("phone"));
        if (phone.length() < 6 || phone.length() > 15)
            return Reply.json(200, status(false, "The phone number is not valid"));
        UserRec user = usersByPhone.get(phone);
        if (user == null) {
            user = new UserRec();
            user.id = nextUserId++;
            user.phone = phone;
            usersByPhone.put(phone, user);
        }
        // The first code comes from Firebase: no SMS here, and "sent" false flags Firebase on.
        String link = newLink(user, false);
        JsonObject o = status(true, "The number +" + phone + " is registered");
        o.addProperty("link", link);
        o.addProperty("isRegistered", user.signedUp);
        o.addProperty("sent", false);
        return Reply.json(200, o);
    }

    static Reply resend(Req req) {
        String old = req.param("link");
        LinkRec rec = old == null ? null : links.remove(old.trim());
        if (rec == null)
            return Reply.json(200, status(false, "This sign-in link is unknown or was already used"));
        String link = newLink(rec.user, true);
        JsonObject o = status(true, "A new verification code was sent to +" + rec.user.phone);
        o.addProperty("link", link);
        o.addProperty("sent", true);
        return Reply.json(200, o);
    }

    /** Checks the code (or takes the Firebase token), signs in (tokens, XMPP account) and uses the link up. */
    static Reply go(Req req) throws Exception {
        String linkId = req.param("link") == null ? "" : req.param("link").trim();
        String fbToken = req.param("fbtoken") == null ? "" : req.param("fbtoken").trim();
        String code = req.param("code") == null ? "" : req.param("code").trim();
        LinkRec rec = links.get(linkId);
        if (rec == null)
            return Reply.json(200, status(false, "This sign-in link is unknown or was already used"));
        if (fbToken.isEmpty() && !code.equals(rec.code))
            return Reply.json(200, status(false, "The verification code is not valid"));
        UserRec user = rec.user;

        if (user.xmppPassword == null) user.xmppPassword = randomString(16, ALNUM);
        String prosodyError = registerXmpp(user.phone, user.xmppPassword);
        if (prosodyError != null)
            return Reply.json(200, status(false, "The chat account could not be created: " + prosodyError));
        links.remove(linkId);

        boolean firstSignIn = !user.signedUp;
        if (firstSignIn) {
            user.signedUp = true;
            user.invitationCode = newInvitationCode();
            user.mainWalletId = "W" + randomString(10, "0123456789");
            user.stakingWalletId = "S" + randomString(10, "0123456789");
            addTx(user, "Registration Reward", REGISTRATION_REWARD);
            String invitation = req.param("InvitationCode");
            UserRec inviter = invitation == null ? null : byInvitationCode(invitation.trim());
            if (inviter != null && inviter != user) addTx(inviter, "PandaPals Rewards", PANDA_PALS_REWARD);
        }

        JsonObject o = status(true, firstSignIn ? "Welcome! Your account was created" : "Welcome back");
        addTokens(o, user);
        o.addProperty("username", user.username);
        o.addProperty("phone", "+" + user.phone);
        o.addProperty("email", user.email);
        o.addProperty("given", user.firstName);
        o.addProperty("family", user.lastName);
        o.addProperty("photo", user.image);
        o.addProperty("isPublic", user.isPublic);
        o.addProperty("isOnline", user.isOnline);
        o.addProperty("isTyping", user.isTyping);
        o.addProperty("isRegistered", !firstSignIn);
        o.addProperty("InvitationCode", user.invitationCode);
        o.addProperty("host", XMPP_HOST);
        o.addProperty("token", encryptForLink(user.xmppPassword, linkId));
        return Reply.json(200, o);
    }

    static void addTokens(JsonObject o, UserRec user) {
        String access = randomString(40, ALNUM);
        String refresh = randomString(40, ALNUM);
        TokenRec t = new TokenRec();
        t.user = user;
        t.expiresAt = System.currentTimeMillis() + ACCESS_TOKEN_MILLIS;
        accessTokens.put(access, t);
        refreshTokens.put(refresh, user);
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
    }

    /** Earlier refresh tokens stay valid, so two calls refreshing at once both succeed. */
    static Reply refresh(Req req) {
        String token = req.param("token") == null ? "" : req.param("token").trim();
        UserRec user = refreshTokens.get(token);
        if (user == null) {
            JsonObject o = status(false, "The refresh token is not valid");
            o.addProperty("error_description", "invalid_grant");
            return Reply.json(401, o);
        }
        JsonObject o = status(true, "Token refreshed");
        addTokens(o, user);
        return Reply.json(200, o);
    }

    static String newInvitationCode() {
        String code;
        do code = randomString(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"); while (byInvitationCode(code) != null);
        return code;
    }

    static UserRec byInvitationCode(String code) {
        for (UserRec u : usersByPhone.values())
            if (code.equalsIgnoreCase(u.invitationCode)) return u;
        return null;
    }

    /** AES/CBC/PKCS5 (= PKCS7 for AES), key and IV = the link's first 16 UTF-8 bytes zero-padded. */
    static String encryptForLink(String clear, String link) throws Exception {
        byte[] key = new byte[16];
        byte[] linkBytes = link.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(linkBytes, 0, key, 0, Math.min(linkBytes.length, 16));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(clear.getBytes(StandardCharsets.UTF_8)));
    }

    /** Creates the account, or sets its password when it exists; null on success. */
    static String registerXmpp(String user, String password) throws Exception {
        Process p = new ProcessBuilder("prosodyctl", "--config", prosodyConfig, "register", user, XMPP_HOST, password)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroy();
            return "prosodyctl timed out";
        }
        log("prosodyctl register " + user + " " + XMPP_HOST + " -> exit " + p.exitValue() + (out.isEmpty() ? "" : ": " + out));
        return p.exitValue() == 0 ? null : (out.isEmpty() ? "prosodyctl exit " + p.exitValue() : out);
    }

    // ---------------------------------------------------------------- profile

    /** The app's User model as JSON (the @SerializedName keys of pkg/chatapp/model/User.java). */
    static JsonObject userJson(UserRec u) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", u.phone);
        o.addProperty("username", u.username);
        o.addProperty("username_xmpp", u.phone);
        o.addProperty("name", realName(u).isEmpty() ? null : realName(u));
        o.addProperty("given", u.firstName);
        o.addProperty("family", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("photo", u.image);
        o.addProperty("InvitationCode", u.invitationCode);
        o.addProperty("isPublic", u.isPublic);
        o.addProperty("isOnline", u.isOnline);
        o.addProperty("isTyping", u.isTyping);
        return o;
    }

    static final String[] FIELD_NAMES = {"", "username", "email", "first name", "last name"};

    /** Both forms: key/value, and key[i]/value[i]. Keys 1 username, 2 email, 3 first name, 4 last name. */
    static Reply update(Req req, UserRec user) {
        Map<String, String> changes = new LinkedHashMap<>();
        if (req.form.containsKey("key")) changes.put(req.form.get("key"), req.form.get("value"));
        for (int i = 0; req.form.containsKey("key[" + i + "]"); i++)
            changes.put(req.form.get("key[" + i + "]"), req.form.get("value[" + i + "]"));
        if (changes.isEmpty()) return Reply.json(200, status(false, "Nothing to update"));
        for (Map.Entry<String, String> e : changes.entrySet()) {
            int key;
            try {
                key = Integer.parseInt(e.getKey().trim());
            } catch (NumberFormatException nfe) {
                key = 0;
            }
            String value = e.getValue() == null ? "" : e.getValue().trim();
            if (key < 1 || key > 4) return Reply.json(200, status(false, "Unknown profile field " + e.getKey()));
            if (value.isEmpty()) return Reply.json(200, status(false, "The " + FIELD_NAMES[key] + " can't be empty"));
            if (key == 2 && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return Reply.json(200, status(false, "The email address is not valid"));
            if (key == 1)
                for (UserRec other : usersByPhone.values())
                    if (other != user && value.equalsIgnoreCase(other.username))
                        return Reply.json(200, status(false, "The username " + value + " is already taken"));
        }
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> e : changes.entrySet()) {
            int key = Integer.parseInt(e.getKey().trim());
            String value = e.getValue().trim();
            if (key == 1) user.username = value;
            if (key == 2) user.email = value;
            if (key == 3) user.firstName = value;
            if (key == 4) user.lastName = value;
            names.add(FIELD_NAMES[key]);
        }
        JsonObject o = status(true, "Updated your " + String.join(", ", names));
        o.addProperty("username", user.username);
        o.addProperty("email", user.email);
        o.addProperty("given", user.firstName);
        o.addProperty("family", user.lastName);
        return Reply.json(200, o);
    }

    /** Key 1 public, 2 online, 3 typing. */
    static Reply privacy(Req req, UserRec user) {
        String key = req.param("key") == null ? "" : req.param("key").trim();
        String value = req.param("value") == null ? "" : req.param("value").trim();
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
            return Reply.json(200, status(false, "The value must be true or false"));
        boolean on = Boolean.parseBoolean(value);
        String what;
        switch (key) {
            case "1": user.isPublic = on; what = "Public profile"; break;
            case "2": user.isOnline = on; what = "Online status"; break;
            case "3": user.isTyping = on; what = "Typing indicator"; break;
            default: return Reply.json(200, status(false, "Unknown privacy setting " + key));
        }
        JsonObject o = status(true, what + (on ? " is on" : " is off"));
        o.addProperty("isPublic", user.isPublic);
        o.addProperty("isOnline", user.isOnline);
        o.addProperty("isTyping", user.isTyping);
        return Reply.json(200, o);
    }

    static Reply picture(Req req, UserRec user) {
        String ct = req.header("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        Picture pic = null;
        if (b >= 0) {
            String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            pic = multipartPart(req.body, boundary, "picture");
        }
        JsonObject o = new JsonObject();
        if (pic == null || pic.bytes.length == 0) {
            o.addProperty("msg", "No picture was sent");
            return Reply.json(422, o);
        }
        String id = user.id + "-" + randomString(8, ALNUM) + ".jpg";
        pictures.put(id, pic);
        user.image = req.baseUrl() + "/pictures/" + id;
        o.addProperty("msg", "Your picture was updated");
        o.addProperty("PictureUrl", user.image);
        return Reply.json(200, o);
    }

    /** The named part of a multipart/form-data body. */
    static Picture multipartPart(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headersStart = pos + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) return null;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
            if (next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                Picture p = new Picture();
                p.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
                p.contentType = guessImageType(p.bytes);
                return p;
            }
            pos = next + 2;
        }
        return null;
    }

    static String guessImageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F') return "image/webp";
        return "image/jpeg";
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- contacts

    /** Signed-up users with a public profile whose username, email, names or phone hold the key. */
    static Reply search(Req req, UserRec me) {
        String key = req.param("key") == null ? "" : req.param("key").trim().toLowerCase(Locale.ROOT);
        JsonArray data = new JsonArray();
        if (!key.isEmpty()) {
            String keyDigits = digits(key);
            for (UserRec u : usersByPhone.values()) {
                if (u == me || !u.signedUp || !u.isPublic) continue;
                boolean match = contains(u.username, key) || contains(u.email, key) || contains(u.firstName, key)
                        || contains(u.lastName, key)
                        || (!keyDigits.isEmpty() && keyDigits.length() == key.replace("+", "").replace(" ", "").length()
                        && u.phone.contains(keyDigits));
                if (match) data.add(userJson(u));
            }
        }
        JsonObject o = status(true, data.size() + " found");
        o.add("data", data);
        return Reply.json(200, o);
    }

    static boolean contains(String field, String key) {
        return field != null && field.toLowerCase(Locale.ROOT).contains(key);
    }

    /** Body {"Phones": [...]}: the signed-up users among those numbers. */
    static Reply registered(Req req, UserRec me) {
        JsonElement body = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
        JsonArray phones = body.isJsonObject() && body.getAsJsonObject().has("Phones")
                && body.getAsJsonObject().get("Phones").isJsonArray() ? body.getAsJsonObject().getAsJsonArray("Phones") : new JsonArray();
        JsonArray data = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : phones) {
            String phone = e.isJsonNull() ? "" : digits(e.getAsString());
            if (phone.startsWith("00")) phone = phone.substring(2);
            UserRec u = usersByPhone.get(phone);
            if (u != null && u != me && u.signedUp && !seen.contains(phone)) {
                seen.add(phone);
                data.add(userJson(u));
            }
        }
        JsonObject o = status(true, data.size() + " of " + phones.size() + " numbers use the app");
        o.add("data", data);
        return Reply.json(200, o);
    }

    static Reply invite(Req req, UserRec me) {
        String phone = digits(req.param("Phone"));
        String name = fullName(me);
        String text = name + " invites you to chat and earn rewards together. Sign up with the invitation code "
                + me.invitationCode + " to join.";
        JsonObject o = status(true, phone.length() > 1 ? "Invitation for +" + phone + " is ready" : "Invitation is ready");
        o.addProperty("text", text);
        o.addProperty("InvitationCode", me.invitationCode);
        return Reply.json(200, o);
    }

    static String realName(UserRec u) {
        return ((u.firstName == null ? "" : u.firstName.trim()) + " " + (u.lastName == null ? "" : u.lastName.trim())).trim();
    }

    static String fullName(UserRec u) {
        String name = realName(u);
        if (name.isEmpty()) name = u.username == null ? "" : u.username;
        return name.isEmpty() ? "+" + u.phone : name;
    }

    // ---------------------------------------------------------------- wallet

    static void addTx(UserRec user, String tag, double amount) {
        Tx t = new Tx();
        t.tag = tag;
        t.amount = Math.round(amount * 100) / 100.0;
        t.time = System.currentTimeMillis();
        user.transactions.add(t);
    }

    /** Balances follow from the transactions; a due release is recorded first. */
    static double[] balances(UserRec user) {
        double available = 0, staked = 0, reserved = 0;
        for (Tx t : user.transactions) {
            switch (t.tag) {
                case "Registration Reward":
                case "PandaPals Rewards": available += t.amount; break;
                case "Staking": available -= t.amount; staked += t.amount; break;
                case "Claim a Release": staked -= t.amount; reserved += t.amount; break;
                case "Staking Reward": reserved += t.amount; break;
                case "Release": reserved -= t.amount; available += t.amount; break;
            }
        }
        if (reserved > 0.004 && user.releaseAt <= System.currentTimeMillis()) {
            addTx(user, "Release", reserved);
            available += reserved;
            reserved = 0;
        }
        return new double[]{round(available), round(staked), round(reserved)};
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static Reply getBalance(UserRec user) {
        double[] b = balances(user);
        long releaseIn = b[2] > 0 ? Math.max(0, user.releaseAt - System.currentTimeMillis()) : 0;
        JsonArray data = new JsonArray();
        JsonObject main = new JsonObject();
        main.addProperty("wallet_id", user.mainWalletId);
        main.addProperty("wallet_category", "Main");
        main.addProperty("total_balance", money(b[0] + b[2]));
        main.addProperty("available_balance", money(b[0]));
        main.addProperty("reserved_balance", money(b[2]));
        main.addProperty("releaseIn", releaseIn);
        JsonObject staking = new JsonObject();
        staking.addProperty("wallet_id", user.stakingWalletId);
        staking.addProperty("wallet_category", "Staking");
        staking.addProperty("total_balance", money(b[1]));
        staking.addProperty("available_balance", money(b[1]));
        staking.addProperty("reserved_balance", money(0));
        staking.addProperty("releaseIn", 0);
        data.add(staking);
        data.add(main);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("next_page_url", null);
        return Reply.json(200, o);
    }

    /** Newest first; next_page_url while later pages exist. */
    static Reply getTransactions(Req req, UserRec user) {
        balances(user);
        int page = parseInt(req.param("page"), 1);
        int perPage = parseInt(req.param("perPage"), 20);
        if (page < 1) page = 1;
        if (perPage < 1) perPage = 20;
        List<Tx> all = new ArrayList<>(user.transactions);
        java.util.Collections.reverse(all);
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray data = new JsonArray();
        for (Tx t : all.subList(from, to)) {
            JsonObject o = new JsonObject();
            o.addProperty("currency", CURRENCY);
            o.addProperty("tag", t.tag);
            o.addProperty("amount", t.amount);
            o.addProperty("created_at", iso.format(new Date(t.time)) + ".000000Z");
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        if (to < all.size())
            o.addProperty("next_page_url", req.baseUrl() + "/api/v1/user/getTransactions?page=" + (page + 1) + "&perPage=" + perPage);
        else
            o.add("next_page_url", null);
        return Reply.json(200, o);
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static Reply walletAnswer(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return Reply.json(200, o);
    }

    /** Moves everything available into the staking wallet. */
    static Reply stakeAmount(UserRec user) {
        double[] b = balances(user);
        if (b[0] <= 0) return walletAnswer(false, "Nothing available to stake");
        addTx(user, "Staking", b[0]);
        return walletAnswer(true, "You staked " + money(b[0]) + " " + CURRENCY);
    }

    /** Unstakes everything plus the staking reward; both are released after the release time. */
    static Reply claimAmount(UserRec user) {
        double[] b = balances(user);
        if (b[1] <= 0) return walletAnswer(false, "Nothing is staked to claim");
        addTx(user, "Claim a Release", b[1]);
        addTx(user, "Staking Reward", b[1] * STAKING_REWARD_RATE);
        user.releaseAt = System.currentTimeMillis() + RELEASE_MILLIS;
        return walletAnswer(true, "You claimed " + money(b[1]) + " " + CURRENCY + " and a reward of "
                + money(last(user).amount) + "; they are released in " + (RELEASE_MILLIS / 1000) + " seconds");
    }

    static Tx last(UserRec user) {
        return user.transactions.get(user.transactions.size() - 1);
    }

    // ---------------------------------------------------------------- helpers

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
