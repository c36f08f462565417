// Stand-in for the servers the app talks to and that can't be had here: the app's own backend
// (retrofit/MVRequestInterface, NotificationRequestInterface, StartupConfigInterface), the YouTube
// Data API v3 paths it calls (search, playlistItems, videos) and Google's search suggestions. One
// small HTTP server on the JDK's com.sun.net.httpserver answers them all from catalogue.json beside
// this file, computing each answer from the request: keyword, filters, order, paging, id, related.
// Run alone from the project root (it reads stubs/stubserver/catalogue.json there when the file is
// not on the classpath): java -cp target/classes:<gson jar> stubserver.StubServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Unlike the YouTube Data API, this server asks for no key and never reads the part parameter, so
 * every video and playlist item carries both snippet and contentDetails whatever was requested,
 * and YouTube-path failures come back as this server's status-and-data envelope rather than
 * YouTube's error object.
 */
public class StubServer {

    static class Singer { String id, name, debut; int num, nationality, heat; }
    static class Video { String id, singer, song, title, duration, published; int heat; boolean cached; List<String> tags = new ArrayList<>(); }
    static class Playlist { int id; String originalId, title, type; List<String> videos = new ArrayList<>(); }
    static class Catalogue {
        List<Singer> singers; List<Video> videos; List<Playlist> playlists;
        Map<String, List<String>> charts;
        List<String> recommendations, weekly, fm, hotKeywords;
        List<JsonObject> messages;
        JsonObject config;
    }

    /** Singer nationality 1..3 as the app's singers filter sends it (0 = all); also the latest-release tags. */
    static final String[] REGIONS = {"", "Japan", "Europe", "Korea"};
    private static final Pattern ISO_DURATION = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Catalogue cat;
    private final Map<String, Video> videos = new HashMap<>();
    private final Map<String, Singer> singers = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private volatile String devAuthStatus = "pending";
    private final java.util.concurrent.atomic.AtomicInteger mediaFailures = new java.util.concurrent.atomic.AtomicInteger();
    private String base;

