// Stand-in for the app's backend server (URL_HEAD/mobile/...): JDK HTTP server, routes, form parsing, datakey check.
package com.alteto.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (OkgoUtils.URL_HEAD + "mobile/..."), which can't be had here.
 * A plain JDK HTTP server that answers every path the app calls from an in-memory {@link Store}
 * filled by the requests themselves; reference data (brands, types, areas, pictures, service
 * number) comes from data.json beside this class. Nothing is kept on disk.
 * <p>
 * Start: {@code java -cp gson.jar:zxing-core.jar:classes com.alteto.backend.BackendServer 8080}, then point the app
 * at {@code -Dalteto.api=http://127.0.0.1:8080/fullParts/} (and {@code -Dalteto.oss} at the same
 * host). Tests: {@code BackendServer b = BackendServer.start(0)}; {@code b.baseUrl()},
 * {@code b.store.rows("order")}, {@code b.store.markPaid(id)}, {@code b.stop()}.
 * <p>
 * Requests are form POSTs (urlencoded or multipart). Signed calls carry userid and
 * datakey = md5(userid + yyyyMMdd).substring(8, 24); a wrong one or an unknown user gets code "500".
 * No SMS gateway: sendMSG prints "SMS code for &lt;phone&gt;: &lt;code&gt;".
 * <p>
 * Review rule (no reviewing staff here): a settle-in (doSettled) or join (doJoinApply) application is
 * decided when it arrives. It is approved when every required field is non-empty and its licence and
 * ID photos (zzurl, sfz_z) are not used by another account; otherwise it is refused with the reason.
 * oncemsg shows the decision until oncemsg_confirm; myInfo status ("1" settled, "2" refused) and
 * hzstatus ("2" joined, "3" refused) follow it.
 * <p>
 * Payments never complete: paywxSign_dj, payWxSign_rest, paySign and userBuyAct open a bill and
 * answer WeChat Pay sign data; no request marks anything paid. Test code calls
 * {@code store.markPaid(billOrOrderOrOfferId)}.
 * <p>
 * Photos: a PUT to any path outside /fullParts/ stores the body there; a GET serves it back.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    final HttpServer http;
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();

    interface Route {
        Object run(Req r);
    }

    /** One request: its form fields, the store and, for signed calls, the caller's account. */
    static class Req {
        final Map<String, String> map;
        final Store s;
        Store.Row u;

        Req(Store s, Map<String, String> map) {
            this.s = s;
            this.map = map;
        }

        String p(String k) {
            String v = map.get(k);
            return v == null ? "" : v.trim();
        }
    }

    BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool()); // side by side, so a recognition can wait for its photo's upload
        AccountApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        ActApi.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer(port);
        b.http.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(Integer.parseInt(args[0]));
        System.out.println("Backend at " + b.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/fullParts/";
    }

    public void stop() {
        http.stop(0);
    }

    void on(String path, Route r) {
        routes.put(path, r);
    }

    /** A path answered without userid/datakey. */
    void onOpen(String path, Route r) {
        open.add(path);
        routes.put(path, r);
    }

    void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = x.getRequestBody().readAllBytes();
            if (!path.startsWith("/fullParts/")) {
                file(x, path, body);
                return;
            }
            Map<String, String> p = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            String type = x.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, p);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            String key = path.replaceFirst("^/fullParts/mobile/", "");
            Route r = routes.get(key);
            if (r == null) {
                send(x, 404, "text/plain", "no such path".getBytes());
                return;
            }
            Object reply;
            synchronized (store) {
                Req q = new Req(store, p);
                if (!open.contains(key) && (q.u = signed(q)) == null) {
                    reply = m("code", "500", "msg", "登录已失效，请重新登录");
                } else {
                    reply = r.run(q);
                }
            }
            if (reply instanceof String) {
                send(x, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(x, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The caller's account when userid and datakey match, else null. */
    Store.Row signed(Req q) {
        Store.Row a = store.find("account", q.p("userid"));
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        return a != null && !a.is("iflogoff", "1") && md5(q.p("userid") + day).substring(8, 24).equals(q.p("datakey")) ? a : null;
    }

    void file(HttpExchange x, String path, byte[] body) throws IOException {
        if (x.getRequestMethod().equals("PUT")) {
            synchronized (store) {
                store.files.put(path, body);
            }
            x.getResponseHeaders().add("ETag", "\"" + md5bytes(body).toUpperCase() + "\"");
            x.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
            send(x, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] b;
        synchronized (store) {
            b = store.files.get(path);
        }
        if (b == null) {
            send(x, 404, "text/plain", "not found".getBytes());
        } else {
            send(x, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", b);
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    /** Text parts become fields; a file part is kept under upload/ and its field holds that path. */
    void multipart(byte[] body, String type, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher n = NAME.matcher(part.substring(0, head));
            if (!n.find()) continue;
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (n.group(3) != null) {
                String path;
                synchronized (store) {
                    path = "upload/" + store.nextId() + "_" + n.group(3);
                    store.files.put("/" + path, bytes);
                }
                p.put(n.group(1), path);
            } else {
                p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- shared helpers for the route files ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> ok(String msg) {
        return m("code", "00", "msg", msg);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("code", "00", "msg", msg, "data", data);
    }

    /** A refusal the screens show as a toast. */
    static Map<String, Object> err(String msg) {
        return m("code", "01", "msg", msg);
    }

    static String md5(String s) {
        return md5bytes(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5bytes(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text the app's QR codes hold for an order or coupon id: id#md5(id)[4..10). */
    static String qr(String id) {
        return id + "#" + md5(id).substring(4, 10);
    }
}
