package ai.syrezo.beauty.host.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which can't be had: a small in-memory HTTP server (JDK httpserver, Gson) on the
 * localhost port named by the app's setting {@code api_base_url} (src/main/res/values/config.xml). It answers the
 * endpoints the app calls in the envelope the app reads, {"code":20000,"result":...,"msg":"..."}, serves uploads
 * under files/, plain placeholder images under media/RRGGBB-WxH.png, videos under media/clip-N.mp4 (Clip) and a
 * post's web page under media/page-ID.html.
 * Seed content is seed.json beside it.
 */
public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static String base;
    static JsonObject seed;
    private static final String SHARED = "ai.syrezo.beauty.host.backend.server";
    private static HttpServer server;
    private static InetSocketAddress address;
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static int nextId = 1000;
    /** "METHOD path" of each request answered, in order, as the server's access log keeps them. */
    public static final List<String> REQUESTS = new java.util.concurrent.CopyOnWriteArrayList<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error answered in the envelope with its code of HttpBusinessCode. */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonElement result;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement result) {
            super(msg);
            this.code = code;
            this.result = result;
        }
    }

    /** Starts the server once per JVM; waits (up to 5 minutes) while another JVM holds the port. */
    public static synchronized String start() throws IOException, InterruptedException {
        if (server != null) {
            return System.getProperties().get(SHARED) == server ? base : listen();
        }
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"api_base_url\"[^>]*>(http://localhost:(\\d+)/)<").matcher(config);
        if (!m.find()) {
            throw new IllegalStateException("api_base_url not found in config.xml");
        }
        base = m.group(1);
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("\"media/", "\"" + base + "media/");
            seed = new JsonParser().parse(text).getAsJsonObject();
        }
        Accounts.routes();
        Posts.routes();
        Skin.routes();
        Tracking.routes();
        address = new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(m.group(2)));
        return listen();
    }

    /**
     * Binds the port and serves. Robolectric loads this class once per sandbox (one per graphics mode), so a test
     * class of another sandbox takes the port over from the other copy, kept in the JVM's properties.
     */
    private static String listen() throws IOException, InterruptedException {
        Object other = System.getProperties().get(SHARED);
        if (other instanceof HttpServer) {
            ((HttpServer) other).stop(0);
        }
        server = null;
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(address, 0);
            } catch (BindException e) {
                if (tries >= 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
        server.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                ex.close();
            }
        });
        server.start();
        System.getProperties().put(SHARED, server);
        log("listening on " + base);
        return base;
    }

    /** Stops answering, as a server that went down; start() serves again. */
    public static synchronized void stop() {
        System.getProperties().remove(SHARED);
        server.stop(0);
    }

    /** The last SMS code sent to this phone number, as its owner reads it on the phone (null before any). */
    public static synchronized String sms(String mobile) {
        return Accounts.CODES.get(mobile);
    }

    /** Publishes a new app version, as the operators would: the version check offers it to apps older than it. */
    public static synchronized void publishVersion(String versionName, String downloadUrl, String content) {
        seed.add("version", obj("versionName", versionName, "downloadUrl", downloadUrl, "content", content));
    }

    /** The feedback received so far, oldest first, as JSON: what a test checks the server holds. */
    public static synchronized String feedback() {
        return GSON.toJson(Posts.FEEDBACK);
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    /** Registers a handler; {@code *} in the pattern matches one path segment, read back with {@link Req#arg}. */
    static void on(String method, String pattern, Handler h) {
        ROUTES.put(method + " " + pattern, h);
    }

    static synchronized String id() {
        return String.valueOf(nextId++);
    }

    static synchronized String store(byte[] data, String ext) {
        String name = id() + "." + ext;
        FILES.put(name, data);
        return base + "files/" + name;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page of {@code all} by the request's 1-based page and pageSize. */
    static JsonObject page(Req r, List<? extends JsonElement> all) {
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("pageSize", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return obj("list", array(all.subList(from, to)), "page", page, "pageSize", size, "total", all.size(),
                "hasNext", to < all.size());
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("files/") || path.startsWith("media/")) {
            byte[] data = path.startsWith("files/") ? FILES.get(path.substring(6))
                    : path.endsWith(".mp4") ? Clip.mp4(path.substring(6))
                    : path.endsWith(".html") ? Posts.page(path.substring(6)) : placeholder(path.substring(6));
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                    : path.endsWith(".html") ? "text/html;charset=utf-8" : "image/jpeg";
            send(ex, data == null ? 404 : 200, type, data == null ? new byte[0] : data);
            return;
        }
        Req r = new Req(ex.getRequestMethod(), path);
        Handler h = null;
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            if (r.matches(e.getKey())) {
                h = e.getValue();
                break;
            }
        }
        if (h == null) {
            log("no route: " + r.method + " " + path);
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        r.parse(ex, body);
        JsonObject answer;
        try {
            Object result;
            synchronized (Backend.class) {
                result = h.handle(r);
            }
            answer = obj("code", 20000, "result", clean(GSON.toJsonTree(result)), "msg", "成功");
        } catch (Fail f) {
            answer = obj("code", f.code, "result", f.result, "msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = obj("code", 50000, "msg", "未知异常，请与平台联系");
        }
        REQUESTS.add(r.method + " " + path);
        log(r.method + " " + path + " -> " + answer.get("code"));
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A copy without the server's own bookkeeping (keys starting with "_"). */
    private static JsonElement clean(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(clean(x)));
            return a;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = new JsonObject();
        e.getAsJsonObject().entrySet().stream().filter(x -> !x.getKey().startsWith("_"))
                .forEach(x -> o.add(x.getKey(), clean(x.getValue())));
        return o;
    }

    private static byte[] placeholder(String name) throws IOException {
        Matcher m = Pattern.compile("(\\p{XDigit}{6})-(\\d+)x(\\d+)\\.png").matcher(name);
        if (!m.matches()) {
            return null;
        }
        BufferedImage img = new BufferedImage(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(Integer.parseInt(m.group(1), 16)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: path arguments, parameters from query, form, multipart text parts, files, JSON body, token. */
    static final class Req {
        final String method;
        final String path;
        final List<String> args = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();
        String token;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        boolean matches(String route) {
            String[] want = route.split("[ /]");
            String[] have = (method + "/" + path).split("/");
            if (want.length != have.length) {
                return false;
            }
            args.clear();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) {
                    args.add(have[i]);
                } else if (!want[i].equals(have[i])) {
                    return false;
                }
            }
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return (int) Float.parseFloat(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user of the Authorization token; 40100 without a valid one. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Fail(40100, "未登录或登录态过期");
            }
            return u;
        }

        JsonObject userOrNull() {
            String id = token == null ? null : Accounts.TOKENS.get(token);
            return id == null ? null : Accounts.USERS.get(id);
        }

        void parse(HttpExchange ex, byte[] body) throws IOException {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? null : auth.replaceFirst("^Bearer\\s+", "").trim();
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int head = indexOf(body, blank, start);
                if (next < 0 || head < 0 || head > next) {
                    return;
                }
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (headers.contains("filename=")) {
                        files.put(name.group(1), content);
                    } else {
                        String v = new String(content, StandardCharsets.UTF_8);
                        params.put(name.group(1), v.startsWith("\"") ? GSON.fromJson(v, String.class) : v);
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
