// Stand-in for the app's server (not shipped with the app): HTTP, routing, the {code, content, result} envelope, files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OperaServer {
    static final int OK = 10000, BAD = 10001, NOT_FOUND = 10002, WRONG = 10003, DUPLICATE = 10004, DENIED = 10005,
            NO_PHONE = 10011;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: answers the envelope's result (null allowed), or throws ApiError. */
    interface Route { JsonElement handle(Req r); }

    /** A business failure: HTTP 200, the code, a Chinese message and result null. */
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /**
     * A request: query parameters and the fields of a form body (UTF-8 decoded; missing means null), body, Host,
     * and the success message. Passwords are read from the form body only.
     */
    static class Req {
        final Map<String, String> params = new HashMap<>(), form = new HashMap<>();
        final byte[] body;
        final String host, contentType;
        String msg = "成功";

        Req(String rawQuery, byte[] body, String host, String contentType) {
            this.body = body;
            this.host = host;
            this.contentType = contentType;
            decode(rawQuery, params);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8), form);
            }
        }

        private static void decode(String raw, Map<String, String> into) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                try {
                    into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    throw new ApiError(BAD, "参数编码错误");
                }
            }
        }

        String str(String name) { return params.get(name); }

        String field(String name) { return form.get(name); }

        String needField(String name) {
            String v = form.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(BAD, "缺少参数" + name);
            return v.trim();
        }

        String need(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(BAD, "缺少参数" + name);
            return v.trim();
        }

        Integer integer(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return null;
            try {
                return Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD, "参数错误：" + name);
            }
        }

        int needInt(String name) {
            Integer v = integer(name);
            if (v == null) throw new ApiError(BAD, "缺少参数" + name);
            return v;
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new ApiError(BAD, "请求格式错误");
        }
    }

    private final HttpServer server;
    final Store store = Store.load();
    private final Map<String, Route> routes = new HashMap<>();

    private OperaServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        Accounts.register(routes, store);
        Contents.register(routes, store);
        Social.register(routes, store);
        routes.put("POST file/upload", this::upload);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static OperaServer start(int port) {
        try {
            OperaServer s = new OperaServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The code sent to that phone and not used yet (null if none). */
    public String getSmsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.smsCodes.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** Lists every content n more times, for lists that run to more pages than the seed fills. */
    public void repeatContents(int n) {
        synchronized (store) {
            List<Store.Content> once = new ArrayList<>(store.contents);
            for (int i = 0; i < n; i++) store.contents.addAll(once);
        }
    }

    public static void main(String[] args) {
        OperaServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Opera stand-in server on http://127.0.0.1:" + s.getPort()
                + "/  (point the app at it with -Dopera.api=http://127.0.0.1:" + s.getPort() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(method) && path.startsWith("file/")) {
                serveFile(ex, path.substring(5));
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                send(ex, 404, envelope(NOT_FOUND, "接口不存在", null));
                return;
            }
            JsonObject env;
            try {
                Req r = new Req(ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders().getFirst("Host"),
                        ex.getRequestHeaders().getFirst("Content-Type"));
                synchronized (store) {
                    JsonElement result = route.handle(r);
                    env = envelope(OK, r.msg, result);
                }
            } catch (ApiError e) {
                env = envelope(e.code, e.getMessage(), null);
            }
            send(ex, 200, env);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(10500, "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    static JsonObject envelope(int code, String content, JsonElement result) {
        return obj("code", code, "content", content, "result", result);
    }

    /** A JSON object from name/value pairs (JsonElement, String, Number, Boolean or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString());
            o.add((String) kv[i], e);
        }
        return o;
    }

    /** A number of a JSON body, given as a number or as a numeric string; null when absent. */
    static Integer jsonInt(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.isJsonPrimitive() ? Integer.valueOf(e.getAsString().trim()) : null;
        } catch (NumberFormatException ex) {
            throw new ApiError(BAD, "参数错误：" + name);
        }
    }

    /** The envelope as JSON; the seed's image URLs "http://{host}/file/..." take the address the request came to. */
    private static void send(HttpExchange ex, int status, JsonObject env) throws IOException {
        String json = GSON.toJson(env).replace("http://{host}/", "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- avatar upload: POST file/upload (multipart part "file"), then GET file/<name>;
    // the seed's images: one placeholder a kind under files/ (banner, cat icon, head, live; c, n and v are covers)

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] f;
        synchronized (store) {
            f = store.files.get(name);
        }
        if (f == null) {
            String kind = name.replaceFirst("^(banner|head|live)\\d+\\.jpg$", "$1.jpg")
                    .replaceFirst("^[cnv]\\d+(_\\d+)?\\.jpg$", "cover.jpg").replaceFirst("^cat_\\w+\\.png$", "cat.png");
            try (InputStream in = OperaServer.class.getResourceAsStream("files/" + kind)) {
                if (!kind.equals(name) && in != null) f = in.readAllBytes();
            }
        }
        if (f == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", f);
    }

    private JsonElement upload(Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        if (!ct.toLowerCase().startsWith("multipart/form-data") || b < 0) throw new ApiError(BAD, "请以multipart/form-data上传");
        byte[] data = filePart(r.body, ct.substring(b + 9).split(";")[0].trim().replace("\"", ""));
        // the avatar cropper writes JPEG: its first bytes are FF D8
        if (data == null || data.length < 2 || (data[0] & 0xff) != 0xff || (data[1] & 0xff) != 0xd8) {
            throw new ApiError(BAD, "请上传图片文件");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        store.files.put(name, data);
        r.msg = "上传成功";
        return obj("url", "http://" + r.host + "/file/" + name);
    }

    /** The bytes of the part named "file": from the blank line after its headers to the next boundary; or null. */
    private static byte[] filePart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        int head = all.indexOf("name=\"file\"");
        int start = head < 0 ? -1 : all.indexOf("\r\n\r\n", head);
        int end = start < 0 ? -1 : all.indexOf("\r\n--" + boundary, start);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }
}
