// The app's content server (its backend), on the JDK's built-in HTTP server at 127.0.0.1:8765
// (primary_domain_name in res/xml/remote_config_defaults.xml). It answers the endpoints that
// app.network.ApiService declares, computing each page from the small table below, and serves each
// effect's preview clip, its system_log.json and its zip (built in memory at start from the clips
// in stubs/server/media, which were made once with ffmpeg).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ContentServer {
    public static final int PORT = 8765;
    static final int PAG_LIMIT = 4;
    static final Path MEDIA = Path.of("stubs", "server", "media");

    static final String[][] CATEGORIES = {{"1", "Love"}, {"2", "Birthday"}, {"3", "Festival"}};
    static final String[][] LANGUAGES = {{"1", "English"}, {"2", "Hindi"}};

    // id, name, base (clip and zip name), category, language, collection, image slots "wxh ...",
    // captions separated by '|' (empty: none).
    static final String[][] EFFECTS = {
            {"1", "Rain Love", "rainlove", "1", "1", "no", "480x640", ""},
            {"2", "Heart Frame", "heartframe", "1", "2", "yes", "480x640 540x540", ""},
            {"3", "Birthday Cake", "birthdaycake", "2", "1", "no", "540x540 480x640", "Happy Birthday|Many happy returns"},
            {"4", "Party Lights", "partylights", "2", "1", "yes", "480x640 480x640 640x480", ""},
            {"5", "Diwali Glow", "diwaliglow", "3", "2", "no", "480x640", "Happy Diwali"},
            {"6", "Holi Colors", "holicolors", "3", "2", "yes", "540x540 540x540", ""},
            {"7", "Sunset Memories", "sunsetmemories", "1", "1", "no", "640x480", ""},
            {"8", "Balloon Wishes", "balloonwishes", "2", "2", "no", "480x640", "Best wishes"},
            {"9", "Fireworks", "fireworks", "3", "1", "no", "480x640 540x540 640x480", ""},
    };

    private static final Gson GSON = new Gson();
    private static final Map<String, byte[]> files = new HashMap<>();
    // One server for the whole JVM: Robolectric loads this class again in each of its sandboxes,
    // so the running server is kept in the system properties, which all of them share.
    private static final String RUNNING = "server.ContentServer";

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RUNNING) != null) {
                return;
            }
            HttpServer server;
            try {
                for (String[] e : EFFECTS) {
                    byte[] clip = Files.readAllBytes(MEDIA.resolve(e[2] + ".mp4"));
                    byte[] log = systemLog(e).getBytes(StandardCharsets.UTF_8);
                    files.put(e[2] + ".mp4", clip);
                    files.put(e[2] + "/system_log.json", log);
                    files.put(e[2] + ".zip", zip(e[2], clip, log));
                }
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            server.createContext("/api/", ContentServer::api);
            server.createContext("/effects/", ContentServer::file);
            server.start();
            System.getProperties().put(RUNNING, server);
        }
    }

    public static void stop() {
        synchronized (System.getProperties()) {
            HttpServer server = (HttpServer) System.getProperties().remove(RUNNING);
            if (server != null) {
                server.stop(0);
            }
        }
    }

    static String systemLog(String[] e) {
        List<Map<String, Integer>> images = new ArrayList<>();
        for (String slot : e[6].split(" ")) {
            String[] wh = slot.split("x");
            Map<String, Integer> image = new LinkedHashMap<>();
            image.put("w", Integer.parseInt(wh[0]));
            image.put("h", Integer.parseInt(wh[1]));
            images.add(image);
        }
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("images", images);
        if (!e[7].isEmpty()) {
            log.put("texts", e[7].split("\\|"));
        }
        return GSON.toJson(log);
    }

    static byte[] zip(String base, byte[] clip, byte[] log) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(base + "/"));
            out.putNextEntry(new ZipEntry(base + "/output_video.mp4"));
            out.write(clip);
            out.putNextEntry(new ZipEntry(base + "/system_log.json"));
            out.write(log);
        }
        return bytes.toByteArray();
    }

    static void api(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Predicate<String[]> filter;
        switch (exchange.getRequestURI().getPath()) {
            case "/api/effects":
                Set<String> languages = csv(q.get("languages"));
                filter = e -> languages.isEmpty() || languages.contains(e[4]);
                break;
            case "/api/collections":
                filter = e -> e[5].equals("yes");
                break;
            case "/api/search":
                String text = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                filter = e -> e[1].toLowerCase(Locale.ROOT).contains(text);
                break;
            case "/api/category":
                filter = e -> e[3].equals(q.get("category"));
                break;
            default:
                send(exchange, 404, "application/json", "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
                return;
        }
        Set<String> shown = "0".equals(q.get("ids")) ? Set.of() : csv(q.get("ids"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (String[] e : EFFECTS) {
            if (data.size() < PAG_LIMIT && filter.test(e) && !shown.contains(e[0])) {
                data.add(effect(e, host));
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", !data.isEmpty());
        body.put("data", data);
        body.put("pagLimit", PAG_LIMIT);
        body.put("categoriesArrayList", table(CATEGORIES));
        body.put("languagesArrayList", table(LANGUAGES));
        send(exchange, 200, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // The fields EffectClass.EffectInfo reads.
    static Map<String, Object> effect(String[] e, String host) {
        String url = host + "effects/" + e[2];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e[0]);
        m.put("name", e[1]);
        m.put("videoUrl", url + ".mp4");
        m.put("jsonUrl", url + "/system_log.json");
        m.put("fileName", e[2] + ".zip");
        m.put("downloadUrl", url + ".zip");
        return m;
    }

    static List<Map<String, String>> table(String[][] rows) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] row : rows) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", row[0]);
            item.put("name", row[1]);
            list.add(item);
        }
        return list;
    }

    static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/effects/".length());
        byte[] bytes = files.get(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".zip") ? "application/zip" : "application/json", bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static Set<String> csv(String value) {
        Set<String> set = new HashSet<>();
        if (value != null) {
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty()) {
                    set.add(s.trim());
                }
            }
        }
        return set;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
