package adutil

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The ad page helpers of the merged app/util6/AdUtils.kt (pageToAdType, isRewardsPopupName,
 * roundToMicroPrecision) under the names the ad code calls them by.
 */
object AdUtils {
    /** Numbered "RewardsPopup_<n>" pages, e.g. "RewardsPopup_12". */
    fun isRewardsPopup(page: String): Boolean = Regex("^RewardsPopup_\\d+$").matches(page)

    fun adTypeOf(page: String): String = toAdType(page)

    fun adTypeForPage(page: String): String = toAdType(page)

    /** Exact, case-sensitive page to ad type; numbered RewardsPopup_ pages are rewarded_video. */
    fun toAdType(page: String): String =
        PAGE_TYPES[page] ?: if (isRewardsPopup(page)) "rewarded_video" else "unknown"

    private val PAGE_TYPES = mapOf(
        "reader_bottom" to "banner", "reward_item_list" to "rewarded_video", "search_results_native" to "native",
        "quit_fullscreen_native" to "native", "new_chapter" to "interstitial", "shelf_top" to "rewarded_video",
        "bookshelf_banner" to "banner", "hot_openscreen" to "appopen", "tts_reader_ad_page" to "native",
        "player_banner" to "banner", "home_native" to "native", "chapter_end_native" to "native",
        "lottery" to "rewarded_video", "home_banner" to "banner", "player_new_episode" to "interstitial",
        "h5_interstitial1" to "interstitial", "h5_interstitial2" to "interstitial", "h5_interstitial3" to "interstitial",
        "h5_interstitial4" to "interstitial", "h5_interstitial5" to "interstitial", "h5_interstitial6" to "interstitial",
        "h5_interstitial7" to "interstitial", "h5_interstitial8" to "interstitial", "h5_interstitial9" to "interstitial",
        "h5_interstitial10" to "interstitial", "plug_screen" to "interstitial", "home_bottom_banner" to "banner",
        "book_store" to "native", "exit_player" to "interstitial", "wishes_item_list" to "rewarded_video",
        "banner_ad_close" to "rewarded_video", "chapter_ads_merc" to "merc", "mine_banner" to "banner",
        "openscreen" to "appopen", "player_pause_playback" to "native", "reader_sub" to "rewarded_video",
        "task_group_reward" to "rewarded_video", "reader_bottom_native" to "native",
        "reader_rewarded_adsfree" to "rewarded_video", "chapter_ads_native" to "native", "detail" to "native",
        "player_bottom" to "banner", "reader_fullscreen_native" to "native", "chapter_video_unlock" to "rewarded_video",
        "open_auto_reading" to "rewarded_video", "open_listen" to "rewarded_video", "chapter_end" to "rewarded_video",
        "check_in" to "rewarded_video",
    )
}

/** Every rewarded variant: the shared "RewardsPopup" page and its numbered pages. */
fun String.isRewardedAdType(): Boolean = this == "RewardsPopup" || AdUtils.isRewardsPopup(this)

/**
 * An SDK's revenue (in currency units) as micros rounded to two decimals, e.g. 0.0000012345 gives
 * 1.23; NaN stays NaN (the pools rank it as 0.0).
 */
fun normalizeRevenue(revenue: Double): Double =
    if (revenue.isNaN()) revenue
    else BigDecimal(revenue.toString()).multiply(BigDecimal(1_000_000)).setScale(2, RoundingMode.HALF_UP).toDouble()
