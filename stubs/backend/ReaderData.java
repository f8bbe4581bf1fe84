// Part of the backend stand-in (stubs/backend): the reader's chapters. A paid chapter's text goes
// only to a user who bought it; auto_subscribe buys it with the user's coins when they suffice.
// Chapter text is sent encoded, as the app decodes it: Base64 under the substitution that DbOperation kind 19
// undoes (seed: chapter id + book id), then content.mapToContent.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReaderData {
    /** Chapters bought, by user id. */
    private final Map<Integer, Set<Integer>> bought = new HashMap<>();

    /** The answer of v1/free_chapter2: the chapter with its neighbours, its price and the user's balance. */
    Map<String, Object> chapter(Backend.Req r, List<Map<String, Object>> list, int bookId, int chapterId) {
        int index = -1;
        for (int i = 0; list != null && i < list.size(); i++) if (list.get(i).get("id").equals(chapterId)) index = i;
        if (index < 0) throw new Backend.ApiError(404, 6003, "chapter does not exist");
        Map<String, Object> c = list.get(index);
        int price = (Integer) c.get("price");
        boolean paid = (Integer) c.get("vip") == 1;
        if (paid && r.user == null) throw new Backend.ApiError(401, 5002, "login required");
        boolean open = !paid || bought.getOrDefault(r.uid(), Set.of()).contains(chapterId);
        if (!open && r.num("auto_subscribe", 0) == 1 && (Integer) r.user.get("user_coin") >= price) {
            r.user.put("user_coin", (Integer) r.user.get("user_coin") - price);
            bought.computeIfAbsent(r.uid(), k -> new LinkedHashSet<>()).add(chapterId);
            open = true;
        }
        Map<String, Object> chapter = brief(c);
        chapter.put("utime", c.get("utime"));
        chapter.put("chapter_code", c.get("chapter_code"));
        chapter.put("content", open ? encode(bookId, chapterId, (String) c.get("content")) : "");
        chapter.put("prev_chapter", index > 0 ? brief(list.get(index - 1)) : null);
        chapter.put("next_chapter", index < list.size() - 1 ? brief(list.get(index + 1)) : null);
        Map<String, Object> hint = Map.of("price", open ? 0 : price, "cost_type", 1, "discount", 0);
        chapter.put("hint", hint);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", 1);
        m.put("code", 200);
        m.put("desc", "");
        m.put("chapter", chapter);
        m.put("balance", Map.of("coin", r.user == null ? 0 : r.user.get("user_coin"), "premium", r.user == null ? 0 : r.user.get("user_premium")));
        m.put("hint", hint);
        return m;
    }

    /** The answer of v1/chapter.ordered: the user's bought chapters of the book. */
    Map<String, Object> ordered(Backend.Req r, List<Map<String, Object>> list) {
        List<Integer> ids = new ArrayList<>();
        Set<Integer> mine = r.user == null ? Set.of() : bought.getOrDefault(r.uid(), Set.of());
        for (Map<String, Object> c : list) if (mine.contains((Integer) c.get("id"))) ids.add((Integer) c.get("id"));
        return Map.of("chapter_ids", ids, "free_limit_time", 0, "discount_time", 0, "discount_relief", 0, "whole_subscribe", false);
    }

    private static Map<String, Object> brief(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id"));
        m.put("name", c.get("name"));
        m.put("vip", c.get("vip"));
        return m;
    }

    static String encode(int bookId, int chapterId, String text) {
        return substitute(bookId + chapterId, Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

    /** The inverse of the app's substitution (DbOperation kind 19): the same segment walk keyed by the seed, each pair read the other way. */
    static String substitute(int seed, String base64) {
        int step = seed % 65 + 1, valueIndex = 0, segmentEnd = 65;
        Map<Character, Character> map = new HashMap<>();
        for (int k = 65 / step; k >= 0; k--) {
            int segmentStart = k * step;
            for (int offset = 0; segmentStart + offset < segmentEnd; offset++) map.put(ALPHABET.charAt(valueIndex++), ALPHABET.charAt(segmentStart + offset));
            segmentEnd = segmentStart;
        }
        StringBuilder out = new StringBuilder();
        for (char c : base64.toCharArray()) out.append(map.get(c));
        return out.toString();
    }
}
