/*
 * Local stand-in for the app's online services, for runs and tests on this machine.
 * It answers the build-sharing web service the app reaches at R.string.website_adddress
 * (/app/...php: accounts, published builds, browse and search, save files, the development poll)
 * and the few Drive v3 calls of the cloud backup (appDataFolder list, resumable create, media
 * download, delete). Users and builds are kept in memory; Drive files, their metadata and the poll
 * options (poll.txt, one option a line) live in the data folder.
 *
 * Run: java stubs/server/src/LocalServer.java [port] [dataDir]   (port 0 picks a free one)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class LocalServer {

    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final long SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000;

    static class Build {
        int id;
        String userID, buildName, dateCreated, favoredClass, saveFile;
        int version, maxLevel;
        boolean complete;
        List<Object> rulebooks, feats, classes, archetypes;
    }

    final Map<String, String> userNames = new HashMap<>();   // userID -> user name
    final Map<Integer, Build> builds = new LinkedHashMap<>();
    final Map<String, Integer> pollVotes = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> uploads = new HashMap<>(); // resumable sessions
    final Map<String, ByteArrayOutputStream> uploadBytes = new HashMap<>();
    final Path dataDir;
    int nextBuildID = 1;

    LocalServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        Files.createDirectories(dataDir.resolve("drive"));
        Path poll = dataDir.resolve("poll.txt");
        if (Files.exists(poll)) {
            for (String line : Files.readAllLines(poll, StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) pollVotes.put(line.trim(), 0);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        LocalServer local = new LocalServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", local::handle);
        server.start();
        System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort() + " data " + dir.toAbsolutePath());
        System.out.flush();
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/app/")) {
                Object body = JSON.parse(new String(body(ex), StandardCharsets.UTF_8));
                Map<String, Object> req = body instanceof Map ? cast(body) : new HashMap<>();
                Map<String, Object> reply = app(path.substring(5), req);
                if (reply == null) send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json", JSON.write(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/drive/v3/files") || path.startsWith("/upload/drive/v3/files")) {
                drive(ex, path, query);
            } else if (path.startsWith("/download/drive/v3/files/")) {
                drive(ex, path.substring("/download".length()), query);
            } else {
                send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- web service

    Map<String, Object> app(String page, Map<String, Object> req) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String userID = str(req.get("userID"));
        switch (page) {
            case "login_g.php":
                reply.put("loggedIn", userNames.containsKey(userID));
                if (userNames.containsKey(userID)) reply.put("userName", userNames.get(userID));
                else reply.put("message", "No user name is registered for this account.");
                return reply;
            case "register_g.php": {
                String name = str(req.get("userName"));
                String message;
                if (userID.isEmpty()) message = "No account was given.";
                else if (name.length() < 6 || !name.matches("[a-zA-Z0-9 ]+")) message = "User names need at least 6 letters, digits or spaces.";
                else if (userNames.containsValue(name) && !name.equals(userNames.get(userID))) message = "That user name is taken.";
                else {
                    userNames.put(userID, name);
                    message = "Registered as " + name;
                }
                reply.put("message", message);
                reply.put("success", name.equals(userNames.get(userID)));
                return reply;
            }
            case "delete_account_g.php":
                reply.put("success", userNames.remove(userID) != null);
                builds.values().removeIf(b -> b.userID.equals(userID));
                return reply;
            case "post_build_g_legacy.php":
                return publish(req);
            case "delete_build_g.php": {
                Build b = builds.get(num(req.get("buildID")));
                boolean owner = b != null && b.userID.equals(userID);
                if (owner) builds.remove(b.id);
                reply.put("success", owner);
                return reply;
            }
            case "fetch_save_file.php": {
                Build b = builds.get(num(req.get("buildID")));
                reply.put("saveFile", b == null ? null : b.saveFile);
                return reply;
            }
            case "fetch_build_by_id.php": {
                List<Build> list = new ArrayList<>();
                Build b = builds.get(num(req.get("buildID")));
                if (b != null) list.add(b);
                return browse(list);
            }
            case "fetch_builds_by_username.php": {
                String name = str(req.get("buildUserName")).trim();
                List<Build> list = new ArrayList<>();
                for (Build b : builds.values()) {
                    if (name.equalsIgnoreCase(userNames.get(b.userID))) list.add(b);
                }
                return browse(list);
            }
            case "fetch_search_builds_new.php": {
                List<Build> list = new ArrayList<>();
                for (Build b : builds.values()) {
                    if (b.feats.containsAll(list(req.get("arrayFeats"))) && b.classes.containsAll(list(req.get("arrayClasses")))
                            && b.archetypes.containsAll(list(req.get("arrayArchetypes")))) list.add(b);
                }
                return browse(list);
            }
            case "fetch_builds.php": {
                String since = format(new Date(System.currentTimeMillis() - SEVEN_DAYS));
                List<Build> list = new ArrayList<>();
                for (Build b : builds.values()) {
                    if (b.dateCreated.compareTo(since) >= 0) list.add(b);
                }
                return browse(list);
            }
            case "fetch_poll.php":
                reply.put("votes", new LinkedHashMap<String, Object>(pollVotes));
                return reply;
            case "vote_poll.php": {
                String option = str(req.get("option"));
                boolean known = pollVotes.containsKey(option);
                if (known) pollVotes.put(option, pollVotes.get(option) + 1);
                reply.put("success", known);
                return reply;
            }
            default:
                return null;
        }
    }

    Map<String, Object> publish(Map<String, Object> req) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String userID = str(req.get("userID"));
        if (!userNames.containsKey(userID)) {
            reply.put("toastMessage", "Please register a user name before sharing builds.");
            reply.put("buildID", -1);
            return reply;
        }
        Build b = builds.get(num(req.get("buildID")));
        boolean update = b != null && b.userID.equals(userID);
        if (!update) {
            b = new Build();
            b.id = nextBuildID++;
            b.userID = userID;
            b.dateCreated = format(new Date());
        }
        b.buildName = str(req.get("buildName"));
        List<Object> favored = list(req.get("arrayFavoredClasses"));
        b.favoredClass = favored.isEmpty() ? "" : str(favored.get(0));
        b.saveFile = str(req.get("saveFile"));
        b.version = num(req.get("versionCode"));
        b.maxLevel = num(req.get("maxLevel"));
        b.complete = Boolean.TRUE.equals(req.get("completeBuild"));
        b.rulebooks = list(req.get("arrayUsedRulebooks"));
        b.feats = list(req.get("arrayFeatsForSearching"));
        b.classes = list(req.get("arrayClassNamesForSearching"));
        b.archetypes = list(req.get("arrayArchetypesForSearching"));
        builds.put(b.id, b);
        reply.put("toastMessage", (update ? "Build updated: " : "Build shared: ") + b.buildName + " (ID " + b.id + ")");
        reply.put("buildID", b.id);
        return reply;
    }

    // the nine parallel arrays the app reads, newest first
    Map<String, Object> browse(List<Build> list) {
        list.sort((a, b) -> b.dateCreated.compareTo(a.dateCreated) != 0 ? b.dateCreated.compareTo(a.dateCreated) : b.id - a.id);
        String[] keys = {"buildIDs", "buildNames", "userNames", "datesCreated", "favoredClasses", "usedRulebooks", "versions", "completeBuilds", "maxLevels"};
        Map<String, Object> reply = new LinkedHashMap<>();
        for (String key : keys) reply.put(key, new ArrayList<Object>());
        for (Build b : list) {
            Object[] values = {b.id, b.buildName, userNames.get(b.userID), b.dateCreated, b.favoredClass, b.rulebooks, b.version, b.complete, b.maxLevel};
            for (int i = 0; i < keys.length; i++) {
                List<Object> column = cast(reply.get(keys[i]));
                column.add(values[i]);
            }
        }
        return reply;
    }

    // ---------------------------------------------------------------- Drive v3

    void drive(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Any non-empty bearer value is accepted, and its text picks the account folder, so the
        // token itself names the account. The Drive API instead checks an OAuth access token and
        // answers 401 for one it does not recognise.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            driveError(ex, 401, "Login Required.");
            return;
        }
        Path folder = dataDir.resolve("drive").resolve(auth.substring(7).replaceAll("[^A-Za-z0-9@._-]", "_"));
        Files.createDirectories(folder);
        String method = ex.getRequestMethod();
        if (path.startsWith("/upload/")) {
            // Only resumable uploads are served here. The Drive API also accepts simple
            // (uploadType=media) and multipart uploads, which this server rejects with 400.
            if (method.equals("POST") && "resumable".equals(query.get("uploadType"))) {
                String session = UUID.randomUUID().toString();
                uploads.put(session, cast(JSON.parse(new String(body(ex), StandardCharsets.UTF_8))));
                uploadBytes.put(session, new ByteArrayOutputStream());
                String host = ex.getRequestHeaders().getFirst("Host");
                ex.getResponseHeaders().set("Location", "http://" + host + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + session);
                send(ex, 200, "application/json", new byte[0]);
            } else if (method.equals("PUT") && uploads.containsKey(query.get("upload_id"))) {
                String session = query.get("upload_id");
                ByteArrayOutputStream bytes = uploadBytes.get(session);
                bytes.write(body(ex));
                String range = ex.getRequestHeaders().getFirst("Content-Range");
                String total = range == null ? "*" : range.substring(range.indexOf('/') + 1);
                if (!total.equals("*") && bytes.size() < Long.parseLong(total)) {
                    if (bytes.size() > 0) ex.getResponseHeaders().set("Range", "bytes=0-" + (bytes.size() - 1));
                    send(ex, 308, "text/plain", new byte[0]);
                    return;
                }
                Map<String, Object> file = uploads.remove(session);
                uploadBytes.remove(session);
                String id = UUID.randomUUID().toString().replace("-", "");
                // The stored metadata holds only what the client sent plus id, kind, name and
                // modifiedTime. Drive also fills in fields such as createdTime and size.
                file.put("id", id);
                file.put("kind", "drive#file");
                if (!file.containsKey("name")) file.put("name", "Untitled");
                file.put("modifiedTime", rfc3339(new Date()));
                Files.write(folder.resolve(id + ".data"), bytes.toByteArray());
                Files.write(folder.resolve(id + ".json"), JSON.write(file).getBytes(StandardCharsets.UTF_8));
                send(ex, 200, "application/json", JSON.write(file).getBytes(StandardCharsets.UTF_8));
            } else {
                driveError(ex, 400, "Only resumable uploads are supported.");
            }
            return;
        }
        String rest = path.substring("/drive/v3/files".length());
        if (rest.isEmpty() || rest.equals("/")) {
            if (!method.equals("GET")) {
                driveError(ex, 400, "Unsupported request.");
                return;
            }
            // The list ignores q, pageSize and fields. It returns every stored file of the account
            // in one reply, with all its metadata and no nextPageToken, whereas Drive filters by q
            // and pages its results.
            if (!"appDataFolder".equals(query.get("spaces"))) {
                driveError(ex, 400, "Only the appDataFolder space is kept here.");
                return;
            }
            List<Object> files = new ArrayList<>();
            try (java.util.stream.Stream<Path> stream = Files.list(folder)) {
                for (Path p : (Iterable<Path>) stream.sorted()::iterator) {
                    if (p.toString().endsWith(".json")) files.add(JSON.parse(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("kind", "drive#fileList");
            reply.put("files", files);
            send(ex, 200, "application/json", JSON.write(reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = rest.substring(1).replaceAll("[^A-Za-z0-9]", "");
        Path meta = folder.resolve(id + ".json");
        if (id.isEmpty() || !Files.exists(meta)) {
            driveError(ex, 404, "File not found: " + id);
            return;
        }
        if (method.equals("DELETE")) {
            Files.delete(meta);
            Files.deleteIfExists(folder.resolve(id + ".data"));
            send(ex, 204, null, null);
        } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
            // The content is always sent as text/plain, while Drive serves a media download with
            // the file's own content type.
            send(ex, 200, "text/plain", Files.readAllBytes(folder.resolve(id + ".data")));
        } else if (method.equals("GET")) {
            send(ex, 200, "application/json", Files.readAllBytes(meta));
        } else {
            driveError(ex, 400, "Unsupported request.");
        }
    }

    void driveError(HttpExchange ex, int code, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", error);
        send(ex, code, "application/json", JSON.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(code, body == null ? -1 : (body.length == 0 ? -1 : body.length));
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    // the request body, unpacked when the client sent it gzipped (the Drive client does)
    static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    static String rfc3339(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(str(o).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static List<Object> list(Object o) {
        return o instanceof List ? cast(o) : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    // A small JSON reader and writer: objects become LinkedHashMaps, arrays ArrayLists.
    static class JSON {
        final String s;
        int i;

        JSON(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            if (text.trim().isEmpty()) return null;
            JSON p = new JSON(text);
            Object value = p.value();
            p.space();
            if (p.i != text.length()) throw new IllegalArgumentException("trailing text in JSON at " + p.i);
            return value;
        }

        void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') { i++; return map; }
                while (true) {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return map;
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') { i++; return list; }
                while (true) {
                    list.add(value());
                    space();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return list;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            if (n.matches("-?\\d+")) return Long.parseLong(n);
            return Double.parseDouble(n);
        }

        void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        static void write(Object o, StringBuilder sb) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object item : (List<?>) o) {
                    if (!first) sb.append(',');
                    first = false;
                    write(item, sb);
                }
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                sb.append(o);
            } else {
                String str = o.toString();
                sb.append('"');
                for (int k = 0; k < str.length(); k++) {
                    char c = str.charAt(k);
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
