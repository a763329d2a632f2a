// Stands in for the app's backend (the real one can't be had): answers the seven ApiService calls
// from data.json, on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    private final JsonObject db;
    private final HttpServer http;
    // The highest user id handed out, so that a deleted user's id is not given again.
    private int lastUserId;

    private ApiServer(JsonObject db) throws IOException {
        this.db = db;
        for (JsonElement u : db.getAsJsonArray("users")) {
            lastUserId = Math.max(lastUserId, u.getAsJsonObject().get("id").getAsInt());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
    }

    public static ApiServer start(String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        ApiServer server = new ApiServer(new JsonParser().parse(text).getAsJsonObject());
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String body = readBody(ex.getRequestBody());
            String route = ex.getRequestMethod().toUpperCase() + " " + ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JsonObject out;
            switch (route) {
                case "GET /subscription":
                    out = reply(true, "Plans");
                    out.add("data", db.getAsJsonArray("plans").deepCopy());
                    break;
                case "GET /home":
                    out = reply(true, "Home page");
                    out.add("data", home());
                    break;
                case "POST /increase-play":
                    out = increasePlay(query.get("sound_id"));
                    break;
                case "GET /background-video":
                    out = video(query.get("category_id"));
                    break;
                case "POST /favourite":
                    out = reply(true, "Favourites");
                    out.add("data", favourites(body));
                    break;
                case "POST /delete-account":
                    out = deleteUser(query.get("user_id"));
                    break;
                case "POST /login":
                    out = login(query.get("fullname"), query.get("email"));
                    break;
                default:
                    send(ex, 404, reply(false, "Not found"));
                    return;
            }
            send(ex, 200, out);
        } finally {
            ex.close();
        }
    }

    private JsonObject home() {
        JsonArray featured = new JsonArray();
        for (JsonElement id : db.getAsJsonArray("featured")) {
            JsonObject sound = findById("sounds", id.getAsInt());
            if (sound != null) featured.add(soundJson(sound));
        }
        JsonArray quotes = new JsonArray();
        for (JsonElement q : db.getAsJsonArray("quotes")) {
            JsonObject item = new JsonObject();
            item.addProperty("quotes", q.getAsString());
            quotes.add(item);
        }
        JsonArray categories = new JsonArray();
        for (JsonElement c : db.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            JsonArray sounds = new JsonArray();
            for (JsonElement s : db.getAsJsonArray("sounds")) {
                if (s.getAsJsonObject().get("category_id").getAsInt() == cat.get("id").getAsInt()) {
                    sounds.add(soundJson(s.getAsJsonObject()));
                }
            }
            JsonObject item = new JsonObject();
            item.add("id", cat.get("id"));
            item.add("title", cat.get("title"));
            item.add("sounds", sounds);
            categories.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("featured", featured);
        data.add("quotes", quotes);
        data.add("category", categories);
        return data;
    }

    private JsonObject increasePlay(String soundId) {
        JsonObject sound = findById("sounds", toInt(soundId));
        if (sound == null) return reply(false, "Sound not found");
        sound.addProperty("plays", String.valueOf(Long.parseLong(sound.get("plays").getAsString()) + 1));
        return reply(true, "Play counted");
    }

    private JsonObject video(String categoryId) {
        JsonObject cat = findById("categories", toInt(categoryId));
        if (cat == null) {
            JsonObject out = reply(false, "Video not found");
            out.add("data", null);
            return out;
        }
        JsonObject data = new JsonObject();
        data.add("video", cat.get("video"));
        JsonObject out = reply(true, "Video");
        out.add("data", data);
        return out;
    }

    private JsonArray favourites(String body) {
        Set<Integer> ids = new HashSet<>();
        try {
            JsonElement parsed = new JsonParser().parse(body);
            if (parsed.isJsonObject() && parsed.getAsJsonObject().get("ids") instanceof JsonArray) {
                for (JsonElement id : parsed.getAsJsonObject().getAsJsonArray("ids")) {
                    if (id.isJsonPrimitive()) ids.add(toInt(id.getAsString()));
                }
            }
        } catch (RuntimeException ignored) {
            // A malformed body simply matches no sounds.
        }
        JsonArray data = new JsonArray();
        for (JsonElement s : db.getAsJsonArray("sounds")) {
            if (ids.contains(s.getAsJsonObject().get("id").getAsInt())) data.add(soundJson(s.getAsJsonObject()));
        }
        return data;
    }

    private JsonObject deleteUser(String userId) {
        int id = toInt(userId);
        Iterator<JsonElement> it = db.getAsJsonArray("users").iterator();
        while (it.hasNext()) {
            if (it.next().getAsJsonObject().get("id").getAsInt() == id) {
                it.remove();
                return reply(true, "Account deleted");
            }
        }
        return reply(false, "User not found");
    }

    // The user with that email, or a new one with the next id.
    private JsonObject login(String fullname, String email) {
        if (fullname == null || fullname.isBlank() || email == null || !email.contains("@")) {
            return reply(false, "Name and a valid email are needed");
        }
        JsonArray users = db.getAsJsonArray("users");
        JsonObject user = null;
        for (JsonElement u : users) {
            if (email.equalsIgnoreCase(u.getAsJsonObject().get("email").getAsString())) user = u.getAsJsonObject();
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", ++lastUserId);
            user.addProperty("fullname", fullname);
            user.addProperty("email", email);
            user.addProperty("image", "");
            users.add(user);
        }
        JsonObject data = new JsonObject();
        data.add("id", user.get("id"));
        data.add("fullname", user.get("fullname"));
        data.add("image", user.get("image"));
        JsonObject out = reply(true, "Signed in");
        out.add("data", data);
        return out;
    }

    private JsonObject soundJson(JsonObject s) {
        JsonObject cat = findById("categories", s.get("category_id").getAsInt());
        JsonObject category = new JsonObject();
        category.add("id", s.get("category_id"));
        category.add("title", cat != null ? cat.get("title") : null);
        JsonObject out = new JsonObject();
        out.add("id", s.get("id"));
        out.add("title", s.get("title"));
        out.add("type", s.get("type"));
        out.add("category", category);
        out.add("image", s.get("image"));
        out.add("sound", s.get("sound"));
        out.add("plays", s.get("plays"));
        return out;
    }

    private JsonObject findById(String list, int id) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject reply(boolean status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        return out;
    }

    // Accepts "3", "3.0" or " 3 "; anything else becomes -1, which matches no id.
    private static int toInt(String value) {
        try {
            return new BigDecimal(value.trim()).intValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, JsonObject json) throws IOException {
        // JsonElement.toString keeps null members, so "data":null is written out.
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
