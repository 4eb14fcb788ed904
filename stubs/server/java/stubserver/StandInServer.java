/*
 * Stand-in for the app's API server (the real one can't be had here). Speaks the app's protocol on
 * 127.0.0.1: form POST (or GET) with p = the request's params as JSON and c=1003, multipart
 * uploads (p, c and a file part), every reply the ResponseData JSON as Base64 of AES/ECB/PKCS5
 * with the key app.util.CryptoUtils.decryptWithDefaultKey uses. Not the product's server.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 替身服务器：start(port) 启动（0 = 任一空闲端口），baseUrl() 给 App 的 Retrofit（系统属性 mbsf.baseUrl），
 * stop() 停止。main(port) 从命令行启动并打印 baseUrl。
 */
public final class StandInServer {
    /** The key CryptoUtils.decryptWithDefaultKey uses; the encoding is the protocol. */
    static final String KEY = "AES_KEY_16_BYTES";
    static final String PREFIX = "/v2.4/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;

    private StandInServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.api = new Api(this);
    }

    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        StandInServer server = new StandInServer(http, pool);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        log("started at " + server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8024;
        StandInServer server = start(port);
        System.out.println(server.baseUrl());
    }

    static void log(String msg) {
        System.out.println("[stand-in server] " + msg);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String method = path.substring(PREFIX.length());
            Request req = Request.read(ex);
            if (method.startsWith("img/")) {
                byte[] png = api.image(method.substring(4));
                if (png == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no image".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, method.endsWith(".png") ? "image/png" : method.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", png);
                }
                return;
            }
            byte[] bundle = api.courseBundle(method);
            if (bundle != null) {
                log(method + " (course bundle)");
                send(ex, 200, "application/zip", bundle);
                return;
            }
            String page = api.page(method, req);
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (api.isStreamed(method)) {
                stream(ex, method, req);
                return;
            }
            JsonObject reply = api.call(method, req);
            log(method + " " + req.p + " -> stat " + reply.get("stat"));
            send(ex, 200, "text/plain; charset=utf-8", encrypt(reply.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject reply = Api.fail(500, "服务器错误", String.valueOf(e.getMessage()));
            send(ex, 200, "text/plain; charset=utf-8", encrypt(reply.toString()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Line-delimited reply as StreamingResponseCallback reads it: each line one encrypted JSON. */
    private void stream(HttpExchange ex, String method, Request req) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            api.stream(method, req, line -> {
                out.write((encrypt(line.toString()) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            });
        }
        log(method + " " + req.p + " (streamed)");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- AES as the app reads it

    /** Base64 (standard, no wrap) of AES/ECB/PKCS5Padding over the UTF-8 text. */
    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- request

    /** One request: the query and form fields, the file parts, and p read as a JSON object. */
    static final class Request {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        JsonObject p = new JsonObject();
        String token;

        static Request read(HttpExchange ex) throws IOException {
            Request r = new Request();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, r.fields);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.fields);
            }
            String p = r.fields.get("p");
            if (p != null && !p.isEmpty()) {
                r.p = parseP(p);
            }
            // 登录令牌：p 里的 token
            r.token = r.str("token");
            return r;
        }

        private static JsonObject parseP(String p) {
            try {
                JsonElement e = JsonParser.parseString(p);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (Exception ignored) {
            }
            return new JsonObject();
        }

        private static void parseForm(String text, Map<String, String> into) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private static void parseMultipart(byte[] body, String type, Request r) {
            String boundary = null;
            for (String piece : type.split(";")) {
                piece = piece.trim();
                if (piece.startsWith("boundary=")) {
                    boundary = piece.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = headerParam(headers, "name");
                String filename = headerParam(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        r.files.put(name, new Part(filename, data));
                    } else {
                        r.fields.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String headerParam(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) {
                    continue;
                }
                for (String piece : line.split(";")) {
                    piece = piece.trim();
                    if (piece.startsWith(key + "=")) {
                        return piece.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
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

        /** A p value as text ("" when absent; numbers and booleans as written). */
        String str(String key) {
            JsonElement e = p.get(key);
            if (e == null || e.isJsonNull()) {
                String f = fields.get(key);
                return f == null ? "" : f;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int integer(String key, int def) {
            try {
                String s = str(key);
                return s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A p value that may be one value or a list, as a list of texts. */
        java.util.List<String> list(String key) {
            java.util.List<String> out = new java.util.ArrayList<>();
            JsonElement e = p.get(key);
            if (e == null || e.isJsonNull()) {
                return out;
            }
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            } else if (!e.getAsString().isEmpty()) {
                out.add(e.getAsString());
            }
            return out;
        }

        /** The first uploaded file, whatever its part name. */
        Part anyFile() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** Writes one streamed line. */
    interface LineSink {
        void line(JsonObject line) throws IOException;
    }

}
