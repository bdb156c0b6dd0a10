// Backend replacement for the tests: the app's HTTP backend (jobs.md Part C) on the JDK's
// com.sun.net.httpserver. The app reaches it through the JVM proxy setting (http.proxyHost/Port),
// so every plain-http request to jobs.example or a school's host under it lands here. Data lives
// in memory, loaded from stubs/server/data.json; logins, lists, filters, paging, saves and
// deletes are done for real.
package cn.symebex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.netease.nimlib.sdk.NIMClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BackendServer {

    /**
     * 东岳理工大学's site (s01; each other school's is a host under jobs.example), the host the tests
     * keep; H5 pages and media URLs are built on it.
     */
    public static final String HOST = "http://jobs.example/";

    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, JsonObject> TOKENS = new HashMap<>();
    private static final Map<String, JsonObject> BIND_CODES = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static JsonObject db;
    private static int seq;

    private BackendServer() {
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with its own code and message; thrown for errors, returned for special successes. */
    static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        Reply(int code, String message, Object data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    // ------------------------------------------------------------------ start / reset / accessors

    /** Starts the server once per JVM (later calls return the same port) and points the JVM's HTTP proxy at it. */
    public static synchronized int start() {
        if (server == null) {
            reset();
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "backend-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server:
            // start it from a daemon thread so the server never keeps the JVM alive.
            Thread starter = new Thread(server::start, "backend-server-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        return port;
    }

    /**
     * Reloads the data file, forgets tokens, codes and uploaded files, and registers each account
     * with the IM service: its IM account and token, and its name and avatar (a company's, for
     * company accounts and their sub-accounts).
     */
    public static synchronized void reset() {
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TOKENS.clear();
        BIND_CODES.clear();
        CODES.clear();
        FILES.clear();
        seq = 5000;
        each("accounts").forEach(a -> {
            JsonObject c = eq(a, "type", "2") ? company(uid(a)) : null;
            NIMClient.register(imAccount(a), imToken(a), c != null ? str(c, "companyName") : str(a, "userName"),
                    c != null ? str(c, "logo") : str(a, "photo"));
        });
    }

    /** The last SMS / mail verification code sent to a phone number or e-mail address, or null. */
    public static synchronized String lastCode(String phoneOrEmail) {
        return CODES.get(phoneOrEmail);
    }

    /** A deep copy of one collection of the store (e.g. "collects", "signUps", "resumes"), for assertions. */
    public static synchronized JsonArray data(String collection) {
        return all(collection).deepCopy();
    }

    /** The account a login token belongs to (a copy), or null. */
    public static synchronized JsonObject accountOfToken(String token) {
        JsonObject a = TOKENS.get(token);
        return a == null ? null : a.deepCopy();
    }

    private static Path dataFile() {
        Path p = Paths.get("stubs", "server", "data.json");
        if (Files.exists(p)) {
            return p;
        }
        try {
            Path dir = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = dir; d != null; d = d.getParent()) {
                for (Path c : Arrays.asList(d.resolve("data.json"), d.resolve("stubs/server/data.json"))) {
                    if (Files.exists(c)) {
                        return c;
                    }
                }
            }
        } catch (Exception ignored) {
            // fall through to the relative path, which names the file in the error
        }
        return p;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("files/")) {
                synchronized (BackendServer.class) {
                    out = FILES.get(r.path);
                }
                type = "image/jpeg";
                if (out == null) {
                    out = new byte[0];
                    status = 404;
                }
            } else {
                out = answer(r).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = envelope(500, "服务器错误: " + e, null).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static synchronized JsonObject answer(Req r) {
        Handler h = ROUTES.get(r.method + " " + r.path);
        for (int i = r.path.lastIndexOf('/'); h == null && i > 0; i = r.path.lastIndexOf('/', i - 1)) {
            h = ROUTES.get(r.method + " " + r.path.substring(0, i) + "/*");
        }
        if (h == null) {
            return envelope(404, "接口不存在: " + r.method + " /" + r.path, null);
        }
        try {
            Object res = h.handle(r);
            return res instanceof Reply ? envelope(((Reply) res).code, ((Reply) res).getMessage(), ((Reply) res).data)
                    : envelope(200, "成功", res);
        } catch (Reply e) {
            return envelope(e.code, e.getMessage(), e.data);
        } catch (Exception e) {
            return envelope(500, "服务器错误: " + e, null);
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message == null ? "" : message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** One request: path without the leading slash, query and JSON body values, the caller from the token. */
    static final class Req {
        final String method;
        final String path;
        final String host;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        final String contentType;
        JsonObject json = new JsonObject();
        final JsonObject caller;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            URI u = ex.getRequestURI();
            path = u.getPath().replaceFirst("^/+", "");
            String h = u.getHost() != null ? u.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            parse(u.getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            if (body.length > 0 && !contentType.startsWith("multipart")) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!text.startsWith("{")) {
                    parse(text);
                } else {
                    try {
                        JsonElement e = JsonParser.parseString(text);
                        if (e.isJsonObject()) {
                            json = e.getAsJsonObject();
                        }
                    } catch (RuntimeException ignored) {
                        // not JSON: the body is left unread
                    }
                }
            }
            String auth = ex.getRequestHeaders().getFirst("X-Authorization");
            synchronized (BackendServer.class) {
                caller = auth == null ? null : TOKENS.get(auth.replaceFirst("^Bearer\\s+", "").trim());
            }
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        /** A parameter from the query or the JSON body, null when absent. */
        String s(String k) {
            List<String> v = query.get(k);
            if (v != null && !v.isEmpty()) {
                return v.get(0);
            }
            JsonElement e = json.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The first of several parameter names that is present. */
        String any(String... keys) {
            for (String k : keys) {
                if (!empty(s(k))) {
                    return s(k);
                }
            }
            return null;
        }

        String need(String k) {
            String v = s(k);
            if (empty(v)) {
                throw new Reply(400, "缺少参数: " + k, null);
            }
            return v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** Every value of a filter: repeated query keys, a JSON array, or comma-separated text. */
        List<String> list(String k) {
            List<String> raw = new ArrayList<>(query.getOrDefault(k, Collections.emptyList()));
            JsonElement e = json.get(k);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> raw.add(x.getAsString()));
            } else if (e != null && e.isJsonPrimitive()) {
                raw.add(e.getAsString());
            }
            return raw.stream().flatMap(x -> Arrays.stream(x.split(","))).map(String::trim)
                    .filter(x -> !x.isEmpty()).collect(Collectors.toList());
        }

        String last() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    private static void on(String method, String path, Handler h) {
        ROUTES.put(method + " " + path, h);
    }

    // ------------------------------------------------------------------ store helpers

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean eq(JsonObject o, String k, String v) {
        return v != null && v.equals(str(o, k));
    }

    private static JsonArray all(String collection) {
        if (!db.has(collection)) {
            db.add(collection, new JsonArray());
        }
        return db.getAsJsonArray(collection);
    }

    private static Stream<JsonObject> each(String collection) {
        List<JsonObject> l = new ArrayList<>();
        all(collection).forEach(e -> l.add(e.getAsJsonObject()));
        return l.stream();
    }

    private static JsonObject find(String collection, String key, String value) {
        return each(collection).filter(o -> eq(o, key, value)).findFirst().orElse(null);
    }

    private static JsonObject must(String collection, String key, String value, String what) {
        JsonObject o = find(collection, key, value);
        if (o == null) {
            throw new Reply(404, what + "不存在", null);
        }
        return o;
    }

    private static boolean removeWhere(String collection, Predicate<JsonObject> p) {
        JsonArray a = all(collection);
        boolean removed = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (p.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static String nextId(String prefix) {
        return prefix + (++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue().deepCopy()));
        return into;
    }

    /** One page in the Spring Data shape the list beans read; page is 1-based as the app sends it. */
    private static JsonObject page(List<JsonObject> items, Req r) {
        // Spring Data's serialised Page also carries pageable, sort and empty fields, which this
        // object lacks. A page past the end gives empty content, e.g. 25 items, size 20, page 3:
        // from 25, to 25, totalPages 2, last true.
        int size = Math.max(1, r.i("size", 20));
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonArray content = new JsonArray();
        items.subList(from, to).forEach(content::add);
        int pages = (items.size() + size - 1) / size;
        return obj("content", content, "first", page == 1, "last", page >= pages, "number", page - 1,
                "numberOfElements", to - from, "size", size, "totalElements", items.size(), "totalPages", pages);
    }

    private static Comparator<JsonObject> newest(String key) {
        return Comparator.comparing((JsonObject o) -> Objects.toString(str(o, key), "")).reversed();
    }

    // ------------------------------------------------------------------ accounts

    /** An account by sub-account id, then by user id (main account), then by login name. */
    private static JsonObject account(String id) {
        if (empty(id)) {
            return null;
        }
        JsonObject a = find("accounts", "subId", id);
        if (a == null) {
            a = each("accounts").filter(o -> eq(o, "userId", id) && empty(str(o, "subId"))).findFirst().orElse(null);
        }
        return a != null ? a : find("accounts", "account", id);
    }

    private static JsonObject user(Req r, String... keys) {
        JsonObject a = account(r.any(keys));
        if (a == null) {
            a = r.caller;
        }
        if (a == null) {
            throw new Reply(401, "用户未登录", null);
        }
        return a;
    }

    private static String uid(JsonObject a) {
        return a == null ? null : str(a, "userId");
    }

    /** The company id behind a company account or sub-account id; other ids are returned as they are. */
    private static String companyOf(String id) {
        JsonObject a = account(id);
        return a != null && eq(a, "type", "2") ? uid(a) : id;
    }

    private static JsonObject login(JsonObject a) {
        JsonObject d = obj("userId", uid(a), "subId", str(a, "subId"), "account", str(a, "account"),
                "type", str(a, "type"), "userName", str(a, "userName"), "groupName", str(a, "groupName"),
                "photo", str(a, "photo"), "phone", str(a, "phone"), "email", str(a, "email"),
                "orgId", str(a, "orgId"), "schoolId", str(a, "orgId"));
        if (eq(a, "type", "1") && empty(str(a, "phone"))) {
            String bindCode = UUID.randomUUID().toString();
            BIND_CODES.put(bindCode, a);
            d.addProperty("isBind", "false");
            d.addProperty("bindCode", bindCode);
            return d;
        }
        // Tokens, like the bind codes above, never expire here; they last until reset clears them.
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, a);
        d.addProperty("isBind", "true");
        d.addProperty("token", token);
        d.addProperty("imToken", imToken(a));
        return d;
    }

    /** The IM token issued with a login: fixed per IM account. */
    private static String imToken(JsonObject a) {
        return "im-" + imAccount(a);
    }

    /** The IM account: the sub-account id, else the user id. */
    private static String imAccount(JsonObject a) {
        return empty(str(a, "subId")) ? uid(a) : str(a, "subId");
    }

    /**
     * The code is only stored, for lastCode and checkCode to read; no SMS or mail is sent. It
     * stays valid until it is checked once or reset runs, with no expiry time.
     */
    private static void sendCode(String target) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        CODES.put(target, code);
    }

    private static void checkCode(String target, String code) {
        if (empty(target) || empty(code) || !code.trim().equals(CODES.get(target))) {
            throw new Reply(400, "验证码错误或已失效", null);
        }
        CODES.remove(target);
    }

    private static String contact(JsonObject a, String modifyByType) {
        String c = str(a, "2".equals(modifyByType) ? "email" : "phone");
        if (empty(c)) {
            throw new Reply(400, "2".equals(modifyByType) ? "该账号未绑定邮箱" : "该账号未绑定手机号", null);
        }
        return c;
    }

    private static Reply passwordChanged(JsonObject a, String password) {
        if (empty(password) || password.length() < 6) {
            throw new Reply(400, "密码不能少于6位", false);
        }
        a.addProperty("password", password);
        return new Reply(200, "密码修改成功", true);
    }

    // ------------------------------------------------------------------ views

    private static JsonObject company(String id) {
        return find("companies", "companyId", companyOf(id));
    }

    private static JsonObject delivery(String userId, String companyId, String jobId) {
        return each("deliveries").filter(d -> eq(d, "userId", userId) && (companyId == null || eq(d, "companyId", companyId))
                && (jobId == null || eq(d, "jobId", jobId))).reduce((x, y) -> y).orElse(null);
    }

    private static JsonObject recentDelivery(JsonObject d) {
        if (d == null) {
            return null;
        }
        JsonObject job = find("jobs", "jobId", str(d, "jobId"));
        return obj("jobId", str(d, "jobId"), "jobName", str(job, "jobName"), "jobType", str(job, "jobType"),
                "resumeId", str(d, "resumeId"), "resumeStatus", str(d, "resumeStatus"), "companyId", str(d, "companyId"));
    }

    private static boolean collected(String userId, String jobId) {
        return each("collects").anyMatch(c -> eq(c, "userId", userId) && eq(c, "jobId", jobId));
    }

    /** A job with its company's name, logo, industry, nature and size and, for a student, collect / deliver state. */
    private static JsonObject jobView(JsonObject job, String userId) {
        JsonObject c = company(str(job, "companyId"));
        JsonObject v = job.deepCopy();
        String date = Objects.toString(str(job, "publicTime"), "");
        // expired, jobStatus and canChat are fixed values here ("0", "1", "1") for every job,
        // whatever its dates or state.
        merge(v, obj("id", str(job, "jobId"), "education", str(job, "edu"), "category", str(job, "jobNature"),
                "companyName", str(c, "companyName"), "logo", str(c, "logo"), "industry", str(c, "industry"),
                "nature", str(c, "nature"), "size", str(c, "size"), "publicTimeStr", date.length() >= 10 ? date.substring(0, 10) : date,
                "expired", "0", "jobStatus", "1", "canChat", "1"));
        if (!empty(userId)) {
            JsonObject d = delivery(userId, null, str(job, "jobId"));
            v.addProperty("collect", collected(userId, str(job, "jobId")) ? "1" : "0");
            v.addProperty("deliver", d != null ? "1" : "0");
            v.addProperty("resumeStatus", d != null ? str(d, "resumeStatus") : "-1");
            JsonObject recent = recentDelivery(delivery(userId, str(job, "companyId"), null));
            if (recent != null) {
                v.add("recentResumeDelivery", recent);
            }
        }
        return v;
    }

    private static List<JsonObject> jobsOf(String companyId) {
        return each("jobs").filter(j -> eq(j, "companyId", companyId)).sorted(newest("publicTime")).collect(Collectors.toList());
    }

    private static JsonObject companyView(JsonObject c, String userId) {
        JsonObject v = c.deepCopy();
        v.remove("schools");
        JsonArray jobs = new JsonArray();
        jobsOf(str(c, "companyId")).forEach(j -> jobs.add(jobView(j, userId)));
        v.add("jobList", jobs);
        v.addProperty("jobNum", String.valueOf(jobs.size()));
        JsonObject recent = empty(userId) ? null : recentDelivery(delivery(userId, str(c, "companyId"), null));
        if (recent != null) {
            v.add("recentResumeDelivery", recent);
        }
        return v;
    }

    /** "0" ended, "1" not started, "2" running, from the start and end times. */
    private static String expire(JsonObject fair) {
        String now = now();
        String end = str(fair, "endTime");
        if (end != null && end.compareTo(now) < 0) {
            return "0";
        }
        String start = str(fair, "startTime");
        return start != null && start.compareTo(now) > 0 ? "1" : "2";
    }

    private static boolean signedUp(String fairId, String userId) {
        return each("signUps").anyMatch(s -> eq(s, "fairId", fairId) && eq(s, "userId", userId));
    }

    private static boolean signedIn(String fairId, String userId) {
        return each("signIns").anyMatch(s -> eq(s, "fairId", fairId) && eq(s, "userId", userId));
    }

    private static List<String> fairCompanies(JsonObject fair) {
        List<String> ids = new ArrayList<>();
        if (fair.has("companies")) {
            fair.getAsJsonArray("companies").forEach(e -> ids.add(e.getAsString()));
        } else if (!empty(str(fair, "companyId"))) {
            ids.add(str(fair, "companyId"));
        }
        return ids;
    }

    /** The jobs a fair, session or live offers: its own list, else every job of its companies. */
    private static List<JsonObject> fairJobs(JsonObject fair) {
        if (fair.has("jobs")) {
            List<JsonObject> l = new ArrayList<>();
            fair.getAsJsonArray("jobs").forEach(e -> {
                JsonObject j = find("jobs", "jobId", e.getAsString());
                if (j != null) {
                    l.add(j);
                }
            });
            return l;
        }
        return fairCompanies(fair).stream().flatMap(c -> jobsOf(c).stream()).collect(Collectors.toList());
    }

    private static JsonObject fairItem(JsonObject f, String userId) {
        JsonObject v = f.deepCopy();
        String id = str(f, "jobFairId");
        long students = each("signUps").filter(s -> eq(s, "fairId", id)).count();
        merge(v, obj("id", id, "fairId", id, "fairName", str(f, "jobFairTheme"), "expire", expire(f), "isExpire", expire(f),
                "companyNum", String.valueOf(fairCompanies(f).size()), "positionNum", String.valueOf(fairJobs(f).size()),
                "jobNum", String.valueOf(fairJobs(f).size()), "studentNum", String.valueOf(students),
                "url", empty(str(f, "url")) ? str(f, "fairPicture") : str(f, "url")));
        v.remove("companies");
        v.remove("jobs");
        if (!empty(userId)) {
            v.addProperty("signUp", String.valueOf(signedUp(id, userId)));
            v.addProperty("singIn", String.valueOf(signedIn(id, userId)));
        }
        return v;
    }

    private static JsonObject findFair(String id) {
        JsonObject f = find("fairs", "jobFairId", id);
        return f != null ? f : find("lives", "id", id);
    }

    private static JsonObject live(Req r) {
        return must("lives", "id", r.any("fairId", "liveId", "id", "liveCode", "jobFairId"), "直播");
    }

    private static JsonObject liveItem(JsonObject l, String userId) {
        JsonObject v = l.deepCopy();
        v.remove("jobs");
        long entries = each("signUps").filter(s -> eq(s, "fairId", str(l, "id"))).count();
        v.addProperty("entryNum", String.valueOf(entries));
        v.addProperty("signUp", signedUp(str(l, "id"), userId) ? "1" : "0");
        return v;
    }

    /** Live status to the detail's applyStatus: "6" not started, "7" on air, "8" ended with replay. */
    private static JsonObject liveDetail(JsonObject l, String userId) {
        JsonObject v = liveItem(l, userId);
        JsonObject c = company(str(l, "companyId"));
        String status = str(l, "liveStatus");
        merge(v, obj("companyName", str(c, "companyName"), "companyLogo", str(c, "logo"), "industry", str(c, "industry"),
                "size", str(c, "size"), "nature", str(c, "nature"), "teacherCode", str(l, "hostId"),
                "applyStatus", "0".equals(status) ? "7" : "2".equals(status) ? "8" : "6"));
        return v;
    }

    private static boolean isHost(JsonObject l, String userId) {
        return !empty(userId) && eq(l, "companyId", companyOf(userId));
    }

    // ------------------------------------------------------------------ resumes

    private static JsonObject resumeOf(String userId) {
        JsonObject rec = each("resumes").filter(x -> eq(x.getAsJsonObject("resume"), "userId", userId)).findFirst().orElse(null);
        if (rec == null) {
            JsonObject a = account(userId);
            if (a == null || !eq(a, "type", "1")) {
                throw new Reply(404, "学生不存在", null);
            }
            rec = obj("resume", obj("resumeId", nextId("r"), "userId", uid(a), "name", str(a, "userName"),
                    "phone", str(a, "phone"), "email", str(a, "email"), "schoolId", str(a, "orgId"), "sendLock", "0",
                    // seeded from the school's record of the student; the app reads sex as never null
                    "sex", Objects.toString(str(a, "sex"), ""), "education", Objects.toString(str(a, "education"), ""),
                    "faculty", Objects.toString(str(a, "groupName"), ""), "major", Objects.toString(str(a, "major"), "")));
            for (String s : Arrays.asList("educationExps", "practicePOList", "schoolPostPOList", "schoolRewardPOList",
                    "skills", "certificatePoList", "attachments")) {
                rec.add(s, new JsonArray());
            }
            all("resumes").add(rec);
        }
        return rec;
    }

    private static JsonObject resumeById(String resumeId) {
        return each("resumes").filter(x -> eq(x.getAsJsonObject("resume"), "resumeId", resumeId)).findFirst()
                .orElseThrow(() -> new Reply(404, "简历不存在", null));
    }

    private static JsonObject resumeView(JsonObject rec) {
        JsonObject v = rec.deepCopy();
        JsonArray languages = new JsonArray();
        JsonArray majors = new JsonArray();
        v.getAsJsonArray("skills").forEach(s -> ("1".equals(str(s.getAsJsonObject(), "type")) ? majors : languages).add(s));
        v.remove("skills");
        v.add("skillPOList", languages);
        v.add("majorSkillList", majors);
        JsonObject resume = v.getAsJsonObject("resume");
        int filled = 0;
        for (String s : Arrays.asList("educationExps", "practicePOList", "schoolPostPOList", "schoolRewardPOList",
                "skillPOList", "majorSkillList", "certificatePoList")) {
            filled += v.getAsJsonArray(s).size() > 0 ? 1 : 0;
        }
        filled += empty(str(resume, "desPosition")) ? 0 : 1;
        filled += empty(str(resume, "selfAss")) ? 0 : 1;
        resume.addProperty("percent", String.valueOf(10 + filled * 10));
        v.addProperty("evaluationSee", Objects.toString(str(resume, "evaluationSee"), "1"));
        return v;
    }

    /** Adds or updates one entry of a resume section; an entry is updated when the body names its id. */
    private static JsonObject saveSection(Req r, String section, String idKey) {
        JsonObject rec = resumeById(r.need("resumeId"));
        String id = r.s(idKey);
        JsonObject entry = empty(id) ? null : each("resumes").flatMap(x -> {
            List<JsonObject> l = new ArrayList<>();
            x.getAsJsonArray(section).forEach(e -> l.add(e.getAsJsonObject()));
            return l.stream();
        }).filter(e -> eq(e, idKey, id)).findFirst().orElse(null);
        if (entry == null) {
            entry = obj(idKey, nextId(section.substring(0, 1)));
            rec.getAsJsonArray(section).add(entry);
        }
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (!e.getKey().equals(idKey)) {
                entry.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return obj("msg", str(entry, idKey), "id", str(entry, idKey));
    }

    private static Handler deleteFrom(String section, String idKey, String param) {
        return r -> {
            String id = r.need(param);
            boolean removed = false;
            for (JsonElement x : all("resumes")) {
                JsonArray a = x.getAsJsonObject().getAsJsonArray(section);
                for (int i = a.size() - 1; i >= 0; i--) {
                    if (eq(a.get(i).getAsJsonObject(), idKey, id)) {
                        a.remove(i);
                        removed = true;
                    }
                }
            }
            if (!removed) {
                throw new Reply(404, "记录不存在", false);
            }
            return new Reply(200, "删除成功", true);
        };
    }

    /** The part named "photo" of a multipart/form-data body, as bytes. */
    private static byte[] multipartPart(Req r, String name) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Reply(400, "需要multipart请求", null);
        }
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h > 0 && part.substring(0, h).contains("name=\"" + name + "\"")) {
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        throw new Reply(400, "未收到文件: " + name, null);
    }

    // ------------------------------------------------------------------ job search

    private static boolean in(List<String> values, String v, String... wildcards) {
        List<String> vals = new ArrayList<>(values);
        vals.removeAll(Arrays.asList(wildcards));
        return vals.isEmpty() || vals.contains(v);
    }

    /** The job filters of getRecent / getJobFairAllJob; each parameter narrows by the field of the same meaning. */
    private static boolean matches(JsonObject j, Req r) {
        JsonObject c = company(str(j, "companyId"));
        String text = r.any("searchContent", "keyword");
        if (!empty(text) && Stream.of(str(j, "jobName"), str(c, "companyName"), str(j, "jobKey"))
                .noneMatch(x -> x != null && x.contains(text.trim()))) {
            return false;
        }
        String address = r.s("address");
        if (!empty(address) && !"全国".equals(address) && !Objects.toString(str(j, "city"), "").contains(address.replace("市", ""))) {
            return false;
        }
        return in(r.list("industry"), str(c, "industry"), "0") && in(r.list("nature"), str(c, "nature"), "0")
                && in(r.list("jobCategory"), str(j, "jobCategory"), "0") && in(r.list("category"), str(j, "jobNature"), "0")
                && in(r.list("salary"), str(j, "salary")) && in(r.list("workYear"), str(j, "workYear"))
                && (in(r.list("education"), str(j, "edu")) || eq(j, "edu", "0"));
    }

    /** The school whose site the host is (status "2"), or null. */
    private static JsonObject siteSchool(String host) {
        return each("schools").filter(s -> eq(s, "domainName", host) && eq(s, "status", "2")).findFirst().orElse(null);
    }

    /** Whether an article, banner or fair is the request's site's; one without a schoolId is HOST's school's. */
    private static boolean onSite(JsonObject item, Req r) {
        String school = empty(str(item, "schoolId")) ? str(siteSchool(URI.create(HOST).getHost()), "schoolId") : str(item, "schoolId");
        return school != null && school.equals(str(siteSchool(r.host), "schoolId"));
    }

    private static List<JsonObject> views(Stream<JsonObject> jobs, String userId) {
        return jobs.map(j -> jobView(j, userId)).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ the handler table

    static {
        // --- start / login (S1-S9)
        on("GET", "enterprise/auth/recruit/getSchoolList", r -> page(each("schools")
                .filter(s -> empty(r.s("schoolName")) || str(s, "schoolName").contains(r.s("schoolName").trim()))
                .collect(Collectors.toList()), r));
        on("GET", "enterprise/auth/enterprise/student/customizationHome", r -> Optional.ofNullable(siteSchool(r.host))
                .orElseThrow(() -> new Reply(404, "未找到该域名的学校", null)));
        on("POST", "security/auth/login", r -> {
            JsonObject a = each("accounts").filter(x -> eq(x, "account", r.s("account")) && eq(x, "type", r.s("type")))
                    .findFirst().orElse(null);
            if (a == null || !eq(a, "password", r.s("password"))) {
                throw new Reply(400, "账号或密码错误", null);
            }
            if (!eq(a, "type", "2") && !empty(r.s("orgId")) && !eq(a, "orgId", r.s("orgId"))) {
                throw new Reply(400, "该账号不属于当前学校", null);
            }
            return login(a);
        });
        on("POST", "security/auth/sms/login", r -> {
            JsonObject a = BIND_CODES.get(r.need("bindCode"));
            if (a == null) {
                throw new Reply(400, "绑定信息已失效，请重新登录", null);
            }
            String phone = r.need("phone");
            checkCode(phone, r.s("code"));
            if (each("accounts").anyMatch(x -> x != a && eq(x, "phone", phone))) {
                throw new Reply(400, "该手机号已被绑定", null);
            }
            a.addProperty("phone", phone);
            BIND_CODES.remove(r.s("bindCode"));
            return login(a);
        });
        on("GET", "notification/auth/notification/verification/phone/*", r -> {
            if (!r.last().matches("1\\d{10}")) {
                throw new Reply(400, "手机号格式不正确", false);
            }
            sendCode(r.last());
            return new Reply(200, "验证码已发送", true);
        });
        on("GET", "notification/auth/notification/verification/mail/*", r -> {
            if (!r.last().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Reply(400, "邮箱格式不正确", false);
            }
            sendCode(r.last());
            return new Reply(200, "验证码已发送", true);
        });
        on("GET", "security/auth/user/exists", r -> {
            String acc = r.need("account");
            boolean exists = each("accounts").anyMatch(a -> eq(a, "type", r.s("orgType"))
                    && (eq(a, "account", acc) || eq(a, "phone", acc) || eq(a, "email", acc)));
            if (!exists) {
                throw new Reply(404, "用户不存在", false);
            }
            return new Reply(200, "用户已存在", true);
        });
        on("GET", "security/auth/users/account/binding/check", r -> {
            JsonObject a = find("accounts", "account", r.need("account"));
            if (a == null) {
                throw new Reply(404, "账号不存在", null);
            }
            boolean mail = "2".equals(r.s("type"));
            if (!eq(a, mail ? "email" : "phone", r.s(mail ? "email" : "phone"))) {
                throw new Reply(400, mail ? "账号与邮箱不匹配" : "账号与手机号不匹配", null);
            }
            return new Reply(200, "验证通过", obj("userId", uid(a), "account", str(a, "account")));
        });
        on("POST", "security/auth/users/password/reset", r -> {
            JsonObject a = must("accounts", "account", r.need("account"), "账号");
            String target = contact(a, r.s("modifyByType"));
            if (!target.equals(r.s("2".equals(r.s("modifyByType")) ? "email" : "phone"))) {
                throw new Reply(400, "账号与联系方式不匹配", false);
            }
            checkCode(target, r.s("verificationCode"));
            return passwordChanged(a, r.s("password"));
        });
        on("POST", "security/auth/users/pwd", r -> {
            String acc = r.need("account");
            JsonObject a = each("accounts").filter(x -> eq(x, "type", "2")
                    && (eq(x, "account", acc) || eq(x, "phone", acc) || eq(x, "email", acc))).findFirst()
                    .orElseThrow(() -> new Reply(404, "用户不存在", false));
            checkCode(acc, r.s("mailCode"));
            return passwordChanged(a, r.s("password"));
        });
        on("GET", "security/api/users/getBindMessage/*", r -> {
            JsonObject a = account(r.last());
            if (a == null) {
                throw new Reply(404, "用户不存在", null);
            }
            return obj("userId", uid(a), "account", str(a, "account"), "phone", str(a, "phone"), "mail", str(a, "email"));
        });
        on("POST", "security/auth/users/sendPhoneOrEmailVerification", r -> {
            sendCode(contact(user(r, "userId"), r.s("modifyByType")));
            return new Reply(200, "验证码已发送", true);
        });
        Handler resetById = r -> {
            JsonObject a = user(r, "userId");
            checkCode(contact(a, r.s("modifyByType")), r.s("verificationCode"));
            return passwordChanged(a, r.s("password"));
        };
        on("POST", "security/auth/users/password/resetById", resetById);
        on("POST", "security/api/users/pwd", resetById);

        // --- home: banners and articles (M2-M5)
        on("GET", "enterprise/auth/enterprise/article/getBanner", r -> each("banners").filter(b -> onSite(b, r))
                .collect(Collectors.toList()));
        on("GET", "enterprise/auth/enterprise/article/getArticleAppList", r -> page(each("articles")
                .filter(a -> onSite(a, r) && (empty(r.s("articleType")) || eq(a, "articleType", r.s("articleType"))))
                .sorted(newest("publishTime")).collect(Collectors.toList()), r));

        // --- jobs: lists, search, detail, collect (M6-M10, R16)
        on("GET", "enterprise/api/recruit/getRecent", r -> page(views(each("jobs").filter(j -> matches(j, r))
                .sorted(newest("publicTime")), r.s("userId")), r));
        on("GET", "enterprise/api/enterprise/sendManage/findStudentJobRecommend", r -> {
            // A visitor (no user given) has no resume to match, and the school is the site's.
            JsonObject a = account(r.s("userId")) != null ? account(r.s("userId")) : r.caller;
            String school = str(siteSchool(r.host), "schoolId");
            Stream<JsonObject> jobs = each("jobs");
            if ("3".equals(r.s("recommendType"))) {
                jobs = jobs.filter(j -> {
                    JsonObject c = company(str(j, "companyId"));
                    return c != null && c.getAsJsonArray("schools").contains(new JsonPrimitive(Objects.toString(school, "")));
                });
            } else if (a != null && eq(a, "type", "1")) {
                JsonObject res = resumeOf(uid(a)).getAsJsonObject("resume");
                List<JsonObject> wanted = each("jobs").filter(j -> eq(j, "city", str(res, "desCity"))
                        || eq(company(str(j, "companyId")), "industry", str(res, "desIndustry"))).collect(Collectors.toList());
                jobs = wanted.isEmpty() ? jobs : wanted.stream();
            }
            return page(views(jobs.sorted(newest("publicTime")), uid(a)), r);
        });
        Handler jobInfo = r -> jobView(must("jobs", "jobId", r.need("jobId"), "职位"), r.any("userId") != null
                ? uid(account(r.s("userId"))) : uid(r.caller));
        on("GET", "enterprise/api/enterprise/userJob", jobInfo);
        on("POST", "enterprise/auth/enterprise/jobFair/getJob", jobInfo);
        on("POST", "enterprise/api/recruit/collectJob", r -> {
            String userId = uid(user(r, "userId"));
            String jobId = must("jobs", "jobId", r.need("jobId"), "职位").get("jobId").getAsString();
            if (!collected(userId, jobId)) {
                all("collects").add(obj("userId", userId, "jobId", jobId));
            }
            return new Reply(200, "收藏成功", jobId);
        });
        on("DELETE", "enterprise/api/recruit/unCollectJob", r -> {
            String userId = uid(user(r, "userId"));
            if (!removeWhere("collects", c -> eq(c, "userId", userId) && eq(c, "jobId", r.s("jobId")))) {
                throw new Reply(404, "未收藏该职位", null);
            }
            return new Reply(200, "已取消收藏", r.s("jobId"));
        });
        on("DELETE", "enterprise/api/recruit/job/uncollectAll/*", r -> {
            String userId = uid(account(r.last()));
            removeWhere("collects", c -> eq(c, "userId", userId));
            return new Reply(200, "已清空收藏", userId);
        });
        on("GET", "enterprise/api/recruit/getMyCollect", r -> {
            String userId = uid(user(r, "userid", "userId"));
            List<JsonObject> l = new ArrayList<>();
            each("collects").filter(c -> eq(c, "userId", userId)).forEach(c -> {
                JsonObject j = find("jobs", "jobId", str(c, "jobId"));
                if (j != null) {
                    l.add(0, jobView(j, userId));
                }
            });
            return page(l, r);
        });
        on("GET", "enterprise/api/enterprise/job/findSubject", r -> all("subjects"));

        // --- me tabs: student, company, school (R1, R15, C1, C4, K1-K3)
        on("GET", "enterprise/api/recruit/getStudentCenter", r -> {
            JsonObject a = user(r, "userId");
            JsonObject res = resumeOf(uid(a)).getAsJsonObject("resume");
            JsonObject school = find("schools", "schoolId", str(a, "orgId"));
            return obj("userId", uid(a), "userName", str(a, "userName"), "faculty", str(res, "faculty"),
                    "subject", str(res, "major"), "education", str(res, "education"), "photo", str(res, "photo"),
                    "resumeId", str(res, "resumeId"), "sendLock", Objects.toString(str(res, "sendLock"), "0"),
                    "schoolName", str(school, "schoolName"), "schoolId", str(a, "orgId"));
        });
        on("GET", "enterprise/api/enterprise/getCompanyCenter", r -> {
            JsonObject c = company(r.any("companyId") != null ? r.s("companyId") : uid(r.caller));
            if (c == null) {
                throw new Reply(404, "企业不存在", null);
            }
            return companyView(c, null);
        });
        on("GET", "enterprise/api/enterprise/company/getQrcodeList", r -> {
            JsonObject c = company(r.any("companyId") != null ? r.s("companyId") : uid(r.caller));
            JsonArray out = new JsonArray();
            if (c != null) {
                c.getAsJsonArray("schools").forEach(s -> {
                    JsonObject school = find("schools", "schoolId", s.getAsString());
                    out.add(obj("schoolId", s.getAsString(), "schoolName", str(school, "schoolName"), "companyId", str(c, "companyId")));
                });
            }
            return out;
        });
        on("GET", "enterprise/api/manageCenter/school/getTeacherInfo", r -> {
            JsonObject a = user(r, "userId");
            JsonObject d = obj("userId", uid(a), "userName", str(a, "userName"), "groupName", str(a, "groupName"),
                    "photo", str(a, "photo"), "phone", str(a, "phone"), "email", str(a, "email"), "schoolId", str(a, "orgId"));
            d.addProperty("schoolName", str(find("schools", "schoolId", str(a, "orgId")), "schoolName"));
            return d;
        });
        on("GET", "enterprise/api/manageCenter/school/getJobFairList", r -> {
            user(r);
            JsonArray out = new JsonArray();
            each("fairs").filter(f -> onSite(f, r) && !"0".equals(expire(f))).forEach(f -> out.add(
                    obj("fairId", str(f, "jobFairId"), "fairName", str(f, "jobFairTheme"), "schoolId", str(f, "schoolId"),
                            "schoolName", str(find("schools", "schoolId", str(f, "schoolId")), "schoolName"))));
            return out;
        });
        on("POST", "enterprise/api/recruit/jobFairSignIn", r -> {
            JsonObject f = find("fairs", "jobFairId", r.s("jobFairId"));
            String userId = uid(account(r.s("userId")));
            String status = f == null ? "4" : !"2".equals(expire(f)) ? "3" : userId == null || !signedUp(str(f, "jobFairId"), userId)
                    ? "1" : signedIn(str(f, "jobFairId"), userId) ? "9" : "2";
            if ("2".equals(status)) {
                all("signIns").add(obj("fairId", str(f, "jobFairId"), "userId", userId, "time", now()));
            }
            return obj("status", status, "fairId", r.s("jobFairId"), "userId", r.s("userId"));
        });

        // --- job fairs (F1-F13, I0)
        on("GET", "enterprise/auth/recruit/getListBigJobFair", r -> page(each("fairs")
                .filter(f -> onSite(f, r) && eq(f, "kind", "double") && (empty(r.s("type")) || eq(f, "type", r.s("type"))))
                .sorted(newest("startTime")).map(f -> fairItem(f, uid(r.caller))).collect(Collectors.toList()), r));
        on("GET", "enterprise/api/recruit/getAllSpecialJobFair", r -> {
            JsonObject a = account(r.any("userid", "userId"));
            return page(each("fairs").filter(f -> eq(f, "kind", "session") && onSite(f, r))
                    .sorted(newest("startTime")).map(f -> fairItem(f, uid(a))).collect(Collectors.toList()), r);
        });
        on("GET", "enterprise/auth/recruit/getMyJobFairDetails", r -> {
            JsonObject f = must("fairs", "jobFairId", r.need("fairId"), "招聘会");
            JsonObject a = account(r.s("userId"));
            String userId = uid(a != null ? a : r.caller);
            JsonObject v = fairItem(f, Objects.toString(userId, ""));
            JsonObject c = company(str(f, "companyId"));
            if (c != null) {
                for (String k : Arrays.asList("companyId", "companyName", "logo", "industry", "size", "nature", "linkman", "phone", "email")) {
                    v.addProperty(k, str(c, k));
                }
            }
            return v;
        });
        on("GET", "enterprise/api/recruit/getMyJobFair", r -> {
            String userId = uid(user(r, "userId"));
            String type = r.s("jobFairType");
            String name = r.s("fairName");
            return page(each("fairs").filter(f -> signedUp(str(f, "jobFairId"), userId)
                    && ("1".equals(type) ? eq(f, "kind", "session") : eq(f, "kind", "double") && eq(f, "type", "4".equals(type) ? "2" : "1"))
                    && (empty(name) || str(f, "jobFairTheme").contains(name.trim())))
                    .sorted(newest("startTime")).map(f -> fairItem(f, userId)).collect(Collectors.toList()), r);
        });
        on("POST", "enterprise/api/recruit/jobFairSignUp", r -> {
            JsonObject f = findFair(r.need("jobFairId"));
            if (f == null) {
                throw new Reply(404, "招聘会不存在", null);
            }
            String userId = uid(user(r, "userId"));
            if (f.has("jobFairId") && "0".equals(expire(f))) {
                throw new Reply(400, "招聘会已结束", null);
            }
            String id = r.s("jobFairId");
            if (signedUp(id, userId)) {
                throw new Reply(400, "您已报名，请勿重复报名", null);
            }
            all("signUps").add(obj("fairId", id, "userId", userId, "jobFairType", r.s("jobFairType"), "time", now()));
            return new Reply(200, "报名成功", null);
        });
        on("POST", "enterprise/api/recruit/enterOnlineJobFair", r -> {
            JsonObject f = must("fairs", "jobFairId", r.need("jobFairId"), "招聘会");
            String userId = uid(user(r, "userId"));
            if (!signedUp(str(f, "jobFairId"), userId)) {
                throw new Reply(400, "请先报名!", false);
            }
            if (!"2".equals(expire(f))) {
                throw new Reply(400, "招聘会不在进行中", false);
            }
            if (!signedIn(str(f, "jobFairId"), userId)) {
                all("signIns").add(obj("fairId", str(f, "jobFairId"), "userId", userId, "time", now()));
            }
            return new Reply(200, "签到成功", true);
        });
        on("POST", "enterprise/auth/recruit/exhibitorOnline", r -> {
            JsonObject f = must("fairs", "jobFairId", r.need("fairId"), "招聘会");
            String userId = uid(account(r.s("userId")));
            String name = r.s("companyName");
            String address = r.s("address");
            return page(fairCompanies(f).stream().map(id -> find("companies", "companyId", id)).filter(Objects::nonNull)
                    .filter(c -> (empty(name) || str(c, "companyName").contains(name.trim()))
                            && (empty(address) || str(c, "city").contains(address.replace("市", "")))
                            && in(r.list("industry"), str(c, "industry"), "0") && in(r.list("nature"), str(c, "nature"), "0")
                            && in(r.list("comSize"), str(c, "size"), "0"))
                    .map(c -> companyView(c, userId)).collect(Collectors.toList()), r);
        });
        on("POST", "enterprise/auth/recruit/getJobFairAllJob", r -> page(views(fairJobs(must("fairs", "jobFairId",
                r.need("fairId"), "招聘会")).stream().filter(j -> matches(j, r)), uid(r.caller)), r));
        on("POST", "enterprise/auth/recruit/jobVacancy", r -> {
            JsonObject f = findFair(r.any("specialFairId", "fairId", "jobFairId"));
            if (f == null) {
                throw new Reply(404, "招聘会不存在", null);
            }
            String companyId = empty(r.s("companyId")) ? null : companyOf(r.s("companyId"));
            return page(views(fairJobs(f).stream().filter(j -> companyId == null || eq(j, "companyId", companyId)),
                    uid(r.caller)), r);
        });
        on("POST", "enterprise/auth/app/appMutualSelectionFair/recentContacts", r -> {
            JsonObject f = must("fairs", "jobFairId", r.need("fairId"), "招聘会");
            String userId = uid(user(r, "userId"));
            return page(fairCompanies(f).stream().filter(c -> delivery(userId, c, null) != null
                    || each("chatJobs").anyMatch(x -> eq(x, "companyId", c) && eq(x, "studentId", userId)))
                    .map(c -> companyView(find("companies", "companyId", c), userId)).collect(Collectors.toList()), r);
        });

        // --- resume (R2-R14)
        on("GET", "enterprise/api/student/resume/get", r -> resumeView(resumeOf(uid(user(r, "userid", "userId")))));
        on("POST", "enterprise/api/student/resume/save", r -> {
            JsonObject resume = resumeById(r.need("resumeId")).getAsJsonObject("resume");
            r.json.entrySet().stream().filter(e -> !Arrays.asList("resumeId", "userId").contains(e.getKey()))
                    .forEach(e -> resume.add(e.getKey(), e.getValue().deepCopy()));
            return new Reply(200, "保存成功", obj("msg", str(resume, "resumeId"), "id", str(resume, "resumeId")));
        });
        on("POST", "enterprise/api/student/resume/saveEdu", r -> saveSection(r, "educationExps", "educId"));
        on("POST", "enterprise/api/student/resume/savePractice", r -> saveSection(r, "practicePOList", "id"));
        on("POST", "enterprise/api/student/resume/saveSchoolPost", r -> saveSection(r, "schoolPostPOList", "id"));
        on("POST", "enterprise/api/student/resume/saveSchoolReward", r -> saveSection(r, "schoolRewardPOList", "id"));
        on("POST", "enterprise/api/student/resume/saveStSkill", r -> saveSection(r, "skills", "id"));
        on("POST", "enterprise/api/student/resume/saveCertificate", r -> saveSection(r, "certificatePoList", "id"));
        on("GET", "enterprise/api/student/resume/delEdu", deleteFrom("educationExps", "educId", "deucID"));
        on("GET", "enterprise/api/student/resume/delPractice", deleteFrom("practicePOList", "id", "id"));
        on("GET", "enterprise/api/student/resume/delSchoolPost", deleteFrom("schoolPostPOList", "id", "id"));
        on("GET", "enterprise/api/student/resume/delSchoolReward", deleteFrom("schoolRewardPOList", "id", "id"));
        on("GET", "enterprise/api/student/resume/delStSkill", deleteFrom("skills", "id", "id"));
        on("DELETE", "enterprise/api/student/resume/delCertificate", deleteFrom("certificatePoList", "id", "id"));
        on("POST", "enterprise/api/student/resume/savePhoto", r -> {
            JsonObject resume = resumeById(r.need("id")).getAsJsonObject("resume");
            byte[] photo = multipartPart(r, "photo");
            // The photo is kept only in memory, served back by serve as image/jpeg whatever its
            // bytes, and lost on reset. Nothing checks that the part is an image.
            String path = "files/photo/" + str(resume, "resumeId") + "-" + (++seq) + ".jpg";
            FILES.put(path, photo);
            resume.addProperty("photo", HOST + path);
            return new Reply(200, "上传成功", obj("msg", HOST + path, "id", str(resume, "resumeId")));
        });

        // --- IM / interview (I4-I10)
        on("GET", "enterprise/api/enterprise/job/getChatJobStatus", r -> {
            String companyId = companyOf(r.need("companyId"));
            String studentId = r.need("userId");
            JsonObject chat = each("chatJobs").filter(x -> eq(x, "companyId", companyId) && eq(x, "studentId", studentId))
                    .reduce((x, y) -> y).orElse(null);
            JsonObject d = chat != null ? delivery(studentId, companyId, str(chat, "jobId")) : delivery(studentId, companyId, null);
            if (chat == null && d == null) {
                throw new Reply(404, "无效面试记录", null);
            }
            JsonObject job = find("jobs", "jobId", chat != null ? str(chat, "jobId") : str(d, "jobId"));
            boolean company = r.caller != null && eq(r.caller, "type", "2");
            return obj("userId", company ? studentId : companyId, "jobId", str(job, "jobId"),
                    "jobName", chat != null ? str(chat, "jobName") : str(job, "jobName"),
                    "jobType", chat != null ? str(chat, "jobType") : str(job, "jobType"),
                    "resumeId", d != null ? str(d, "resumeId") : str(resumeOf(studentId).getAsJsonObject("resume"), "resumeId"),
                    "resumeStatus", d != null ? str(d, "resumeStatus") : "-1");
        });
        on("POST", "enterprise/api/enterprise/resumeManage/increaseInterviewTimes", r -> {
            String companyId = empty(r.s("companyId")) ? null : companyOf(r.s("companyId"));
            JsonObject d = each("deliveries").filter(x -> (empty(r.s("resumeId")) || eq(x, "resumeId", r.s("resumeId")))
                    && (empty(r.s("jobId")) || eq(x, "jobId", r.s("jobId"))) && (empty(r.s("userId")) || eq(x, "userId", r.s("userId")))
                    && (companyId == null || eq(x, "companyId", companyId))).reduce((x, y) -> y)
                    .orElseThrow(() -> new Reply(404, "无效面试记录", false));
            d.addProperty("interviewTimes", d.has("interviewTimes") ? d.get("interviewTimes").getAsInt() + 1 : 1);
            return true;
        });
        on("GET", "enterprise/api/enterprise/job/jobDetail", r -> jobView(must("jobs", "jobId", r.need("jobId"), "职位"), r.s("userId")));
        on("GET", "enterprise/api/recruit/getResumeDetail", r -> {
            JsonObject res = resumeById(r.need("resumeId")).getAsJsonObject("resume");
            JsonObject v = obj();
            for (String k : Arrays.asList("resumeId", "name", "photo", "education", "desPosition", "desCity", "desSalary", "major")) {
                v.addProperty(k, str(res, k));
            }
            return v;
        });
        on("GET", "enterprise/api/enterprise/job/getChatJobList", r -> {
            String companyId = companyOf(r.need("companyId"));
            return views(jobsOf(companyId).stream(), r.s("studentId"));
        });
        on("POST", "enterprise/api/enterprise/job/addRecentChatJob", r -> {
            JsonObject job = must("jobs", "jobId", r.need("jobId"), "职位");
            all("chatJobs").add(obj("companyId", companyOf(r.need("companyId")), "studentId", r.need("studentId"),
                    "jobId", str(job, "jobId"), "jobName", empty(r.s("jobName")) ? str(job, "jobName") : r.s("jobName"),
                    "jobType", empty(r.s("jobType")) ? str(job, "jobType") : r.s("jobType"), "time", now()));
            return true;
        });

        // --- live (F3, F13, L1-L11)
        on("POST", "enterprise/auth/recruit/student/getMyLiveForAppList", r -> page(each("lives")
                .filter(l -> empty(r.s("schoolId")) || eq(l, "schoolId", r.s("schoolId")))
                .sorted(newest("startTime")).map(l -> liveItem(l, uid(r.caller))).collect(Collectors.toList()), r));
        on("POST", "enterprise/api/enterprise/specialFairLive/student/getMyLiveList", r -> {
            String userId = uid(user(r, "userId"));
            return page(each("lives").filter(l -> signedUp(str(l, "id"), userId)).sorted(newest("startTime"))
                    .map(l -> liveItem(l, userId)).collect(Collectors.toList()), r);
        });
        on("POST", "enterprise/auth/recruit/getLiveAppById", r -> {
            JsonObject a = account(r.s("userId"));
            return liveDetail(live(r), uid(a != null ? a : r.caller));
        });
        on("POST", "enterprise/api/enterprise/specialFairLive/getPlayUrl", r -> {
            JsonObject l = live(r);
            JsonObject a = account(r.s("userId")) != null ? account(r.s("userId")) : r.caller;
            String id = str(l, "id");
            if (eq(l, "liveStatus", "1")) {
                return obj("status", "4", "message", "直播尚未开始");
            }
            if (a != null && eq(a, "type", "1") && !signedUp(id, uid(a))) {
                return obj("status", "4", "message", "请先报名");
            }
            // The play and replay addresses are only built from the live id; no streaming server
            // stands behind them.
            return eq(l, "liveStatus", "0") ? obj("status", "1", "message", "直播中", "playUrl", "rtmp://jobs.example/live/" + id)
                    : obj("status", "2", "message", "回放", "playUrl", HOST + "replay/" + id + ".m3u8");
        });
        on("POST", "enterprise/api/enterprise/specialFairLive/startLive", r -> {
            JsonObject l = live(r);
            if (!isHost(l, r.any("userId") != null ? r.s("userId") : uid(r.caller))) {
                throw new Reply(403, "只有主讲人可以开始直播", null);
            }
            l.addProperty("liveStatus", "0");
            // The push address is only the play address plus the live's groupCode as key; no
            // stream is set up.
            return obj("status", "1", "message", "直播已开始", "pushUrl", "rtmp://jobs.example/live/" + str(l, "id")
                    + "?key=" + str(l, "groupCode"), "playUrl", "rtmp://jobs.example/live/" + str(l, "id"));
        });
        on("POST", "enterprise/api/enterprise/specialFairLive/stopLive", r -> {
            JsonObject l = live(r);
            if (!isHost(l, r.any("userId") != null ? r.s("userId") : uid(r.caller))) {
                throw new Reply(403, "只有主讲人可以结束直播", null);
            }
            l.addProperty("liveStatus", "2");
            return new Reply(200, "直播已结束", null);
        });
        on("POST", "enterprise/auth/enterprise/live/getQuestionlist", r -> {
            String liveId = r.need("liveId");
            String userId = r.s("userId");
            List<JsonObject> qs = each("questions").filter(q -> eq(q, "liveId", liveId))
                    .sorted(Comparator.comparing(q -> str(q, "createTime"))).collect(Collectors.toList());
            List<JsonObject> views = new ArrayList<>();
            for (int i = 0; i < qs.size(); i++) {
                JsonObject q = qs.get(i);
                JsonObject a = account(str(q, "userId"));
                JsonObject v = q.deepCopy();
                JsonArray likes = q.getAsJsonArray("likes");
                merge(v, obj("floor", String.valueOf(i + 1), "likeNum", String.valueOf(likes.size()),
                        "likes", likes.contains(new JsonPrimitive(Objects.toString(userId, ""))) ? "1" : "0",
                        "userName", str(a, "userName"), "photo", str(a, "photo"), "sex", str(a, "sex")));
                views.add(v);
            }
            views.sort("1".equals(r.s("orderType"))
                    ? Comparator.comparing((JsonObject v) -> Integer.parseInt(str(v, "likeNum"))).reversed().thenComparing(newest("createTime"))
                    : newest("createTime"));
            return page(views, r);
        });
        on("POST", "enterprise/auth/enterprise/live/addQuestion", r -> {
            JsonObject l = live(r);
            String content = r.need("queContent").trim();
            String userId = uid(user(r, "userId"));
            all("questions").add(obj("id", nextId("q"), "liveId", str(l, "id"), "userId", userId, "queContent", content,
                    "createTime", now(), "likes", new JsonArray(), "answerList", new JsonArray()));
            return new Reply(200, "提问成功", null);
        });
        on("POST", "enterprise/auth/enterprise/live/addAnswer", r -> {
            JsonObject q = must("questions", "id", r.need("questionId"), "问题");
            if (!isHost(find("lives", "id", str(q, "liveId")), uid(user(r, "userId")))) {
                throw new Reply(403, "只有主讲人可以回答", null);
            }
            q.getAsJsonArray("answerList").add(r.need("content").trim());
            return new Reply(200, "回答成功", null);
        });
        on("POST", "enterprise/auth/enterprise/live/addLikes", r -> {
            JsonObject q = must("questions", "id", r.need("questionId"), "问题");
            JsonPrimitive me = new JsonPrimitive(uid(user(r, "userId")));
            JsonArray likes = q.getAsJsonArray("likes");
            boolean liked = likes.remove(me);
            if (!liked) {
                likes.add(me);
            }
            return new Reply(200, liked ? "已取消点赞" : "点赞成功", null);
        });
    }

    /** Route keys, for a quick look at what is served. */
    public static List<String> routes() {
        List<String> l = new ArrayList<>(ROUTES.keySet());
        Collections.sort(l);
        return l;
    }
}
