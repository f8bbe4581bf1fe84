// Stand-in backend (see Backend): the ads part's data. The ad pools name placeholder AppLovin MAX ad units
// (the MAX stand-in loads a placeholder for any unit); every book's chapters have an audio version, a
// short tone that this class makes itself (served as WAV under /audio/).
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AdsData {
    private AdsData() {}

    /** Seconds of audio per chapter. */
    static final int AUDIO_SECONDS = 3;
    private static final int RATE = 8000;

    /**
     * v1/ads.pool_config: MAX units by pool level and ad type (RalsaVioConfigModel); ads are drawn from the
     * high and bottom pools only (MixAdManager.consumeAd), so the middle one stays empty.
     */
    static Map<String, Object> poolConfig() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pool_high", List.of(pool("appopen", "pool-high-appopen", 30), pool("interstitial", "pool-high-interstitial", 20), pool("rewarded_video", "pool-high-rewarded", 10)));
        m.put("pool_middle", List.of());
        m.put("pool_bottom", List.of(pool("native", "pool-bottom-native", 5)));
        m.put("common", Map.of("cycle_long", 15));
        return m;
    }

    /**
     * v1/ads.config: the ad pages' configs (AdsConfigsModel), keyed by page; each page loads its own
     * placeholder MAX unit (advertis_id_cfg). The reader's exit interstitial has shows left and no interval;
     * the reader's ad-free rewarded video (advertis_type 2) gives 30 minutes (time_reward); the reader's
     * bottom banner and its chapter-end native ad.
     */
    static Map<String, Object> adsConfig() {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("plug_screen", page(1, "plug_screen", 1, 5, 0, "page-plug-screen"));
        Map<String, Object> adFree = page(2, "reader_rewarded_adsfree", 2, 5, 0, "page-reader-rewarded");
        adFree.put("time_reward", 30);
        list.put("reader_rewarded_adsfree", adFree);
        // the rewarded videos that pay for a free gift and a free wish to a book
        list.put("reward_item_list", page(3, "reward_item_list", 2, 5, 0, "page-reward-item-list"));
        list.put("wishes_item_list", page(4, "wishes_item_list", 2, 5, 0, "page-wishes-item-list"));
        list.put("reader_bottom", page(5, "reader_bottom", 3, 5, 0, "page-reader-bottom"));
        list.put("chapter_end_native", page(6, "chapter_end_native", 4, 5, 0, "page-chapter-end-native"));
        return Map.of("update_time", System.currentTimeMillis() / 1000, "list", list);
    }

    private static Map<String, Object> page(int id, String page, int type, int showNum, int interval, String adId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("advertis_id", String.valueOf(id));
        m.put("platform", "max");
        m.put("advertis_page", page);
        m.put("advertis_type", type);
        m.put("show_num", showNum);
        m.put("origin_show_num", showNum);
        m.put("loop_time", interval);
        m.put("version_id", 1);
        m.put("id", id);
        m.put("advertis_id_cfg", "[{\"platform\": \"max\", \"ad_id\": \"" + adId + "\"}]");
        return m;
    }

    private static Map<String, Object> pool(String type, String adId, int weight) {
        return Map.of("pool_ad_type", type, "pool_ad_platform", "max", "pool_ad_id", adId, "pool_ad_weight", weight);
    }

    /** v1/book.getAudioDetail's audio_detail for one chapter (AudioDetailModel); the file is served by this backend. */
    static Map<String, Object> audioDetail(String baseUrl, Map<String, Object> book, Map<String, Object> chapter, int audioType) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("audio_type", audioType);
        d.put("book_cover", book.get("book_cover"));
        d.put("book_id", book.get("book_id"));
        d.put("book_name", book.get("book_name"));
        d.put("chapter_id", chapter.get("id"));
        d.put("chapter_title", chapter.get("name"));
        d.put("during", AUDIO_SECONDS);
        d.put("file_path", baseUrl + "audio/" + book.get("book_id") + "/" + chapter.get("id") + ".wav");
        d.put("size", wav().length);
        // one paragraph a second
        List<Integer> points = new ArrayList<>();
        for (int i = 0; i < AUDIO_SECONDS; i++) points.add(i * 1000);
        d.put("time_points", points);
        return d;
    }

    private static byte[] wav;

    /** A mono 16-bit PCM WAV of a 440 Hz tone, AUDIO_SECONDS long. */
    static synchronized byte[] wav() {
        if (wav != null) return wav;
        int samples = RATE * AUDIO_SECONDS;
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) pcm.putShort((short) (Math.sin(2 * Math.PI * 440 * i / RATE) * 8000));
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        h.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        h.put("data".getBytes()).putInt(samples * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(h.array());
        out.writeBytes(pcm.array());
        wav = out.toByteArray();
        return wav;
    }

    /** Serves the tone for any /audio/<book>/<chapter>.wav. */
    static void serveAudio(HttpExchange ex) throws IOException {
        byte[] body = wav();
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
