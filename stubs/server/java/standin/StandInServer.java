package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which is not to be had: a small HTTP server on 127.0.0.1 that
 * answers the paths McApi names (under /api/) in the JSON shapes the beans read, takes the QiNiu
 * form upload at its root, and plays the plain-http file hosts the code names when the JVM's
 * http.proxyHost/http.proxyPort point at it. It answers an /api/ request only when its "sign"
 * header is the digest of the sorted parameters and the secret in the system property
 * zhushou.secret, the same setting the native secret stand-in hands to the app.
 * Its state lives in {@link Backend}, seeded from standin/data.json.
 */
public class StandInServer {
    public static final String SECRET_PROPERTY = "zhushou.secret";
    public static final String SERVER_PROPERTY = "zhushou.server";

    private static StandInServer sRunning;

    private final HttpServer mHttp;
    private volatile Backend mBackend = new Backend();

    private StandInServer() throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mHttp.createContext("/", this::handle);
        mHttp.start();
    }

    /**
     * Starts the one server of this JVM on a free port (once) and points the settings at it: the
     * app's server address, the proxy for plain-http file hosts and, when none is given, a fresh
     * secret.
     */
    public static synchronized StandInServer start() throws IOException {
        if (sRunning == null) {
            if (System.getProperty(SECRET_PROPERTY) == null) {
                System.setProperty(SECRET_PROPERTY, UUID.randomUUID().toString());
            }
            sRunning = new StandInServer();
            String port = String.valueOf(sRunning.getPort());
            System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
        return sRunning;
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    public Backend backend() {
        return mBackend;
    }

    /**
     * Goes back to the seeded data.
     */
    public void reset() {
        mBackend = new Backend();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            byte[] body = readAll(exchange.getRequestBody());
            String path = uri.getPath();
            if (uri.getHost() != null && !"127.0.0.1".equals(uri.getHost())) {
                // proxied request for a plain-http file host
                byte[] file = mBackend.file(path);
                respond(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/png");
            } else if (path.startsWith("/api/")) {
                Map<String, String> params = parseForm("POST".equals(exchange.getRequestMethod())
                        ? new String(body, StandardCharsets.UTF_8) : uri.getRawQuery());
                if (!sign(params).equals(exchange.getRequestHeaders().getFirst("sign"))) {
                    json(exchange, 401, Backend.fail("签名错误"));
                } else {
                    json(exchange, 200, mBackend.api(path.substring("/api/".length()), params));
                }
            } else if ("POST".equals(exchange.getRequestMethod())) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, byte[]> parts = Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9));
                JSONObject answer = mBackend.upload(new String(parts.get("token"), StandardCharsets.UTF_8),
                        new String(parts.get("key"), StandardCharsets.UTF_8), parts.get("file"));
                exchange.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
                json(exchange, answer.containsKey("error") ? 401 : 200, answer);
            } else {
                respond(exchange, 404, new byte[0], "text/plain");
            }
        } catch (RuntimeException e) {
            json(exchange, 500, Backend.fail(String.valueOf(e)));
        }
    }

    /**
     * The digest that the app's SignatureUtil puts in the "sign" header.
     */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("secret=").append(System.getProperty(SECRET_PROPERTY));
        return md5(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new TreeMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, int status, JSONObject answer) throws IOException {
        respond(exchange, status, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void respond(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
