/*
 * Stand-in for the app's own HTTP backend (pet-user-front, pet-medical-front, order-front, order-doctor,
 * pet-mall-front, pet-common-front, pet-search-api, pet-task-backend, upload-api), which can't be had
 * here. Plain JDK HttpServer on 127.0.0.1, in memory, seeded from seed.json beside this file.
 * Every answer is HTTP 200 with the envelope ResultBean reads: {"code","success","message","data"};
 * code 0 = success, 401 = token expired/unknown (the app refreshes it), 444 = not logged in,
 * 405 = logged in elsewhere, 406 = account banned, 100006 = account cancelled.
 * Start alone: java -cp target/classes backend.BackendServer [port]   (default 8800)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {

    /** One path's work: returns the envelope's data (null for none) or throws Fail. */
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** An answer with a nonzero code. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String[] API_PREFIXES = {"pet-user-front/", "pet-medical-front/", "order-front/", "order-doctor/",
            "pet-mall-front/", "pet-common-front/", "pet-search-api/", "pet-task-backend/", "upload-api/", "pet-welfare-front/",
            "marketing-front-api/", "adv/", "api/", "test-only/"};
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final java.util.concurrent.ExecutorService pool;
    /** App requests being served, and when the last one ended (test-only/quiet reads them). */
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone;
    private final String base;
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Token lifetime; the property lovepettalk.backend.tokenTtl is in seconds. */
    long tokenTtlMillis = Long.getLong("lovepettalk.backend.tokenTtl", 7200L) * 1000L;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(Util.map(Json.parse(readSeed().replace("{base}", base))));
        AccountApi.register(this);
        MedicalApi.register(this);
        MallApi.register(this);
        ContentApi.register(this);
        registerTestOnly();
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the value for the lovepettalk.server property. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("[backend stand-in] listening on " + s.baseUrl() + "  (run the app with -Dlovepettalk.server=" + s.baseUrl() + ")");
    }

    /** seed.json: -Dlovepettalk.backend.seed, else the classpath, else stubs/backend/ above the working directory or the classes. */
    private static String readSeed() throws IOException {
        String prop = System.getProperty("lovepettalk.backend.seed");
        if (prop != null) return Files.readString(Paths.get(prop));
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory alone is searched
        }
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                Path f = p.resolve("stubs/backend/seed.json");
                if (Files.exists(f)) return Files.readString(f);
            }
        }
        throw new IOException("seed.json not found (set -Dlovepettalk.backend.seed=<path>)");
    }

    /** A path anyone may call; the user is known when a valid token comes with it. */
    void pub(String path, Handler h) {
        routes.put(path, h);
        needsLogin.put(path, false);
    }

    /** A path that needs a logged-in user. */
    void user(String path, Handler h) {
        routes.put(path, h);
        needsLogin.put(path, true);
    }

    // ---------------------------------------------------------------- requests

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, StandardCharsets.UTF_8);
        if (Boolean.getBoolean("lovepettalk.backend.log")) System.out.println("[backend stand-in] " + ex.getRequestMethod() + " /" + path);
        boolean counted = !path.startsWith("test-only/");
        if (counted) busy.incrementAndGet();
        try {
            if (path.startsWith("upload-api/files/")) {
                String id = path.substring("upload-api/files/".length()).split("/")[0];
                Map<String, Object> meta = store.find("uploads", "fileId", id);
                byte[] b = files.get(id);
                if (b == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, Util.str(meta.get("contentType")), b);
                return;
            }
            if (path.startsWith("static/")) {
                send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", path.endsWith(".mp4") ? new byte[0] : png(path));
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                for (String p : API_PREFIXES) {
                    if (path.startsWith(p)) {
                        sendEnvelope(ex, 404, "stand-in has no handler for " + path, null);
                        return;
                    }
                }
                // H5 pages (Constant.WEB_ROOT_URL is "<server>h5/"): a notice shows its text, others their path
                Map<String, Object> n = store.find("notices", "noticeId", path.substring(path.lastIndexOf('/') + 1));
                String title = n == null ? path : Util.str(n.get("noticeTitle"));
                String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                        + (n == null ? "Page served by the backend stand-in." : Util.str(n.get("desc"))) + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req q = new Req(this, ex, path);
            Object data;
            synchronized (store) {
                q.user = authenticate(q.header("userToken"), needsLogin.get(path));
                data = h.handle(q);
            }
            sendEnvelope(ex, 0, q.msg == null ? "操作成功" : q.msg, data);
        } catch (Fail f) {
            sendEnvelope(ex, f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            sendEnvelope(ex, 500, "服务异常: " + e, null);
        } finally {
            if (counted) {
                lastDone = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        }
    }

    private void sendEnvelope(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("success", code == 0);
        env.put("message", msg);
        if (data instanceof Map && ((Map<?, ?>) data).containsKey("list") && ((Map<?, ?>) data).containsKey("pageNum")) {
            env.put("total", ((Map<?, ?>) data).get("total"));
            env.put("pageNum", ((Map<?, ?>) data).get("pageNum"));
        } else if (data instanceof List) {
            env.put("total", ((List<?>) data).size());
            env.put("pageNum", 1);
        }
        env.put("data", data);
        byte[] body;
        synchronized (store) { // data may be the store's own rows, which other requests change
            body = Json.write(env).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain 48x48 PNG of one colour that follows the path (a hash of it), so pictures differ; nothing is drawn on it. */
    static byte[] png(String path) throws IOException {
        int h = path.hashCode() * 0x9E3779B1;
        byte[] row = new byte[1 + 48 * 3]; // filter byte 0, then the RGB pixels
        for (int i = 1; i < row.length; i++) row[i] = (byte) (64 + (h >>> (25 - 8 * ((i - 1) % 3)) & 0x7F));
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 48; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(48).putInt(48).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** One PNG chunk: length, type, data and the CRC of type and data. */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- sessions and SMS

    /**
     * Finds the user of a token. Without login need, anything but a valid token means anonymous;
     * with it, the failure codes the app's ProxyHandler and BaseTActivity react to.
     */
    private Map<String, Object> authenticate(String token, boolean login) {
        Map<String, Object> s = Util.isEmpty(token) ? null : store.find("sessions", "token", token);
        Map<String, Object> u = s == null ? null : store.find("users", "userId", s.get("userId"));
        String fail = null;
        int code = 0;
        if (Util.isEmpty(token)) { code = 444; fail = "请先登录"; }
        else if (s == null || u == null) { code = 401; fail = "登录已失效"; }
        else if ("kicked".equals(s.get("state"))) { code = 405; fail = "您的账号已在其他设备登录"; }
        else if ("cancelled".equals(u.get("status"))) { code = 100006; fail = "账号已注销"; }
        else if ("banned".equals(u.get("status"))) { code = 406; fail = "账号已被禁用"; }
        else if (Util.num(s.get("expiresAt")) < Util.millis()) { code = 401; fail = "登录已过期"; }
        if (fail == null) return u;
        if (login) throw new Fail(code, fail);
        return null;
    }

    /** Opens a session for the user; earlier sessions of that user are kicked (405). */
    Map<String, Object> openSession(Map<String, Object> user) {
        for (Map<String, Object> s : store.where("sessions", r -> user.get("userId").equals(r.get("userId")))) s.put("state", "kicked");
        return store.add("sessions", Util.m("token", "T" + UUID.randomUUID().toString().replace("-", ""),
                "refreshToken", "R" + UUID.randomUUID().toString().replace("-", ""), "userId", user.get("userId"),
                "expiresAt", Util.millis() + tokenTtlMillis, "state", "ok"));
    }

    /** Swaps a refresh token for a new token pair; null when the refresh token is unknown or dead. */
    Map<String, Object> refresh(String refreshToken) {
        Map<String, Object> s = Util.isEmpty(refreshToken) ? null : store.find("sessions", "refreshToken", refreshToken);
        if (s == null || !"ok".equals(s.get("state"))) return null;
        Map<String, Object> u = store.find("users", "userId", s.get("userId"));
        if (u == null || !"active".equals(u.get("status"))) return null;
        s.put("token", "T" + UUID.randomUUID().toString().replace("-", ""));
        s.put("refreshToken", "R" + UUID.randomUUID().toString().replace("-", ""));
        s.put("expiresAt", Util.millis() + tokenTtlMillis);
        return s;
    }

    /** Sends a fresh 6-digit code "by SMS": it is printed on this console. */
    void sendSms(String mobile, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        for (Map<String, Object> r : store.where("sms", r -> mobile.equals(r.get("mobile")) && type.equals(r.get("type")))) r.put("used", true);
        store.add("sms", Util.m("mobile", mobile, "type", type, "code", code, "used", false,
                "expiresAt", Util.millis() + 5 * 60_000L, "sendTime", Util.now()));
        System.out.println("[backend stand-in] SMS to " + mobile + ": 您的验证码是 " + code + "，5分钟内有效。");
    }

    /** Accepts only the latest unused, unexpired code sent to this mobile for this type; uses it up. */
    void checkSms(String mobile, String type, String code) {
        List<Map<String, Object>> l = store.where("sms", r -> Util.str(mobile).equals(r.get("mobile")) && type.equals(r.get("type")));
        Map<String, Object> last = l.isEmpty() ? null : l.get(l.size() - 1);
        if (last == null || Boolean.TRUE.equals(last.get("used")) || Util.num(last.get("expiresAt")) < Util.millis()
                || !last.get("code").equals(code)) throw new Fail(20001, "验证码错误或已失效");
        last.put("used", true);
    }

    /** The newest SMS code sent to a mobile (for tests), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            List<Map<String, Object>> l = store.where("sms", r -> mobile.equals(r.get("mobile")));
            return l.isEmpty() ? null : Util.str(l.get(l.size() - 1).get("code"));
        }
    }

    /** Marks an order of any kind paid, as a completed payment would (test-only). */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return MallApi.markPaid(this, orderId, 1);
        }
    }

    /** Lets every issued token expire; refresh tokens stay valid (test-only). */
    public void expireTokens() {
        synchronized (store) {
            for (Map<String, Object> s : store.all("sessions")) s.put("expiresAt", 0L);
        }
    }

    // ---------------------------------------------------------------- uploads and test-only paths

    /** Keeps an uploaded file and returns its record, whose url is served back by this stand-in. */
    Map<String, Object> keepFile(Req.Part p, String group) {
        String id = store.nextId("F");
        String name = Util.isEmpty(p.filename) ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, p.bytes);
        String url = base + "upload-api/files/" + id + "/" + name;
        return store.add("uploads", Util.m("fileId", id, "group", Util.str(group), "name", name, "size", p.bytes.length,
                "contentType", contentType(p.contentType, name), "url", url, "filePath", url));
    }

    /** The type to serve a file with: the part's own, or one guessed from the name. */
    private static String contentType(String declared, String name) {
        if (declared != null && !declared.startsWith("multipart/") && !declared.startsWith("application/octet-stream")) return declared;
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".webp") ? "image/webp" : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** Upload paths and the paths only tests call (under test-only/). */
    private void registerTestOnly() {
        // uploads go through the app's image client, which has no token refresh: anyone may upload
        pub("upload-api/upload", q -> {
            if (q.parts().isEmpty()) throw new Fail(400, "请选择文件");
            return Json.copy(keepFile(q.parts().get(0), q.s("group")));
        });
        pub("upload-api/uploadBatch", q -> {
            if (q.parts().isEmpty()) throw new Fail(400, "请选择文件");
            List<Object> l = new ArrayList<>();
            for (Req.Part p : q.parts()) l.add(Json.copy(keepFile(p, q.s("group"))));
            return l;
        });
        pub("test-only/markPaid", q -> {
            if (!MallApi.markPaid(this, q.s("orderId"), 1)) throw new Fail(404, "无此待支付订单");
            return null;
        });
        pub("test-only/sms", q -> lastSmsCode(q.s("mobile")));
        // True once no app request is in flight and none has ended for ms milliseconds.
        pub("test-only/quiet", q -> busy.get() == 0 && System.currentTimeMillis() - lastDone >= q.i("ms", 300));
        pub("test-only/expireTokens", q -> {
            for (Map<String, Object> s : store.all("sessions")) s.put("expiresAt", 0L);
            return null;
        });
        // forgets every session, as a restart of the real service would: tokens and refresh tokens become unknown
        pub("test-only/dropSessions", q -> {
            store.all("sessions").clear();
            return null;
        });
        pub("test-only/ban", q -> {
            Map<String, Object> u = store.find("users", "mobile", q.s("mobile"));
            if (u == null) throw new Fail(404, "无此用户");
            u.put("status", "banned");
            return null;
        });
        // ships a paid mall order, or a claimed prize when orderId names a lottery win (as the prize's order detail does)
        pub("test-only/ship", q -> store.find("lotteryWins", "lotteryWinId", q.s("orderId")) != null
                ? AccountApi.shipPrize(this, q.s("orderId")) : MallApi.ship(this, q.s("orderId")));
        pub("test-only/refund", q -> MallApi.auditRefund(this, q.s("orderId"), !"0".equals(q.s("approve"))));
        pub("test-only/inquiry", q -> MedicalApi.setInquiryStatus(this, q.s("orderId"), q.i("status", 3)));
        pub("test-only/store", q -> Util.isEmpty(q.s("kind")) ? store.config() : store.all(q.s("kind")));
        // sets one config value, e.g. key=checkToken or key=version.appVersionCode (a server-side change)
        pub("test-only/config", q -> {
            Map<String, Object> c = store.config();
            String[] keys = q.s("key").split("\\.");
            for (int i = 0; i < keys.length - 1; i++) c = Util.map(c.get(keys[i]));
            c.put(keys[keys.length - 1], q.s("value"));
            return null;
        });
    }

    // ---------------------------------------------------------------- request view

    /** One request: query, JSON or form body, multipart parts, headers and the resolved user. */
    public static final class Req {
        public final BackendServer server;
        public final Store store;
        public final String path;
        final Map<String, Object> params = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        private final HttpExchange ex;
        Map<String, Object> user;
        /** The envelope's message for a success; "操作成功" when left null. */
        String msg;

        /** One multipart part. */
        public static final class Part {
            String name;
            String filename;
            String contentType;
            byte[] bytes;
        }

        Req(BackendServer server, HttpExchange ex, String path) throws IOException {
            this.server = server;
            this.store = server.store;
            this.ex = ex;
            this.path = path;
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) form(rq);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = Util.str(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else if (text.startsWith("{")) params.putAll(Util.map(Json.parse(text)));
            else if (!text.isEmpty() && type.contains("x-www-form-urlencoded")) form(text);
        }

        private void form(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
                params.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] b, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
                int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(b, delim, headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                for (String line : head.split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition")) {
                        p.name = attr(line, "name");
                        p.filename = attr(line, "filename");
                    } else if (l.startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                int end = next - 2 >= headEnd + 4 ? next - 2 : next;
                p.bytes = java.util.Arrays.copyOfRange(b, headEnd + 4, end);
                if (p.filename == null) params.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                else parts.add(p);
                pos = next;
            }
        }

        private static String attr(String line, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] b, byte[] d, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= b.length - d.length; i++) {
                for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
                return i;
            }
            return -1;
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A parameter from the query, form or JSON body as text; null when absent. */
        public String s(String k) {
            Object v = params.get(k);
            return v == null ? null : v instanceof Double ? Util.str(v) : String.valueOf(v);
        }

        public Object raw(String k) {
            return params.get(k);
        }

        public int i(String k, int def) {
            try {
                return Util.isEmpty(s(k)) ? def : (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list parameter: a JSON array, or a comma-separated text. */
        public List<String> list(String k) {
            Object v = params.get(k);
            List<String> out = new ArrayList<>();
            if (v instanceof List) for (Object o : (List<?>) v) out.add(Util.str(o));
            else if (v != null) for (String x : String.valueOf(v).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            return out;
        }

        public List<Part> parts() {
            return parts;
        }

        /** The logged-in user, or null on a public path without a valid token. */
        public Map<String, Object> user() {
            return user;
        }

        public String userId() {
            return user == null ? null : Util.str(user.get("userId"));
        }

        /** A page of items as BaseObserver reads it: {list, total, pageNum, pageSize, pages}. */
        public Map<String, Object> page(List<Map<String, Object>> items) {
            int num = Math.max(1, i("pageNum", 1));
            int size = Math.max(1, i("pageSize", 10));
            int from = Math.min(items.size(), (num - 1) * size);
            List<Object> l = new ArrayList<>(Json.copy(items.subList(from, Math.min(items.size(), from + size))));
            return Util.m("list", l, "total", items.size(), "pageNum", num, "pageSize", size, "pages", (items.size() + size - 1) / size);
        }
    }

    // ---------------------------------------------------------------- small helpers

    /** Shared helpers for the handler classes. */
    public static final class Util {
        private Util() {
        }

        /** A map from key, value pairs. */
        public static Map<String, Object> m(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
            return m;
        }

        @SuppressWarnings("unchecked")
        public static Map<String, Object> map(Object o) {
            return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
        }

        @SuppressWarnings("unchecked")
        public static List<Map<String, Object>> maps(Object o) {
            return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
        }

        /** Copies the named fields of a record. */
        public static Map<String, Object> pick(Map<String, Object> r, String... keys) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : keys) m.put(k, Json.copy(r.get(k)));
            return m;
        }

        public static String str(Object o) {
            if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
            return o == null ? "" : String.valueOf(o);
        }

        public static long num(Object o) {
            if (o instanceof Number) return ((Number) o).longValue();
            try {
                return o == null || str(o).isEmpty() ? 0 : (long) Double.parseDouble(str(o));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public static boolean isEmpty(String s) {
            return s == null || s.trim().isEmpty();
        }

        /**
         * Wall-clock time in ms. Read through java.time so that Robolectric, which fakes
         * System.currentTimeMillis() in the classes it loads, leaves the stand-in on real time.
         */
        public static long millis() {
            return java.time.Clock.systemUTC().millis();
        }

        public static String fmt(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
        }

        public static String now() {
            return fmt(Util.millis());
        }

        public static long parseTime(Object s) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(s)).getTime();
            } catch (Exception e) {
                return 0;
            }
        }

        public static Map<String, Object> need(Map<String, Object> r, String what) {
            if (r == null) throw new Fail(404, what + "不存在");
            return r;
        }
    }
}
