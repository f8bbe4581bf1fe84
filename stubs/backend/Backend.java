// Stand-in of the app's backend (the v1/ HTTP API that lj/BookApi.kt calls), for runs and tests on
// 127.0.0.1: a JDK HTTP server over the small data set in Data.java, keeping users, tokens,
// bookshelves, reading history, comments, likes, check-ins and missions in memory.
// In-process: Backend.start(port) (0 picks a free port); as its own process, after a compile:
//   mvn -o -q exec:java -Dexec.mainClass=backend.Backend -Dexec.args=8080
// and the app reaches it through the system property freenovel.api.url (default http://127.0.0.1:8080/).
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class Backend {
    /** An answer with an error status; the body is {"code": code, "desc": desc}, as ErrorModel reads it. */
    static final class ApiError extends RuntimeException {
        final int status, code;
        ApiError(int status, int code, String desc) { super(desc); this.status = status; this.code = code; }
    }

    /** One request: its parameters (query, form or JSON body, merged) and the signed-in user, if any. */
    final class Req {
        final Map<String, Object> p = new HashMap<>();
        final List<String> path = new ArrayList<>();
        Map<String, Object> user;
        String device;   // the Device-Uuid header the app sends with each request

        String str(String k, String def) { Object v = p.get(k); return v == null ? def : v instanceof Double && (Double) v % 1 == 0 ? String.valueOf(((Double) v).longValue()) : v.toString(); }
        int num(String k, int def) { try { return (int) Double.parseDouble(str(k, String.valueOf(def))); } catch (NumberFormatException e) { return def; } }
        List<Integer> ints(String k) {
            Object v = p.get(k);
            List<Integer> out = new ArrayList<>();
            if (v instanceof List) for (Object o : (List<?>) v) out.add((int) Double.parseDouble(o.toString()));
            else if (v != null) for (String s : v.toString().split(",")) if (!s.isBlank()) out.add(Integer.parseInt(s.trim()));
            return out;
        }
        Map<String, Object> user() { if (user == null) throw new ApiError(401, 5002, "login required"); return user; }
        int uid() { return (Integer) user().get("user_id"); }
    }

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private final HttpServer server;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    private final Data data = new Data();
    // state: tokens, users by id, email codes, and per-user shelves, history, likes, sign-ins, tasks
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>(Data.PASSWORDS);   // by e-mail
    private final Map<String, Integer> devices = new HashMap<>();                  // guest accounts by device id
    private final Map<Integer, LinkedHashSet<Integer>> shelves = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, Map<String, Object>>> history = new HashMap<>();
    private final Map<Integer, Set<Integer>> votes = new HashMap<>();
    private final Map<Integer, TreeSet<String>> signIns = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> taskStatus = new HashMap<>();
    private final Map<Integer, Set<Integer>> blocked = new HashMap<>();
    private final Map<Integer, Map<Integer, Map<String, Object>>> scores = new HashMap<>();
    private final Map<Integer, Set<Integer>> gradeDislikes = new HashMap<>();   // books each user turned down on the shelf
    /** How many requests each path has answered, as a server's access log counts them. */
    public final Map<String, Integer> served = new java.util.concurrent.ConcurrentHashMap<>();
    public final List<Map<String, Object>> complaints = new ArrayList<>();
    public final List<Map<String, Object>> bookReports = new ArrayList<>();
    public final List<Map<String, String>> chapterErrors = new ArrayList<>();
    public final List<Map<String, Object>> pageReports = new ArrayList<>();     // web page error reports (report.error_submit)
    public final List<Map<String, String>> appIdReports = new ArrayList<>();   // installs bound to their analytics id (report.app_id)
    /** What version.update_tips answers (an AppVersionNewModel); empty, so the app counts as up to date, until a test offers one. */
    public volatile Map<String, ?> versionTips = Map.of();
    /** The comments held, the posted ones last. */
    public List<Map<String, Object>> comments() { return data.comments; }
    // what each gift costs in coins: the app's gift list (two free for a rewarded ad) and its wishes (15157 free, 15158 50)
    private static final Map<Integer, Integer> GIFT_PRICES = Map.of(412, 0, 15150, 0, 161, 50, 186, 100, 163, 200, 189, 500,
            190, 1000, 193, 5000, 15157, 0, 15158, 50);
    public final Map<Integer, Map<Integer, Integer>> gifts = new HashMap<>(Map.of(101, new HashMap<>(Map.of(2, 3))));   // book -> user -> gifts sent
    private final Map<Integer, List<Map<String, Object>>> inbox = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> premiumLog = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> pointsLog = new HashMap<>();   // the points each reward grants, newest first
    private final Map<Integer, Integer> readSeconds = new HashMap<>();
    private final Map<Integer, String> vipClaims = new HashMap<>();   // day of each member's last daily claim
    private int nextRecordId = 1;
    private int nextUserId = 1000, nextCommentId = 5000;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        routes();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port); see port() and stop(). */
    public static synchronized Backend start(int port) throws IOException {
        Backend b = new Backend(port);
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    /** The base URL that the app's ApiClient takes, ending in "/". */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    /** Ends the sign-ins of user [userId], as a session's lifetime running out does: their tokens then answer "login expired". */
    public synchronized void expireSessions(int userId) { tokens.values().removeIf(id -> id == userId); }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + b.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            synchronized (this) {
                Req r = new Req();
                String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
                parseForm(ex.getRequestURI().getRawQuery(), r.p);
                byte[] in = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (in.length > 0 && type.contains("json")) {
                    Object json = JSON.fromJson(new String(in, StandardCharsets.UTF_8));
                    if (json instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) r.p.put(e.getKey().toString(), e.getValue());
                } else if (in.length > 0 && type.contains("form-urlencoded")) parseForm(new String(in, StandardCharsets.UTF_8), r.p);
                else if (in.length > 0 && type.contains("multipart/form-data")) parseMultipart(type, in, r.p);
                r.device = ex.getRequestHeaders().getFirst("Device-Uuid");
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    Integer id = tokens.get(auth.substring(7));
                    // 5003..5999: the codes on which the app drops its session (app.dispatch.ErrorHandler)
                    if (id == null) throw new ApiError(401, 5003, "login expired");
                    r.user = data.users.get(id);
                }
                body = route(path, r);
                served.merge(path, 1, Integer::sum);
            }
        } catch (ApiError e) {
            status = e.status;
            body = Map.of("code", e.code, "desc", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            body = Map.of("code", 400, "desc", "bad request: " + e);
        }
        byte[] out = (body == null ? "" : JSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** The pictures the data set links (images/...): one plain placeholder, a 300x400 PNG of one colour. */
    private static void servePlaceholder(HttpExchange ex) throws IOException {
        byte[] body = PLACEHOLDER_PNG;
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static final byte[] PLACEHOLDER_PNG = png(300, 400, 0xE0, 0xE4, 0xEA);

    /** A width x height PNG filled with one RGB colour (8-bit RGB, no filter). */
    private static byte[] png(int width, int height, int red, int green, int blue) {
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) { raw.write(red); raw.write(green); raw.write(blue); }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        pngChunk(out, "IHDR", header.array());
        java.io.ByteArrayOutputStream packed = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(packed)) { raw.writeTo(z); } catch (IOException e) { throw new IllegalStateException(e); }
        pngChunk(out, "IDAT", packed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void parseForm(String raw, Map<String, Object> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Req r) {
        Function<Req, Object> h = routes.get(path);
        if (h != null) return h.apply(r);
        for (Map.Entry<String, Function<Req, Object>> e : routes.entrySet()) {
            if (!e.getKey().contains("{")) continue;
            Matcher m = Pattern.compile(e.getKey().replaceAll("\\{\\w+}", "([^/]+)")).matcher(path);
            if (m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) r.path.add(m.group(i));
                return e.getValue().apply(r);
            }
        }
        throw new ApiError(404, 404, "no such endpoint: " + path);
    }

    /** A user-centre badge (BadgeItemModel): shown while [count] is above 0. */
    private static Map<String, Object> badge(int count) {
        return Map.of("show", count > 0, "message", count > 0 ? String.valueOf(count) : "", "multiparty", false, "unread_num", count);
    }

    private static Map<String, Object> msg(String desc) { return Map.of("code", 200, "desc", desc, "message", desc); }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return all.subList(from, Math.min(all.size(), from + Math.max(0, limit)));
    }

    /** A page in the shape of PaginationModel: data, total, next_offset, next_id (-1 at the end). */
    private static Map<String, Object> pagination(List<?> all, int offset, int limit) {
        List<?> items = page(all, offset, limit);
        int next = offset + items.size();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", items);
        m.put("total", all.size());
        m.put("all_total", all.size());
        m.put("next_offset", next < all.size() ? next : -1);
        m.put("next_id", next < all.size() ? next : -1);
        return m;
    }

    private Map<String, Object> book(Req r, String key) {
        Map<String, Object> b = data.books.get(r.num(key, 0));
        if (b == null) throw new ApiError(404, 404, "book not found");
        return b;
    }

    private List<Map<String, Object>> books(Collection<Integer> ids) {
        return ids.stream().map(data.books::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private Map<String, Object> token(Map<String, Object> user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, (Integer) user.get("user_id"));
        return Map.of("user", user, "token", t);
    }

    private Map<String, Object> newUser(String nick) {
        int id = nextUserId++;
        Map<String, Object> u = Data.user(id, nick, "");
        data.users.put(id, u);
        return u;
    }

    // ---- endpoints ----

    private void routes() {
        // books, chapters, catalogue
        routes.put("v1/book.show", r -> book(r, "book_id"));
        routes.put("v1/book.batch", r -> books(r.ints("book_id")));
        routes.put("v1/book.getBookLastPageTjBook", r -> {
            Map<String, Object> b = book(r, "book_id");
            return page(data.books.values().stream().filter(x -> x != b).collect(Collectors.toList()), 0, r.num("limit", 3));
        });
        routes.put("v1/search.same_author", r -> {
            Map<String, Object> b = book(r, "book_id");
            return data.books.values().stream().filter(x -> x != b && x.get("author_name").equals(b.get("author_name"))).collect(Collectors.toList());
        });
        routes.put("v1/book.hot_list", r -> {
            Map<String, Object> b = book(r, "book_id");
            return Map.of("name", "hot", "data", data.byReads().stream().filter(x -> x != b).collect(Collectors.toList()), "type", 1, "limit_time", 0, "pos_id", 1);
        });
        routes.put("v1/book/{book_id}/simple_free_chapters", r -> {
            r.p.put("book_id", r.path.get(0));
            book(r, "book_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : data.chapters.get(r.num("book_id", 0)))
                list.add(Map.of("id", c.get("id"), "title", c.get("name"), "vip", c.get("vip"), "price", c.get("price"), "utime", c.get("utime")));
            if (r.num("sort", 0) == 1) Collections.reverse(list);
            return Map.of("data", list, "total", list.size(), "video_unlock_book", 0);
        });
        routes.put("v1/free_chapter2/{book_id}/{chapter_id}", r -> {
            int bookId = Integer.parseInt(r.path.get(0)), chapterId = Integer.parseInt(r.path.get(1));
            List<Map<String, Object>> list = data.chapters.get(bookId);
            Map<String, Object> c = list == null ? null : list.stream().filter(x -> x.get("id").equals(chapterId)).findFirst().orElse(null);
            if (c == null) throw new ApiError(404, 6003, "chapter does not exist");
            if ((Integer) c.get("vip") == 1 && r.user == null) throw new ApiError(401, 5002, "login required");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("code", 200);
            m.put("desc", "");
            m.put("chapter", c);
            m.put("balance", r.user == null ? 0 : r.user.get("user_coin"));
            m.put("like_num", 0);
            m.put("dislike_num", 0);
            m.put("user_like", 0);
            m.put("user_dislike", 0);
            return m;
        });
        routes.put("v1/chapter.ordered", r -> {
            book(r, "book_id");
            return Map.of("chapter_ids", List.of(), "free_limit_time", 0, "discount_time", 0, "discount_relief", 0, "whole_subscribe", false);
        });
        routes.put("v1/book.checkAudio", r -> Map.of("status", (Integer) book(r, "book_id").get("is_tts") == 1));
        // the end page's books by AI tag: the section's other books, those sharing most of the book's tags first, each tag marked is_same when the book has it too
        routes.put("v1/tj/chapterEndByAiTag", r -> {
            Map<String, Object> book = book(r, "book_id");
            List<String> mine = Data.tags(book);
            return Map.of("list", data.inChannel(r.num("section", 0)).stream().filter(b -> b != book)
                    .sorted(Comparator.comparingLong(b -> -Data.tags(b).stream().filter(mine::contains).count()))
                    .map(b -> Map.of("book_id", b.get("book_id"), "section_id", b.get("section_id"), "book_name", b.get("book_name"), "book_cover", b.get("book_cover"),
                            "tag_list", Data.tags(b).stream().map(t -> Map.of("tag_name", t, "is_same", mine.contains(t))).collect(Collectors.toList())))
                    .collect(Collectors.toList()));
        });

        // store: home, channels, recommendations, genres, rankings
        routes.put("v1/index.channelList", r -> Map.of("list", data.channels));
        routes.put("v1/channel.index", r -> Map.of("title", "channel", "data", List.of(data.shelfRow("Channel", data.inChannel(r.num("channel_id", 0))), data.genreRow())));
        routes.put("v1/recommend.index2", r -> List.of(
                data.shelfRow("Featured", data.byReads()),
                data.shelfRow("New", data.byUpdate()),
                data.discountRow(),
                data.channelRow(2),
                data.recommendRow(1)));
        routes.put("v1/recommend.get", r -> Map.of("name", r.str("app_page", ""), "data", page(data.pageRecommends.containsKey(r.str("app_page", ""))
                ? books(data.pageRecommends.get(r.str("app_page", ""))) : data.byReads(), 0, r.num("num", 10)), "type", 1, "limit_time", 0, "pos_id", 1));
        routes.put("v1/recommend.get_more", r -> data.shelfRow("More", data.byReads()));
        routes.put("v1/index.guessyoulike", r -> page(data.inChannel(r.num("channel_id", 0)), r.num("offset", 0), r.num("limit", 10)));
        routes.put("v1/index.updateBookList", r -> Map.of("title", "updates", "list", page(data.byUpdate().stream().filter(data.inChannel(r.num("channel_id", 0))::contains).collect(Collectors.toList()), r.num("offset", 0), r.num("limit", 10))));
        routes.put("v1/recommend.tag_group_list", r -> Map.of("list", List.of(Map.of("title", "Genres", "item", data.genres))));
        routes.put("v1/bookRank2.list", r -> Map.of("list", data.rankTabs));
        routes.put("v1/bookRank2.book_list", r -> {
            List<Map<String, Object>> all = "new".equals(data.rankType(r.num("rank_id", 0))) ? data.byUpdate() : data.byReads();
            return Map.of("list", page(all, (r.num("page", 1) - 1) * r.num("limit", 10), r.num("limit", 10)), "rank_type_title", "ranking");
        });
        routes.put("v1/rank.list", r -> "new".equals(r.str("type", "")) ? data.byUpdate() : data.byReads());

        // search
        routes.put("v1/search.multi", r -> pagination(data.search(r.str("keyword", ""), r.num("class_id", r.num("group_id", 0)), r.num("status", 0), r.str("book_tag", ""), r.num("order", 0)), r.num("offset", 0), r.num("limit", 10)));
        routes.put("v1/search.book_name", r -> pagination(data.search(r.str("book_name", ""), 0, 0, "", 0), r.num("offset", 0), r.num("limit", 10)));
        // the states and orders search.multi answers (status, order), as StatusItemModel and SortItemModel read them
        routes.put("v1/search.filters", r -> Map.of("book_tags", data.tagCounts(), "book_status", List.of(Map.of("status", 1, "status_name", "Ongoing"), Map.of("status", 2, "status_name", "Finished")),
                "book_filter", List.of(Map.of("id", 1, "code", "hot", "name", "Most read"), Map.of("id", 2, "code", "new", "name", "Newest")), "is_vip_book", List.of()));
        routes.put("v1/hotsearch.words", r -> Map.of("words", data.byReads().stream().map(b -> b.get("book_name")).collect(Collectors.toList())));
        routes.put("v1/hotsearch.book", r -> Map.of("pos_id", 1, "title", "hot", "books", data.byReads()));

        // sign-in and registration
        routes.put("v1/user.auto_register", r -> {
            String device = r.str("device_id", "");
            if (device.isEmpty() && r.device != null) device = r.device;   // the app's guest login leaves the field empty
            if (device.isEmpty()) throw new ApiError(400, 400, "device_id is required");
            Integer id = devices.get(device);
            Map<String, Object> u = id == null ? newUser("Guest" + nextUserId) : data.users.get(id);
            devices.put(device, (Integer) u.get("user_id"));
            return token(u);
        });
        routes.put("v1/user.send_email", r -> {
            String code = String.format("%05d", new Random().nextInt(100_000));   // the app takes 5-character codes (BindEmailUiHandler 1)
            emailCodes.put(r.str("email", ""), code);
            System.out.println("backend stand-in: email code for " + r.str("email", "") + " is " + code);
            return msg("sent");
        });
        routes.put("v1/user.check_emailcode", r -> {
            if (!r.str("email_code", "").equals(emailCodes.get(r.str("email", "")))) throw new ApiError(400, 4001, "wrong email code");
            return msg("ok");
        });
        routes.put("v1/user.email_set_pass", r -> {   // registration, a new password, or (send_type bind) the signed-in account's e-mail, with the mailed code
            String email = r.str("email", "");
            if (!r.str("email_code", "").equals(emailCodes.remove(email))) throw new ApiError(400, 4001, "wrong email code");
            Map<String, Object> u = data.byEmail(email);
            if ("bind".equals(r.str("send_type", "")) && r.user != null) {
                if (u != null && u != r.user) throw new ApiError(400, 4003, "email is taken");
                u = r.user;
                u.put("user_email", email);
                u.put("user_email_verify", 1);
            }
            if (u == null) { u = newUser(email.replaceAll("@.*", "")); u.put("user_email", email); }
            passwords.put(email.toLowerCase(Locale.ROOT), r.str("password", ""));
            return token(u);
        });
        routes.put("v1/user.email_login", r -> {
            Map<String, Object> u = data.byEmail(r.str("email", ""));
            if (u == null || !r.str("password", "").equals(passwords.get(r.str("email", "").toLowerCase(Locale.ROOT)))) throw new ApiError(401, 4002, "wrong email or password");
            return token(u);
        });
        routes.put("v1/user.info", r -> r.user());
        routes.put("v1/user.surplus", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coin", u.get("user_coin"));
            m.put("premium", u.get("user_premium"));
            m.put("user_points", u.get("user_points"));
            return m;
        });
        routes.put("v1/user.nick", r -> {
            String nick = r.str("nickname", "").trim();
            if (nick.isEmpty()) throw new ApiError(400, 400, "nickname is empty");
            r.user().put("user_nick", nick);
            return msg("ok");
        });
        routes.put("v1/user.setUserLang", r -> { r.user().put("lang", r.str("lang", "")); return msg("ok"); });

        // bookshelf
        routes.put("v1/shelf.sync", r -> {
            LinkedHashSet<Integer> shelf = shelves.computeIfAbsent(r.uid(), k -> new LinkedHashSet<>());
            boolean added = false;
            for (int id : r.ints("save")) if (data.books.containsKey(id)) added |= shelf.add(id);
            shelf.removeAll(r.ints("del"));
            // a book added to the shelf finishes the mission "Add a book to the library" (task 32), as the server grants it
            if (added) taskStatus.computeIfAbsent(r.uid(), k -> new HashMap<>()).putIfAbsent(32, 1);
            // w1: a shelf entry is the book with its badge (none here)
            return books(shelf).stream().map(b -> { Map<String, Object> e = new LinkedHashMap<>(b); e.put("badge_text", ""); e.put("badge_color", ""); return e; }).collect(Collectors.toList());
        });

        // the shelf's recommended books (bookshelf.gradeBook): the section's books not on the shelf and not turned down, most read first
        routes.put("v1/bookshelf.gradeBook", r -> {
            Set<Integer> shelf = shelves.getOrDefault(r.uid(), new LinkedHashSet<>()), no = gradeDislikes.getOrDefault(r.uid(), Set.of());
            return Map.of("data", data.inChannel(r.num("section", 0)).stream().filter(b -> !shelf.contains(b.get("book_id")) && !no.contains(b.get("book_id")))
                    .map(b -> Map.of("book_id", b.get("book_id"), "book_name", b.get("book_name"), "section_id", b.get("section_id"), "book_cover", b.get("book_cover"),
                            "badge_text", "Recommended", "badge_color", "#FF7A45", "group_id", b.get("class_id"))).collect(Collectors.toList()));
        });
        routes.put("v1/bookshelf.gradeDislike", r -> {
            gradeDislikes.computeIfAbsent(r.uid(), k -> new HashSet<>()).add((Integer) book(r, "book_id").get("book_id"));
            return msg("ok");
        });

        // reading history
        routes.put("v1/readlog.batchsave", r -> {
            LinkedHashMap<Integer, Map<String, Object>> h = history.computeIfAbsent(r.uid(), k -> new LinkedHashMap<>());
            Object list = r.p.getOrDefault("data", List.of(r.p));
            for (Object o : (List<?>) list) {
                Map<?, ?> e = (Map<?, ?>) o;
                Req one = new Req();
                for (Map.Entry<?, ?> x : e.entrySet()) one.p.put(x.getKey().toString(), x.getValue());
                Map<String, Object> b = book(one, "book_id");
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("book_id", b.get("book_id"));
                log.put("book_name", b.get("book_name"));
                log.put("chapter_id", one.num("chapter_id", 0));
                log.put("chapter_title", one.str("chapter_title", ""));
                log.put("book_chapters", b.get("book_chapters"));
                log.put("chapter_code", one.num("chapter_code", 0));
                log.put("position", one.num("position", 0));
                log.put("readtime", one.num("readtime", (int) (System.currentTimeMillis() / 1000)));
                log.put("book_cover", b.get("book_cover"));
                h.remove(b.get("book_id"));
                h.put((Integer) b.get("book_id"), log);
            }
            return msg("saved");
        });
        routes.put("v1/readlog.get", r -> {
            Map<String, Object> log = history.getOrDefault(r.uid(), new LinkedHashMap<>()).get(r.num("book_id", 0));
            if (log == null) throw new ApiError(404, 404, "no reading log");
            return log;
        });
        routes.put("v1/readlog.pull", r -> {
            List<Map<String, Object>> all = new ArrayList<>(history.getOrDefault(r.uid(), new LinkedHashMap<>()).values());
            Collections.reverse(all);
            return pagination(all, r.num("next_id", 0), r.num("limit", 20));
        });
        routes.put("v1/readlog.delete", r -> {
            history.getOrDefault(r.uid(), new LinkedHashMap<>()).keySet().removeAll(r.ints("book_id"));
            return msg("deleted");
        });

        // comments and likes
        Function<Req, Object> commentList = r -> {
            int target = r.num("comment_target", 0), chapter = r.num("chapter_id", 0);
            List<Map<String, Object>> all = data.comments.stream()
                    .filter(c -> (Integer) c.get("comment_target") == target && (Integer) c.get("parent_id") == 0
                            && (chapter == 0 || chapter == (Integer) c.get("chapter_id")) && !isBlocked(r, c))
                    .map(c -> withVote(c, r)).collect(Collectors.toList());
            if (r.num("order", 0) == 1) all.sort((a, b) -> (Integer) b.get("vote_num") - (Integer) a.get("vote_num"));
            else all.sort((a, b) -> (Integer) b.get("comment_id") - (Integer) a.get("comment_id"));
            return pagination(all, r.num("offset", 0), r.num("limit", 10));
        };
        routes.put("v1/comment.list", commentList);
        routes.put("v1/v2/comment.list", commentList);
        routes.put("v1/v2/comment.subList", r -> pagination(data.comments.stream()
                .filter(c -> (Integer) c.get("parent_id") == r.num("comment_id", 0) && !isBlocked(r, c)).map(c -> withVote(c, r)).collect(Collectors.toList()),
                r.num("offset", 0), r.num("limit", 10)));
        routes.put("v1/v2/comment.chapterCommentData", r -> {
            List<Map<String, Object>> list = data.comments.stream().filter(c -> (Integer) c.get("comment_target") == r.num("book_id", 0)
                    && (Integer) c.get("chapter_id") == r.num("chapter_id", 0)).collect(Collectors.toList());
            return Map.of("chapter_comment_count", list.size(), "paragraph_comment_data", List.of(), "chapter_comment_first", page(list, 0, 1));
        });
        routes.put("v1/comment.post", r -> {
            Map<String, Object> u = r.user();
            String content = r.str("comment_content", "").trim();
            if (content.isEmpty()) throw new ApiError(400, 400, "comment is empty");
            int parent = r.num("parent_id", 0);
            int target = r.num("comment_target", 0);
            if (parent != 0) target = (Integer) data.comment(parent).get("comment_target");
            else if (!data.books.containsKey(target)) throw new ApiError(404, 404, "book not found");
            Map<String, Object> c = Data.comment(nextCommentId++, target, r.num("chapter_id", 0), parent, u, content);
            data.comments.add(c);
            if (parent != 0) {
                Map<String, Object> p = data.comment(parent);
                p.merge("reply_count", 1, (a, b) -> (Integer) a + (Integer) b);
                if (!p.get("user_id").equals(u.get("user_id")))
                    inbox.computeIfAbsent((Integer) p.get("user_id"), k -> new ArrayList<>()).add(0, new LinkedHashMap<>(Map.of("id", nextRecordId++,
                            "title", u.get("user_nick") + " replied to your comment", "content", content, "status_code", "unread", "add_time", System.currentTimeMillis() / 1000)));
            }
            return Map.of("code", 200, "desc", "posted", "data", c);
        });
        routes.put("v1/comment.vote2", r -> {
            Map<String, Object> c = data.comment(r.num("comment_id", 0));
            Set<Integer> mine = votes.computeIfAbsent(r.uid(), k -> new HashSet<>());
            boolean like = !r.str("type", "give").equals("cancel");
            if (like && mine.add((Integer) c.get("comment_id"))) c.merge("vote_num", 1, (a, b) -> (Integer) a + (Integer) b);
            if (!like && mine.remove(c.get("comment_id"))) c.merge("vote_num", -1, (a, b) -> (Integer) a + (Integer) b);
            return msg(like ? "liked" : "unliked");
        });
        routes.put("v1/comment.del", r -> {
            Map<String, Object> c = data.comment(r.num("comment_id", 0));
            if ((Integer) c.get("user_id") != r.uid()) throw new ApiError(403, 403, "not your comment");
            data.comments.removeIf(x -> x == c || x.get("parent_id").equals(c.get("comment_id")));
            return msg("deleted");
        });

        routes.put("v1/comment.complaint_save", r -> {
            Map<String, Object> c = data.comment(r.num("comment_id", 0));
            complaints.add(Map.of("comment_id", c.get("comment_id"), "user_id", r.uid()));
            return msg("reported");
        });
        routes.put("v1/user.block", r -> {
            int other = r.num("block_user_id", 0);
            if (!data.users.containsKey(other) || other == r.uid()) throw new ApiError(400, 400, "cannot block this user");
            blocked.computeIfAbsent(r.uid(), k -> new HashSet<>()).add(other);
            return msg("blocked");
        });
        // gifts to a book (v1/book.reward2) and its top fans, ranked by how many gifts each sent
        routes.put("v1/book.reward2", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> b = book(r, "book_id");
            Integer price = GIFT_PRICES.get(r.num("prize_id", 0));
            if (price == null) throw new ApiError(400, 400, "no such gift");
            if ((Integer) u.get("user_coin") < price) throw new ApiError(400, 400, "not enough coins");
            u.put("user_coin", (Integer) u.get("user_coin") - price);
            gifts.computeIfAbsent((Integer) b.get("book_id"), k -> new HashMap<>()).merge((Integer) u.get("user_id"), 1, Integer::sum);
            return msg("sent");
        });
        routes.put("v1/reward.ranking", r -> fans(r, r.num("limit", 20)));
        routes.put("v1/reward.reward_rank", r -> fans(r, 3));
        routes.put("v1/report.book_content", r -> {
            bookReports.add(Map.of("book_id", book(r, "book_id").get("book_id"), "type", r.str("type", "")));
            return msg("reported");
        });
        routes.put("v1/user.set_email", r -> {
            String email = r.str("user_email", "");
            if (!r.str("email_code", "").equals(emailCodes.remove(email))) throw new ApiError(400, 4001, "wrong email code");
            Map<String, Object> other = data.byEmail(email);
            if (other != null && other != r.user()) throw new ApiError(400, 4003, "email is taken");
            String pass = passwords.remove(String.valueOf(r.user().get("user_email")).toLowerCase(Locale.ROOT));   // the password goes with the e-mail
            if (pass != null) passwords.put(email.toLowerCase(Locale.ROOT), pass);
            r.user().put("user_email", email);
            return msg("ok");
        });

        // scores: one per user and book, the book's score is the mean of their criteria rated (0: not rated)
        routes.put("v1/score.post", r -> {
            Map<String, Object> b = book(r, "score_target");
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("score_target", b.get("book_id"));
            s.put("translation_quality", Math.max(0, Math.min(5, r.num("translation_quality", 5))));
            s.put("story_development", Math.max(0, Math.min(5, r.num("story_development", 5))));
            s.put("score_time", System.currentTimeMillis() / 1000);
            scores.computeIfAbsent((Integer) b.get("book_id"), k -> new HashMap<>()).put(r.uid(), s);
            b.put("book_score", scores.get(b.get("book_id")).values().stream()
                    .flatMapToInt(x -> java.util.stream.IntStream.of((Integer) x.get("translation_quality"), (Integer) x.get("story_development"))).filter(v -> v > 0).average().orElse(0));
            return msg("scored");
        });
        // the user's score of a book as ScoreModel reads it: is_score false (and no time or score) while not scored
        routes.put("v1/book.user_score", r -> {
            Integer bookId = (Integer) book(r, "book_id").get("book_id");
            Map<String, Object> s = scores.getOrDefault(bookId, Map.of()).get(r.uid());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("is_score", s != null);
            m.put("score_target", bookId);
            m.put("score_time", s == null ? 0 : s.get("score_time"));
            m.put("score", s == null ? Map.of() : Map.of("translation_quality", s.get("translation_quality"), "story_development", s.get("story_development")));
            return m;
        });
        routes.put("v1/recommend.discoun_book", r -> {
            List<Map<String, Object>> all = data.byUpdate();
            int from = r.num("next_id", 0), limit = r.num("limit", 10);
            Map<String, Object> row = new LinkedHashMap<>(data.shelfRow("Discount", page(all, from, limit)));
            row.put("next_id", from + limit < all.size() ? from + limit : -1);
            return row;
        });

        // messages: a reply to one's comment; listing them marks them read
        routes.put("v1/messagecenter.list", r -> {
            List<Map<String, Object>> list = page(inbox.getOrDefault(r.uid(), List.of()), r.num("offset", 0), r.num("limit", 20));
            List<Map<String, Object>> out = list.stream().map(LinkedHashMap::new).collect(Collectors.toList());
            list.forEach(m -> m.put("status_code", "read"));
            return out;
        });
        routes.put("v1/notification.usercenter", r -> {   // each badge as BadgeItemModel reads it
            Map<Integer, Integer> mine = taskStatus.getOrDefault(r.uid(), Map.of());
            return Map.of("message_center", badge((int) inbox.getOrDefault(r.uid(), List.of()).stream().filter(m -> "unread".equals(m.get("status_code"))).count()),
                    "task_daily", badge((int) mine.values().stream().filter(v -> v == 1).count()), "pay", badge(0), "feedback", badge(0), "event_center", badge(0), "prize_center", badge(0));
        });
        routes.put("v1/user.premium", r -> page(premiumLog.getOrDefault(r.uid(), List.of()), r.num("offset", 0), r.num("limit", 20)));
        // reading time: 600 s in all finish the reading mission (task 31)
        routes.put("v1/report.reading", r -> {
            int total = readSeconds.merge(r.uid(), Math.max(0, r.num("during", 0)), Integer::sum);
            List<Integer> finished = new ArrayList<>();
            if (total >= 600 && taskStatus.computeIfAbsent(r.uid(), k -> new HashMap<>()).putIfAbsent(31, 1) == null) finished.add(31);
            return Map.of("next_time", 60, "premium", 0, "message", "", "new_remind", false, "finish_ids", finished);
        });

        // check-in
        routes.put("v1/sign.continued2", r -> {   // signs today in and answers with the books shown in the dialog
            Map<String, Object> u = r.user();
            if (signIns.computeIfAbsent(r.uid(), k -> new TreeSet<>()).add(LocalDate.now().toString()))
                grant(u, Data.SIGN_PREMIUM, "Daily check-in");
            return Map.of("books", page(data.byReads(), 0, 3));
        });
        routes.put("v1/sign.continued_list", r -> {   // the week's days, each "signed" or "unsigned" (the words the check-in row reads)
            TreeSet<String> days = signIns.getOrDefault(r.uid(), new TreeSet<>());
            LocalDate today = LocalDate.now(), monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
            List<Map<String, Object>> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                String d = monday.plusDays(i).toString();
                // a signed day's status is the app's word "signed" (WelfareSignListModel, CheckInAdapter)
                week.add(Map.of("signed_day", i + 1, "premium", Data.SIGN_PREMIUM, "final_premium", Data.SIGN_PREMIUM, "status", days.contains(d) ? "signed" : "unsigned", "icon_url", "", "isActivity", false, "date", d));
            }
            return Map.of("list", week, "background_url", "", "today_premium", String.valueOf(Data.SIGN_PREMIUM), "tomorrow_premium", String.valueOf(Data.SIGN_PREMIUM), "today_date", today.toString());
        });

        // missions: status 0 open, 1 done (reward waiting), 2 reward received (sent as the app's status words)
        routes.put("v1/welfare.daily_new_reuse", r -> Map.of("welfare_list", tasks(r), "once_welfare_list", List.of(), "reuse_welfare_list", List.of(), "read_chapter_list", List.of()));
        routes.put("v1/welfare.daily_read_chapter", routes.get("v1/welfare.daily_new_reuse"));
        Function<Req, Object> finish = r -> {
            int id = r.num("id", 0);
            if (data.task(id) == null) throw new ApiError(404, 404, "no such task");
            taskStatus.computeIfAbsent(r.uid(), k -> new HashMap<>()).putIfAbsent(id, 1);
            return msg("finished");
        };
        routes.put("v1/task.finish", finish);
        routes.put("v1/task.finish_reuse", finish);
        routes.put("v1/task.finish_by_ids", r -> { for (int id : r.ints("ids")) { r.p.put("id", id); finish.apply(r); } return msg("finished"); });
        Function<Req, Object> receive = r -> {
            Map<Integer, Integer> mine = taskStatus.computeIfAbsent(r.uid(), k -> new HashMap<>());
            int total = 0;
            for (int id : r.ints(r.p.containsKey("ids") ? "ids" : "id")) {
                if (mine.getOrDefault(id, 0) != 1) throw new ApiError(400, 400, "task " + id + " is not finished");
                mine.put(id, 2);
                total += (Integer) data.task(id).get("reward_value");
                grant(r.user(), (Integer) data.task(id).get("reward_value"), data.task(id).get("task_name").toString());
            }
            Map<String, Object> m = new LinkedHashMap<>(msg("received"));
            m.put("reward_value", total);
            return m;
        };
        routes.put("v1/welfare.receive", receive);
        routes.put("v1/welfare.receive_reuse", receive);

        // the event centre (charge.task_list): the events, a page from next_id on; one whose expiry has passed is over (event_status 2)
        routes.put("v1/charge.task_list", r -> {
            int from = r.num("next_id", 0);
            List<Map<String, Object>> list = page(data.events, from, r.num("limit", 10)).stream().map(e -> {
                Map<String, Object> m = new LinkedHashMap<>(e);
                m.put("event_status", (Long) e.get("expiry_time") < System.currentTimeMillis() / 1000 ? 2 : 1);
                return m;
            }).collect(Collectors.toList());
            return Map.of("data", list, "next_id", from + list.size());
        });

        // reports and settings the app sends without needing an answer
        for (String p : List.of("v1/cr/report/bookShow", "v1/cr/report/bookClick", "v1/report.ad_convert")) routes.put(p, r -> null);
        routes.put("v1/huawei.upload_id", r -> msg("ok"));
        routes.put("v1/report.app_id", r -> {
            appIdReports.add(Map.of("gaid", r.str("gaid", ""), "distinct_id", r.str("distinct_id", ""), "from_channel", r.str("from_channel", "")));
            return msg("ok");
        });
        // a reader's report of an error in a chapter's text: the chapter must be the book's and the text given
        routes.put("v1/feedback.add_chapter_error", r -> {
            int chapterId = r.num("chapter_id", 0);
            List<Map<String, Object>> list = data.chapters.get(r.num("book_id", 0));
            if (list == null || list.stream().noneMatch(x -> x.get("id").equals(chapterId))) throw new ApiError(404, 6003, "chapter does not exist");
            if (r.str("chapter_error_content", "").isBlank()) throw new ApiError(400, 400, "no text to report");
            chapterErrors.add(Map.of("book_id", r.str("book_id", ""), "chapter_id", "" + chapterId, "text", r.str("chapter_error_content", "")));
            return msg("ok");
        });
        // a report of an error on a web page (report.error_submit): its text, the page and, if sent, a screenshot
        routes.put("v1/report.error_submit", r -> {
            if (r.str("content", "").isBlank()) throw new ApiError(400, 400, "no text to report");
            pageReports.add(Map.of("content", r.str("content", ""), "page_url", r.str("page_url", ""), "photo", r.p.keySet().stream().anyMatch(k -> k.startsWith("photo#"))));
            return msg("reported");
        });
        routes.put("v1/cfg/appCommon", r -> Map.of());
        routes.put("v1/cfg/chapter", r -> Map.of());
        routes.put("v1/version.update_tips", r -> versionTips);
        // one popup act (its picture on this server); no menus or points offers in this data set
        routes.put("v1/popup.list", r -> Map.of("list", List.of(data.popupAct(baseUrl(), 0), data.popupAct(baseUrl(), 1), data.popupAct(baseUrl(), 2)), "total", 3));
        routes.put("v1/popup.adsense", r -> Map.of("data", List.of(), "total", 0));
        // the user-action pops of each page, valid for an hour; a page's own (runtime) list by its pop_position
        routes.put("v1/popup.all", r -> Map.of("expire_time", System.currentTimeMillis() / 1000 + 3600, "pops", data.actionPops(baseUrl(), System.currentTimeMillis() / 1000)));
        routes.put("v1/popup.report", r -> ((Map<?, ?>) data.actionPops(baseUrl(), System.currentTimeMillis() / 1000).getOrDefault(r.str("pop_position", ""), Map.of("actions", Map.of()))).get("actions"));
        routes.put("v1/user.userCenterMotionMenu", r -> List.of());
        routes.put("v1/user.points", r -> page(pointsLog.getOrDefault(r.uid(), List.of()), r.num("offset", 0), r.num("limit", 15)));
        // payments: channels, products and unpaid orders; no purchase is ever verified (the stand-in answers unpaid)
        routes.put("v1/channel.list", r -> Map.of("data", PayData.CHANNELS, "is_review", false));
        routes.put("v1/charge.info_by_product_id", r -> PayData.product(r.str("product_id", "")));
        routes.put("v1/charge.list", r -> Map.of("products", PayData.COIN_PRODUCTS.stream().map(p -> PayData.product((String) p[0])).collect(Collectors.toList())));
        routes.put("v1/order.create", r -> PayData.order(r.uid(), r.str("product_id", ""), r.str("channel_code", "")));
        for (String p : List.of("v1/charge.google", "v1/charge.huawei"))
            routes.put(p, r -> { r.user(); throw new ApiError(402, 402, "payment not verified"); });
        // part: core

        // part: data

        // part: store

        // part: detail

        // part: reader
        // chapters as the reader reads them (ReaderData): paid text only once bought, auto_subscribe buys with coins
        routes.put("v1/free_chapter2/{book_id}/{chapter_id}", r -> {
            int bookId = Integer.parseInt(r.path.get(0));
            return reader.chapter(r, data.chapters.get(bookId), bookId, Integer.parseInt(r.path.get(1)));
        });
        routes.put("v1/chapter.ordered", r -> { book(r, "book_id"); return reader.ordered(r, data.chapters.get(r.num("book_id", 0))); });
        // Dora has fewer coins than a paid chapter costs
        Map<String, Object> dora = Data.user(4, "Dora", "dora@example.org");
        dora.put("user_coin", 10);
        data.users.put(4, dora);
        passwords.put("dora@example.org", "dora-pass");
        // Finn is a member as Cleo is, for the reader's own runs
        Map<String, Object> finn = Data.user(5, "Finn", "finn@example.org");
        finn.put("user_vip_level", 1);
        finn.put("vip_state", true);   // the app takes a member by this flag
        data.users.put(5, finn);
        passwords.put("finn@example.org", "finn-pass");
        // Gus is a member whose daily reward no other run claims first
        Map<String, Object> gus = Data.user(6, "Gus", "gus@example.org");
        gus.put("user_vip_level", 1);
        gus.put("vip_state", true);
        data.users.put(6, gus);
        passwords.put("gus@example.org", "gus-pass");
        // Ivy checks in only on the rewards page (no other run signs her in: today stays open for her)
        data.users.put(12, Data.user(12, "Ivy", "ivy@example.org"));
        passwords.put("ivy@example.org", "ivy-pass");
        // Lea's coins and points logs hold 16 rewards, one more than the app's page of 15
        data.users.put(13, Data.user(13, "Lea", "lea@example.org"));
        passwords.put("lea@example.org", "lea-pass");
        for (int i = 1; i <= 16; i++) grant(data.users.get(13), i, "Reward " + i);

        // part: account
        // third-party sign-in and binding: the platform's token stands for the account there (Ben's LINE account is bound to him)
        snsOwners.put("line:ben-line", 2);
        routes.put("v1/user.sns", r -> {
            String key = snsKey(r);
            Integer id = snsOwners.get(key);
            Map<String, Object> u = id == null ? newUser(r.str("sns_platform", "") + " user") : data.users.get(id);
            if (id == null) bindSns(u, key);
            return token(u);
        });
        routes.put("v1/user.bindsns", r -> {
            String key = snsKey(r);
            Integer owner = snsOwners.get(key);
            if (owner != null && owner != r.uid()) throw new ApiError(400, 4004, "this account is bound to another user");
            bindSns(r.user(), key);
            return msg("bound");
        });
        routes.put("v1/user.snsdetail", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : snsOwners.entrySet())
                if (e.getValue() == r.uid()) list.add(Map.of("other_site", e.getKey().split(":", 2)[0], "other_user_nick", r.user().get("user_nick")));
            return Map.of("accounts", list);
        });
        routes.put("v1/user.snscancel", r -> {
            String platform = r.str("sns_platform", "");
            if (!snsOwners.entrySet().removeIf(e -> e.getValue() == r.uid() && e.getKey().startsWith(platform + ":")))
                throw new ApiError(400, 4005, "no " + platform + " account is bound");
            return msg("unbound");
        });
        routes.put("v1/user.bind_device_number", r -> {
            String device = r.str("new-device-uuid", "");
            if (device.isEmpty()) throw new ApiError(400, 400, "device id is required");
            Integer was = devices.put(device, r.uid());
            return Map.of("status", was == null || was != r.uid(), "token", "");
        });
        routes.put("v1/user.upload_avatar", r -> {
            if (r.p.keySet().stream().noneMatch(k -> k.startsWith("avatar#"))) throw new ApiError(400, 400, "no image");
            String url = baseUrl() + "uploads/avatar/" + r.uid() + "/" + nextRecordId++;
            r.user().put("user_avatar", url);
            return Map.of("code", 200, "desc", "ok", "data", Map.of("avatar_url", url));
        });
        // feedback: a user's reports and follow-ups (parent_id); no staff answers in this stand-in
        routes.put("v1/feedback.add", r -> {
            Map<String, Object> u = r.user();
            String content = r.str("feed_content", "").trim();
            if (content.isEmpty()) throw new ApiError(400, 400, "feedback is empty");
            int parent = r.num("parent_id", 0);
            if (parent != 0 && feedback(r, parent) == null) throw new ApiError(404, 404, "feedback not found");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("feed_id", nextRecordId++);
            f.put("parent_id", parent);
            f.put("user_id", u.get("user_id"));
            f.put("user_nick", u.get("user_nick"));
            f.put("user_avatar", u.get("user_avatar"));
            f.put("feed_content", content);
            f.put("feed_pubtime", LocalDate.now().toString());
            f.put("feed_timeseconds", System.currentTimeMillis() / 1000);
            f.put("feed_type", r.num("feed_class", 0));
            f.put("feed_type_content", "");
            List<String> images = new ArrayList<>();
            for (String k : r.p.keySet()) if (r.p.get(k) instanceof byte[]) images.add(baseUrl() + "uploads/feedback/" + f.get("feed_id") + "/" + images.size());
            f.put("feed_images", images);
            f.put("reply_num", 0);
            f.put("has_new_reply", false);
            feedbacks.computeIfAbsent(r.uid(), k -> new ArrayList<>()).add(0, f);
            if (parent != 0) feedback(r, parent).merge("reply_num", 1, (a, b) -> (Integer) a + (Integer) b);
            return Map.of("code", 0, "desc", "submitted", "message", "submitted");   // the feedback screen takes code 0 as sent
        });
        routes.put("v1/feedback.my_feedback_list", r -> page(feedbacks.getOrDefault(r.uid(), List.of()).stream()
                .filter(f -> (Integer) f.get("parent_id") == 0).collect(Collectors.toList()), r.num("offset", 0), r.num("limit", 15)));
        routes.put("v1/feedback.detail", r -> {
            int id = r.num("feed_id", 0);
            if (feedback(r, id) == null) throw new ApiError(404, 404, "feedback not found");
            List<Map<String, Object>> thread = new ArrayList<>();
            for (Map<String, Object> f : feedbacks.get(r.uid()))
                if (f.get("feed_id").equals(id) || f.get("parent_id").equals(id)) thread.add(0, Map.of("user_feed", f));
            return thread;
        });

        // part: pay
        // the VIP centre: products and privileges; only the data's members (no purchase is verified)
        // claim the daily member rewards, once a day
        routes.put("v1/charge.vip_list", r -> PayData.vipList(r.user, r.user != null && LocalDate.now().toString().equals(vipClaims.get(r.uid()))));
        routes.put("v1/myvip.detail", r -> Map.of("is_open", PayData.isMember(r.user()), "expiry_time", 0L, "desc", "", "vip_type", 1));
        routes.put("v1/vip.pick_daily_premium2", r -> {
            if (!PayData.isMember(r.user())) throw new ApiError(403, 403, "not a member");
            if (LocalDate.now().toString().equals(vipClaims.put(r.uid(), LocalDate.now().toString()))) throw new ApiError(400, 400, "already claimed today");
            grant(r.user(), 20, "VIP daily reward");
            return Map.of("reward", "20", "premium_name", "Vouchers", "has_received", true, "desc", "");
        });

        // part: ads
        routes.put("v1/ads.pool_config", r -> AdsData.poolConfig());
        routes.put("v1/ads.config", r -> AdsData.adsConfig());
        // push: the signed-in user's FCM token (push_id), kept on the user
        routes.put("v1/firebase.upload_id", r -> { r.user().put("push_id", r.str("push_id", "")); return msg("ok"); });
        // audio books: every chapter of every book has an audio version (AdsData makes the file)
        routes.put("v1/book.checkAudio", r -> Map.of("status", data.chapters.containsKey(r.num("book_id", 0))));
        routes.put("v1/book.getAudioList", r -> {
            List<Map<String, Object>> list = data.chapters.get(r.num("book_id", 0));
            if (list == null) throw new ApiError(404, 6001, "book does not exist");
            return Map.of("chapter", list.stream().map(c -> c.get("id")).collect(Collectors.toList()));
        });
        routes.put("v1/book.getAudioDetail", r -> {
            int bookId = r.num("book_id", 0), chapterId = r.num("chapter_id", 0);
            List<Map<String, Object>> list = data.chapters.get(bookId);
            Map<String, Object> chapter = list == null ? null : list.stream().filter(c -> c.get("id").equals(chapterId)).findFirst().orElse(null);
            if (chapter == null) throw new ApiError(404, 6003, "chapter does not exist");
            return Map.of("audio_detail", AdsData.audioDetail(baseUrl(), data.books.get(bookId), chapter, r.num("audio_type", 0)));
        });
        server.createContext("/audio/", AdsData::serveAudio);
        server.createContext("/images/", Backend::servePlaceholder);
        // Mara Quell, The Iron Garden's author, has an account (user_identity 1) with a VIP time that runs 30 days
        Map<String, Object> mara = Data.user(9, "Mara", "mara@example.org");
        mara.put("user_identity", 1);
        mara.put("user_vip_expiry", System.currentTimeMillis() / 1000 + 30 * 86400L);
        data.users.put(9, mara);
        passwords.put("mara@example.org", "mara-pass");
        // The Iron Garden and Winter Court are audio books (is_tts); a channel page with audio books ends with a row of them
        data.books.get(101).put("is_tts", 1);
        data.books.get(104).put("is_tts", 1);
        // the player's similar audio books: the other audio books sharing the book's genre or a tag, most read first
        routes.put("v1/book.tts_similar_hot_list", r -> {
            Map<String, Object> b = book(r, "book_id");
            List<Map<String, Object>> list = data.byReads().stream().filter(x -> x != b && x.get("is_tts").equals(1)
                    && (x.get("class_id").equals(b.get("class_id")) || Data.tags(x).stream().anyMatch(Data.tags(b)::contains))).collect(Collectors.toList());
            return Map.of("data", page(list, 0, r.num("limit", 6)), "limit_time", 0, "type", 1, "pos_id", 1);
        });
        Function<Req, Object> channel = routes.get("v1/channel.index");
        routes.put("v1/channel.index", r -> {
            Map<String, Object> page = new LinkedHashMap<>((Map<String, Object>) channel.apply(r));
            List<Map<String, Object>> audio = data.inChannel(r.num("channel_id", 0)).stream().filter(b -> b.get("is_tts").equals(1)).collect(Collectors.toList());
            if (audio.isEmpty()) return page;
            List<Object> rows = new ArrayList<>((List<?>) page.get("data"));
            rows.add(data.shelfRow("Audio books", audio));
            page.put("data", rows);
            return page;
        });

    }

    /** A user's field as this stand-in keeps it (e.g. the push_id the app sent), for the tests. */
    public Object userField(int userId, String key) {
        Map<String, Object> u = data.users.get(userId);
        return u == null ? null : u.get(key);
    }

    private void grant(Map<String, Object> user, int premium, String why) {
        user.merge("user_premium", premium, (a, b) -> (Integer) a + (Integer) b);
        long now = System.currentTimeMillis() / 1000;
        premiumLog.computeIfAbsent((Integer) user.get("user_id"), k -> new ArrayList<>()).add(0, Map.of("id", nextRecordId++,
                "premium_coin", premium, "premium_remain", premium, "premium_create", now, "premium_end", now + 30 * 86400L,
                "type", why, "status", 1, "desc", why));
        // a reward grants as many points, each grant kept in the user's points log
        user.merge("user_points", premium, (a, b) -> (Integer) a + (Integer) b);
        Map<String, Object> points = new LinkedHashMap<>(premiumLog.get((Integer) user.get("user_id")).get(0));
        points.put("id", nextRecordId++);
        pointsLog.computeIfAbsent((Integer) user.get("user_id"), k -> new ArrayList<>()).add(0, points);
    }

    private Map<String, Object> fans(Req r, int limit) {
        Map<Integer, Integer> sent = gifts.getOrDefault((Integer) book(r, "book_id").get("book_id"), Map.of());
        List<Map<String, Object>> list = new ArrayList<>();
        sent.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(limit).forEach(e -> list.add(new LinkedHashMap<>(Map.of(
                "user_id", e.getKey(), "num", e.getValue(), "name", data.users.get(e.getKey()).get("user_nick"), "avatar_url", "",
                "ranking", list.size() + 1, "prize_desc", "", "cost_time", 0, "user_vip_level", 0, "user_vip_type", 0))));
        int total = sent.values().stream().mapToInt(Integer::intValue).sum();
        return Map.of("list", list, "reward_num", total, "fuzzy_reward_num", String.valueOf(total));
    }

    private boolean isBlocked(Req r, Map<String, Object> c) {
        return r.user != null && blocked.getOrDefault(r.uid(), Set.of()).contains((Integer) c.get("user_id"));
    }

    private Map<String, Object> withVote(Map<String, Object> c, Req r) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        m.put("is_vote", r.user != null && votes.getOrDefault(r.uid(), Set.of()).contains((Integer) c.get("comment_id")) ? 1 : 0);
        return m;
    }

    private List<Map<String, Object>> tasks(Req r) {
        Map<Integer, Integer> mine = taskStatus.getOrDefault(r.uid(), Map.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : data.tasks) {
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.put("status_code", List.of("hang_in_the_air", "receive", "already_received").get(mine.getOrDefault((Integer) t.get("id"), 0)));
            out.add(m);
        }
        return out;
    }

    // account
    private final Map<String, Integer> snsOwners = new LinkedHashMap<>();                  // "platform:token" -> user
    private final Map<Integer, List<Map<String, Object>>> feedbacks = new HashMap<>();   // newest first

    private static String snsKey(Req r) {
        String platform = r.str("sns_platform", ""), t = r.str("access_token", r.str("id_token", r.str("code", "")));
        if (platform.isEmpty() || t.isEmpty()) throw new ApiError(400, 400, "sns_platform and a token are required");
        return platform + ":" + t;
    }

    private void bindSns(Map<String, Object> user, String key) {
        snsOwners.keySet().removeIf(k -> k.startsWith(key.split(":", 2)[0] + ":") && snsOwners.get(k).equals(user.get("user_id")));
        snsOwners.put(key, (Integer) user.get("user_id"));
    }

    private Map<String, Object> feedback(Req r, int id) {
        return feedbacks.getOrDefault(r.uid(), List.of()).stream().filter(f -> f.get("feed_id").equals(id)).findFirst().orElse(null);
    }

    /** multipart/form-data: text parts as strings, file parts (with a filename) as their bytes. */
    private static void parseMultipart(String type, byte[] in, Map<String, Object> into) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(in, StandardCharsets.ISO_8859_1);
        int n = 0;
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), body = part.substring(head + 4).replaceAll("\r\n$", "");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (headers.contains("filename=")) into.put(name.group(1) + "#" + n++, body.getBytes(StandardCharsets.ISO_8859_1));
            else into.put(name.group(1), new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    // reader
    private final ReaderData reader = new ReaderData();
}
