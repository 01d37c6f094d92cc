/*
 * Stand-in for the app's own server, which cannot be had here. A small HTTP server on 127.0.0.1,
 * written from the client's calls (app.background.AccountService): it speaks the same envelope
 * (POST /v1/gateway, JSON fields codec_type, clip_duration, frame_rate, audio_bitrate, output_format,
 * each Base64 of UTF-8; the reply is the Base64 of the JSON) and the same JSON names (music = code,
 * compendium = message, logo = data). State is in memory. No AI generation: a finished task's result
 * is the uploaded image or the template's video. Art is solid-colour PNGs made here.
 *
 * In-process: StandInServer.start() (a free port) or start(port); baseUrl(); useAsAppServer() sets
 * the system property edt.server.url that the app reads. On its own: java ... StandInServer [port].
 */
package com.belreto.edt.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {
    public static final String URL_PROPERTY = "edt.server.url";

    /** A user (or a device before sign-in): the user key the app sends as "video" and the uid. */
    public static final class User {
        public final String uk;
        public final long uid;
        public int credits;
        public String country = "US";
        public String email = "";
        public String name = "";
        public String loginType = "device";
        final List<Map<String, Object>> creditRecords = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();

        User(String uk, long uid, int credits) {
            this.uk = uk;
            this.uid = uid;
            this.credits = credits;
        }
    }

    /** A generation task; it moves on by 50% at each poll. */
    public static final class Task {
        final long id;
        final String uk;
        final String title;
        final String resultUrl;
        final int resultType;
        final int credits;
        final long createTime = System.currentTimeMillis();
        int progress;
        String state = "pending";

        Task(long id, String uk, String title, String resultUrl, int resultType, int credits) {
            this.id = id;
            this.uk = uk;
            this.title = title;
            this.resultUrl = resultUrl;
            this.resultType = resultType;
            this.credits = credits;
        }
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(100000);
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<Long, Task> tasks = new ConcurrentHashMap<>();
    public final Map<String, String> orders = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The ext config flags, served as the JSON string logo.delete. Tests and runs may change them. */
    public final Map<String, Object> flags = new ConcurrentHashMap<>();
    /** When set, every gateway reply carries this code instead of 0, and nothing else. */
    public volatile Integer forcedCode;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        flags.put("sega1cc", true);
        flags.put("splash", false);
        flags.put("chusan", false);
        flags.put("recharge_need_login", false);
        flags.put("create_task_need_login", false);
        flags.put("show_login_dialog", false);
        flags.put("new_user_gift_credits", 20);
        flags.put("first_recharge_coupon_percent", 0);
    }

    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Points the app (AppConfig.getServerBaseUrl) at this server. */
    public StandInServer useAsAppServer() {
        System.setProperty(URL_PROPERTY, baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        if (text == null || text.isEmpty()) return "";
        return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }

    /** Adds a user as registration would; the key and uid are what the app stores. */
    public User addUser(String uk, int credits) {
        User user = new User(uk, ids.incrementAndGet(), credits);
        users.put(uk, user);
        return user;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/v1/gateway") && method.equals("POST")) {
                String reply = gateway(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                send(ex, 200, "text/plain; charset=utf-8", encode(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/upload/") && method.equals("PUT")) {
                files.put(path.substring("/upload/".length()), readAll(ex.getRequestBody()));
                send(ex, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/files/") && files.containsKey(stripExt(path.substring(7)))) {
                send(ex, 200, "image/png", files.get(stripExt(path.substring(7))));
            } else if (path.startsWith("/art/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", solidPng(stripExt(path.substring(5))));
            } else if (path.startsWith("/art/") && path.endsWith(".mp4")) {
                // A template video: no real clip here, only bytes for the client to download and cache.
                send(ex, 200, "video/mp4", ("stand-in video " + stripExt(path.substring(5))).getBytes(StandardCharsets.UTF_8));

            } else if (path.equals("/privacy") || path.equals("/agreement")) {
                String title = path.equals("/privacy") ? "Privacy Policy" : "User Agreement";
                send(ex, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + title + "</h1><p>Stand-in page.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String stripExt(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the envelope ----

    private String gateway(String text) {
        JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
        String path = decode(str(envelope, "clip_duration"));
        JsonObject headers = object(decode(str(envelope, "audio_bitrate")));
        JsonObject query = object(decode(str(envelope, "output_format")));
        JsonObject sleeve = new JsonObject();
        try {
            sleeve = object(decode(str(envelope, "codec_type"))).getAsJsonObject("packet")
                    .getAsJsonObject("bundle").getAsJsonObject("sleeve");
        } catch (RuntimeException ignored) {
        }
        if (forcedCode != null) return reply(forcedCode, "stand-in forced code", null);
        return route(path, str(headers, "video"), query, sleeve == null ? new JsonObject() : sleeve);
    }

    private static JsonObject object(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String reply(int code, String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("music", code);
        out.put("compendium", message);
        out.put("logo", data);
        return gson.toJson(out);
    }

    private String ok(Object data) {
        return reply(0, "ok", data);
    }

    private String route(String path, String uk, JsonObject query, JsonObject body) {
        User user = users.get(uk);
        switch (path) {
            case "/v1/user/register": {
                User created = addUser(UUID.randomUUID().toString().replace("-", ""), intFlag("new_user_gift_credits"));
                record(created, created.credits, "GIFT", "new_user");
                return ok(userInfo(created));
            }
            case "/v1/user/login":
                if (user == null || !String.valueOf(user.uid).equals(str(body, "medallion"))) return reply(401, "unknown user", null);
                return ok(userInfo(user));
            case "/v1/user/google-login": {
                String email = str(body, "email");
                User found = null;
                for (User u : users.values()) if (!email.isEmpty() && email.equals(u.email)) found = u;
                if (found == null) found = user != null ? user : addUser(UUID.randomUUID().toString().replace("-", ""), intFlag("new_user_gift_credits"));
                found.email = email;
                found.name = str(body, "name");
                found.loginType = "google";
                return ok(userInfo(found));
            }
            case "/v1/user/refresh":
            case "/v1/user/bind-ids":
            case "/v1/report/receipt":
            case "/v1/report/referrer":
                return ok(new LinkedHashMap<>());
            case "/v1/config/ext":
                return ok(Map.of("delete", gson.toJson(extConfig())));
            case "/v1/feedback/read":
                if (user == null) return reply(401, "unknown user", null);
                for (Map<String, Object> item : user.feedback) item.put("chromatic", true);
                return ok(new LinkedHashMap<>());
            default:
                break;
        }
        if (user == null) return reply(401, "unknown user", null);
        switch (path) {
            case "/v1/user/profile":
                return ok(userInfo(user));
            case "/v1/user/credits-page":
                return ok(page(user.creditRecords, num(query, "outreach", 1), num(query, "communique", 20)));
            case "/v1/feedback/list":
                return ok(page(user.feedback, num(query, "outreach", 1), num(query, "communique", 20)));
            case "/v1/feedback/submit": {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("horizontal", ids.incrementAndGet());
                item.put("chromatic", false);
                item.put("dispersive", 0);
                item.put("static", new java.util.Date().toString());
                item.put("cool", str(body, "cool"));
                user.feedback.add(0, item);
                return ok(item);
            }
            case "/v1/template/categories":
                return ok(List.of(Map.of("tint", 1L, "residual", "Popular"), Map.of("tint", 2L, "residual", "New")));
            case "/v1/template/list":
                return ok(templates(num(query, "category", 0)));

            case "/v1/upload/presign": {
                String id = "img" + ids.incrementAndGet();
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("abort", baseUrl() + "/upload/" + id);
                out.put("preview", baseUrl() + "/files/" + id + ".png");
                out.put("replay", Map.of("X-Upload-Id", id));
                return ok(out);
            }
            case "/v1/task/create":
                return createTask(user, body);
            case "/v1/task/detail": {
                Task task = task(user, query);
                if (task == null) return reply(404, "no such task", null);
                poll(task);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("longitude", task.state.equals("done") ? 3 : task.state.equals("failed") ? 5 : 1);
                out.put("polished", task.progress);
                out.put("spray", task.title);
                if (task.state.equals("done")) out.put("catalyst", task.resultUrl);
                return ok(out);
            }
            case "/v1/task/preview": {
                Task task = task(user, query);
                if (task == null) return reply(404, "no such task", null);
                return ok(Map.of("glossy", List.of(Map.of("compress", task.resultUrl, "performance", task.resultType))));
            }
            case "/v1/gallery/page": {
                List<Map<String, Object>> items = new ArrayList<>();
                List<Task> mine = new ArrayList<>();
                for (Task t : tasks.values()) if (t.uk.equals(uk)) mine.add(t);
                mine.sort((a, b) -> Long.compare(b.id, a.id));
                for (Task t : mine) {
                    poll(t);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("tint", t.id);
                    item.put("longitude", t.state);
                    item.put("spray", t.title);
                    item.put("catalyst", t.state.equals("done") ? "Done" : "Generating");
                    item.put("latitude", t.progress);
                    item.put("sprint", t.resultType);
                    item.put("dynamic", t.createTime);
                    item.put("matte", t.state.equals("done")
                            ? List.of(Map.of("compress", t.resultUrl, "performance", t.resultType)) : List.of());
                    items.add(item);
                }
                return ok(Map.of("lock", page(items, num(query, "outreach", 1), num(query, "communique", 15))));
            }
            case "/v1/gallery/delete":
            case "/v1/task/delete":
            case "/v1/result/delete": {
                Task task = task(user, body);
                if (task == null) return reply(404, "no such task", null);
                tasks.remove(task.id);
                return ok(new LinkedHashMap<>());
            }
            case "/v1/payment/create": {
                String orderId = "ord" + ids.incrementAndGet();
                orders.put(orderId, "PENDING");
                return ok(Map.of("transparent", orderId));
            }
            case "/v1/payment/state":
                return ok(Map.of("charter", orders.getOrDefault(str(query, "transparent"), "FAILED")));
            case "/v1/payment/googlepay": {
                // The stand-in cannot check a Google Play purchase: it answers unpaid.
                String orderId = str(body, "transparent");
                if (orders.containsKey(orderId)) orders.put(orderId, "FAILED");
                return ok(Map.of("charter", "FAILED"));
            }
            default:
                return reply(404, "unknown path " + path, null);
        }
    }

    // ---- state helpers ----

    private int intFlag(String name) {
        Object value = flags.get(name);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("decipher", user.uk);
        info.put("medallion", user.uid);
        info.put("flip", user.country);
        info.put("zoom", user.credits);
        info.put("encoded", user.name);
        info.put("email", user.email);
        info.put("login_type", user.loginType);
        return info;
    }

    private void record(User user, int credits, String business, String subBusiness) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("credits", credits);
        r.put("createTime", System.currentTimeMillis());
        r.put("businessType", business);
        r.put("subBusinessType", subBusiness);
        r.put("businessId", String.valueOf(ids.incrementAndGet()));
        r.put("type", credits >= 0 ? 1 : 2);
        user.creditRecords.add(0, r);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? List.of() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String art(String colour) {
        return baseUrl() + "/art/" + colour + ".png";
    }

    /** The config under logo.delete: the flags, the style images and the try-template list. */
    private Map<String, Object> extConfig() {
        Map<String, Object> config = new LinkedHashMap<>(flags);
        List<Map<String, Object>> images = new ArrayList<>();
        String[][] styles = {{"Watercolor", "4a90d9"}, {"Anime", "d94a8c"}, {"Oil Painting", "d9a44a"}};
        for (int i = 0; i < styles.length; i++) {
            images.add(Map.of("name", styles[i][0], "cover", art(styles[i][1]), "credit", 10,
                    "taskType", "image", "ext", "style" + (i + 1)));
        }
        config.put("images", images);
        config.putIfAbsent("try_template", Map.of("show", true, "list", List.of(Map.of(
                "sprint", "image", "stack", "style1", "title", "Watercolor", "img", art("4a90d9"),
                "ext", "style1", "upload_count", 1, "credit", 10))));
        return config;
    }

    /** The video templates of a category. */
    private List<Map<String, Object>> templates(int category) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] colours = {"3cb371", "ff7f50", "6a5acd", "20b2aa"};
        for (int i = 0; i < colours.length; i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("bold", Map.of("residual", "Template " + (i + 1), "toughness", art(colours[i])));
            t.put("minimal", Map.of("toughness", baseUrl() + "/art/" + colours[i] + ".mp4"));
            t.put("mesoscale", Map.of("fluid", 30));
            t.put("polycrystalline", Map.of("fluid", 20));
            t.put("sprint", "video");
            t.put("highlight", "c" + category + "-" + i);
            t.put("stack", "video" + (i + 1));
            // The second template takes two photos.
            t.put("opaque", i == 1 ? 2 : 1);

            list.add(t);
        }
        return list;
    }

    private String createTask(User user, JsonObject body) {
        String templateId = str(body, "stack");
        boolean video = templateId.startsWith("video");
        int cost = 10;
        String result = str(body, "preview");
        if (video) {
            cost = "480p".equals(str(body, "quality")) ? 20 : 30;
            for (Map<String, Object> t : templates(0)) {
                if (templateId.equals(t.get("stack"))) result = (String) ((Map<?, ?>) t.get("minimal")).get("toughness");
            }
        }
        if (user.credits < cost) return reply(1002, "Not enough credits", null);
        user.credits -= cost;
        long id = ids.incrementAndGet();
        tasks.put(id, new Task(id, user.uk, str(body, "title"), result, video ? 2 : 1, cost));
        record(user, -cost, "TASK", templateId);
        return ok(Map.of("tint", String.valueOf(id)));
    }

    private Task task(User user, JsonObject source) {
        try {
            Task task = tasks.get(Long.parseLong(str(source, "tint")));
            return task != null && task.uk.equals(user.uk) ? task : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void poll(Task task) {
        if (!task.state.equals("pending")) return;
        task.progress = Math.min(100, task.progress + 50);
        if (task.progress >= 100) task.state = "done";
    }

    // ---- art ----

    /** A 16x16 PNG of one colour given as rrggbb (grey when it does not parse). */
    static byte[] solidPng(String hex) {
        int rgb;
        try {
            rgb = Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            rgb = 0x888888;
        }
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            raw[p++] = 0;
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
