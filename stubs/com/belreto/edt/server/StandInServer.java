/*
 * Stand-in for the app's own server, which cannot be had here. A small HTTP server on 127.0.0.1,
 * written from the client's calls (app.background.AccountService): it speaks the same envelope
 * (POST /v1/gateway, JSON fields codec_type, clip_duration, frame_rate, audio_bitrate, output_format,
 * each Base64 of UTF-8; the reply is the Base64 of the JSON) and the same JSON names (music = code,
 * compendium = message, logo = data). State is in memory. No AI generation: a finished task's result
 * is the uploaded image or the template's video. Art is solid-colour PNGs made here.
 * Payments: a web order is paid on the stand-in's plain checkout page (/checkout/{order}, opened,
 * then confirmed); a Google Play order is paid only for a purchase whose token a test put in
 * playPurchaseTokens (there is no Play here), otherwise it answers unpaid.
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
        /** The device report that the registration sent: its "device" and "meta" objects. */
        public JsonElement device, meta;
        final List<Map<String, Object>> creditRecords = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();

        User(String uk, long uid, int credits) {
            this.uk = uk;
            this.uid = uid;
            this.credits = credits;
        }
    }

    /** A payment order: a pack or plan bought with one method, PENDING until settled. */
    public static final class Order {
        public final String id;
        public final String uk;
        public final Map<String, Object> product;
        public final boolean plan;
        public final String method;
        public final String subMethod;
        public volatile String state = "PENDING";
        /** A web order's checkout page was opened; only then can it be confirmed. */
        volatile boolean opened;

        Order(String id, String uk, Map<String, Object> product, boolean plan, String method, String subMethod) {
            this.id = id;
            this.uk = uk;
            this.product = product;
            this.plan = plan;
            this.method = method;
            this.subMethod = subMethod;
        }

        public String productId() {
            String music = String.valueOf(product.get("music"));
            int dot = music.indexOf('.');
            return dot < 0 ? music : music.substring(0, dot);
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
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /**
     * The purchase tokens of the Google Play purchases that "Play" has issued. There is no Play
     * here: only a test that hands a purchase to the app puts its token in, so /v1/payment/googlepay
     * answers unpaid for every other purchase.
     */
    /** The receipt reports that the app sent (their "soundtrack": what is reported). */
    public final List<String> receipts = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final java.util.Set<String> playPurchaseTokens = ConcurrentHashMap.newKeySet();
    /** The credit packs (logo.packages) and subscription plans (logo.subscriptions) of the shop. */
    public final List<Map<String, Object>> packages = new ArrayList<>();
    public final List<Map<String, Object>> subscriptions = new ArrayList<>();
    /** The payment methods of the sheet (logo.obtain). */
    public final List<Map<String, Object>> paymentMethods = new ArrayList<>();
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
        // Packs: scene = id, music = Play product, fluid = credits, blurry = bonus, shot = price,
        // choppy = discount %.
        packages.add(pack("1", "credits_100", 100, 0, "0.99", "0"));
        packages.add(pack("2", "credits_500", 500, 50, "3.99", "20"));
        packages.add(pack("3", "credits_1200", 1200, 200, "7.99", "0"));
        packages.add(pack("4", "credits_3000", 3000, 600, "17.99", "25"));
        // Plans: music = "product.basePlan", forest = original price, resistance = period.
        subscriptions.add(plan("11", "sub_weekly.weekly", 300, "4.99", "", "0", "week"));
        subscriptions.add(plan("12", "sub_monthly.monthly", 1500, "14.99", "19.99", "0", "month"));
        subscriptions.add(plan("13", "sub_yearly.yearly", 20000, "99.99", "179.88", "44", "year"));
        // Methods: tome/item = method and sub-method, encoded = name, vibrant = icon,
        // upscaled = recommended, pixelated = bonus credits, grainy = bonus ratio, opacity = selected.
        paymentMethods.add(method("STRIPE", "CARD", "Credit / Debit Card", "4a90d9", true, 0, 0.1, true));
        paymentMethods.add(method("PAYPAL", "PAYPAL", "PayPal", "1e3a8a", false, 0, 0.0, false));
        paymentMethods.add(method("GOOGLEPAY", "GOOGLEPAY", "Google Play", "34a853", false, 0, 0.0, false));
    }

    private static Map<String, Object> pack(String scene, String music, int fluid, int blurry, String shot, String choppy) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("scene", scene);
        p.put("music", music);
        p.put("fluid", fluid);
        p.put("blurry", blurry);
        p.put("shot", shot);
        p.put("choppy", choppy);
        return p;
    }

    private static Map<String, Object> plan(String scene, String music, int fluid, String shot, String forest,
            String choppy, String resistance) {
        Map<String, Object> p = pack(scene, music, fluid, 0, shot, choppy);
        p.remove("blurry");
        p.put("forest", forest);
        p.put("resistance", resistance);
        return p;
    }

    private Map<String, Object> method(String tome, String item, String name, String colour, boolean recommended,
            int bonusCredits, double bonusRatio, boolean selected) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tome", tome);
        m.put("item", item);
        m.put("encoded", name);
        m.put("vibrant", "/art/" + colour + ".png");
        m.put("upscaled", recommended);
        m.put("pixelated", bonusCredits);
        m.put("grainy", bonusRatio);
        m.put("opacity", selected);
        return m;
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

    /** Stops serving; the app server property goes too while it still names this server. */
    public void stop() {
        if (baseUrl().equals(System.getProperty(URL_PROPERTY))) System.clearProperty(URL_PROPERTY);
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

            } else if (path.startsWith("/checkout/")) {
                checkout(ex, path.substring("/checkout/".length()), method);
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
                created.device = body.get("device");
                created.meta = body.get("meta");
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
            case "/v1/report/receipt":
                receipts.add(str(body, "soundtrack"));
                return ok(new LinkedHashMap<>());
            case "/v1/user/refresh":
            case "/v1/user/bind-ids":
            case "/v1/report/referrer":
                return ok(new LinkedHashMap<>());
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
            case "/v1/config/ext":
                return ok(Map.of("delete", gson.toJson(extConfig())));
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
            case "/v1/payment/packages":
                return ok(Map.of("packages", packages, "subscriptions", subscriptions));
            case "/v1/payment/methods": {
                List<Map<String, Object>> methods = new ArrayList<>();
                for (Map<String, Object> m : paymentMethods) {
                    Map<String, Object> copy = new LinkedHashMap<>(m);
                    copy.put("vibrant", baseUrl() + m.get("vibrant"));
                    methods.add(copy);
                }
                return ok(Map.of("obtain", methods));
            }
            case "/v1/payment/create":
                return createOrder(user, body);
            case "/v1/payment/state": {
                Order order = orders.get(str(query, "transparent"));
                return ok(Map.of("charter", order != null && order.uk.equals(user.uk) ? order.state : "FAILED"));
            }
            case "/v1/payment/googlepay":
                return ok(Map.of("charter", verifyPlayPurchase(user, body)));
            default:
                return reply(404, "unknown path " + path, null);
        }
    }

    // ---- payments ----

    private String createOrder(User user, JsonObject body) {
        String scene = str(body, "scene");
        Map<String, Object> product = null;
        boolean plan = false;
        for (Map<String, Object> p : packages) if (scene.equals(p.get("scene"))) product = p;
        for (Map<String, Object> p : subscriptions) {
            if (scene.equals(p.get("scene"))) {
                product = p;
                plan = true;
            }
        }
        if (product == null) return reply(400, "unknown package " + scene, null);
        String method = str(body, "tome");
        if (method.isEmpty()) return reply(400, "no payment method", null);
        Order order = new Order("ord" + ids.incrementAndGet(), user.uk, product, plan, method, str(body, "item"));
        orders.put(order.id, order);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transparent", order.id);
        // A Google Play order is paid in the app; any other method pays on the checkout page.
        out.put("url", method.equals("GOOGLEPAY") ? "" : baseUrl() + "/checkout/" + order.id);
        return ok(out);
    }

    /** The credits an order brings: the pack's credits and bonus (a plan's credits), plus the method's bonus. */
    private int creditsOf(Order order) {
        int credits = ((Number) order.product.get("fluid")).intValue();
        Object bonus = order.product.get("blurry");
        int total = credits + (bonus instanceof Number ? ((Number) bonus).intValue() : 0);
        for (Map<String, Object> m : paymentMethods) {
            if (order.method.equals(m.get("tome")) && order.subMethod.equals(m.get("item"))) {
                double ratio = ((Number) m.get("grainy")).doubleValue();
                total += ratio > 0 ? (int) (credits * ratio) : ((Number) m.get("pixelated")).intValue();
            }
        }
        return total;
    }

    /** Marks a pending order paid: SUCCESS, the credits on the user's balance and a credit record. */
    private synchronized boolean settle(Order order) {
        if (!order.state.equals("PENDING")) return false;
        User user = users.get(order.uk);
        if (user == null) return false;
        int credits = creditsOf(order);
        user.credits += credits;
        record(user, credits, order.plan ? "SUBSCRIBE" : "RECHARGE", order.productId());
        order.state = "SUCCESS";
        return true;
    }

    /**
     * POST /v1/payment/googlepay: body.transparent is the order (the purchase's obfuscated account
     * id), body.module the purchase JSON. SUCCESS only for a pending GOOGLEPAY order of this user
     * whose product the purchase names, in the purchased state, with a token Play issued
     * (playPurchaseTokens); anything else is unpaid.
     */
    private String verifyPlayPurchase(User user, JsonObject body) {
        Order order = orders.get(str(body, "transparent"));
        if (order == null || !order.uk.equals(user.uk) || !order.method.equals("GOOGLEPAY")) return "FAILED";
        JsonObject purchase = object(str(body, "module"));
        String token = str(purchase, "purchaseToken");
        if (!playPurchaseTokens.contains(token)) return "FAILED";
        if (num(purchase, "purchaseState", 0) != 0) return "FAILED";
        boolean named = order.productId().equals(str(purchase, "productId"));
        JsonElement productIds = purchase.get("productIds");
        if (productIds != null && productIds.isJsonArray()) {
            for (JsonElement id : productIds.getAsJsonArray()) named |= order.productId().equals(id.getAsString());
        }
        if (!named || !order.id.equals(str(purchase, "obfuscatedAccountId"))) return "FAILED";
        if (order.state.equals("SUCCESS")) return "SUCCESS";
        return settle(order) ? "SUCCESS" : "FAILED";
    }

    /**
     * The plain checkout page of a web order: GET /checkout/{id} shows the order with Pay and
     * Cancel; POST /checkout/{id}/confirm (after the page was opened) settles it, POST
     * /checkout/{id}/cancel cancels it.
     */
    private void checkout(HttpExchange ex, String rest, String method) throws IOException {
        String[] parts = rest.split("/");
        Order order = orders.get(parts[0]);
        String page;
        if (order == null || order.method.equals("GOOGLEPAY")) {
            send(ex, 404, "text/plain", "no such order".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (parts.length == 1 && method.equals("GET")) {
            order.opened = true;
            page = order.state.equals("PENDING")
                    ? "<h1>Checkout</h1><p>" + creditsOf(order) + " credits for $" + order.product.get("shot") + "</p>"
                    + "<form method=\"post\" action=\"/checkout/" + order.id + "/confirm\"><button>Pay</button></form>"
                    + "<form method=\"post\" action=\"/checkout/" + order.id + "/cancel\"><button>Cancel</button></form>"
                    : "<h1>Order " + order.state + "</h1>";
        } else if (parts.length == 2 && method.equals("POST") && parts[1].equals("confirm") && order.opened) {
            settle(order);
            page = "<h1>Order " + order.state + "</h1><p>You can go back to the app.</p>";
        } else if (parts.length == 2 && method.equals("POST") && parts[1].equals("cancel")) {
            if (order.state.equals("PENDING")) order.state = "CANCELED";
            page = "<h1>Order " + order.state + "</h1>";
        } else {
            send(ex, 400, "text/plain", "bad checkout request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8",
                ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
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
        // The app shows the amount with the sign its type gives (1 a gain, 2 a spend) and names
        // the lower-case business types.
        r.put("credits", Math.abs(credits));
        r.put("createTime", System.currentTimeMillis());
        r.put("businessType", business.toLowerCase(java.util.Locale.ROOT));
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
            // The last template has no 480p price.
            if (i < colours.length - 1) t.put("polycrystalline", Map.of("fluid", 20));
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
