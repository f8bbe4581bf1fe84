// Part of the backend stand-in (see Backend.java): the VIP centre's catalogue. Memberships are
// sold only through a verified purchase, and the stand-in verifies none: the data's members are the only ones.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayData {
    /** The VIP products on sale: id, days, price, original price, daily vouchers. */
    static final List<Object[]> VIP_PRODUCTS = List.of(
            new Object[]{"vip_month", 30, "4.99", "6.99", 20},
            new Object[]{"vip_quarter", 90, "12.99", "20.97", 25},
            new Object[]{"vip_year", 365, "39.99", "83.88", 30});

    static final List<Map<String, Object>> PRIVILEGES = List.of(
            Map.of("desc", "Daily vouchers", "icon", ""),
            Map.of("desc", "Ad-free reading", "icon", ""),
            Map.of("desc", "Discount on chapters", "icon", ""));

    /** The payment channels: PayPal (its products come from this server) and Google Play. */
    static final List<Map<String, Object>> CHANNELS = List.of(
            Map.of("channel_code", "paypal", "channel_id", 2, "channel_name", "PayPal", "currency_code", "USD", "payment_type", "paypal", "country_code", "US"),
            Map.of("channel_code", "googleplay", "channel_id", 1, "channel_name", "Google Play", "currency_code", "USD", "payment_type", "googleplay", "country_code", "US"));

    /** The coin products on sale: id, coins, price in cents. */
    static final List<Object[]> COIN_PRODUCTS = List.of(
            new Object[]{"coins_100", 100, 99}, new Object[]{"coins_500", 500, 499});

    static Map<String, Object> product(String id) {
        Object[] p = COIN_PRODUCTS.stream().filter(x -> x[0].equals(id)).findFirst()
                .orElseThrow(() -> new Backend.ApiError(404, 404, "no such product"));
        return Map.of("id", p[0], "name", p[1] + " coins", "price_value", p[2], "currency_code", "USD", "coin_num", String.valueOf(p[1]));
    }

    private static int nextOrder = 1;

    /** A new order of the product [id], unpaid until a purchase of it is verified. */
    static synchronized Map<String, Object> order(int uid, String id, String channel) {
        Map<String, Object> p = product(id);
        return Map.of("order_id", "o" + uid + "-" + nextOrder++, "product_id", id, "channel_code", channel,
                "order_coin", Integer.parseInt((String) p.get("coin_num")), "order_fee", (Integer) p.get("price_value") / 100.0,
                "order_status", 0, "order_status_desc", "unpaid", "order_create", System.currentTimeMillis() / 1000);
    }

    static boolean isMember(Map<String, Object> user) {
        return user != null && ((Integer) user.getOrDefault("user_vip_level", 0)) > 0;
    }

    /** The VIP centre's detail: membership state, the products and the privileges. */
    static Map<String, Object> vipList(Map<String, Object> user, boolean claimedToday) {
        boolean open = isMember(user);
        List<Map<String, Object>> products = VIP_PRODUCTS.stream().map(p -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p[0]);
            m.put("title", p[1] + " days");
            m.put("effective_days", p[1]);
            m.put("price", p[2]);
            m.put("origin_price", p[3]);
            m.put("daily_obtain_premium", p[4]);
            m.put("currency", "USD");
            m.put("badge_text", p[0].equals("vip_year") ? "Best value" : "");
            m.put("is_first_month", false);
            m.put("is_open", open);
            m.put("vip_type", "1");
            return m;
        }).toList();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("daily_obtain_premium", open ? 20 : 0);
        m.put("data", products);
        m.put("is_claim", open && !claimedToday);   // the code reads it as "may claim now"
        m.put("is_open", open);
        m.put("is_review", false);
        m.put("privilege_info", Map.of("coin_name", "Coins", "discount", 10, "is_card", false,
                "member_privilege", PRIVILEGES, "premium_name", "Vouchers", "premium_ratio", 1));
        m.put("expiry_time", 0);
        return m;
    }
}