    public StubServer(int port) throws IOException {
        cat = gson.fromJson(readCatalogue(), Catalogue.class);
        for (Video v : cat.videos) videos.put(v.id, v);
        for (Singer s : cat.singers) singers.put(s.id, s);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts serving and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    public String start() {
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.start();
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String getBaseUrl() {
        return base;
    }

    /** The startup config's devAuthStatus ("pending" unless a test sets another value). */
    public void setDevAuthStatus(String status) {
        devAuthStatus = status;
    }

    /** The next {@code count} media downloads (/media/...) fail with HTTP 503, as an unreachable file host would. */
    public void failMedia(int count) {
        mediaFailures.set(count);
    }

    /** Reports received, in order: "reportPlayed:<videoId>", "reportPlayError:<videoId>", "updateTotal:<messageId>". */
    public List<String> getReports() {
        return reports;
    }

    public static void main(String[] args) throws IOException {
        String url = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("Stand-in server running at " + url);
        System.out.println("Point the app at it with the preferences API_URL, YOUTUBE_API_URL and SUGGEST_API_URL = " + url);
    }

    private static String readCatalogue() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            in = new FileInputStream(System.getProperty("stubserver.catalogue", "stubs/stubserver/catalogue.json"));
        }
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/media/") && mediaFailures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                send(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                send(ex, 200, "audio/mpeg", mp3());
            } else if (path.startsWith("/pages/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path.substring(7)
                        + "</h1><p>A page of the stand-in server.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                String body = "POST".equals(ex.getRequestMethod()) ? new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8) : null;
                Object answer = answer(path, query(ex.getRequestURI().getRawQuery()), body);
                sendJson(ex, answer == null ? 404 : 200, answer == null ? envelope(404, null) : answer);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, envelope(500, String.valueOf(e)));
        }
    }

    private Object answer(String path, Map<String, String> q, String body) {
        switch (path) {
            case "/music/getSearchKeyword": {
                List<Object> list = new ArrayList<>();
                for (String k : cat.hotKeywords) list.add(map("keyword", k));
                return ok(list);
            }
            case "/music/getFm":
                return ok(fmItems(byIds(cat.fm)));
            case "/playlists/getHot": {
                List<Playlist> list = new ArrayList<>(cat.playlists);
                list.sort(Comparator.comparingInt(this::heat).reversed());
                if ("true".equals(q.get("randomized"))) Collections.shuffle(list, new Random(num(q, "start", 0)));
                return ok(entities(page(list, num(q, "start", 0), num(q, "rows", 20))));
            }
            case "/music/getYoutubeCate":
                return ok(entities(page(cat.playlists, num(q, "start", 0), num(q, "rows", 20))));
            case "/playlists/getMusicSinger": {
                int nationality = num(q, "nationality", 0), row = num(q, "row", 20);
                List<Singer> list = new ArrayList<>();
                for (Singer s : cat.singers) if (nationality == 0 || s.nationality == nationality) list.add(s);
                list.sort(num(q, "type", 0) == 1 ? Comparator.comparing((Singer s) -> s.debut).reversed()
                        : Comparator.comparingInt((Singer s) -> s.heat).reversed());
                return ok(singerEntities(page(list, num(q, "page", 0) * row, row)));
            }
            case "/playlists/getSongs": {
                Singer s = singers.get(q.get("singerId"));
                int row = num(q, "row", 20);
                return s == null ? envelope(404, null)
                        : ok(map("singer", singerEntity(s), "songs", fmItems(page(songsOf(s), num(q, "page", 0) * row, row))));
            }
            case "/playlists/getPlaylistItems": {
                Playlist p = playlist(q.get("playlistId"));
                return p == null ? envelope(404, null) : ok(fmItems(page(byIds(p.videos), num(q, "start", 0), num(q, "rows", 20))));
            }
            case "/tracks/getRelated": {
                Video v = videos.get(q.get("id"));
                return v == null ? envelope(404, null) : ok(fmItems(related(v)));
            }
            case "/discovery/getAll":
                return ok(discovery());
            case "/discovery/getCharts": {
                List<String> ids = cat.charts.get(q.get("source"));
                return ids == null ? envelope(404, null) : ok(fmItems(byIds(ids)));
            }
            case "/discovery/getLatest":
                return ok(fmItems(page(latest(q.get("type")), num(q, "offset", 0), num(q, "limit", 20))));
            case "/cache/yt": {
                Video v = videos.get(q.get("key"));
                return v == null ? envelope(404, null) : ok(map("url", base + "media/" + v.id + ".mp3"));
            }
            case "/music/reportPlayed":
            case "/music/reportPlayError": {
                String[] ids = body == null ? null : gson.fromJson(body, String[].class);
                if (ids != null) for (String id : ids) reports.add(path.substring(7) + ":" + id);
                return ok("ok");
            }
            case "/search/getAll":
            case "/search/getVideos":
                return ok(search(q, path.endsWith("getAll")));
            case "/push/getPushLists": {
                List<Object> list = new ArrayList<>();
                for (JsonObject m : cat.messages) if (m.get("visible").getAsBoolean()) list.add(m);
                return ok(list);
            }
            case "/push/getPushList":
                for (JsonObject m : cat.messages) if (m.get("id").getAsInt() == num(q, "id", -1)) return ok(m);
                return envelope(404, null);
            case "/push/updateTotal":
                reports.add("updateTotal:" + q.get("id"));
                return ok("ok");
            case "/config/getAll": {
                JsonObject config = cat.config.deepCopy();
                config.addProperty("devAuthStatus", devAuthStatus);
                return ok(config);
            }
            case "/complete/search":
                return java.util.Arrays.asList(q.get("q"), suggestions(q.get("q")));
            case "/youtube/v3/search": {
                List<Object> items = new ArrayList<>();
                // Only playlists come back, matched on their title plus their videos' titles and
                // channels, whereas YouTube search returns videos, channels and playlists unless
                // the type parameter narrows it; type is not read here.
                for (Playlist p : playlists(q.get("q"))) items.add(searchResult(p));
                return youtubeList("youtube#searchListResponse", items, q, num(q, "maxResults", 5));
            }
            case "/youtube/v3/playlistItems": {
                Playlist p = playlist(q.get("playlistId"));
                List<Object> items = new ArrayList<>();
                // A playlistId that matches nothing yields an empty item list with status 200,
                // where YouTube answers such a request with a not-found error.
                if (p != null) for (int i = 0; i < p.videos.size(); i++) items.add(playlistItem(p, i));
                return youtubeList("youtube#playlistItemListResponse", items, q, num(q, "maxResults", 5));
            }
            case "/youtube/v3/videos": {
                List<Object> items = new ArrayList<>();
                for (String id : String.valueOf(q.get("id")).split(",")) if (videos.containsKey(id)) items.add(videoResource(videos.get(id)));
                return youtubeList("youtube#videoListResponse", items, q, Math.max(1, items.size()));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> search(Map<String, String> q, boolean all) {
        String keyword = q.get("q");
        int size = num(q, "size", 20), from = token(q.get("pageToken"));
        List<Video> found = new ArrayList<>();
        for (Video v : cat.videos) {
            if (matches(keyword, v.title + " " + v.song + " " + channel(v)) && durationOk(v, q.get("duration")) && tagsOk(v, q.get("filter"))) found.add(v);
        }
        if ("date".equals(q.get("order"))) found.sort(Comparator.comparing((Video v) -> v.published).reversed());
        if ("viewCount".equals(q.get("order"))) found.sort(Comparator.comparingInt((Video v) -> v.heat).reversed());
        Map<String, Object> result = map("videos", fmItems(page(found, from, size)), "nextPageTokenVideo", next("v", from, size, found.size()));
        if (all) {
            List<Object> collection = new ArrayList<>();
            List<Playlist> playlists = playlists(keyword);
            for (Singer s : cat.singers) if (matches(keyword, s.name)) collection.add(singerEntity(s));
            for (Playlist p : cat.playlists) if ("MusicFm".equals(p.type) && matches(keyword, p.title)) collection.add(entity(p));
            result.put("collection", collection);
            result.put("playlists", entities(page(playlists, 0, size)));
            result.put("nextPageTokenPlaylist", next("l", 0, size, playlists.size()));
        }
        return result;
    }

    private Map<String, Object> discovery() {
        Map<String, Object> charts = new LinkedHashMap<>(), latest = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : cat.charts.entrySet()) charts.put(e.getKey(), fmItems(byIds(e.getValue())));
        for (int i = 1; i < REGIONS.length; i++) latest.put(REGIONS[i], fmItems(page(latest(REGIONS[i]), 0, 6)));
        List<Singer> hotSingers = new ArrayList<>(cat.singers);
        hotSingers.sort(Comparator.comparingInt((Singer s) -> s.heat).reversed());
        return map("charts", charts, "generalPlaylists", entities(cat.playlists), "hotSingerPlaylists", singerEntities(page(hotSingers, 0, 6)),
                "weekly", fmItems(byIds(cat.weekly)), "latest", latest, "recommendations", fmItems(byIds(cat.recommendations)));
    }

    private List<String> suggestions(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<String> candidates = new ArrayList<>(cat.hotKeywords);
        for (Singer s : cat.singers) candidates.add(s.name);
        for (Video v : cat.videos) candidates.add(v.song);
        Set<String> out = new LinkedHashSet<>();
        for (String c : candidates) if (out.size() < 10 && c.toLowerCase(Locale.ROOT).startsWith(k)) out.add(c);
        for (String c : candidates) if (out.size() < 10 && c.toLowerCase(Locale.ROOT).contains(k)) out.add(c);
        return new ArrayList<>(out);
    }

    private List<Video> latest(String region) {
        List<Video> list = new ArrayList<>();
        for (Video v : cat.videos) if (REGIONS[singers.get(v.singer).nationality].equals(region)) list.add(v);
        list.sort(Comparator.comparing((Video v) -> v.published).reversed());
        return list;
    }

    /** Other videos of the same singer, then the most popular ones of the same region. */
    private List<Video> related(Video video) {
        List<Video> list = new ArrayList<>(), region = new ArrayList<>();
        for (Video v : cat.videos) {
            if (v == video) continue;
            if (v.singer.equals(video.singer)) list.add(v);
            else if (singers.get(v.singer).nationality == singers.get(video.singer).nationality) region.add(v);
        }
        region.sort(Comparator.comparingInt((Video v) -> v.heat).reversed());
        list.addAll(region);
        return page(list, 0, 10);
    }

    private List<Video> songsOf(Singer s) {
        List<Video> list = new ArrayList<>();
        for (Video v : cat.videos) if (v.singer.equals(s.id)) list.add(v);
        return list;
    }

    private Playlist playlist(String id) {
        for (Playlist p : cat.playlists) if (p.originalId.equals(id) || String.valueOf(p.id).equals(id)) return p;
        return null;
    }

    private List<Video> byIds(List<String> ids) {
        List<Video> list = new ArrayList<>();
        for (String id : ids) list.add(videos.get(id));
        return list;
    }

    private int heat(Playlist p) {
        int heat = 0;
        for (Video v : byIds(p.videos)) heat += v.heat;
        return heat;
    }

    /** The YouTube playlists whose title, videos or channels hold the keyword, in one order for every page. */
    private List<Playlist> playlists(String keyword) {
        List<Playlist> found = new ArrayList<>();
        for (Playlist p : cat.playlists) if ("YouTube".equals(p.type) && matches(keyword, text(p))) found.add(p);
        return found;
    }

    private String text(Playlist p) {
        StringBuilder sb = new StringBuilder(p.title);
        for (Video v : byIds(p.videos)) sb.append(' ').append(v.title).append(' ').append(channel(v));
        return sb.toString();
    }

    private String channel(Video v) {
        return singers.get(v.singer).name + " Official";
    }

    /** Every word of the keyword occurs in the text (no keyword matches everything). */
    static boolean matches(String keyword, String text) {
        if (keyword == null) return true;
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!lower.contains(word)) return false;
        return true;
    }

    /** YouTube's duration filter: short under 4 minutes, medium 4 to 20, long over 20. */
    static boolean durationOk(Video v, String duration) {
        int s = seconds(v.duration);
        if ("short".equals(duration)) return s < 240;
        if ("medium".equals(duration)) return s >= 240 && s <= 1200;
        if ("long".equals(duration)) return s > 1200;
        return true;
    }

    /** filter is "preview", "official" or both joined by a (full-width) comma: the video has one of them. */
    static boolean tagsOk(Video v, String filter) {
        if (filter == null || filter.trim().isEmpty()) return true;
        for (String tag : filter.split("[,，]")) if (v.tags.contains(tag.trim())) return true;
        return false;
    }

    static int seconds(String iso) {
        Matcher m = ISO_DURATION.matcher(iso);
        if (!m.matches()) return 0;
        int s = 0;
        for (int i = 1; i <= 3; i++) s = s * 60 + (m.group(i) == null ? 0 : Integer.parseInt(m.group(i)));
        return s;
    }

    static <T> List<T> page(List<T> list, int from, int count) {
        from = Math.max(0, Math.min(from, list.size()));
        return new ArrayList<>(list.subList(from, Math.max(from, Math.min(list.size(), from + Math.max(0, count)))));
    }

    /** Page tokens are a letter and the offset of the next page; null when nothing follows. */
    static String next(String prefix, int from, int count, int total) {
        return from + count < total ? prefix + (from + count) : null;
    }

    static int token(String token) {
        try {
            return token == null || token.length() < 2 ? 0 : Integer.parseInt(token.substring(1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- JSON shapes (field names of the app's entity classes) ----

    private List<Object> fmItems(List<Video> list) {
        List<Object> out = new ArrayList<>();
        for (Video v : list) {
            out.add(map("originalId", v.id, "title", v.title, "songName", v.song, "singerName", singers.get(v.singer).name,
                    "channelTitle", channel(v), "artworkUrl", base + "img/" + v.id + "/mqdefault.png",
                    "artworkBigUrl", base + "img/" + v.id + "/hqdefault.png", "duration", v.duration,
                    "durationInSeconds", seconds(v.duration), "heatIndex", v.heat,
                    "cache", v.cached ? base + "media/" + v.id + ".mp3" : null));
        }
        return out;
    }

    private Map<String, Object> entity(Playlist p) {
        return map("id", p.id, "originalId", p.originalId, "img", base + "img/" + p.originalId + ".png", "title", p.title,
                "tracksCount", p.videos.size(), "type", p.type);
    }

    private List<Object> entities(List<Playlist> list) {
        List<Object> out = new ArrayList<>();
        for (Playlist p : list) out.add(entity(p));
        return out;
    }

    private Map<String, Object> singerEntity(Singer s) {
        return map("id", s.num, "originalId", s.id, "img", base + "img/" + s.id + ".png", "title", s.name,
                "tracksCount", songsOf(s).size(), "type", "SingerFM");
    }

    private List<Object> singerEntities(List<Singer> list) {
        List<Object> out = new ArrayList<>();
        for (Singer s : list) out.add(singerEntity(s));
        return out;
    }

    private Map<String, Object> thumbnails(String name) {
        String prefix = base + "img/" + name + "/";
        // The listed sizes are YouTube's for these three thumbnails, but png always serves a 32 by
        // 18 image, so the declared width and height never match the picture that is actually
        // sent.
        return map("default", map("url", prefix + "default.png", "width", 120, "height", 90),
                "medium", map("url", prefix + "mqdefault.png", "width", 320, "height", 180),
                "high", map("url", prefix + "hqdefault.png", "width", 480, "height", 360));
    }

    private Map<String, Object> snippet(String title, String channelTitle, String published, String thumbnailsName) {
        // The description is always empty, unlike YouTube, whose snippet carries the uploader's
        // text.
        return map("publishedAt", published + "T00:00:00.000Z", "channelId", "UC" + channelTitle.replaceAll("\\W", ""),
                "title", title, "description", "", "thumbnails", thumbnails(thumbnailsName), "channelTitle", channelTitle);
    }

    private Map<String, Object> videoResource(Video v) {
        return map("kind", "youtube#video", "etag", "\"" + v.id + "\"", "id", v.id,
                "snippet", snippet(v.title, channel(v), v.published, v.id), "contentDetails", map("duration", v.duration));
    }

    private Map<String, Object> playlistItem(Playlist p, int index) {
        Video v = videos.get(p.videos.get(index));
        Map<String, Object> snippet = snippet(v.title, channel(v), v.published, v.id);
        snippet.put("playlistId", p.originalId);
        snippet.put("position", index);
        return map("kind", "youtube#playlistItem", "etag", "\"" + p.originalId + index + "\"", "id", p.originalId + "." + index,
                "snippet", snippet, "contentDetails", map("videoId", v.id));
    }

    private Map<String, Object> searchResult(Playlist p) {
        // Every playlist result names the same fixed channel and publish day, whereas YouTube
        // gives each playlist its owning channel and creation time.
        return map("kind", "youtube#searchResult", "etag", "\"" + p.originalId + "\"",
                "id", map("kind", "youtube#playlist", "playlistId", p.originalId),
                "snippet", snippet(p.title, "Stand-in Music", "2024-01-01", p.originalId));
    }

    private Map<String, Object> youtubeList(String kind, List<Object> items, Map<String, String> q, int count) {
        int from = token(q.get("pageToken"));
        return map("kind", kind, "etag", "\"stand-in\"", "nextPageToken", next("p", from, count, items.size()),
                "pageInfo", map("totalResults", items.size(), "resultsPerPage", count), "items", page(items, from, count));
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(200, data);
    }

    private static Map<String, Object> envelope(int status, Object data) {
        return map("status", status, "data", data);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- HTTP ----

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            q.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int num(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A small solid PNG, its colour taken from the path, so different pictures look different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 18; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** About two seconds of silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) behind an empty ID3 tag. */
    private static byte[] mp3() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0}, 0, 10);
        for (int frame = 0; frame < 76; frame++) {
            byte[] f = new byte[417];
            f[0] = (byte) 0xFF; f[1] = (byte) 0xFB; f[2] = (byte) 0x90; f[3] = (byte) 0x64;
            out.write(f, 0, f.length);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void sendJson(HttpExchange ex, int code, Object answer) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(answer).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }
}
