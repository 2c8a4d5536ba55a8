package com.almevel.klt.server;

import com.almevel.klt.util.AESOperator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the company's server (which cannot be had): an HTTP server on a free loopback
 * port that the JVM proxy setting (http.proxyHost/http.proxyPort) puts in front of every plain
 * HTTP address the app calls. It routes on the full URL (Endpoints), reads the protocol (form
 * field "data" = AESOperator text of a JSON object) and answers from its in-memory Store, which
 * is seeded from seed.json. Uploaded files are served back at their urls.
 */
public final class StandInServer {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Pattern UPLOAD = Pattern.compile("/upload/(\\d+)/");
    private static StandInServer instance;

    private final HttpServer http;
    private final Store store = new Store();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the stand-in once for this JVM (class loader) and points the proxy setting at it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: " + e, e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        // the app's literal addresses (203.0.113.x, *.example) must all go through the proxy
        System.setProperty("http.nonProxyHosts", "");
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = answer(ex);
        } catch (Exception e) {
            reply = Reply.fail(String.valueOf(e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(HttpExchange ex) throws Exception {
        URI uri = ex.getRequestURI();
        if (uri.getHost() == null) {
            // not proxied: origin form, the host is in its header
            uri = URI.create("http://" + ex.getRequestHeaders().getFirst("Host") + uri.getRawPath()
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        }
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        Matcher upload = UPLOAD.matcher(path);
        if ("GET".equals(ex.getRequestMethod()) && upload.find() && store.fileBytes(upload.group(1)) != null) {
            JSONObject file = store.get("files", upload.group(1));
            return Reply.raw(200, file.optString("contentType", "application/octet-stream"), store.fileBytes(upload.group(1)));
        }
        Endpoints.Route route = Endpoints.find(uri);
        if (route == null) {
            System.err.println("[stand-in server] no endpoint for " + ex.getRequestMethod() + " " + uri);
            return Reply.raw(404, "text/plain;charset=utf-8", ("no endpoint: " + uri).getBytes(UTF_8));
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        parseQuery(uri.getRawQuery(), fields);
        int slash = path.indexOf('/', 1);
        String base = "http://" + uri.getRawAuthority() + (slash > 0 ? path.substring(0, slash) : "");
        Req req;
        if (type != null && type.startsWith("multipart/")) {
            req = new Req(ex.getRequestMethod(), uri.toString(), base, fields, new JSONObject(), null, store);
            parseMultipart(body, type, req, fields);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, UTF_8), fields);
            req = new Req(ex.getRequestMethod(), uri.toString(), base, fields, new JSONObject(), null, store);
        } else {
            String text = new String(body, UTF_8);
            req = new Req(ex.getRequestMethod(), uri.toString(), base, fields,
                    text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject(), text, store);
        }
        String data = fields.get("data");
        if (data != null) {
            String plain = AESOperator.getInstance().decrypt(data);
            String json = plain != null ? plain : data;
            req.dataText = json;
            if (json.trim().startsWith("{")) {
                JSONObject o = new JSONObject(json);
                for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String k = it.next();
                    req.params.put(k, o.get(k));
                }
            }
        }
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (!"data".equals(f.getKey()) && !req.params.has(f.getKey())) {
                req.params.put(f.getKey(), f.getValue());
            }
        }
        Object result;
        try {
            result = route.handler.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.fail(String.valueOf(e.getMessage()));
        }
        return result instanceof Reply ? (Reply) result : Reply.ok(result, "成功", route.encrypted);
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts into fields, file parts into req.files. */
    private static void parseMultipart(byte[] body, String type, Req req, Map<String, String> fields) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) {
            return;
        }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            String headers = new String(body, start, headerEnd - start, UTF_8);
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = header(headers, "name");
            String filename = header(headers, "filename");
            if (filename == null) {
                fields.put(name, new String(content, UTF_8));
            } else {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                req.files.add(new Req.Upload(req, name, filename, ct.find() ? ct.group(1).trim() : "application/octet-stream", content));
            }
            pos = next;
        }
    }

    private static String header(String headers, String attr) {
        Matcher m = Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
