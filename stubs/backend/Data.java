// Stand-in of the app's backend: the small data set it serves (books with chapters, channels,
// genres, tags, rankings, users, comments, missions), as maps in the JSON shapes the app's
// JsonAdapters read.
package backend;

import java.util.*;
import java.util.stream.Collectors;

final class Data {
    static final int SIGN_PREMIUM = 10;
    final Map<Integer, Map<String, Object>> books = new LinkedHashMap<>();
    final Map<Integer, List<Map<String, Object>>> chapters = new HashMap<>();
    final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    final List<Map<String, Object>> channels = List.of(Map.of("channel_id", 1, "name", "Male"), Map.of("channel_id", 2, "name", "Female"));
    final List<Map<String, Object>> genres = List.of(
            Map.of("group_id", 11, "group_img", "", "group_name", "Fantasy", "sort", 1),
            Map.of("group_id", 12, "group_img", "", "group_name", "Romance", "sort", 2),
            Map.of("group_id", 13, "group_img", "", "group_name", "Mystery", "sort", 3));
    final List<Map<String, Object>> rankTabs = List.of(Map.of("icon_url", "", "icon_url_active", "", "rank_type_id", 1,
            "rank_type_title", "Rankings", "rank_group_id", 1, "rank_group_title", "All",
            "item", List.of(rankItem(21, "Most read", "hot"), rankItem(22, "Newest", "new"))));
    /** The event centre's events: the limited-free week running, the last check-in week over. */
    final List<Map<String, Object>> events = List.of(event(1, "Limited free week", "Four books free to read", "freenovelapp://navigator/discount/zone/1", -1, 6),
            event(2, "Check-in week", "Check in seven days in a row", "", -30, -23));
    /** The books a recommendation page lists, where the data set names them (app_page "init_bookshelf": a new user's starter shelf); other pages list the most read. */
    final Map<String, List<Integer>> pageRecommends = Map.of("init_bookshelf", List.of(102, 104));
    final List<Map<String, Object>> tasks = List.of(task(31, "Read for 10 minutes", 20), task(32, "Add a book to the library", 10), task(68, "Share a book", 5));

    Data() {
        book(101, "The Iron Garden", "Mara Quell", 1, 11, "magic,garden", 0, 5200, 1_700_000_000L);
        book(102, "Salt and Starlight", "Ines Varo", 2, 12, "romance,sea", 1, 8100, 1_710_000_000L);
        book(103, "The Ninth Lantern", "Mara Quell", 1, 13, "detective,city", 0, 3900, 1_720_000_000L);
        book(104, "Winter Court", "Ines Varo", 2, 11, "magic,romance", 1, 6400, 1_690_000_000L);
        books.get(101).put("is_exist_ai_tag", true);   // its end page recommends by AI tag
        Map<String, Object> ana = user(1, "Ana", "ana@example.org");
        Map<String, Object> ben = user(2, "Ben", "ben@example.org");
        users.put(1, ana);
        users.put(2, ben);
        // Cleo is a VIP member (no purchase made here: the stand-in's data says so)
        Map<String, Object> cleo = user(3, "Cleo", "cleo@example.org");
        cleo.put("user_vip_level", 1);
        users.put(3, cleo);
        comments.add(comment(1, 101, 0, 0, ana, "A garden that grows swords. Loved it."));
        comments.add(comment(2, 101, 10101, 0, ben, "The first chapter pulls you in."));
        comments.add(comment(3, 101, 0, 1, ben, "Agreed!"));
        comments.add(comment(4, 102, 0, 0, ben, "Slow start, great ending."));
        comments.add(comment(5, 101, 10102, 0, ana, "Chapter two's duel was worth the wait."));
    }

    /** Initial passwords of the shipped users, by e-mail. */
    static final Map<String, String> PASSWORDS = Map.of("ana@example.org", "ana-pass", "ben@example.org", "ben-pass", "cleo@example.org", "cleo-pass");

