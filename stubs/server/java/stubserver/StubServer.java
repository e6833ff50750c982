package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the servers the app talks to, none of which can be reached here: the IPTV panel
 * (player_api.php, xmltv.php), the OneStream API (play/b2c/v1/...), TMDB (tmdb/3/...), the
 * announcements panel (sbp/api.php), the AppSync GraphQL endpoint (graphql) and the EPG service
 * (epg/...). A JDK HTTP server on 127.0.0.1 that builds every answer from its data file
 * (stubserver/panel.json) and the request: it checks the credentials, token or signature, and
 * filters by category and id. Devices, read announcements and TV codes are kept in memory.
 */
public final class StubServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Set<String> PANEL_LISTS = Set.of("get_live_categories", "get_vod_categories",
            "get_series_categories", "get_live_streams", "get_vod_streams", "get_series");
    private static final Map<String, String> ONESTREAM_LISTS = Map.of("live-categories", "categoryList",
            "vod-categories", "categoryList", "series-categories", "categoryList", "live-streams", "liveStreamsList",
            "vod-streams", "vodStreamsList", "series", "seriesStreamsList");
    private static final Pattern TMDB_ITEM = Pattern.compile("(movie|tv)/(\\d+)/(images|credits)");

    private final HttpServer http;
    private final JsonObject data;
    private final JsonObject settings;
    private final String url;
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Set<String> readAnnouncements = ConcurrentHashMap.newKeySet();
    private final Map<String, String> tvCodes = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("panel.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        settings = data.getAsJsonObject("settings");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on the port (0: any free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The server's address, with a trailing slash: the panel URL to log in with. */
    public String getUrl() {
        return url;
    }

    /** A value of the data file's settings, e.g. "epg_api_key". */
    public String setting(String name) {
        return str(settings, name);
    }

    public void stop() {
        http.stop(0);
    }

    private record Answer(int code, String type, String body) {
    }

    private static Answer json(int code, JsonElement body) {
        return new Answer(code, JSON, new Gson().toJson(body));
    }

    private static Answer text(int code, String body) {
        return new Answer(code, TEXT, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.contains("x-www-form-urlencoded")) parseForm(body, params);
            if (path.equals("player_api.php")) {
                answer = playerApi(params);
            } else if (path.equals("xmltv.php")) {
                answer = user(params.get("username"), params.get("password")) == null ? text(401, "") : xmltv();
            } else if (path.startsWith("play/b2c/v1/")) {
                answer = oneStream(path.substring("play/b2c/v1/".length()), params);
            } else if (path.startsWith("tmdb/3/")) {
                answer = tmdb(path.substring("tmdb/3/".length()), params);
            } else if (path.equals("sbp/api.php")) {
                answer = announcementsPanel(JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("graphql")) {
                answer = graphql(JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("epg/epg")) {
                answer = epgService(params);
            } else {
                answer = text(404, "Not found");
            }
        } catch (Exception e) {
            answer = text(500, String.valueOf(e));
        }
        byte[] bytes = answer.body().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.type());
        exchange.sendResponseHeaders(answer.code(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // Data file helpers

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject find(String listName, String id) {
        for (JsonElement e : list(listName)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user(String username, String password) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "username").equals(username) && str(u, "password").equals(password)) return u;
        }
        return null;
    }

    /** A user whose playlist holds nothing: every list comes back empty. */
    private static boolean emptyPlaylist(JsonObject user) {
        JsonElement e = user.get("empty_playlist");
        return e != null && e.getAsBoolean();
    }

    /** A movie or series whose details the server fails to send this user. */
    private static boolean detailsFail(JsonObject user, JsonObject item) {
        JsonElement e = user.get("failing_details");
        return e != null && e.getAsJsonArray().contains(item.get("id"));
    }

    private JsonObject userByToken(String token) {
        for (JsonElement e : list("users")) {
            if (str(e.getAsJsonObject(), "token").equals(token)) return e.getAsJsonObject();
        }
        return null;
    }

    private String image(String kind, String id) {
        return url + "images/" + kind + "/" + id + ".png";
    }

    private static String duration(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String rating(JsonObject o) {
        return String.format(Locale.ROOT, "%.1f", o.get("rating").getAsDouble());
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Panel API: player_api.php

    private Answer playerApi(Map<String, String> p) {
        JsonObject user = user(p.get("username"), p.get("password"));
        String action = p.getOrDefault("action", "");
        if (action.isEmpty()) return json(200, account(user));
        if (user == null) return text(401, "");
        if (emptyPlaylist(user) && PANEL_LISTS.contains(action)) return json(200, new JsonArray());
        if (emptyPlaylist(user) && action.endsWith("_info")) return text(404, "");
        String category = p.get("category_id");
        switch (action) {
            case "get_live_categories": return json(200, categories("live"));
            case "get_vod_categories": return json(200, categories("vod"));
            case "get_series_categories": return json(200, categories("series"));
            case "get_live_streams": return json(200, liveStreams(category));
            case "get_vod_streams": return json(200, vodStreams(category));
            case "get_series": return json(200, seriesList(category));
            case "get_vod_info": {
                JsonObject movie = find("movies", p.getOrDefault("vod_id", ""));
                return movie == null || detailsFail(user, movie) ? text(404, "") : json(200, vodInfo(movie));
            }
            case "get_series_info": {
                JsonObject series = find("series", p.getOrDefault("series_id", ""));
                return series == null || detailsFail(user, series) ? text(404, "") : json(200, seriesInfo(series, false));
            }
            default: return text(400, "Unknown action");
        }
    }

    private JsonObject account(JsonObject user) {
        JsonObject info = new JsonObject();
        JsonObject answer = new JsonObject();
        answer.add("user_info", info);
        if (user == null) {
            info.addProperty("auth", 0);
            return answer;
        }
        info.addProperty("username", str(user, "username"));
        info.addProperty("password", str(user, "password"));
        info.addProperty("auth", 1);
        info.addProperty("status", "Active");
        info.addProperty("exp_date", str(user, "exp_date"));
        info.addProperty("is_trial", "0");
        info.addProperty("active_cons", "0");
        info.addProperty("max_connections", str(user, "max_connections"));
        JsonObject server = new JsonObject();
        server.addProperty("url", "127.0.0.1");
        server.addProperty("port", String.valueOf(http.getAddress().getPort()));
        server.addProperty("server_protocol", "http");
        server.addProperty("timezone", "UTC");
        server.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
        answer.add("server_info", server);
        return answer;
    }

    private JsonArray categories(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("categories").getAsJsonArray(kind)) {
            JsonObject c = new JsonObject();
            c.addProperty("category_id", str(e.getAsJsonObject(), "id"));
            c.addProperty("category_name", str(e.getAsJsonObject(), "name"));
            c.addProperty("parent_id", 0);
            out.add(c);
        }
        return out;
    }

    private JsonArray liveStreams(String category) {
        JsonArray out = new JsonArray();
        JsonArray live = list("live");
        for (int i = 0; i < live.size(); i++) {
            JsonObject l = live.get(i).getAsJsonObject();
            if (category != null && !category.equals(str(l, "category"))) continue;
            int archive = l.get("archive_days").getAsInt();
            JsonObject s = new JsonObject();
            s.addProperty("num", i + 1);
            s.addProperty("name", str(l, "name"));
            s.addProperty("stream_type", "live");
            s.addProperty("stream_id", l.get("id").getAsInt());
            s.addProperty("stream_icon", image("live", str(l, "id")));
            s.addProperty("epg_channel_id", str(l, "epg"));
            s.addProperty("added", str(l, "added"));
            s.addProperty("category_id", str(l, "category"));
            s.addProperty("custom_sid", "");
            s.addProperty("tv_archive", archive > 0 ? 1 : 0);
            s.addProperty("tv_archive_duration", archive);
            s.addProperty("direct_source", "");
            out.add(s);
        }
        return out;
    }

    private JsonArray vodStreams(String category) {
        JsonArray out = new JsonArray();
        JsonArray movies = list("movies");
        for (int i = 0; i < movies.size(); i++) {
            JsonObject m = movies.get(i).getAsJsonObject();
            if (category != null && !category.equals(str(m, "category"))) continue;
            JsonObject s = new JsonObject();
            s.addProperty("num", i + 1);
            s.addProperty("name", str(m, "name"));
            s.addProperty("stream_type", "movie");
            s.addProperty("stream_id", m.get("id").getAsInt());
            s.addProperty("stream_icon", image("movie", str(m, "id")));
            s.addProperty("rating", rating(m));
            s.addProperty("rating_5based", m.get("rating").getAsDouble() / 2);
            s.addProperty("added", str(m, "added"));
            s.addProperty("category_id", str(m, "category"));
            s.addProperty("container_extension", str(m, "ext"));
            s.addProperty("custom_sid", "");
            s.addProperty("direct_source", "");
            s.addProperty("tmdb_id", str(m, "tmdb"));
            s.addProperty("genre", str(m, "genre"));
            s.addProperty("is_adult", m.get("adult").getAsBoolean() ? "1" : "0");
            s.addProperty("duration", duration(m.get("duration_secs").getAsInt()));
            out.add(s);
        }
        return out;
    }

    private JsonArray seriesList(String category) {
        JsonArray out = new JsonArray();
        JsonArray series = list("series");
        for (int i = 0; i < series.size(); i++) {
            JsonObject sr = series.get(i).getAsJsonObject();
            if (category != null && !category.equals(str(sr, "category"))) continue;
            JsonObject s = new JsonObject();
            s.addProperty("num", i + 1);
            s.addProperty("name", str(sr, "name"));
            s.addProperty("series_id", sr.get("id").getAsInt());
            s.addProperty("cover", image("series", str(sr, "id")));
            s.addProperty("plot", str(sr, "plot"));
            s.addProperty("cast", str(sr, "cast"));
            s.addProperty("director", str(sr, "director"));
            s.addProperty("genre", str(sr, "genre"));
            s.addProperty("releaseDate", str(sr, "release"));
            s.addProperty("last_modified", str(sr, "modified"));
            s.addProperty("rating", rating(sr));
            s.addProperty("rating_5based", sr.get("rating").getAsDouble() / 2);
            s.add("backdrop_path", backdrops("series", str(sr, "id")));
            s.addProperty("youtube_trailer", str(sr, "trailer"));
            s.addProperty("episode_run_time", str(sr, "episode_run_time"));
            s.addProperty("category_id", str(sr, "category"));
            s.addProperty("tmdb", str(sr, "tmdb"));
            out.add(s);
        }
        return out;
    }

    private JsonArray backdrops(String kind, String id) {
        JsonArray out = new JsonArray();
        out.add(image("backdrop/" + kind, id));
        return out;
    }

    private JsonObject vodInfo(JsonObject m) {
        JsonObject info = new JsonObject();
        info.addProperty("tmdb_id", str(m, "tmdb"));
        info.addProperty("name", str(m, "name"));
        info.addProperty("plot", str(m, "plot"));
        info.addProperty("cast", str(m, "cast"));
        info.addProperty("director", str(m, "director"));
        info.addProperty("genre", str(m, "genre"));
        info.addProperty("releasedate", str(m, "release"));
        info.addProperty("rating", rating(m));
        info.addProperty("duration_secs", m.get("duration_secs").getAsInt());
        info.addProperty("duration", duration(m.get("duration_secs").getAsInt()));
        info.add("backdrop_path", backdrops("movie", str(m, "id")));
        info.addProperty("youtube_trailer", str(m, "trailer"));
        info.addProperty("movie_image", image("movie", str(m, "id")));
        JsonObject video = new JsonObject();
        video.addProperty("width", m.get("width").getAsInt());
        video.addProperty("coded_width", m.get("width").getAsInt());
        info.add("video", video);
        JsonObject audio = new JsonObject();
        audio.addProperty("channel_layout", "stereo");
        info.add("audio", audio);
        JsonObject movieData = new JsonObject();
        movieData.addProperty("stream_id", m.get("id").getAsInt());
        movieData.addProperty("name", str(m, "name"));
        movieData.addProperty("category_id", str(m, "category"));
        movieData.addProperty("container_extension", str(m, "ext"));
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        answer.add("movie_data", movieData);
        return answer;
    }

    /** A series with its seasons and episodes; OneStream names the info keys its own way. */
    private JsonObject seriesInfo(JsonObject sr, boolean oneStream) {
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement se : sr.getAsJsonArray("seasons")) {
            int number = se.getAsJsonObject().get("number").getAsInt();
            JsonArray list = new JsonArray();
            int num = 1;
            for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject e = ep.getAsJsonObject();
                JsonObject epInfo = new JsonObject();
                epInfo.addProperty("duration_secs", e.get("duration_secs").getAsInt());
                epInfo.addProperty("duration", duration(e.get("duration_secs").getAsInt()));
                epInfo.addProperty("plot", str(e, "plot"));
                epInfo.addProperty("movie_image", image("episode", str(e, "id")));
                JsonObject out = new JsonObject();
                out.addProperty("id", str(e, "id"));
                out.addProperty("episode_num", num++);
                out.addProperty("title", str(e, "title"));
                out.addProperty("container_extension", str(sr, "ext"));
                out.addProperty("season", number);
                out.add("info", epInfo);
                list.add(out);
            }
            JsonObject season = new JsonObject();
            season.addProperty("season_number", number);
            season.addProperty("name", "Season " + number);
            season.addProperty("episode_count", list.size());
            seasons.add(season);
            episodes.add(String.valueOf(number), list);
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", str(sr, "name"));
        info.addProperty("cover", image("series", str(sr, "id")));
        info.addProperty("plot", str(sr, "plot"));
        info.addProperty("cast", str(sr, "cast"));
        info.addProperty("director", str(sr, "director"));
        info.addProperty("genre", str(sr, "genre"));
        info.add("backdrop_path", backdrops("series", str(sr, "id")));
        info.addProperty("youtube_trailer", str(sr, "trailer"));
        if (oneStream) {
            info.addProperty("release_date", str(sr, "release"));
            info.addProperty("rating", sr.get("rating").getAsDouble());
            if (!str(sr, "tmdb").isEmpty()) info.addProperty("tmdb_id", Integer.parseInt(str(sr, "tmdb")));
        } else {
            info.addProperty("releaseDate", str(sr, "release"));
            info.addProperty("rating", rating(sr));
            info.addProperty("tmdb", str(sr, "tmdb"));
            info.addProperty("episode_run_time", str(sr, "episode_run_time"));
            info.addProperty("category_id", str(sr, "category"));
        }
        JsonObject answer = new JsonObject();
        answer.add("seasons", seasons);
        answer.add("info", info);
        answer.add("episodes", episodes);
        return answer;
    }

    // OneStream API: play/b2c/v1/<what>?token=

    private Answer oneStream(String what, Map<String, String> p) {
        JsonObject user = userByToken(p.getOrDefault("token", ""));
        if (user == null) return text(401, "");
        String token = URLEncoder.encode(str(user, "token"), StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        if (emptyPlaylist(user) && ONESTREAM_LISTS.containsKey(what)) {
            answer.add(ONESTREAM_LISTS.get(what), new JsonArray());
            return json(200, answer);
        }
        if (emptyPlaylist(user) && what.endsWith("-info")) return text(404, "");
        switch (what) {
            case "live-categories":
            case "vod-categories":
            case "series-categories": {
                JsonArray out = new JsonArray();
                for (JsonElement e : categories(what.substring(0, what.indexOf('-')))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("categoryId", str(e.getAsJsonObject(), "category_id"));
                    c.addProperty("categoryName", str(e.getAsJsonObject(), "category_name"));
                    c.addProperty("parentId", "0");
                    out.add(c);
                }
                answer.add("categoryList", out);
                return json(200, answer);
            }
            case "live-streams": {
                JsonArray out = new JsonArray();
                for (JsonElement e : liveStreams(null)) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject s = new JsonObject();
                    s.addProperty("streamId", str(l, "stream_id"));
                    s.addProperty("num", str(l, "num"));
                    s.addProperty("name", str(l, "name"));
                    s.addProperty("streamIcon", str(l, "stream_icon"));
                    s.addProperty("epgChannelId", str(l, "epg_channel_id"));
                    s.addProperty("categoryId", str(l, "category_id"));
                    s.addProperty("added", str(l, "added"));
                    s.addProperty("tvArchive", str(l, "tv_archive"));
                    s.addProperty("tvArchiveDuration", str(l, "tv_archive_duration"));
                    s.addProperty("links", url + "play/b2c/v1/live/" + str(l, "stream_id") + ".m3u8?token=" + token);
                    out.add(s);
                }
                answer.add("liveStreamsList", out);
                return json(200, answer);
            }
            case "vod-streams": {
                JsonArray out = new JsonArray();
                for (JsonElement e : vodStreams(null)) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject s = new JsonObject();
                    s.addProperty("streamId", str(m, "stream_id"));
                    s.addProperty("categoryId", str(m, "category_id"));
                    s.addProperty("name", str(m, "name"));
                    s.addProperty("num", str(m, "num"));
                    s.addProperty("links", movieLink(m, token));
                    s.addProperty("movieImage", str(m, "stream_icon"));
                    s.addProperty("tmdbID", str(m, "tmdb_id"));
                    s.addProperty("isAdult", str(m, "is_adult"));
                    s.addProperty("rating", str(m, "rating"));
                    s.addProperty("genre", str(m, "genre"));
                    out.add(s);
                }
                answer.add("vodStreamsList", out);
                return json(200, answer);
            }
            case "series": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seriesList(null)) {
                    JsonObject sr = e.getAsJsonObject();
                    JsonObject s = new JsonObject();
                    s.addProperty("name", str(sr, "name"));
                    s.addProperty("num", str(sr, "num"));
                    s.addProperty("seriesID", str(sr, "series_id"));
                    s.addProperty("tmdbID", str(sr, "tmdb"));
                    s.addProperty("cover", str(sr, "cover"));
                    s.addProperty("youTubeTrailer", str(sr, "youtube_trailer"));
                    s.addProperty("genre", str(sr, "genre"));
                    s.addProperty("releaseDate", str(sr, "releaseDate"));
                    s.addProperty("plot", str(sr, "plot"));
                    s.addProperty("cast", str(sr, "cast"));
                    s.addProperty("rating", str(sr, "rating"));
                    s.addProperty("director", str(sr, "director"));
                    s.addProperty("backdrop", sr.getAsJsonArray("backdrop_path").get(0).getAsString());
                    s.addProperty("last_modified", str(sr, "last_modified"));
                    s.addProperty("episodeRunTime", str(sr, "episode_run_time"));
                    s.addProperty("categoryId", str(sr, "category_id"));
                    out.add(s);
                }
                answer.add("seriesStreamsList", out);
                return json(200, answer);
            }
            case "vod-info": {
                JsonObject m = find("movies", p.getOrDefault("stream_id", ""));
                return m == null ? text(404, "") : json(200, vodInfoOneStream(m, token));
            }
            case "series-info": {
                JsonObject sr = find("series", p.getOrDefault("series_id", ""));
                return sr == null ? text(404, "") : json(200, seriesInfo(sr, true));
            }
            case "xml-epg":
                return xmltv();
            default:
                return text(404, "Not found");
        }
    }

    private String movieLink(JsonObject vodStream, String token) {
        return url + "play/b2c/v1/movie/" + str(vodStream, "stream_id") + "." + str(vodStream, "container_extension")
                + "?token=" + token;
    }

    private JsonObject vodInfoOneStream(JsonObject m, String token) {
        JsonObject panel = vodInfo(m).getAsJsonObject("info");
        JsonObject info = new JsonObject();
        info.addProperty("movieImage", str(panel, "movie_image"));
        info.addProperty("backdrop", panel.getAsJsonArray("backdrop_path").get(0).getAsString());
        info.add("backdropPath", panel.getAsJsonArray("backdrop_path"));
        info.addProperty("youtubeTrailer", str(m, "trailer"));
        info.addProperty("genre", str(m, "genre"));
        info.addProperty("plot", str(m, "plot"));
        info.addProperty("cast", str(m, "cast"));
        info.addProperty("rating", rating(m));
        info.addProperty("director", str(m, "director"));
        info.addProperty("releaseDate", str(m, "release"));
        info.addProperty("isAdult", m.get("adult").getAsBoolean() ? "1" : "0");
        JsonArray categories = new JsonArray();
        categories.add(str(m, "category"));
        info.add("categories", categories);
        info.addProperty("durationSecs", m.get("duration_secs").getAsInt());
        info.addProperty("tmdbID", str(m, "tmdb"));
        JsonObject links = new JsonObject();
        for (String ext : new String[]{"mp4", "mkv"}) {
            links.addProperty(ext, ext.equals(str(m, "ext"))
                    ? url + "play/b2c/v1/movie/" + str(m, "id") + "." + ext + "?token=" + token : "");
        }
        JsonObject vod = new JsonObject();
        vod.addProperty("streamID", str(m, "id"));
        vod.addProperty("name", str(m, "name"));
        vod.add("links", links);
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        answer.add("vod", vod);
        return answer;
    }

    // TV guide: XMLTV for yesterday, today and the next two days (UTC), each day alike

    private Answer xmltv() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stub\">\n");
        for (JsonElement e : list("live")) {
            JsonObject l = e.getAsJsonObject();
            x.append("  <channel id=\"").append(xml(str(l, "epg"))).append("\"><display-name>")
                    .append(xml(str(l, "name"))).append("</display-name></channel>\n");
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int day = -1; day <= 2; day++) {
            for (JsonElement e : list("epg")) {
                JsonObject p = e.getAsJsonObject();
                LocalDateTime start = today.plusDays(day).atTime(LocalTime.parse(str(p, "start")));
                LocalDateTime stop = start.plusMinutes(p.get("minutes").getAsInt());
                x.append("  <programme start=\"").append(XMLTV_TIME.format(start)).append(" +0000\" stop=\"")
                        .append(XMLTV_TIME.format(stop)).append(" +0000\" channel=\"").append(xml(str(p, "channel")))
                        .append("\"><title>").append(xml(str(p, "title"))).append("</title><desc>")
                        .append(xml(str(p, "desc"))).append("</desc></programme>\n");
            }
        }
        return new Answer(200, "application/xml; charset=utf-8", x.append("</tv>\n").toString());
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // TMDB: tmdb/3/movie/{id}/images, movie/{id}/credits, tv/{id}/images, search/tv?query=

    private Answer tmdb(String path, Map<String, String> p) {
        JsonObject tmdb = data.getAsJsonObject("tmdb");
        if (path.equals("search/tv")) {
            String query = p.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            for (JsonElement e : tmdb.getAsJsonArray("tv")) {
                JsonObject t = e.getAsJsonObject();
                if (!query.isEmpty() && (str(t, "name").toLowerCase(Locale.ROOT).contains(query)
                        || str(t, "original_name").toLowerCase(Locale.ROOT).contains(query))) {
                    // Each result carries only id, name and original_name, where TMDB also sends
                    // fields such as overview, poster path and first air date.
                    JsonObject r = new JsonObject();
                    r.addProperty("id", t.get("id").getAsInt());
                    r.addProperty("name", str(t, "name"));
                    r.addProperty("original_name", str(t, "original_name"));
                    results.add(r);
                }
            }
            // All matches come on page 1 with total_pages 1, and no page parameter is read,
            // whereas TMDB splits search results into pages of 20.
            JsonObject answer = new JsonObject();
            answer.addProperty("page", 1);
            answer.addProperty("total_results", results.size());
            answer.addProperty("total_pages", 1);
            answer.add("results", results);
            return json(200, answer);
        }
        Matcher m = TMDB_ITEM.matcher(path);
        JsonObject item = null;
        // tv/{id}/credits always gets the not-found answer here, although TMDB serves credits for
        // TV series too.
        if (m.matches() && !(m.group(1).equals("tv") && m.group(3).equals("credits"))) {
            for (JsonElement e : tmdb.getAsJsonArray(m.group(1))) {
                if (str(e.getAsJsonObject(), "id").equals(m.group(2))) item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            JsonObject missing = new JsonObject();
            missing.addProperty("success", false);
            missing.addProperty("status_code", 34);
            missing.addProperty("status_message", "The resource you requested could not be found.");
            return json(404, missing);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", item.get("id").getAsInt());
        // The images answer holds only logos, each with just file_path, and the credits answer
        // only cast, where TMDB also sends backdrops and posters with their sizes and languages,
        // and the crew.
        if (m.group(3).equals("images")) {
            JsonArray logos = new JsonArray();
            for (JsonElement e : item.getAsJsonArray("logos")) {
                JsonObject logo = new JsonObject();
                logo.addProperty("file_path", e.getAsString());
                logos.add(logo);
            }
            answer.add("logos", logos);
        } else {
            answer.add("cast", item.getAsJsonArray("cast"));
        }
        return json(200, answer);
    }

    // Announcements panel: sbp/api.php, JSON bodies signed with md5(a*salt*r*d)

    private Answer announcementsPanel(JsonObject b) {
        String account = str(b, "a");
        if (!account.equals(str(settings, "sbp_username")) || !str(b, "s").equals(str(settings, "sbp_password"))) {
            return text(401, "Unknown account");
        }
        String signature = md5(account + "*" + str(settings, "sbp_salt") + "*" + str(b, "r") + "*" + str(b, "d"));
        if (!signature.equals(str(b, "sc"))) return text(401, "Wrong signature");
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        answer.addProperty("sc", signature);
        switch (str(b, "action")) {
            case "get_announcements": {
                String device = str(b, "deviceid");
                JsonArray list = new JsonArray();
                for (JsonElement e : list("announcements")) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.addProperty("seen", readAnnouncements.contains(device + "/" + str(a, "id")) ? 1 : 0);
                    list.add(a);
                }
                answer.add("data", list);
                return json(200, answer);
            }
            case "read_announcement": {
                if (find("announcements", str(b, "announcement_id")) == null) return text(404, "No such announcement");
                readAnnouncements.add(str(b, "deviceid") + "/" + str(b, "announcement_id"));
                answer.addProperty("message", "Announcement marked as read");
                return json(200, answer);
            }
            case "add_device": {
                devices.put(str(b, "deviceid"), str(b, "deviceusername"));
                answer.addProperty("message", "Device added");
                answer.addProperty("devices", devices.size());
                return json(200, answer);
            }
            case "generate_code_tv": {
                tvCodes.put(str(b, "code"), str(b, "device_id"));
                answer.addProperty("code", str(b, "code"));
                return json(200, answer);
            }
            case "verify_code_tv": {
                if (!str(b, "device_id").equals(tvCodes.get(str(b, "code")))) return text(404, "Unknown code");
                answer.addProperty("code", str(b, "code"));
                return json(200, answer);
            }
            default:
                return text(400, "Unknown action");
        }
    }

    // AppSync: the one query the app sends, answered from the settings

    private Answer graphql(JsonObject request) {
        JsonObject answer = new JsonObject();
        if (!str(request, "query").contains("getTvProSmarters")) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Unknown query");
            JsonArray errors = new JsonArray();
            errors.add(error);
            answer.add("errors", errors);
            return json(200, answer);
        }
        JsonObject variables = request.has("variables") ? request.getAsJsonObject("variables") : new JsonObject();
        String id = str(variables, "id");
        JsonObject queryData = new JsonObject();
        if (id.equals(str(settings, "app_id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("apiUsername", str(settings, "sbp_username"));
            item.addProperty("apiPassword", str(settings, "sbp_password"));
            item.addProperty("baseUrl", url + "sbp/");
            item.addProperty("salt", str(settings, "sbp_salt"));
            queryData.add("getTvProSmarters", item);
        } else {
            queryData.add("getTvProSmarters", JsonNull.INSTANCE);
        }
        answer.add("data", queryData);
        return json(200, answer);
    }

    // EPG service: epg/epg?api_key=&channel_id=&days=, today and the next `days` days (UTC) of the panel's programmes
    // and of those only it serves (epg_service), so that what runs next is there at any time of day

    private Answer epgService(Map<String, String> p) {
        if (!str(settings, "epg_api_key").equals(p.get("api_key"))) return text(401, "");
        String channel = p.getOrDefault("channel_id", "");
        int days = Integer.parseInt(p.getOrDefault("days", "1"));
        JsonArray listings = new JsonArray();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonArray programmes = list("epg").deepCopy();
        if (data.has("epg_service")) programmes.addAll(list("epg_service"));
        for (int day = 0; day <= days; day++) {
            for (JsonElement e : programmes) {
                JsonObject programme = e.getAsJsonObject();
                if (!str(programme, "channel").equals(channel)) continue;
                LocalDateTime start = today.plusDays(day).atTime(LocalTime.parse(str(programme, "start")));
                JsonObject listing = new JsonObject();
                listing.addProperty("title", str(programme, "title"));
                listing.addProperty("description", str(programme, "desc"));
                listing.addProperty("start", XMLTV_TIME.format(start));
                listing.addProperty("end", XMLTV_TIME.format(start.plusMinutes(programme.get("minutes").getAsInt())));
                listings.add(listing);
            }
        }
        if (listings.isEmpty()) return text(404, "");
        JsonObject answer = new JsonObject();
        answer.addProperty("channel_id", channel);
        answer.add("epg_listings", listings);
        return json(200, answer);
    }
}
