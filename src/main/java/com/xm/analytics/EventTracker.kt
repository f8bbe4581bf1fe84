/*
 * Sends the app's analytics events through the Sensors Analytics SDK held by the singleton
 * EventTracker. init must run first. It configures and starts the SDK, stores the shared instance
 * in sensorsApi, sets the user's identity, registers properties attached to later events, and
 * writes profile fields, one of them computed off the main thread. Each track method builds a
 * fresh JSONObject from its arguments, usually leaving optional keys out when their argument is
 * null, and hands it to sensorsApi under a fixed event name. The track and login methods reach the
 * SDK only through sensorsApi?., so calls made before init do nothing.
 */
package com.xm.analytics

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import config.BuildParam
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.StartupCallback
import androidx.core.app.NotificationManagerCompat
import org.json.JSONException
import org.json.JSONObject

object EventTracker {
    /**
     * Holds the properties of the most recent start_purchase event; trackStartPurchase replaces it
     * with the same object it sends.
     */
    var purchaseProperties: JSONObject? = null

    /**
     * The SDK's shared instance, set by init after the SDK is started; it stays null before that.
     */
    var sensorsApi: SensorsDataAPI? = null

    /**
     * Called with the generated id only when init has to create one because distinctId was blank;
     * a caller-supplied id is not reported here.
     */
    var identifyListener: StartupCallback? = null