    private void book(int id, String name, String author, int channel, int genre, String tags, int status, int reads, long created) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", id * 100 + i);
            c.put("name", "Chapter " + i);
            c.put("vip", i == 5 ? 1 : 0);
            c.put("price", i == 5 ? 30 : 0);
            c.put("prev_chapter", i == 1 ? 0 : id * 100 + i - 1);
            c.put("next_chapter", i == 5 ? 0 : id * 100 + i + 1);
            c.put("content", "Chapter " + i + " of " + name + ".\n" + ("The story of " + name + " goes on. ").repeat(20));
            c.put("utime", created + i * 86400L);
            c.put("chapter_code", i);
            list.add(c);
        }
        chapters.put(id, list);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("book_id", id);
        b.put("section_id", channel);
        b.put("book_name", name);
        b.put("author_name", author);
        b.put("book_label", "");
        b.put("book_intro", name + ", a novel by " + author + ".");
        b.put("book_short_intro", name + " by " + author);
        b.put("book_tags", tags);
        b.put("book_update", created + 5 * 86400L);
        b.put("book_chapters", 5);
        b.put("last_chapter_id", id * 100 + 5);
        b.put("last_chapter_title", "Chapter 5");
        b.put("book_words", 12000);
        b.put("book_status", status);
        b.put("class_name", genres.stream().filter(g -> g.get("group_id").equals(genre)).findFirst().get().get("group_name"));
        b.put("class_id", genre);
        b.put("channel_id", channel);
        b.put("read_num", reads);
        b.put("is_tts", 0);
        b.put("book_cover", Map.of("vert", ""));
        b.put("book_score", 4.5);
        b.put("book_create_time", created);
        b.put("total_pv", String.valueOf(reads));
        books.put(id, b);
    }

    static Map<String, Object> user(int id, String nick, String email) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", id);
        u.put("user_nick", nick);
        u.put("user_avatar", "");
        u.put("user_email", email);
        u.put("user_email_verify", email.isEmpty() ? 0 : 1);   // a given e-mail is one the user signs in with
        u.put("user_reg_time", System.currentTimeMillis() / 1000);
        u.put("user_vip_level", 0);
        u.put("user_coin", 100);
        u.put("user_premium", 0);
        u.put("user_points", 0);
        u.put("lang", "en");
        return u;
    }

    /** A comment on [book] ([chapter]: the chapter's id, 0 for the book). */
    static Map<String, Object> comment(int id, int book, int chapter, int parent, Map<String, Object> user, String text) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("comment_id", id);
        c.put("comment_type", chapter == 0 ? 1 : 2);
        c.put("comment_target", book);
        c.put("chapter_id", chapter);
        c.put("parent_id", parent);
        c.put("user_id", user.get("user_id"));
        c.put("user_nick", user.get("user_nick"));
        c.put("user_avatar", user.get("user_avatar"));
        c.put("comment_content", text);
        c.put("comment_time", System.currentTimeMillis() / 1000);
        c.put("comment_timeseconds", (int) (System.currentTimeMillis() / 1000));
        c.put("vote_num", 0);
        c.put("reply_count", 0);
        return c;
    }

    private static Map<String, Object> rankItem(int id, String title, String type) {
        return Map.of("data_type", 1, "rank_id", id, "rank_title", title, "icon_url", "", "icon_url_active", "", "rank_type", type);
    }

    private static Map<String, Object> task(int id, String name, int reward) {   // task 68 is the app's share task (type 7)
        return Map.of("id", id, "task_name", name, "reward_value", reward, "unit", "premium", "desc", name, "icon", "", "max", 0, "status_code", 0, "task_type", id == 68 ? 7 : 0);
    }

    /** An event from [fromDay] to [toDay] days from now. */
    private static Map<String, Object> event(int id, String name, String desc, String url, int fromDay, int toDay) {
        long now = System.currentTimeMillis() / 1000;
        return Map.of("event_id", id, "event_name", name, "event_desc", desc, "active_time", now + fromDay * 86400L, "expiry_time", now + toDay * 86400L,
                "fire_status", 0, "is_need_login", 0, "url", url, "img", "");
    }

    static List<String> tags(Map<String, Object> book) {
        return Arrays.asList(book.get("book_tags").toString().split(","));
    }

    String rankType(int rankId) {
        return rankTabs.stream().flatMap(t -> ((List<?>) t.get("item")).stream()).map(o -> (Map<?, ?>) o)
                .filter(i -> i.get("rank_id").equals(rankId)).map(i -> i.get("rank_type").toString()).findFirst().orElse("hot");
    }

    List<Map<String, Object>> byReads() {
        return books.values().stream().sorted((a, b) -> (Integer) b.get("read_num") - (Integer) a.get("read_num")).collect(Collectors.toList());
    }

    List<Map<String, Object>> byUpdate() {
        return books.values().stream().sorted((a, b) -> Long.compare((Long) b.get("book_update"), (Long) a.get("book_update"))).collect(Collectors.toList());
    }

    /** Books of a channel, most read first; channel 0 is all. */
    List<Map<String, Object>> inChannel(int channel) {
        return byReads().stream().filter(b -> channel == 0 || b.get("channel_id").equals(channel)).collect(Collectors.toList());
    }

    Map<String, Object> shelfRow(String name, List<Map<String, Object>> list) {
        return Map.of("name", name, "title", name, "books", list, "type", 1, "pos_id", name.hashCode() & 0xffff);
    }

    /** A row whose "more" is the limited-free zone (the app's navigator link for it). */
    Map<String, Object> discountRow() {
        Map<String, Object> row = new LinkedHashMap<>(shelfRow("Limited free", byUpdate()));
        row.put("action_name", "More");
        row.put("action", "freenovelapp://navigator/discount/zone/1");
        return row;
    }

    /** A row of a channel's books whose "more" is that channel's page (the app's navigator link for it). */
    Map<String, Object> channelRow(int channel) {
        Map<String, Object> row = new LinkedHashMap<>(shelfRow("Channel " + channel, inChannel(channel)));
        row.put("action_name", "More");
        row.put("action", "freenovelapp://navigator/channel/" + channel);
        return row;
    }

    /** A row of a channel's books whose "more" is its sub-recommend list (the app's navigator link for it: /recommend/<id>). */
    Map<String, Object> recommendRow(int id) {
        Map<String, Object> row = new LinkedHashMap<>(shelfRow("Picks", inChannel(id)));
        row.put("action_name", "More");
        row.put("action", "freenovelapp://navigator/recommend/" + id);
        return row;
    }

    /** The popup act the Featured page shows, once for each group of its pop_position (0 signed out, 1 registered today, 2 the others): the limited-free zone's opening. */
    Map<String, Object> popupAct(String baseUrl, int position) {
        return Map.of("id", position + 1, "title", "Limited free week", "desc", "Four books free to read", "image", baseUrl + "images/popup-1.png",
                "url", "freenovelapp://navigator/discount/zone/1", "pop_position", position,
                "cancel_rect", List.of(0.85, 0.0, 1.0, 0.12), "confirm_rect", List.of(0.1, 0.75, 0.9, 0.95));   // its close and tap areas, as fractions of the picture
    }

    /**
     * The user-action pops by the page they show on (ActionDialogDelegateFragment's page: a fragment page's key, an
     * activity's simple name), then by action (enter, exit...): one of each dialog kind (show_type 1-6), for 30 days
     * from [now] (seconds), each shown once (isLoop 1); the picture is the popup act's, served by this stand-in.
     */
    Map<String, Object> actionPops(String baseUrl, long now) {
        String image = baseUrl + "images/popup-1.png", zone = "freenovelapp://navigator/discount/zone/1";
        List<Map<String, Object>> top = byReads().subList(0, 3);
        Map<String, Object> pops = new LinkedHashMap<>();
        pops.put("mine", Map.of("runtime", false, "actions", Map.of("enter", actionPop(201, 5, "Limited free week", "Four books free to read", zone, image, List.of(), now))));
        pops.put("RewardsActivity", Map.of("runtime", false, "actions", Map.of("exit", actionPop(202, 1, "Your check-in is waiting", "Check in today for free coins", zone, image, List.of(), now))));
        pops.put("HistoryActivity", Map.of("runtime", false, "actions", Map.of("exit", actionPop(203, 2, "Pick up where you left off", "Four books free to read", zone, image, List.of(), now))));
        pops.put("GenreMoreActivity", Map.of("runtime", false, "actions", Map.of("exit", actionPop(204, 3, "Limited free week", "Four books free to read", zone, image, List.of(), now))));
        pops.put("BookDetailActivity", Map.of("runtime", false, "actions", Map.of("exit", actionPop(205, 4, "Readers also liked", "", "", "", top, now))));
        pops.put("SearchActivity", Map.of("runtime", false, "actions", Map.of("exit", actionPop(206, 6, "Most read this week", "", "", "", top, now))));
        return pops;
    }

    private static Map<String, Object> actionPop(int id, int showType, String title, String desc, String action, String image, List<Map<String, Object>> books, long now) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("title", title);
        p.put("desc", desc);
        p.put("action", action);
        p.put("action_name", action.isEmpty() ? "" : "Go now");
        p.put("start_time", now - 86400);
        p.put("end_time", now + 30 * 86400L);
        p.put("update_time", now);
        p.put("image", image);
        p.put("popup_weight", 1);
        p.put("isLoop", 1);
        p.put("loop_time", 0);
        p.put("show_type", showType);
        p.put("cancel_rect", List.of(0.85, 0.0, 1.0, 0.12));   // the cover's corners (type 3), as fractions of the picture
        p.put("confirm_rect", List.of(0.1, 0.75, 0.9, 0.95));
        p.put("books", books);
        return p;
    }

    /** The genres as a store row (type 129) carries them; a genre's books are searched by its group_id. */
    Map<String, Object> genreRow() {
        return Map.of("name", "Genres", "title", "Genres", "books", List.of(), "type", 129, "pos_id", 129, "bookclass_new",
                genres.stream().map(g -> Map.of("group_id", g.get("group_id"), "name", g.get("group_name"), "image_url", "", "app_link", "")).collect(Collectors.toList()));
    }

    /** Keyword in title or author, then genre (class_id), status (1 ongoing, 2 finished) and tag filters; 0 / "" is any. Most read first, or newest (last updated) first for order 2. */
    List<Map<String, Object>> search(String keyword, int classId, int status, String tag, int order) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return (order == 2 ? byUpdate() : byReads()).stream()
                .filter(b -> b.get("book_name").toString().toLowerCase(Locale.ROOT).contains(k) || b.get("author_name").toString().toLowerCase(Locale.ROOT).contains(k))
                .filter(b -> classId == 0 || b.get("class_id").equals(classId))
                .filter(b -> status == 0 || (Integer) b.get("book_status") == status - 1)
                .filter(b -> tag.isEmpty() || Arrays.asList(b.get("book_tags").toString().split(",")).contains(tag))
                .collect(Collectors.toList());
    }

    List<Map<String, Object>> tagCounts() {
        Map<String, Integer> n = new TreeMap<>();
        for (Map<String, Object> b : books.values()) for (String t : b.get("book_tags").toString().split(",")) n.merge(t, 1, Integer::sum);
        return n.entrySet().stream().map(e -> Map.<String, Object>of("tag_name", e.getKey(), "book_num", e.getValue())).collect(Collectors.toList());
    }

    Map<String, Object> byEmail(String email) {
        return users.values().stream().filter(u -> email.equalsIgnoreCase(String.valueOf(u.get("user_email")))).findFirst().orElse(null);
    }

    Map<String, Object> comment(int id) {
        return comments.stream().filter(c -> c.get("comment_id").equals(id)).findFirst()
                .orElseThrow(() -> new Backend.ApiError(404, 404, "comment not found"));
    }

    Map<String, Object> task(int id) {
        return tasks.stream().filter(t -> t.get("id").equals(id)).findFirst().orElse(null);
    }
}
