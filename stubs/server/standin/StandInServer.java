// Stand-in for the app's server (the back end behind NetConst), run in the same JVM by the start
// driver and the tests: JDK HttpServer on 127.0.0.1, state in memory, files in a temporary folder.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class StandInServer {
    /** NetConst's one setting. */
    public static final String HOST_PROPERTY = "teacherassistant.host";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The last server started in this JVM; the next start stops it and takes its port again. */
    private static StandInServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path dir;
    private final String url;
    private final StandInApi api;

    private StandInServer(HttpServer http, Path dir) throws IOException {
        this.http = http;
        this.dir = dir;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort();
        this.api = new StandInApi(dir, url);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1 and points {@value #HOST_PROPERTY} at it. NetConst reads that
     * setting once, so the port already named there is taken again when it is free.
     */
    public static synchronized StandInServer start() {
        if (current != null) current.stop();
        try {
            int port = 0;
            String prev = System.getProperty(HOST_PROPERTY, "");
            if (prev.startsWith("http://127.0.0.1:")) {
                try {
                    port = Integer.parseInt(prev.substring("http://127.0.0.1:".length()));
                } catch (NumberFormatException ignored) {
                }
            }
            HttpServer http;
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            }
            StandInServer s = new StandInServer(http, Files.createTempDirectory("standin-server"));
            http.start();
            System.setProperty(HOST_PROPERTY, s.url);
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    // ---- test-only calls: what has no host here, and the billing check ----

    /** The last login code made for a phone number, or null. */
    public String codeFor(String phone) {
        return api.codeFor(phone);
    }

    /** Marks an order paid and grants its plan; false when there is no such unpaid order. */
    public boolean markPaid(String orderId) {
        return api.markPaid(orderId);
    }

    /** Marks the last order of the user with this token paid; returns its id, or null. */
    public String markLastOrderPaid(String token) {
        return api.markLastOrderPaid(token);
    }

    /** The user's creation tasks, oldest first (taskid, taskcate, tasktype, prompt, status, result_image, result_info). */
    public List<Map<String, String>> tasks(String token) {
        return api.tasks(token);
    }

    /** The user's orders, oldest first (orderid, packgeid, chargetype, price, paid). */
    public List<Map<String, String>> orders(String token) {
        return api.orders(token);
    }

    /** The feedback the user sent, oldest first (content, images, create_time). */
    public List<Map<String, String>> feedback(String token) {
        return api.feedback(token);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Map<String, String> params = new LinkedHashMap<>();
                List<StandInApi.Upload> uploads = new ArrayList<>();
                readParams(ex, params, uploads);
                Map<String, Object> reply = api.call(path.substring(5), params, uploads);
                int status = reply == null ? 404 : 200;
                if (reply == null) reply = StandInApi.fail("404", "no such endpoint");
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/")) {
                String html = api.page(path.substring(6));
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && path.indexOf('/', 7) < 0 && !path.contains("..")) {
                Path f = dir.resolve(path.substring(7));
                if (path.length() > 7 && Files.isRegularFile(f)) send(ex, 200, contentType(f.toString()), Files.readAllBytes(f));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(StandInApi.fail("500", "server error")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** Query string, then a JSON, form or multipart body, merged into one map. */
    private static void readParams(HttpExchange ex, Map<String, String> params, List<StandInApi.Upload> uploads) throws IOException {
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) multipart(body, m.group(1), params, uploads);
        } else if (type.contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonNull()) continue;
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    private static void form(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> params, List<StandInApi.Upload> uploads) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            String disposition = "";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = line.substring(20);
            Matcher n = NAME.matcher(disposition), f = FILENAME.matcher(disposition);
            if (n.find()) {
                if (f.find()) uploads.add(new StandInApi.Upload(n.group(1), f.group(1), data));
                else params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