    /**
     * A blank distinctId means init builds an identity itself; buildParam supplies the logged-in
     * user id and is also passed to the dynamic super properties.
     */
    fun init(distinctId: String, context: Context, buildParam: BuildParam) {
        val sensorsDataAnalyticsAPI =
            SAConfigOptions("https://datasink.analytics.example/sa?project=production")
        // The flags are combined with a bitwise or, so app start, app end and screen views are all
        // auto-tracked.
        sensorsDataAnalyticsAPI.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START or SensorsAnalyticsAutoTrackEventType.APP_END or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
            ?.enableLog(false)

        sensorsDataAnalyticsAPI.enableVisualizedAutoTrack(false)
        sensorsDataAnalyticsAPI.enableJavaScriptBridge(false)
        // The SDK is started with these options before sharedInstance is read on the next step.
        SensorsDataAPI.startWithConfigOptions(context, sensorsDataAnalyticsAPI)

        sensorsApi = SensorsDataAPI.sharedInstance()

        if (distinctId.isBlank()) {
            // The device identifier is kept only if the SDK judges it a valid Android ID;
            // otherwise a random UUID is used, so a new id is made on every such init.
            var deviceId = SensorsDataUtils.getIdentifier(context)
            deviceId = if (SensorsDataUtils.isValidAndroidId(deviceId)) {
                deviceId
            } else {
                UUID.randomUUID().toString()
            }
            // For example, an identifier abc gives freenovel_abc, and the listener receives this
            // same string.
            val userId = "freenovel_$deviceId"
            sensorsApi?.identify(userId)
            identifyListener?.invoke(userId)
        } else {
            // A non-blank distinctId is used as given, without the freenovel_ prefix.
            sensorsApi?.identify(distinctId)
        }
        sensorsApi?.trackFragmentAppViewScreen()

        try {
            val objectProperties = JSONObject()
            objectProperties.put("platform_type", "Android")
            // The backslash stops Kotlin from reading $ as a string template, so the key is sent
            // as $app_name; the $-keys in the track methods work the same way.
            objectProperties.put("\$app_name", "FreeNovel")
            // The SDK attaches super properties to every later event, so these two keys appear on
            // all events tracked after init.
            sensorsApi?.registerSuperProperties(objectProperties)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        sensorsApi?.registerDynamicSuperProperties(DynamicSuperPropertiesTest(buildParam, context))

        val userId = buildParam.userId
        // Only a positive user id logs in: 42 logs in as freenovel_42 through loginWithUserId,
        // while 0 or less keeps the identity set above.
        if (userId > 0) {
            loginWithUserId(userId)
        }

        try {
            // Any exception from install tracking is printed, and init continues.
            sensorsApi?.trackAppInstall()
        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
        }

        try {
            val objectProperties = JSONObject()
            // Whether the app may post notifications is read synchronously and stored on the user
            // profile.
            objectProperties.put(
                "is_push_enable",
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            )
            sensorsApi?.profileSet(objectProperties)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        // The ad-tracking flag needs a blocking lookup, so it is launched in a coroutine of its
        // own scope, and init returns without waiting for it.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            putPushEnableAndAllowTrack(context)
        }

        // The callback returns true for every event and ignores its name and properties.
        sensorsApi?.setTrackEventCallBack { _, _ -> true }
    }

    /**
     * sourcePosition is sent only when it is non-null, and $is_first_time is always true for this
     * event.
     */
    fun trackReadStart(
        bookId: String,
        source: String,
        sourcePosition: String?,
        userFirstRead: Boolean
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("source_page", source)
        properties.put("user_first_read", userFirstRead)
        sourcePosition?.let {
            properties.put("source_position", it)
        }
        properties.put("\$is_first_time", true)
        sensorsApi?.track("read_start", properties)
    }

    fun trackStartPurchase(
        coins_value: Int?,
        purchase_value: Float?,
        vouchers_value: Int?,
        productId: String,
        purchaseType: String,
        sourcePage: String,
        purchaseMethod: String,
        event_id: String?,
        event_type: String?,
        book_id: String?
    ) {
        val properties = JSONObject()
        // purchaseProperties points at the object before it is filled, so the track call below
        // sends this same object with all of its keys.
        purchaseProperties = properties
        // coins_value, purchase_value and vouchers_value must be non-null. A null throws
        // NullPointerException here, after purchaseProperties has already been replaced by the
        // empty object, and nothing is tracked.
        properties.put("coins_value", coins_value!!)
        properties.put("purchase_value", purchase_value!!)
        properties.put("vouchers_value", vouchers_value!!)
        event_id?.let {
            properties.put("event_id", it)
        }
        event_type?.let {
            properties.put("event_type", it)
        }
        book_id?.let {
            properties.put("book_id", it)
        }
        properties.put("product_id", productId)
        properties.put("purchase_type", purchaseType)
        properties.put("source_page", sourcePage)
        properties.put("purchase_method", purchaseMethod)
        properties.put("\$is_first_time", true)
        sensorsApi?.track("start_purchase",purchaseProperties)

    }

    fun trackPostComment(
        commentId: String?,
        commentType: String,
        bookId: String,
        bookScore: Double?,
        chapterId: String?,
        chapterCode: Int?,
        page: String?
    ) {
        val properties = JSONObject()
        // commentId may be null; org.json's put with a null value removes the mapping, so a null
        // id leaves comment_id out.
        properties.put("comment_id", commentId)
        properties.put("comment_type", commentType)
        properties.put("book_id", bookId)
        bookScore?.let {
            // The score is sent under the key book_score2.
            properties.put("book_score2", it)
        }
        chapterId?.let {
            properties.put("chapter_id", it)
        }
        chapterCode?.let {
            properties.put("chapter_code", it)
        }
        page?.let {
            properties.put("page", it)
        }
        properties.put("\$is_first_time", true)
        sensorsApi?.track("post_comment", properties)

    }

    fun trackItemClick(
        index_in_group: Int,
        index_in_page: Int,
        recommend_id: String?,
        page: String,
        ranking_type: String? = null,
        bookId: String,
        ranking_id: String? = null,
        ranking_scope: String? = null,
        data_id: String? = null,
        section: String = "",
        traceId: String? = null
    ) {
        val properties = JSONObject()
        // Both indexes are always sent; the nullable ids appear only when they are given.
        properties.put("index_in_group", index_in_group)
        properties.put("index_in_page", index_in_page)
        recommend_id?.let { properties.put("recommend_id", it) }
        properties.put("page", page)
        ranking_type?.let {
            properties.put("ranking_type", it)
        }
        properties.put("book_id", bookId)
        ranking_id?.let {
            properties.put("ranking_id", it)
        }
        ranking_scope?.let {
            properties.put("ranking_scope", it)
        }
        data_id?.let {
            properties.put("data_id", it)
        }
        traceId?.let {
            properties.put("trace_id", it)
        }

        sensorsApi?.track("item_click", properties)
    }

    /** An action on a book's detail page, with the book's chapter count and section. */
    fun trackBookAction(chapterCount: Int, action: Int, bookId: String, sectionId: String, value: String) {
        val properties = JSONObject()
        properties.put("action", action)
        properties.put("book_id", bookId)
        properties.put("section_id", sectionId)
        properties.put("chapter_count", chapterCount)
        properties.put("value", value)
        sensorsApi?.track("book_detail_action", properties)
    }

    /** An ad event ([eventType]) of the ad page [page] while reading [bookId] of category [categoryId]. */
    fun trackAdEvent(sectionId: Int, eventType: Int, bookId: String, categoryId: String, page: String) {
        val properties = JSONObject()
        properties.put("section_id", sectionId)
        properties.put("event_type", eventType)
        properties.put("book_id", bookId)
        properties.put("category_id", categoryId)
        // The page argument is stored under the position key.
        properties.put("position", page)
        sensorsApi?.track("ad_event", properties)
    }

    fun trackAdClick(position: String?) {
        // JSONObject.put returns the same object, so the chain yields the filled properties; a
        // null position leaves the key out.
        val properties = JSONObject().put("position", position)
        sensorsApi?.track("ad_click", properties)
    }

    fun trackViewReplyComments(
        paragraphId: Int?,
        replyCommentId: String,
        bookId: String,
        chapterId: String?,
        page: String?
    ) {
        val properties = JSONObject()
        properties.put("reply_comment_id", replyCommentId)
        properties.put("book_id", bookId)
        chapterId?.let {
            properties.put("chapter_id", it)
        }
        paragraphId?.let {
            properties.put("paragraph_id", it)
        }
        // page may be null, and then put removes the key rather than storing a null.
        properties.put("page", page)
        sensorsApi?.track("view_reply_comments", properties)
    }

    fun loginWithUserId(userId: Int) {
        val id = "freenovel_${userId}"
        sensorsApi?.login(id)
    }

    /** A genre's "more" page opened from the genre screen. */
    fun trackViewGenreMore(groupId: String) {
        val properties = JSONObject()
        properties.put("group_id", groupId)
        sensorsApi?.track("view_genre_more", properties)
    }

    /** The reward popup of a task (its ad group) shown on the mission page. */
    fun trackTaskPopupShow(adGroupId: String) {
        val properties = JSONObject()
        properties.put("ad_group_id", adGroupId)
        sensorsApi?.track("task_popup_show", properties)
    }

    fun trackSearchBookClick(
        index: Int,
        bookId: String,
        keyword: String
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("keyword", keyword)
        properties.put("index", index)
        sensorsApi?.track("search_book_click", properties)
    }

    fun trackChangeSelectRule(
        changeValue: String?,
        changeType: String?,
        page: String
    ) {
        val properties = JSONObject()
        // A null changeValue or changeType leaves its key out, since put with null removes the
        // mapping.
        properties.put("change_value", changeValue)
        properties.put("change_type", changeType)
        properties.put("source_page", page)
        sensorsApi?.track("change_select_rule", properties)
    }

    fun trackOpenReward(sourcePosition: String?, bookId: String?, chapterId: String?, chapterCode: Int?) {
        // A null sourcePosition leaves source_position out; the other three fields are added only
        // when non-null.
        val properties = JSONObject().put("source_position", sourcePosition)
        bookId?.let {
            properties.put("book_id", bookId)
        }
        chapterId?.let {
            properties.put("chapter_id", it)
        }
        chapterCode?.let {
            properties.put("chapter_code", it)
        }
        sensorsApi?.track("open_reward", properties)
    }

    fun trackAddToLibrary(bookId: String, status: String, position: String?, isUserAdd: Boolean) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("book_status", status)
        properties.put("is_user_add", isUserAdd)
        // A null position leaves the key out.
        properties.put("position", position)
        sensorsApi?.track("add_to_library", properties)
    }

