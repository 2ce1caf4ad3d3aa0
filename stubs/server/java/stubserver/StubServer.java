// Stand-in for the merchant backend (https://203.0.113.10/api/...): a small in-memory server on 127.0.0.1, reached through the JVM's proxy settings
// (HTTPS through a CONNECT tunnel to a TLS side whose certificate, tls.p12 beside seed.json, names 203.0.113.10).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every path the app calls in the envelope {"code","msg","data"} from a state seeded by seed.json.
 * Tests: {@code StubServer s = StubServer.start(0)}, then {@link #requests}, {@link #lastSmsCode}, {@link #markPaid},
 * {@link #account}, {@link #stop}.
 */
public final class StubServer {
    public static final String OK = "20000", FAIL = "50000", NO_LOGIN = "40001";
    /**
     * Page size for page() and for the backward window of the message list, so a paged answer
     * holds at most ten rows per call.
     */
    private static final int PAGE = 10;
    /**
     * MOBILE must match the whole string: exactly 11 digits with a leading 1. EMAIL only needs one
     * @ and a dot somewhere after it, with no whitespace in either part.
     */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}"), EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /**
     * Result codes for the envelope's "code". OK is used when a route returns normally, FAIL when
     * a check throws fail(), and NO_LOGIN when a protected path arrives without a known token.
     */
    private final HttpServer http;
    private final HttpsServer https;
    /**
     * Loopback socket that accepts proxy CONNECT requests and joins each accepted tunnel to the
     * https server.
     */
    private final ServerSocket tunnel;
    /**
     * Plain HTTP origin of this instance. It replaces "{base}" in seed.json and prefixes every
     * image, file and page URL the routes give out.
     */
    private final String base;
    /**
     * Parsed once from seed.json. Routes read and change it in place, so changes last for the life
     * of the server; handle changes it only under the lock on this.
     */
    private final JSONObject state;
    /**
     * Routes are keyed by exact path. on() registers them, and a later registration for the same
     * path replaces the earlier one.
     */
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Filled by login and token(). One mobile can hold several live tokens; a password reset
     * removes all of them.
     */
    private final Map<String, String> tokens = new HashMap<>();       // token -> mobile
    /**
     * At most one pending code per mobile. Each sms() overwrites it, and a successful checkSms
     * removes it.
     */
    private final Map<String, String> smsCodes = new HashMap<>();     // mobile -> code
    /**
     * Only orders made by createOrder, in creation order. Their state stays 0 until markPaid sets
     * it to 1.
     */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /**
     * Uploaded image bytes keyed by the generated file name, served under /files/.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Concurrent because handle appends to it outside the synchronized block. Each list is
     * copy-on-write so requests() can be read while requests arrive.
     */
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * One shared counter for every id, order-number suffix and upload name. It is only advanced
     * under the server's lock: by the routes, or by the synchronized markPaid.
     */
    private long nextId = 10001;

    /**
     * A route's return value becomes the envelope's "data". Throwing Fail turns the answer into an
     * error envelope with no data.
     */
    interface Route {
        Object call(Call c);
    }

    /**
     * Carries the envelope code next to the message. handle catches it inside the lock, so any
     * state a route changed before throwing stays changed.
     */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Returns the exception instead of throwing it, so call sites write "throw fail(...)" and the
     * compiler sees the branch end.
     */
    static Fail fail(String msg) {
        return new Fail(FAIL, msg);
    }

    /** One request: its params, the caller's account (protected paths) and the uploaded file, if any. */
    final class Call {
        /**
         * Params in arrival order: the query first, then the form or multipart body. A body value
         * with the same key replaces the query value.
         */
        final Map<String, String> p = new LinkedHashMap<>();
        /**
         * Set by handle only for paths under /api/api/app or /api/api/image. Any other route must
         * not use acc or list().
         */
        JSONObject acc;
        /**
         * msg starts as the default success text and routes may overwrite it. token is the
         * request's authorization header; issuedToken, when set, goes back in the response header.
         */
        String token, issuedToken, msg = "操作成功", fileName, fileType;
        byte[] file;

        /**
         * An empty value counts as absent, so "k=" behaves the same as leaving k out.
         */
        String opt(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        /**
         * Missing or empty values abort the route with FAIL and the key's name in the message.
         */
        String req(String k) {
            String v = opt(k);
            if (v == null) throw fail("缺少必填参数：" + k);
            return v;
        }

        /**
         * objs copies the array into a new list of the same objects. Field edits on the elements
         * reach the account, but adding or removing must go through acc.getJSONArray(key), as the
         * routes do.
         */
        List<JSONObject> list(String key) {
            return objs(acc.getJSONArray(key));
        }

        /**
         * Sets the envelope message and also returns it, so the same text is the answer's data.
         */
        Object done(String text) {
            msg = text;
            return text;
        }
    }

    // ---------------------------------------------------------------- test / launch API

    public static StubServer start(int port) throws IOException {
        // Port 0 lets the system pick a free port, which port() reports.
        StubServer s = new StubServer(port);
        // Both servers are started before the tunnel thread, so a CONNECT accepted at once already
        // finds the HTTPS side listening.
        s.http.start();
        s.https.start();
        // Daemon thread, so a server that is never stopped does not keep the JVM running.
        Thread accept = new Thread(s::acceptTunnels, "stub-tunnel");
        accept.setDaemon(true);
        accept.start();
        return s;
    }

    private StubServer(int port) throws IOException {
        // Binds to loopback only. The port number must be known before seed.json is read, because
        // base is built from it.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            // "{base}" is replaced in the raw text before parsing, so seeded URLs point at this
            // instance's port. seed.json must be a classpath resource in this class's package.
            state = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
        }
        // Only registers the lambdas; they read state when called, not now.
        routes();
        http.createContext("/", this::handle);
        // The TLS side listens on its own free loopback port, and tunnel() dials it through
        // https.getAddress().
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        // Backlog of 50 pending CONNECT connections, bound to loopback on a free port.
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** The port for plain HTTP proxy requests (http.proxyPort). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The port that opens HTTPS tunnels by CONNECT (https.proxyPort). */
    public int tlsPort() {
        return tunnel.getLocalPort();
    }

    /**
     * stop(0) closes without waiting for open exchanges. Closing tunnel makes accept() throw,
     * which ends acceptTunnels.
     */
    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    /** The param maps received on this path (query, form body, multipart text parts), in order. */
    public List<Map<String, String>> requests(String path) {
        // Only routed API calls are recorded, including those later refused with NO_LOGIN or FAIL;
        // file and page requests are not. A path never called gives an empty immutable list.
        return received.getOrDefault(path, Collections.emptyList());
    }

    /** Issues a login token for the account, as a login answer does (for tests that start behind the login). */
    public synchronized String token(String mobile) {
        // Same format as login tokens: a random UUID with its dashes removed, 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    /**
     * Null once checkSms has used the code, or when none was sent.
     */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The live state of one merchant account (seed.json "accounts"), or null. */
    public synchronized JSONObject account(String mobile) {
        // Linear scan over the live objects, so edits a test makes to the result show in later
        // answers. mobile must not be null.
        for (JSONObject a : objs(state.getJSONArray("accounts"))) if (mobile.equals(a.getString("mobile"))) return a;
        return null;
    }

    /** The live shared state (seed.json top level), e.g. "version", "notice", "advert". */
    public JSONObject state() {
        // Not synchronized. Code that changes this object while requests are running should hold
        // the server's lock.
        return state;
    }

    /** Marks an order paid (the server never does it by itself) and books the trade on its merchant's bill. */
    public synchronized void markPaid(String orderNo) {
        // Only numbers made by createOrder exist here; any other number throws
        // IllegalArgumentException rather than an envelope.
        JSONObject o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        // Idempotent: calling it again for a paid order books nothing a second time.
        if (o.getIntValue("state") == 1) return;
        o.put("state", 1);
        o.put("payTime", now());
        JSONObject t = new JSONObject();
        t.put("id", id());
        // The title is the product name, or a fixed default when the order has none, followed by a
        // fixed suffix.
        t.put("title", (o.getString("productName") != null ? o.getString("productName") : "扫码") + "收款");
        t.put("time", o.getString("payTime"));
        t.put("money", o.getString("amount"));
        // Category "1" is an incoming payment and "2" a refund; signed(), refundable() and the
        // bill texts all branch on this.
        t.put("category", "1");
        // Orders of paymentType "1" book as payType "1"; any other type books as "2".
        t.put("payType", "1".equals(o.getString("paymentType")) ? "1" : "2");
        t.put("product", o.getString("productName"));
        t.put("orderNo", orderNo);
        // The third-party number is "66" followed by a value from 1000000000 to 1899999999, since
        // nextInt gives 0 to 899999999.
        t.put("thirdNo", "66" + (1000000000L + random.nextInt(900000000)));
        t.put("refunded", "0.00");
        // Inserting at 0 keeps trades newest first, the order the bill list and its paging read.
        account(o.getString("mobile")).getJSONArray("trades").add(0, t);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static SSLContext tls() throws IOException {
        // tls.p12 is read from the same package as seed.json. The same password opens the store
        // and its key.
        try (InputStream in = StubServer.class.getResourceAsStream("tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "stubserver".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "stubserver".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            // Only key managers are given, so the default trust managers and random source apply;
            // the server just presents its certificate.
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            // Wrapped so the constructor can keep declaring only IOException.
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        // Runs until stop() closes the socket. The IOException that accept() throws then ends the
        // thread.
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                // One daemon thread per connection, so a long-lived tunnel does not block the next
                // CONNECT.
                Thread t = new Thread(() -> tunnel(client), "stub-tunnel-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads a CONNECT request up to its blank line; for the backend's host answers 200 and pipes the bytes to and from the TLS side, else 502. */
    private void tunnel(Socket client) {
        // try-with-resources closes the client on every exit, including after piping ends.
        try (client) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            // Reads one byte at a time up to the blank line, so no byte after the request head is
            // taken. The TLS handshake that follows stays in the stream for piping. End of stream
            // before the blank line drops the connection without an answer.
            for (int b; head.indexOf("\r\n\r\n") < 0; head.append((char) b)) if ((b = in.read()) < 0) return;
            OutputStream out = client.getOutputStream();
            // Any port on the backend host is accepted, but the requested port is ignored and the
            // local HTTPS side is always dialled.
            boolean backend = head.toString().startsWith("CONNECT 203.0.113.10:");
            out.write((backend ? "HTTP/1.1 200 Connection established\r\n\r\n" : "HTTP/1.1 502 Bad Gateway\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            if (!backend) return;
            out.flush();
            try (Socket target = new Socket(InetAddress.getByName("127.0.0.1"), https.getAddress().getPort())) {
                // Client-to-server bytes are copied on their own thread while this thread copies
                // the answers back. shutdownOutput passes the client's end of stream on to the
                // HTTPS side.
                Thread up = new Thread(() -> {
                    try {
                        in.transferTo(target.getOutputStream());
                        target.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                }, "stub-tunnel-up");
                up.setDaemon(true);
                up.start();
                // Returns when the HTTPS side closes. Closing target and client then also ends the
                // upstream copy.
                target.getInputStream().transferTo(out);
            }
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // getPath gives the decoded path; the query is taken raw because form() decodes each
            // key and value itself.
            String path = ex.getRequestURI().getPath();
            Call c = new Call();
            // The body is read before routing because form and multipart bodies add to c.p, which
            // unrouted file requests also use.
            byte[] body = ex.getRequestBody().readAllBytes();
            form(ex.getRequestURI().getRawQuery(), c.p);
            // A missing header becomes the text "null", so neither startsWith test matches and the
            // body is ignored.
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), c.p);
            else if (type.startsWith("multipart/")) multipart(type, body, c);
            // Every path below the agreement path, for example ".../agreement/2", is answered by
            // the one agreement route.
            String key = path.startsWith("/api/api/open/agreement/") ? "/api/api/open/agreement" : path;
            // An API path requested over plain HTTP finds no route, falls through to serveFile and
            // gets 404.
            Route r = ex instanceof HttpsExchange ? routes.get(key) : null;   // the API answers over HTTPS only
            if (r == null) {
                serveFile(ex, path, c.p);
                return;
            }
            // Recorded before the login check, as a read-only view of the params.
            received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(Collections.unmodifiableMap(c.p));
            c.token = ex.getRequestHeaders().getFirst("authorization");
            // true gives an ordered object, so the JSON text lists code, msg and data in that
            // order.
            JSONObject env = new JSONObject(true);
            // All route logic runs under one lock, so the plain maps and the state tree need no
            // other locking.
            synchronized (this) {
                try {
                    // The prefix test also covers /api/api/appHome. The login and password-reset
                    // paths under /api/app and /api/changeForgetPassword are not protected.
                    if (path.startsWith("/api/api/app") || path.startsWith("/api/api/image")) {
                        String mobile = c.token == null ? null : tokens.get(c.token);
                        c.acc = mobile == null ? null : account(mobile);
                        // A token that was never issued, one removed by a password reset, and one
                        // whose account is gone all give NO_LOGIN.
                        if (c.acc == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
                    }
                    // A route may return null. fastjson leaves null values out of the text by
                    // default, so the answer then has no "data" key.
                    Object data = r.call(c);
                    env.put("code", OK);
                    env.put("msg", c.msg);
                    env.put("data", data);
                } catch (Fail f) {
                    env.put("code", f.code);
                    env.put("msg", f.getMessage());
                }
            }
            // Only the login routes set issuedToken, and only after every check passed.
            if (c.issuedToken != null) ex.getResponseHeaders().add("authorization", c.issuedToken);
            // The HTTP status is always 200 for API calls; success or failure is carried in the
            // envelope code.
            send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpServer there is no body. A length of 0 would instead mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        // Pairs split on &. A key without = maps to "", and a repeated key keeps its last value;
        // "a=1&a=2&b" gives a=2 and b="". URLDecoder also turns + into a space.
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(String type, byte[] body, Call c) {
        // Parts are separated by "--" and the boundary value, with any quotes removed, which is
        // how the delimiter appears in the body.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the text split
        // unchanged.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            // Pieces without a header block, such as the text before the first delimiter and the
            // closing "--", are skipped.
            if (i < 0) continue;
            String head = part.substring(0, i), value = part.substring(i + 4);
            // Drops the CRLF that belongs to the next delimiter, not to the value.
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = group(head, "name=\"([^\"]*)\""), fileName = group(head, "filename=\"([^\"]*)\"");
            // For a file part, the field name maps to the file name in p. If several file parts
            // arrive, the last one wins.
            if (fileName != null) {
                c.file = value.getBytes(StandardCharsets.ISO_8859_1);
                c.fileName = fileName;
                c.fileType = group(head, "(?i)content-type:\\s*(\\S+)");
                c.p.put(name, fileName);
            } else if (name != null) {
                // Text parts are turned back into bytes and decoded as UTF-8, so non-ASCII form
                // values read correctly.
                c.p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Gives the first capture group of the first match, or null when there is no match.
     */
    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    /** Non-API paths: images (shipped beside seed.json, else generated), uploaded files and the two web pages. */
    private void serveFile(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        // "/img/x.png" looks for the resource "img/x.png" relative to this class's package. If it
        // is absent, a 96×48 image is drawn in a colour taken from the path's hash.
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            try (InputStream shipped = StubServer.class.getResourceAsStream(path.substring(1))) {
                // The hash keeps its low 24 bits, then 0x40 is set in each channel so no channel
                // is very dark. A hash whose low 24 bits are 0 gives 0x404040.
                send(ex, 200, "image/png", shipped != null ? shipped.readAllBytes() : png(96, 48, path.hashCode() & 0xFFFFFF | 0x404040));
            }
        } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            String name = path.substring(7);
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", files.get(name));
        } else if (path.equals("/privacy.html")) {
            send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>隐私政策</title></head><body><h3>隐私政策</h3>"
                    + "<p>本应用仅为提供收款、账单与签约服务收集必要的手机号、商户与门店资料，不会向第三方出售您的信息。</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/web.html")) {
            // page=realname stands in for the outside real-name service: opening it completes that account's real-name step
            JSONObject acc = "realname".equals(query.get("page")) && query.get("mobile") != null ? account(query.get("mobile")) : null;
            // An unknown mobile changes nothing, and the page is still served. The update is made
            // under the same lock the routes use.
            if (acc != null) synchronized (this) {
                acc.getJSONObject("registerState").put("state", 1);
            }
            // The buttons call chooseImg, getBase64Img and closePage on window.appInterface when
            // the page's host defines it; otherwise they do nothing. showImg is left for the host
            // to call.
            send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>商户服务</title><script>"
                    + "function showImg(url){var i=document.getElementById('img');i.src=url;i.style.display='block';"
                    + "document.getElementById('url').innerText=url;}"
                    + "function call(m){if(window.appInterface){return window.appInterface[m]();}}"
                    + "</script></head><body><h3>商户服务</h3>"
                    + "<button id=\"choose\" onclick=\"call('chooseImg')\">上传图片</button> "
                    + "<button id=\"base64\" onclick=\"document.getElementById('url').innerText=call('getBase64Img')\">读取图片</button> "
                    + "<button id=\"close\" onclick=\"call('closePage')\">关闭</button>"
                    + "<p id=\"url\"></p><img id=\"img\" style=\"display:none;max-width:100%\"></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            // Anything else gets 404, including the order payment URL and API paths sent over
            // plain HTTP.
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        // raw holds the filtered scanlines, z their compressed form, and out the finished file.
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            // Each scanline is filter byte 0 followed by w RGB triples, so 96×48 gives 48 × (1 +
            // 288) = 13872 raw bytes.
            raw.write(0);
            for (int x = 0; x < w; x++) {
                // write(int) keeps only the low 8 bits, so the shifts pick out red, green and
                // blue.
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        // DeflaterOutputStream writes the zlib format that IDAT requires. Closing it writes the
        // trailer before z is read.
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        // IHDR data: width, height, bit depth 8, colour type 2 (truecolour RGB), then compression,
        // filter and interlace method 0, 13 bytes in all.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        // As PNG requires, the CRC covers the chunk type and data but not the length.
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        // ByteBuffer is big-endian by default, which is the byte order PNG uses.
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        // The cast keeps the CRC's low 32 bits, which is its whole value.
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- shared helpers

    static List<JSONObject> objs(JSONArray a) {
        // A null array gives an empty list. Every element must be a JSONObject or the cast throws.
        List<JSONObject> l = new ArrayList<>();
        if (a != null) for (Object o : a) l.add((JSONObject) o);
        return l;
    }

    /** Copy of o holding only the given keys. */
    static JSONObject pick(JSONObject o, String... keys) {
        // Missing keys are left out rather than written as null. Values are shared with o, not
        // copied.
        JSONObject r = new JSONObject(true);
        for (String k : keys) if (o.containsKey(k)) r.put(k, o.get(k));
        return r;
    }

    /**
     * A null value becomes ""; anything else is written as its String.valueOf text.
     */
    static JSONObject kv(String key, Object value) {
        JSONObject r = new JSONObject(true);
        r.put("key", key);
        r.put("value", value == null ? "" : String.valueOf(value));
        return r;
    }

    /** Up to PAGE items after the one whose id is `after` (all from the start when absent; none when unknown). */
    static <T> List<T> page(List<JSONObject> items, String after, Function<JSONObject, T> row) {
        // With no or empty after, paging starts at 0. With an id at index 2, it starts at 3 and
        // gives items 3 to 12. An id not in the list gives an empty page, which ends the client's
        // paging.
        int from = 0;
        if (after != null && !after.isEmpty()) {
            from = indexOf(items, after) + 1;
            if (from == 0) return new ArrayList<>();
        }
        // Math.min turns a start past the end into an empty page instead of an exception.
        return items.subList(Math.min(from, items.size()), Math.min(from + PAGE, items.size())).stream().map(row).collect(Collectors.toList());
    }

    /**
     * Ids are compared as text and the first match wins.
     */
    static int indexOf(List<JSONObject> items, String id) {
        for (int i = 0; i < items.size(); i++) if (id.equals(items.get(i).getString("id"))) return i;
        return -1;
    }

    /**
     * Throws FAIL with the item kind followed by a fixed suffix when the id is absent.
     */
    static JSONObject byId(List<JSONObject> items, String id, String what) {
        int i = indexOf(items, id);
        if (i < 0) throw fail(what + "不存在");
        return items.get(i);
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    /**
     * A new formatter each call, since SimpleDateFormat keeps mutable state. It formats in the
     * JVM's default time zone.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The input must not be null, since matcher() needs a value. The register route wraps its
     * argument with String.valueOf for that reason.
     */
    static String mobile(String m) {
        if (!MOBILE.matcher(m).matches()) throw fail("手机号格式不正确");
        return m;
    }

    static String email(String m) {
        if (!EMAIL.matcher(m).matches()) throw fail("邮箱格式不正确");
        return m;
    }

    /**
     * Accepts 6 to 20 characters inclusive; the characters themselves are not checked.
     */
    static String password(String p) {
        if (p.length() < 6 || p.length() > 20) throw fail("密码长度须为6-20位");
        return p;
    }

    /**
     * Positive with at most two decimals: "10.5" passes, "0" and "1.234" fail, and text that is
     * not a number fails with the same message. "1e2" has scale -2 and passes as 100.
     */
    static BigDecimal money(String s) {
        try {
            BigDecimal m = new BigDecimal(s);
            if (m.signum() <= 0 || m.scale() > 2) throw fail("金额格式不正确");
            return m;
        } catch (NumberFormatException e) {
            throw fail("金额格式不正确");
        }
    }

    /** Fails with "请完善<what>" unless every key of o is non-empty. */
    static void complete(JSONObject o, String what, String... keys) {
        // A null object fails with the same message, so a missing nested object counts as
        // incomplete.
        for (String k : keys) if (o == null || o.getString(k) == null || o.getString(k).isEmpty()) throw fail("请完善" + what);
    }

    private void on(String path, Route r) {
        routes.put(path, r);
    }

    /** Children of the node with `code` (key `key`) in a tree under "children"; the roots when code is null. */
    static List<JSONObject> children(JSONArray tree, String key, String code) {
        // Depth-first search on the given key at any depth. A matching node returns its children,
        // possibly none. A null code returns the top-level list, and an unknown code returns an
        // empty list.
        if (code == null) return objs(tree);
        for (JSONObject n : objs(tree)) {
            if (code.equals(n.getString(key))) return objs(n.getJSONArray("children"));
            List<JSONObject> sub = children(n.getJSONArray("children"), key, code);
            if (!sub.isEmpty()) return sub;
        }
        return new ArrayList<>();
    }

    private String sms(Call c) {
        // Only mobiles of existing accounts get a code. It is six digits, zero-padded, so 42
        // becomes "000042".
        String m = mobile(c.req("mobile"));
        if (account(m) == null) throw fail("该手机号未注册商户");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(m, code);
        // The code itself is written into the answer's message text.
        return (String) c.done("验证码已发送至" + m + "，验证码：" + code);
    }

    private void checkSms(String mobile, String code) {
        // A code works once. A wrong guess keeps the stored code, and with no stored code every
        // guess fails.
        if (!code.equals(smsCodes.get(mobile))) throw fail("验证码错误或已失效");
        smsCodes.remove(mobile);
    }

    private JSONObject login(Call c, boolean bySms) {
        // The username is the account mobile. For SMS login, the password field carries the code.
        String user = c.req("username"), pwd = c.opt("password");
        if (pwd == null) throw fail(bySms ? "请输入验证码" : "请输入密码");
        JSONObject a = account(user);
        if (a == null) throw fail("该账号不存在");
        if (bySms) checkSms(user, pwd);
        else if (a.getString("password").isEmpty()) throw fail("该账号未设置密码，请使用验证码登录");
        else if (!a.getString("password").equals(pwd)) throw fail("账号或密码错误");
        // A token is issued only after all checks pass, and earlier tokens stay valid.
        c.issuedToken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(c.issuedToken, user);
        c.msg = "登录成功";
        JSONObject r = new JSONObject();
        // The password itself is never returned. "******" or "" only tells the app whether one is
        // set.
        r.put("password", a.getString("password").isEmpty() ? "" : "******");
        return r;
    }

    private JSONObject store(Call c, JSONObject s) {
        // All fourteen fields are required. They are written into s itself, so editStore changes
        // the stored store in place.
        for (String k : new String[]{"shopName", "provinceCode", "province", "cityCode", "city", "countryCode", "country", "descAddress",
                "contact", "contactMobile", "contactEMail", "shopImage", "checkstandImage", "shopInternalImage"}) {
            s.put(k, c.req(k));
        }
        // The contact mobile and email are checked after copying, then the store goes back to
        // review state 0.
        mobile(s.getString("contactMobile"));
        email(s.getString("contactEMail"));
        s.put("state", 0);
        s.put("reason", "");
        return s;
    }

    /**
     * 1 is passed, -1 rejected, and any other value, such as 0, reads as under review.
     */
    private static String stateDesc(int state) {
        return state == 1 ? "审核通过" : state == -1 ? "审核未通过" : "审核中";
    }

    /**
     * The icon URL points at /img/, which serveFile answers with a shipped image or a generated
     * one.
     */
    private JSONObject mineRow(int type, String icon, String leftText) {
        JSONObject row = new JSONObject(true);
        row.put("type", type);
        row.put("icon", base + "/img/" + icon + ".png");
        row.put("leftText", leftText);
        row.put("rightText", "");
        row.put("colorCode", "#333333");
        return row;
    }

    /** A Mine row's state text and colour: null not signed up, 0 under review, 1 done, -1 rejected. */
    private static void tell(JSONObject row, Integer state, String done) {
        // For example, state null gives the "未签约" text in orange and 0 gives "审核中" in grey. State
        // 1 shows the given done text in blue, and -1 the rejection text in red.
        row.put("rightText", state == null ? "未签约" : state == 1 ? done : stateDesc(state));
        row.put("colorCode", state == null ? "#FB8C00" : state == 1 ? "#1E88E5" : state == -1 ? "#E53935" : "#757575");
    }

    /** Trades of the caller filtered by currDate (yyyy-MM), category and payType, newest first. */
    private static List<JSONObject> trades(Call c, boolean byPayType) {
        // month is matched as a prefix of the trade time, so "yyyy-MM" selects one month. The
        // pay-type summary passes false because it splits by pay type itself.
        String month = c.opt("currDate"), cat = c.opt("category"), pay = byPayType ? c.opt("payType") : null;
        return c.list("trades").stream().filter(t -> (month == null || t.getString("time").startsWith(month))
                && (cat == null || cat.equals(t.getString("category"))) && (pay == null || pay.equals(t.getString("payType"))))
                .collect(Collectors.toList());
    }

    /**
     * An unknown pay type gives an empty object, so its image and name read as null.
     */
    private JSONObject payType(String payType) {
        for (JSONObject p : objs(state.getJSONArray("payTypes"))) if (p.getString("payType").equals(payType)) return p;
        return new JSONObject();
    }

    /**
     * Refunds count as negative, so sums are net of refunds.
     */
    private static BigDecimal signed(JSONObject t) {
        BigDecimal m = new BigDecimal(t.getString("money"));
        return "2".equals(t.getString("category")) ? m.negate() : m;
    }

    /**
     * Only payments are refundable: money minus refunded, so 100.00 with 30.00 refunded leaves
     * 70.00. A refund entry gives zero.
     */
    private static BigDecimal refundable(JSONObject t) {
        return "1".equals(t.getString("category")) ? new BigDecimal(t.getString("money")).subtract(new BigDecimal(t.getString("refunded"))) : BigDecimal.ZERO;
    }

    private JSONObject order(Call c) {
        JSONObject o = orders.get(c.req("orderNo"));
        // An order of another merchant is answered as if it did not exist.
        if (o == null || !o.getString("mobile").equals(c.acc.getString("mobile"))) throw fail("订单不存在");
        return o;
    }

    // ---------------------------------------------------------------- the paths the app calls

    private void routes() {
        // login, SMS, passwords
        on("/api/api/open/isNewVersion", c -> state.getJSONObject("version"));
        // Answers with the privacy page URL.
        on("/api/api/open/agreement", c -> base + "/privacy.html");
        on("/api/api/open/getOpenAdvert", c -> state.getString("openAdvert"));
        // Login and forgotten-password codes share one handler, so both require a registered
        // mobile and overwrite each other's pending code.
        on("/api/api/open/sms/sendLoginSms", this::sms);
        on("/api/api/open/sms/sendForgetPasswordSms", this::sms);
        // Outside the protected prefix, so login works without a token.
        on("/api/app/login", c -> login(c, false));
        on("/api/app/sms/login", c -> login(c, true));
        on("/api/changeForgetPassword", c -> {
            // newPassword length is checked before the account and code, so a short password fails
            // without using up the code.
            String m = c.req("mobile"), code = c.req("code"), pwd = password(c.req("newPassword"));
            JSONObject a = account(m);
            if (a == null) throw fail("该手机号未注册商户");
            // checkSms uses the code up before the password changes.
            checkSms(m, code);
            a.put("password", pwd);
            // Removing through the values view deletes the map entries, so every session of this
            // mobile gets NO_LOGIN afterwards.
            tokens.values().removeIf(m::equals);
            return c.done("密码重置成功，请使用新密码登录");
        });
        on("/api/api/app/user/setPassword", c -> {
            // Needs a valid login but not the old password.
            c.acc.put("password", password(c.req("password")));
            return c.done("设置成功");
        });

        // home
        on("/api/api/app/index/queryIndexBox", c -> {
            // An account without a password always gets box type 0. Otherwise the seeded box is
            // hidden when switched off, for type 1 once registerInfo holds a state other than -1,
            // and for type 2 once supplement has at least six fields, which addSupplementInfo
            // stores.
            JSONObject box = c.acc.getJSONObject("indexBox"), off = new JSONObject();
            off.put("show", false);
            if (c.acc.getString("password").isEmpty()) {
                JSONObject r = new JSONObject();
                r.put("show", true);
                r.put("type", 0);
                return r;
            }
            Integer reg = c.acc.getJSONObject("registerInfo").getInteger("state");
            if (!box.getBooleanValue("show")
                    || box.getIntValue("type") == 1 && reg != null && reg != -1
                    || box.getIntValue("type") == 2 && c.acc.getJSONObject("supplement").size() >= 6) return off;
            return box;
        });
        // Shared for every account: the top banner and the module list.
        on("/api/api/app/index/indexPage", c -> pick(state, "topAdv", "modelList"));
        on("/api/api/app/index/getIndexAdvert", c -> c.acc.getString("advert"));
        on("/api/api/app/index/overAdv", c -> state.getString("notice"));
        on("/api/api/app/index/myPage", c -> {
            JSONObject r = pick(c.acc, "merchantNo");
            r.put("merchantName", c.acc.getString("name"));
            // rows that tell a state follow it: the sign-up row profile.state (register sets 0), the Baitiao row registerInfo.state (registerSubmit
            // sets 0; the back office 1 or -1); the store row comes after the account row once there are stores, the Baitiao row before the last two
            JSONArray rows = c.acc.getJSONArray("mine");
            Integer signed = c.acc.getJSONObject("profile").getInteger("state"), white = c.acc.getJSONObject("registerInfo").getInteger("state");
            // The stores row goes in at index 2 the first time stores exist. noneMatch stops
            // repeat calls from adding it twice, and the row stays in the account's state.
            if (!c.list("stores").isEmpty() && objs(rows).stream().noneMatch(x -> x.getIntValue("type") == 3))
                rows.add(2, mineRow(3, "mine_store", "门店管理"));
            // The sign-up record row goes in before the last two rows once registerInfo has a
            // state; with five rows it lands at index 3.
            if (white != null && objs(rows).stream().noneMatch(x -> x.getIntValue("type") == 6))
                rows.add(rows.size() - 2, mineRow(6, "mine_sign", "白条签约记录"));
            for (JSONObject row : objs(rows)) {
                int type = row.getIntValue("type");
                // All three types are matched because the row's type is rewritten on each call.
                // profile.state null gives 7, -1 gives 8, and anything else gives 1.
                if (type == 1 || type == 7 || type == 8) {
                    row.put("type", signed == null ? 7 : signed == -1 ? 8 : 1);
                    row.put("leftText", signed == null ? "商户入驻" : signed == -1 ? "重新签约" : "商户资料");
                    tell(row, signed, "已认证");
                }
                // Shows the store count, for example "2家".
                if (type == 3) row.put("rightText", c.list("stores").size() + "家");
                if (type == 6) tell(row, white, "已签约");
            }
            r.put("modelList", rows);
            return r;
        });
        on("/api/api/app/index/getMerchantAccount", c -> {
            // Only the caller's own merchant number is accepted.
            if (!c.req("merchantNo").equals(c.acc.getString("merchantNo"))) throw fail("商户号不存在");
            return c.acc.getJSONArray("accounts");
        });

        // messages: type 0 = notices, 1 = application notices; nextIndex = the newest id the client has, newer ones come back
        on("/api/api/app/message/queryHasNewMessage", c -> {
            // Counts unread messages (state 0) per type: leftState for type 0, rightState for type
            // 1.
            JSONObject r = new JSONObject();
            for (int type = 0; type < 2; type++) {
                int t = type;
                r.put(type == 0 ? "leftState" : "rightState",
                        c.list("messages").stream().filter(m -> m.getIntValue("type") == t && m.getIntValue("state") == 0).count());
            }
            return r;
        });
        on("/api/api/app/message/list", c -> {
            if (!c.acc.containsKey("messages")) return null; // an account that never had messages gets no list
            // Type defaults to "0".
            String type = c.opt("type") == null ? "0" : c.opt("type"), first = c.opt("nextIndex");
            List<JSONObject> l = c.list("messages").stream().filter(m -> type.equals(m.getString("type"))).collect(Collectors.toList());
            // With nextIndex, only messages before it in the list are taken, up to PAGE of them.
            // Position 15 gives positions 5 to 14, position 3 gives 0 to 2, and an unknown id
            // gives nothing.
            if (first != null) {
                int i = indexOf(l, first);
                l = i < 0 ? new ArrayList<>() : l.subList(Math.max(0, i - PAGE), i);
            }
            return page(l, null, m -> pick(m, "id", "title", "content", "createTime", "state", "btnStr", "url", "category"));
        });
        on("/api/api/app/message/detail", c -> {
            JSONObject m = byId(c.list("messages"), c.req("id"), "消息");
            // Opening a message marks it read, so queryHasNewMessage no longer counts it.
            m.put("state", 1);
            return pick(m, "title", "createTime", "content");
        });

        // merchant sign-up
        on("/api/api/app/merchant/queryMerchantInfo", c -> c.acc.getJSONObject("profile"));
        // The shared agent list from seed.json.
        on("/api/api/app/agent/agentList", c -> state.getJSONArray("agents"));
        on("/api/api/app/merchant/areaList", c -> {
            // level 1 = provinces; 2 = the cities of the province named parentName; 3 = the districts of the city named parentName
            int level = Integer.parseInt(c.req("level"));
            String parent = level > 1 ? c.req("parentName") : null;
            List<JSONObject> l = objs(state.getJSONArray("areas"));
            // Level 3 first flattens all cities of all provinces, then keeps the ones named parent
            // and returns their districts. Two cities of the same name would have their districts
            // merged.
            if (level == 3) l = l.stream().flatMap(a -> objs(a.getJSONArray("children")).stream()).collect(Collectors.toList());
            if (level > 1) l = l.stream().filter(a -> parent.equals(a.getString("name"))).flatMap(a -> objs(a.getJSONArray("children")).stream())
                    .collect(Collectors.toList());
            return l.stream().map(a -> {
                JSONObject r = pick(a, "name");
                // Each row echoes the requested level.
                r.put("level", level);
                return r;
            }).collect(Collectors.toList());
        });
        // Only stores with a username, that is those made by register, are listed; addStore sets
        // none. No such store gives null, so the answer has no data.
        on("/api/api/app/merchant/storesView", c -> {
            List<JSONObject> l = c.list("stores").stream().filter(s -> s.getString("username") != null).map(s -> pick(s, "shopName", "contactMobile"))
                    .collect(Collectors.toList());
            return l.isEmpty() ? null : l;
        });
        on("/api/api/app/merchant/register", c -> {
            // Mostly only presence is checked; the key names are used exactly as they stand.
            for (String k : new String[]{"companyType", "agentNo", "userName", "userMobile", "userEMail", "businessName", "businessRegion",
                    "legalPersonName", "legalPersonUserCode", "businessLicenseImage", "legalOersonIDCardAImage", "legalOersonIDCardBImage",
                    "shopName", "descAddress", "contact", "contactMobile", "shopImage", "checkstandImage", "shopInternalImage"}) c.req(k);
            mobile(c.req("userMobile"));
            email(c.req("userEMail"));
            // Either a company or a private settlement account must be given.
            if (c.opt("bankCode") == null && c.opt("privateBankCode") == null) throw fail("请填写结算银行卡信息");
            List<JSONObject> shops = new ArrayList<>();
            JSONObject first = new JSONObject(true);
            // The first store comes from the top-level params; contactEMail may be missing here.
            for (String k : new String[]{"shopName", "descAddress", "contact", "contactMobile", "contactEMail", "shopImage", "checkstandImage",
                    "shopInternalImage"}) first.put(k, c.p.get(k));
            // belongsRegion "A-B-C" gives province A, city B and district C. Each name found in
            // the current level adds its code and moves down one level. A name not found keeps its
            // text without a code. An absent region gives an empty province.
            String[] region = c.p.getOrDefault("belongsRegion", "").split("-");
            List<JSONObject> level = objs(state.getJSONArray("areas"));
            for (int i = 0; i < region.length && i < 3; i++) {
                String k = new String[]{"province", "city", "country"}[i];
                first.put(k, region[i]);
                for (JSONObject a : level) {
                    if (a.getString("name").equals(region[i])) {
                        first.put(k + "Code", a.getString("code"));
                        level = objs(a.getJSONArray("children"));
                        break;
                    }
                }
            }
            shops.add(first);
            try {
                // extra stores come as a JSON array in "shops". A parse error or an element that
                // is not an object fails the whole call.
                if (c.opt("shops") != null) shops.addAll(objs(JSON.parseArray(c.opt("shops"))));
            } catch (RuntimeException e) {
                throw fail("门店信息格式不正确");
            }
            // String.valueOf turns a missing contact mobile into "null", which then fails the
            // format check.
            for (JSONObject s : shops) mobile(String.valueOf(s.getString("contactMobile")));
            JSONObject profile = new JSONObject(true);
            // The profile keeps every submitted param except "shops", and state 0 marks it
            // pending.
            profile.putAll(c.p);
            profile.remove("shops");
            profile.put("state", 0);
            profile.put("reason", "");
            c.acc.put("profile", profile);
            // Stores are appended, so registering again adds more stores rather than replacing
            // them.
            for (JSONObject s : shops) {
                s.put("id", id());
                s.put("state", 0);
                s.put("reason", "");
                // the store's account: its contact's mobile, first password the mobile's last six digits
                s.put("username", s.getString("contactMobile"));
                // substring(5) of an 11-digit mobile leaves six digits: 13812345678 gives
                // "345678".
                s.put("password", s.getString("contactMobile").substring(5));
                c.acc.getJSONArray("stores").add(s);
            }
            JSONObject r = new JSONObject(true);
            r.put("title", "提交成功");
            r.put("content", "您的入驻申请已提交（" + shops.size() + "家门店），预计1-3个工作日内完成审核");
            r.put("subTitle", "审核通过后可使用以下收款方式");
            // The pay types are returned as image and name pairs.
            r.put("modelList", objs(state.getJSONArray("payTypes")).stream().map(p -> pick(p, "image", "name")).collect(Collectors.toList()));
            c.msg = "提交成功";
            return r;
        });

        // Baitiao sign-up
        on("/api/api/app/white/merchant/queryRegisterState", c -> c.acc.getJSONObject("registerState"));
        on("/api/api/app/white/merchant/queryRegisterInfo", c -> c.acc.getJSONObject("registerInfo"));
        on("/api/api/app/white/merchant/registerSubmit", c -> {
            JSONObject info;
            try {
                // The whole submission is a JSON text in one param. Text that is not a JSON object
                // fails with FAIL.
                info = JSON.parseObject(c.req("info"));
            } catch (RuntimeException e) {
                throw fail("提交信息格式不正确");
            }
            complete(info, "所属项目", "agentNo");
            // Checks run in this order and the first failure is reported. The contact phone must
            // also pass the mobile format.
            complete(info.getJSONObject("contactInfo"), "地址/联系人信息", "provinceCode", "cityCode", "districtCode", "address", "contact",
                    "contactPhone", "contactEmail");
            mobile(info.getJSONObject("contactInfo").getString("contactPhone"));
            complete(info.getJSONObject("storeInfo"), "门店信息", "provinceCode", "cityCode", "districtCode", "address", "storeName", "contact",
                    "contactPhone", "contactEmail", "doorImage", "aisleImage", "innerImage");
            Integer type = info.getInteger("companyType");
            if (type == null) throw fail("请选择企业类型");
            // Company type 1 needs settlement bank details. Type 0 needs holdType "0" or "1", and
            // "1" also needs at least one shares entry. Other types skip both checks.
            if (type == 1) complete(info.getJSONObject("bankInfo"), "结算卡信息", "recvAccName", "recvAccNo", "recvBankName", "recvBankNo",
                    "recvBranchBranchName", "recvUnicode");
            if (type == 0 && !"0".equals(info.getString("holdType")) && !"1".equals(info.getString("holdType"))) throw fail("请选择控股类型");
            if (type == 0 && "1".equals(info.getString("holdType")) && objs(info.getJSONArray("sharesInfo")).isEmpty()) throw fail("请添加控股信息");
            if (info.getBooleanValue("showMerAcc")) complete(info, "商户账号", "merAcc");
            if (info.getBooleanValue("showMerNo")) complete(info, "商户号", "merNo");
            // Every qualification entry needs a photo URL, and the message names the missing one.
            for (JSONObject q : objs(info.getJSONArray("quaList"))) complete(q, "资质照片：" + q.getString("name"), "url");
            info.put("state", 0);
            info.put("reason", "");
            // Replaces any earlier submission with state 0, so myPage shows it under review.
            c.acc.put("registerInfo", info);
            return c.done("提交成功，请等待审核");
        });
        on("/api/api/app/white/merchant/queryBankInfo", c -> {
            String name = c.req("bankName");
            // Substring match on the bank name.
            return objs(state.getJSONArray("banks")).stream().filter(b -> b.getString("bankName").contains(name)).collect(Collectors.toList());
        });
        on("/api/api/app/white/merchant/queryBankAreaInfo", c -> {
            // No provinceId gives the top level; otherwise the children of the node with that
            // code. An empty result gives null, so there is no data.
            List<JSONObject> l = children(state.getJSONArray("bankAreas"), "code", c.opt("provinceId"));
            return l.isEmpty() ? null : l.stream().map(a -> pick(a, "code", "name")).collect(Collectors.toList());   // none: no list at all
        });
        on("/api/api/app/white/merchant/queryBranchBankInfo", c -> {
            String city = c.req("cityId"), bank = c.req("bankCode");
            // Both city and bank codes must match exactly.
            return objs(state.getJSONArray("branches")).stream().filter(b -> city.equals(b.getString("cityCode")) && bank.equals(b.getString("bankCode")))
                    .map(b -> pick(b, "branchBankName", "branchBankNumber")).collect(Collectors.toList());
        });
        on("/api/api/app/white/merchant/queryAreaInfo", c -> {
            String parent = c.opt("parentCode");
            // parentCode may be left out only when nextType is absent or "1"; nextType "2" without
            // it fails.
            if (parent == null && c.opt("nextType") != null && !"1".equals(c.opt("nextType"))) throw fail("缺少必填参数：parentCode");
            return children(state.getJSONArray("areas"), "code", parent).stream().map(a -> pick(a, "code", "name")).collect(Collectors.toList());
        });
        // The category tree is searched by id, starting at the roots when pid is absent.
        on("/api/api/app/white/merchant/queryCategoryInfo", c -> children(state.getJSONArray("categories"), "id", c.opt("pid"))
                .stream().map(a -> pick(a, "id", "code", "name", "qualificationList")).collect(Collectors.toList()));
        on("/api/api/app/white/merchant/queryMerchantInfo", c -> {
            JSONObject reg = c.acc.getJSONObject("registerInfo"), ci = reg.getJSONObject("contactInfo"), si = reg.getJSONObject("storeInfo");
            // Only after registerInfo.state is 1, which no route sets, and only when both the
            // contact and store objects exist.
            if (reg.getIntValue("state") != 1 || ci == null || si == null) throw fail("白条签约尚未完成");
            JSONObject r = new JSONObject(true);
            r.put("companyName", c.acc.getString("name"));
            r.put("merchantNo", c.acc.getString("merchantNo"));
            r.put("contractDate", reg.getString("contractDate"));
            // The contract link opens the same web page; page=contract gets no special handling in
            // serveFile.
            r.put("contractUrl", base + "/web.html?page=contract");
            r.put("companyAddress", ci.getString("provinceName") + ci.getString("cityName") + ci.getString("districtName") + ci.getString("address"));
            r.put("companyContactName", ci.getString("contact"));
            r.put("companyContactPhone", ci.getString("contactPhone"));
            r.put("companyContactEmail", ci.getString("contactEmail"));
            r.put("storeAddress", si.getString("provinceName") + si.getString("cityName") + si.getString("districtName") + si.getString("address"));
            r.put("storeContactName", si.getString("contact"));
            r.put("storeContactPhone", si.getString("contactPhone"));
            r.put("storeContactEmail", si.getString("contactEmail"));
            return r;
        });
        // Opening this URL in serveFile sets this account's registerState.state to 1.
        on("/api/api/app/white/merchant/queryRealUrl", c -> base + "/web.html?page=realname&mobile=" + c.acc.getString("mobile"));

        // stores
        on("/api/api/app/white/merchant/storeList", c -> c.list("stores").stream().map(s -> {
            JSONObject r = pick(s, "id", "state");
            r.put("storeName", s.getString("shopName"));
            r.put("stateDesc", stateDesc(s.getIntValue("state")));
            return r;
        }).collect(Collectors.toList()));
        on("/api/api/app/white/merchant/storeDetail", c -> {
            // A shallow copy, so removing "state" does not touch the stored store.
            JSONObject s = (JSONObject) byId(c.list("stores"), c.req("id"), "门店").clone();
            s.remove("state");
            return s;
        });
        on("/api/api/app/white/merchant/addStore", c -> {
            // A store added here gets no username, so storesView leaves it out.
            JSONObject s = store(c, new JSONObject(true));
            s.put("id", id());
            c.acc.getJSONArray("stores").add(s);
            return c.done("添加成功，请等待审核");
        });
        on("/api/api/app/white/merchant/editStore", c -> {
            // Updates the stored store in place and sends it back to review.
            store(c, byId(c.list("stores"), c.req("id"), "门店"));
            return c.done("提交成功，请等待审核");
        });
        on("/api/api/app/white/merchant/deleteStore", c -> {
            c.acc.getJSONArray("stores").remove(byId(c.list("stores"), c.req("id"), "门店"));
            return c.done("删除成功");
        });

        // employees
        on("/api/api/app/homeStore/list", c -> page(c.list("employees"), c.opt("nextIndex"), e -> pick(e, "id", "name", "phone")));
        // Name and phone are trimmed, a phone already in use is refused, and the new entry goes
        // first.
        on("/api/api/app/homeStore/add", c -> {
            JSONObject e = new JSONObject(true);
            e.put("id", id());
            e.put("name", c.req("name").trim());
            e.put("phone", mobile(c.req("phone").trim()));
            if (c.list("employees").stream().anyMatch(x -> x.getString("phone").equals(e.getString("phone")))) throw fail("该手机号已是店员");
            c.acc.getJSONArray("employees").add(0, e);
            return c.done("添加成功");
        });
        on("/api/api/app/homeStore/edit", c -> {
            JSONObject e = byId(c.list("employees"), c.req("id"), "店员");
            String phone = mobile(c.req("phone").trim());
            // The identity test lets an employee keep their own phone; list() returns the stored
            // objects, so x != e works.
            if (c.list("employees").stream().anyMatch(x -> x != e && x.getString("phone").equals(phone))) throw fail("该手机号已是店员");
            e.put("name", c.req("name").trim());
            e.put("phone", phone);
            return c.done("编辑成功");
        });
        on("/api/api/app/homeStore/delete", c -> {
            c.acc.getJSONArray("employees").remove(byId(c.list("employees"), c.req("id"), "店员"));
            return c.done("删除成功");
        });

        // products: a shared 3-level directory; products a merchant adds hang under a level-2 entry (pid)
        on("/api/api/app/Homeproduct/list", c -> page(c.list("products"), c.opt("nextIndex"), p -> pick(p, "id", "productName", "productNo")));
        // Deletes only the caller's own products; shared directory entries are never removed.
        on("/api/api/app/Homeproduct/delete", c -> {
            c.acc.getJSONArray("products").remove(byId(c.list("products"), c.req("id"), "商品"));
            return c.done("删除成功");
        });
        on("/api/api/app/Homeproduct/productDirectory", c -> {
            String id = c.opt("id");
            // No id gives the level-1 roots. With an id, that node's shared children come first,
            // then the caller's products filed under it.
            List<JSONObject> l = new ArrayList<>(children(state.getJSONArray("productDirectory"), "id", id));
            if (id != null) l.addAll(c.list("products").stream().filter(p -> id.equals(p.getString("pid"))).collect(Collectors.toList()));
            return l.stream().map(p -> pick(p, "id", "productName", "productNo")).collect(Collectors.toList());
        });
        on("/api/api/app/Homeproduct/addProduct", c -> {
            String pid = c.opt("id"), name = c.req("productName").trim();
            // pid must be the id of a level-2 entry, that is a child of one of the roots.
            boolean level2 = pid != null && objs(state.getJSONArray("productDirectory")).stream()
                    .anyMatch(n -> indexOf(objs(n.getJSONArray("children")), pid) >= 0);
            if (!level2) throw fail("请先选择二级菜单");
            // The trimmed name must not match any shared level-3 entry or the caller's own
            // products under the same pid.
            List<JSONObject> siblings = new ArrayList<>(children(state.getJSONArray("productDirectory"), "id", pid));
            siblings.addAll(c.list("products").stream().filter(p -> pid.equals(p.getString("pid"))).collect(Collectors.toList()));
            if (siblings.stream().anyMatch(p -> name.equals(p.getString("productName")))) throw fail("该商品已存在");
            JSONObject p = new JSONObject(true);
            p.put("id", id());
            p.put("pid", pid);
            p.put("productName", name);
            // The product number is "C" plus the new id, for example id 10005 gives "C10005".
            p.put("productNo", "C" + p.getString("id"));
            c.acc.getJSONArray("products").add(0, p);
            return c.done("添加成功");
        });
        on("/api/api/app/Homeproduct/queryProduct", c -> {
            String name = c.req("productName");
            // Searches the caller's products and every shared level-3 entry by substring; level-1
            // and level-2 entries are not included.
            List<JSONObject> all = new ArrayList<>(c.list("products"));
            for (JSONObject l1 : objs(state.getJSONArray("productDirectory")))
                for (JSONObject l2 : objs(l1.getJSONArray("children"))) all.addAll(objs(l2.getJSONArray("children")));
            return all.stream().filter(p -> p.getString("productName").contains(name)).map(p -> pick(p, "id", "productName", "productNo"))
                    .collect(Collectors.toList());
        });

        // interest-free activities: type 1 = 商户免息, 2 = 新店免息; status 1 = 待审核, 2 = 已通过, 3 = 未通过
        on("/api/api/app/free/activity/getActivityList", c -> {
            // Compared as text. getString turns the numbers toApply stores back into "1" or "2".
            String type = c.req("type"), status = c.req("status");
            List<JSONObject> l = c.list("interestFree").stream().filter(f -> type.equals(f.getString("type")) && status.equals(f.getString("status")))
                    .collect(Collectors.toList());
            return page(l, c.opt("nextIndex"), f -> {
                JSONObject r = pick(f, "id");
                // phase "3,6" is shown as "3期、6期".
                List<JSONObject> kvs = new ArrayList<>(List.of(kv("申请时间", f.getString("createTime")),
                        kv("免息期数", f.getString("phase").replace(",", "期、") + "期"),
                        kv("活动时间", f.getString("startTime") + " 至 " + f.getString("endTime"))));
                // The reason row appears only when a reason is set, which toApply never does.
                if (f.getString("reason") != null) kvs.add(kv("驳回原因", f.getString("reason")));
                r.put("keyValueList", kvs);
                return r;
            });
        });
        // The shared instalment plans from seed.json.
        on("/api/api/app/free/activity/getInsList", c -> objs(state.getJSONArray("plans")).stream().map(p -> pick(p, "num", "name")).collect(Collectors.toList()));
        on("/api/api/app/free/activity/toApply", c -> {
            String type = c.req("type"), phase = c.req("phase");
            if (!type.equals("1") && !type.equals("2")) throw fail("活动类型不正确");
            List<String> nums = objs(state.getJSONArray("plans")).stream().map(p -> p.getString("num")).collect(Collectors.toList());
            // Each listed phase must be a plan's num; "3,24" fails naming 24 when no plan has 24.
            for (String n : phase.split(",")) if (!nums.contains(n)) throw fail("分期期数不正确：" + n);
            LocalDate start, end;
            try {
                // Dates use the ISO yyyy-MM-dd form.
                start = LocalDate.parse(c.req("startTime"));
                end = LocalDate.parse(c.req("endTime"));
            } catch (java.time.format.DateTimeParseException e) {
                throw fail("日期格式不正确");
            }
            // Today plus 14 days is the earliest allowed start; plus 13 fails.
            if (start.isBefore(LocalDate.now().plusDays(14))) throw fail("活动开始时间须在14天之后");
            if (end.isBefore(start)) throw fail("结束时间不能早于开始时间");
            // For type 2 the end may be at most 3 days after the start: start D with end D+3
            // passes, D+4 fails.
            if (type.equals("2") && end.isAfter(start.plusDays(3))) throw fail("新店免息活动时长不能超过3天");
            JSONObject f = new JSONObject(true);
            f.put("id", id());
            f.put("type", Integer.valueOf(type));
            // Status 1 (pending) is never changed by any route.
            f.put("status", 1);
            f.put("phase", phase);
            f.put("startTime", start.toString());
            f.put("endTime", end.toString());
            f.put("createTime", now());
            c.acc.getJSONArray("interestFree").add(0, f);
            return c.done("申请已提交，请等待审核");
        });

        // bills
        on("/api/api/app/account/list", c -> page(trades(c, true), c.opt("nextIndex"), t -> {
            // Income rows show "+" and refunds "-" before the money text.
            JSONObject r = pick(t, "id", "title");
            r.put("accountTime", t.getString("time"));
            r.put("amount", ("2".equals(t.getString("category")) ? "-" : "+") + t.getString("money"));
            // An unknown pay type has no image, so the key is left out.
            r.put("image", payType(t.getString("payType")).getString("image"));
            return r;
        }));
        on("/api/api/app/account/categoryList", c -> {
            // "type" is the trade type the app has chosen: it comes back marked, "全部" when none
            String type = c.opt("type") == null ? "" : c.opt("type");
            JSONObject r = new JSONObject();
            r.put("valueList", objs(state.getJSONArray("tradeTypes")).stream().map(t -> {
                JSONObject v = pick(t, "key", "value");
                // Marks the trade type that matches the one the app sent.
                v.put("choose", type.equals(t.getString("key")));
                return v;
            }).collect(Collectors.toList()));
            return r;
        });
        on("/api/api/app/account/categoryPayTypeList", c -> {
            // Trades are filtered by month and category only, then summed per pay type. Payments
            // of 100.00 and 50.00 with a 30.00 refund give "120.00".
            List<JSONObject> l = trades(c, false), types = new ArrayList<>();
            Function<String, String> sum = pay -> l.stream().filter(t -> pay == null || pay.equals(t.getString("payType")))
                    .map(t -> signed(t)).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2).toPlainString();
            JSONObject all = new JSONObject(true);
            all.put("payType", "");
            all.put("name", "全部");
            all.put("amount", sum.apply(null));
            // The "全部" entry is chosen when no pay type was sent.
            all.put("choose", c.opt("payType") == null);
            types.add(all);
            for (JSONObject p : objs(state.getJSONArray("payTypes"))) {
                JSONObject r = pick(p, "payType", "name");
                r.put("amount", sum.apply(p.getString("payType")));
                r.put("choose", p.getString("payType").equals(c.opt("payType")));
                types.add(r);
            }
            JSONObject r = new JSONObject();
            r.put("typeList", types);
            return r;
        });
        on("/api/api/app/account/detail", c -> {
            JSONObject t = byId(c.list("trades"), c.req("id"), "账目"), r = new JSONObject(true);
            boolean refund = "2".equals(t.getString("category"));
            r.put("image", payType(t.getString("payType")).getString("image"));
            r.put("amount", (refund ? "-" : "+") + t.getString("money"));
            r.put("typeDesc", refund ? "退款成功" : "收款成功");
            List<JSONObject> values = new ArrayList<>(List.of(kv("交易时间", t.getString("time")), kv("支付方式", payType(t.getString("payType")).getString("name")),
                    kv("商品名称", t.getString("product")), kv("订单号", t.getString("orderNo"))));
            // The refunded amount is shown only for payments.
            if (!refund) values.add(kv("已退款金额", t.getString("refunded")));
            r.put("valueList", values);
            // The refund button stays on while any amount is still refundable.
            r.put("refundBtn", refundable(t).signum() > 0 ? 1 : 0);
            r.put("thirdNo", t.getString("thirdNo"));
            r.put("canRefundAmount", refundable(t).setScale(2).toPlainString());
            return r;
        });
        on("/api/api/app/account/refund", c -> {
            JSONObject t = byId(c.list("trades"), c.req("id"), "账目");
            // Checked in this order: amount format, anything left to refund, amount not above what
            // is left, then password. With 100.00 paid and 30.00 refunded, 80 fails naming 70.00,
            // and 70 succeeds.
            BigDecimal amount = money(c.req("amount"));
            String pwd = c.req("pwd");
            if (refundable(t).signum() <= 0) throw fail("该笔交易不可退款");
            if (amount.compareTo(refundable(t)) > 0) throw fail("退款金额不能大于可退款金额" + refundable(t).setScale(2).toPlainString());
            if (!pwd.equals(c.acc.getString("refundPwd"))) throw fail("退款密码错误");
            // The original's refunded total grows, so after a full refund refundable() gives zero
            // and later refunds fail.
            t.put("refunded", new BigDecimal(t.getString("refunded")).add(amount).setScale(2).toPlainString());
            JSONObject r = new JSONObject(true);
            r.put("id", id());
            r.put("title", "退款-" + t.getString("title"));
            r.put("time", now());
            r.put("money", amount.setScale(2).toPlainString());
            r.put("category", "2");
            r.put("payType", t.getString("payType"));
            r.put("product", t.getString("product"));
            // The refund entry is category 2, with "R" before the original order number and origId
            // pointing back to the payment. It goes first in the list.
            r.put("orderNo", "R" + t.getString("orderNo"));
            r.put("thirdNo", "");
            r.put("refunded", "0.00");
            r.put("origId", t.getString("id"));
            c.acc.getJSONArray("trades").add(0, r);
            c.msg = "退款成功";
            // Data is the new entry's id as a number.
            return Long.valueOf(r.getString("id"));
        });

        // rebates: detail rows paged by nextIndex, grouped by month (totalAmount = the whole month)
        on("/api/api/app/income/list", c -> {
            String month = c.opt("incomeTime");
            // The month filter is a prefix of incomeTime.
            List<JSONObject> all = c.list("rebates").stream().filter(r -> month == null || r.getString("incomeTime").startsWith(month))
                    .collect(Collectors.toList());
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            // Paging runs over the filtered rows, and each page row is grouped under its yyyy-MM.
            // A month's totalAmount sums all its filtered rows, not just this page's: with 15 rows
            // in one month, the first page lists 10 under a total of all 15.
            for (JSONObject d : page(all, c.opt("nextIndex"), d -> pick(d, "id", "image", "title", "incomeTime", "amount"))) {
                String m = d.getString("incomeTime").substring(0, 7);
                d.put("type", 1);
                groups.computeIfAbsent(m, k -> {
                    JSONObject g = new JSONObject(true);
                    g.put("month", k);
                    g.put("totalAmount", all.stream().filter(x -> x.getString("incomeTime").startsWith(k)).map(x -> new BigDecimal(x.getString("amount")))
                            .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2).toPlainString());
                    g.put("detailList", new JSONArray());
                    return g;
                }).getJSONArray("detailList").add(d);
            }
            // Groups come out in the order their months first appear on the page.
            return new ArrayList<>(groups.values());
        });
        on("/api/api/app/commission/information/querySupplementInfo", c -> c.acc.getJSONObject("supplement"));
        on("/api/api/app/commission/information/addSupplementInfo", c -> {
            JSONObject s = new JSONObject(true);
            // All six fields are required and trimmed; queryIndexBox counts these six when
            // deciding whether to show the type 2 box.
            for (String k : new String[]{"name", "bankNo", "bankName", "branchBankName", "cardNo", "bankMobile"}) s.put(k, c.req(k).trim());
            mobile(s.getString("bankMobile"));
            // The ID number must be 17 digits plus a digit or X. The card number must be 12 to 19
            // digits.
            if (!s.getString("cardNo").matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
            if (!s.getString("bankNo").matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
            c.acc.put("supplement", s);
            return c.done("提交成功");
        });

        on("/api/api/app/question/list", c -> page(objs(state.getJSONArray("questions")), c.opt("nextIndex"), q -> pick(q, "id", "question", "url")));

        // collection: plans, orders, QR code, payment state (paid only through markPaid)
        on("/api/api/appHome/order/queryIns", c -> {
            BigDecimal m = null;
            try {
                // The amount is optional. Absent or invalid leaves m null, since the resulting
                // Fail or NullPointerException is caught.
                m = money(c.opt("money"));
            } catch (RuntimeException e) {
                // no amount yet: the plans without the instalment amounts
            }
            JSONObject bt = new JSONObject(true), qr = new JSONObject(true);
            bt.put("name", "白条分期收款");
            bt.put("open", true);
            List<JSONObject> ins = new ArrayList<>();
            for (JSONObject p : objs(state.getJSONArray("plans"))) {
                JSONObject i = pick(p, "num", "name", "tagName", "showTag");
                // The per-instalment amount is rounded up to cents: 100 over 3 gives 33.34.
                if (m != null) i.put("name", p.getString("name") + " ¥" + m.divide(new BigDecimal(p.getString("num")), 2, java.math.RoundingMode.UP) + "/期");
                ins.add(i);
            }
            bt.put("insList", ins);
            bt.put("btnList", List.of(JSON.parseObject("{\"content\":\"生成白条收款码\"}")));
            qr.put("name", "扫码收款");
            // The scan-to-pay option is closed and has no plans.
            qr.put("open", false);
            qr.put("insList", List.of());
            qr.put("btnList", List.of(JSON.parseObject("{\"content\":\"生成收款码\"}")));
            return List.of(bt, qr);
        });
        on("/api/api/appHome/order/createOrder", c -> {
            JSONObject o = new JSONObject(true);
            // "SO", a timestamp to the second, then the counter, so two orders in the same second
            // still differ.
            o.put("orderNo", "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id());
            o.put("mobile", c.acc.getString("mobile"));
            // The amount is normalised to two decimals, so "5" becomes "5.00".
            o.put("amount", money(c.req("money")).setScale(2).toPlainString());
            // paymentType defaults to "2", and only "1" or "2" is accepted.
            o.put("paymentType", c.opt("paymentType") == null ? "2" : c.opt("paymentType"));
            if (!o.getString("paymentType").matches("[12]")) throw fail("收款方式不正确");
            // num may be left out, but when given it must be a plan's num.
            if (c.opt("num") != null && objs(state.getJSONArray("plans")).stream().noneMatch(p -> p.getString("num").equals(c.opt("num"))))
                throw fail("分期期数不正确");
            o.put("num", c.opt("num"));
            o.put("productName", c.opt("productName"));
            o.put("productNo", c.opt("productNo"));
            o.put("state", 0);
            o.put("createTime", now());
            // The order stays at state 0 until markPaid.
            orders.put(o.getString("orderNo"), o);
            c.msg = "下单成功";
            return o.getString("orderNo");
        });
        on("/api/api/appHome/order/payDetail", c -> {
            JSONObject o = order(c), r = new JSONObject(true);
            boolean bt = "1".equals(o.getString("paymentType"));
            // Type 1 orders mention the instalment count when one was chosen.
            r.put("desc", bt ? "请顾客使用白条扫码付款" + (o.getString("num") != null ? "，分" + o.getString("num") + "期" : "") : "请顾客扫码付款");
            // This URL is the text the payment QR code carries.
            r.put("qrCodeUrl", base + "/pay?orderNo=" + o.getString("orderNo"));
            r.put("refreshQr", state.getJSONObject("qrCode").getBoolean("refreshQr"));
            r.put("refreshInterval", state.getJSONObject("qrCode").getInteger("refreshInterval"));
            r.put("productPrice", "¥" + o.getString("amount"));
            r.put("image", state.getString("advert"));
            // Type 1 orders list only pay type "1"; other orders list every pay type.
            r.put("payDesc", objs(state.getJSONArray("payTypes")).stream().filter(p -> !bt || "1".equals(p.getString("payType"))).map(p -> {
                JSONObject d = new JSONObject(true);
                d.put("desc", p.getString("name"));
                d.put("url", p.getString("image"));
                return d;
            }).collect(Collectors.toList()));
            return r;
        });
        on("/api/api/appHome/order/payState", c -> pick(order(c), "state"));
        on("/api/api/appHome/order/payResult", c -> {
            JSONObject o = order(c);
            // Only paid orders have a result, and the "num" key carries the amount.
            if (o.getIntValue("state") != 1) throw fail("订单尚未支付");
            return Map.of("num", o.getString("amount"));
        });

        on("/api/api/image/upload", c -> {
            // A multipart file part with at least one byte is required.
            if (c.file == null || c.file.length == 0) throw fail("请选择要上传的图片");
            // The name is the next id plus ".png" when the file name ends in .png or the part's
            // type is image/png, else ".jpg"; for example "10007.png".
            String name = id() + (c.fileName != null && c.fileName.toLowerCase().endsWith(".png") || "image/png".equals(c.fileType) ? ".png" : ".jpg");
            files.put(name, c.file);
            JSONObject r = new JSONObject();
            // serveFile answers this URL from files.
            r.put("url", base + "/files/" + name);
            c.msg = "上传成功";
            return r;
        });
    }
}
