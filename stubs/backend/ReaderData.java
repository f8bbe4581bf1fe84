// Part of the backend stand-in (stubs/backend): the reader's chapter text as the app reads it.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/** Chapter text is sent encoded: each UTF-8 byte XORed with a key stream of the book and chapter ids, then Base64. */
final class ReaderData {
    private ReaderData() {}

    static String encode(int bookId, int chapterId, String text) {
        return Base64.getEncoder().encodeToString(xor(bookId, chapterId, text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The same key stream turns encoded bytes back. */
    static byte[] xor(int bookId, int chapterId, byte[] bytes) {
        long seed = ((long) bookId << 32) | (chapterId & 0xffffffffL);
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            out[i] = (byte) (bytes[i] ^ (seed >>> 56));
        }
        return out;
    }

    /** A chapter answer with its chapter's content encoded. */
    @SuppressWarnings("unchecked")
    static Object withEncodedContent(Object answer, int bookId) {
        Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) answer);
        Map<String, Object> chapter = new LinkedHashMap<>((Map<String, Object>) m.get("chapter"));
        chapter.put("content", encode(bookId, (Integer) chapter.get("id"), (String) chapter.get("content")));
        m.put("chapter", chapter);
        return m;
    }
}