    fun trackReadChapter(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        isLastFree: Boolean,
        isFirstLocked: Boolean,
        free: Boolean,
        isLastChapter: Boolean
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        properties.put("chapter_code", chapterCode)
        properties.put("is_last_free", isLastFree)
        properties.put("is_first_locked", isFirstLocked)
        properties.put("free", free)
        // reading_method is fixed to read for every chapter event.
        properties.put("reading_method", "read")
        properties.put("is_last_chapter", isLastChapter)
        sensorsApi?.track("read_chapter", properties)
    }

    fun trackUpdateWish(curLastChapterCode: Int, amount: Int, bookId: String, chapterId: String, type: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        // chapterId is sent as cur_last_chapter_id, paired with curLastChapterCode; a null type
        // leaves the type key out.
        properties.put("cur_last_chapter_id", chapterId)
        properties.put("cur_last_chapter_code", curLastChapterCode)
        properties.put("type", type)
        properties.put("amount", amount)
        sensorsApi?.track("update_wish", properties)
    }

    fun trackShowQuickPurchase(
        sourcePage: String,
        bookId: String?,
        eventId: String?,
        eventType: String?,
    ) {
        val properties = JSONObject()
        properties.put("source_page", sourcePage)
        bookId?.let {
            properties.put("book_id", bookId)
        }
        eventId?.let {
            properties.put("event_id", it)
        }
        eventType?.let {
            properties.put("event_type", it)
        }
        sensorsApi?.track("show_quick_purchase", properties)
    }

    fun trackDeferDeeplink(dataStatus: String?, dataInfo: LinkedHashMap<String, Any>) {
        // Each value is read from the deep link data. A missing key becomes an empty string, and a
        // value that is not a String throws ClassCastException.
        val campaignId = dataInfo.get("ndl_campaign_id") as String? ?: ""
        val adId = dataInfo.get("ndl_ad_id") as String? ?: ""
        val adSetId = dataInfo.get("ndl_adset_id") as String? ?: ""
        val adActId = dataInfo.get("ndl_act_id") as String? ?: ""
        val mediaSource = dataInfo.get("media_source") as String? ?: ""
        val bookId = dataInfo.get("ndl_book_id") as String? ?: ""
        val dpUrl = dataInfo.get("ndl_dp_url") as String? ?: ""
        // The sent keys drop the ndl_ prefix: ndl_campaign_id becomes campaign_id and ndl_act_id
        // becomes ad_act_id.
        val properties = JSONObject()
            .put("campaign_id", campaignId).put("ad_id", adId)
        properties.put("book_id", bookId)
        properties.put("adset_id", adSetId)
        properties.put("ad_act_id", adActId)
        properties.put("media_source", mediaSource)
        // A null dataStatus leaves deeplink_type out.
        properties.put("deeplink_type", dataStatus)
        properties.put("dp_url", dpUrl)
        properties.put("\$is_first_time", true)
        sensorsApi?.track("start_defer_deeplink", properties)
    }

    // uiupd:
    /** A bookmark set in the reader. */
    fun addBookmark(bookId: String, chapterId: String) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        sensorsApi?.track("add_bookmark", properties)
    }
}
