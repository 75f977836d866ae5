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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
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

    /** A request: query parameters (UTF-8 decoded; missing means null), body, Host, and the success message. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final byte[] body;
        final String host, contentType;
        String msg = "成功";

        Req(String rawQuery, byte[] body, String host, String contentType) {
            this.body = body;
            this.host = host;
            this.contentType = contentType;
            if (rawQuery == null) return;
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                try {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    throw new ApiError(BAD, "参数编码错误");
                }
            }
        }

        String str(String name) { return params.get(name); }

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

    /** The last SMS code sent to that phone (null if none). */
    public String getSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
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
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(method) && path.startsWith("file/")) {
                serveFile(ex, path.substring(5));
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                send(ex, 404, envelope(NOT_FOUND, "接口不存在", null));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonObject env;
            try {
                Req r = new Req(ex.getRequestURI().getRawQuery(), body, host == null ? "127.0.0.1:" + getPort() : host,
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

    private static void send(HttpExchange ex, int status, JsonObject env) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- avatar upload: POST file/upload (multipart part "file"), then GET file/<name>

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.FileData f;
        synchronized (store) {
            f = store.files.get(name);
        }
        if (f == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, f.type, f.bytes);
    }

    private JsonElement upload(Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        if (!ct.toLowerCase().startsWith("multipart/form-data") || b < 0) throw new ApiError(BAD, "请以multipart/form-data上传");
        String boundary = ct.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] data = filePart(r.body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        String type = imageType(data);
        if (type == null) throw new ApiError(BAD, "请上传图片文件");
        Store.FileData f = new Store.FileData();
        f.type = "image/" + type;
        f.bytes = data;
        String name = UUID.randomUUID().toString().replace("-", "") + "." + (type.equals("jpeg") ? "jpg" : type);
        store.files.put(name, f);
        r.msg = "上传成功";
        return obj("url", "http://" + r.host + "/file/" + name);
    }

    /** The bytes of the part named "file", or null. */
    private static byte[] filePart(byte[] body, byte[] delim) {
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(all, delim, start);
            if (next < 0) return null;
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
                if (head.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"?file\"?(;|\\s|$).*")) {
                    byte[] data = new byte[next - headEnd - 4];
                    System.arraycopy(all, headEnd + 4, data, 0, data.length);
                    return data;
                }
            }
            at = next;
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** jpeg, png, gif, webp or bmp by the file's first bytes; null when it is no image. */
    private static String imageType(byte[] d) {
        if (d == null || d.length < 12) return null;
        if ((d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "jpeg";
        if ((d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "png";
        if (d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "gif";
        if (d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B') return "webp";
        if (d[0] == 'B' && d[1] == 'M') return "bmp";
        return null;
    }
}
