/*
 * Sends analytics events and user profile values to the Sensors Analytics SDK. initAnalytics must
 * run first: it starts the SDK, sets the distinct id, registers static and per-event super
 * properties, logs in a known user and records push and ad-tracking permission on the profile.
 * Each track method then builds a JSONObject of event properties and passes it to the one shared
 * SDK instance. trackStartPurchase differs in keeping its object in purchaseEvent.
 */
package group.deny.free.analysis

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.SupervisorJob
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import injection.RepositoryProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.app.NotificationManagerCompat
import org.json.JSONException
import org.json.JSONObject

object SensorsAnalytics {

  /**
   * Resolved on the first getSaInstance call and reused by every later call in the process.
   */
  private val saInstanceLazy = lazy {
    SensorsDataAPI.sharedInstance()
  }
  /**
   * Replaced with a new object on every trackStartPurchase call and filled before that event is
   * sent.
   */
  private var purchaseEvent: JSONObject? = null

  /**
   * add_to_library 加入书架 （需要Key: "book_id"）
   * @param isUserAdd 是否用户主动加入
   * @param position 加入书籍的位置
   */
  fun trackAddToLibrary(bookId: String, bookStatus: String, position: String?, isUserAdd: Boolean) {
    val properties = JSONObject()
    properties.put("book_id", bookId)
    properties.put("book_status", bookStatus)
    properties.put("is_user_add", isUserAdd)
    // JSONObject.put with a null value removes the key, so a null position leaves position out of
    // the event instead of sending null.
    properties.put("position", position)
    getSaInstance().track("add_to_library", properties)
  }

  fun trackAudioBookClick(bookId: String, position: String?) {
    val properties = JSONObject()
    properties.put("book_id", bookId)
    properties.put("position", position)
    getSaInstance().track("audio_book_click", properties)
  }

  /**
   * audio_chapter_play 播放有声章节 （需要Key: "book_id"）
   */
  fun trackAudioChapterPlay(bookId: String, chapterId: String, chapterCode: Int, isStart: Boolean, voiceType: String?) {
    val properties = JSONObject()
    properties.put("book_id", bookId)
    properties.put("chapter_id", chapterId)
    properties.put("chapter_code", chapterCode)
    properties.put("is_start", isStart)
    properties.put("voice_type", voiceType)
    getSaInstance().track("audio_chapter_play", properties)
  }

  /**
   * audio_chapter_stop 停止有声章节 （需要Key: "book_id"）
   */
  fun trackAudioChapterStop(chapterCode: Int, bookId: String, duringTime: Int, chapterId: String, isEnd: Boolean, voiceType: String?) {
    val properties = JSONObject()
    properties.put("book_id", bookId)
    properties.put("chapter_id", chapterId)
    properties.put("chapter_code", chapterCode)
    properties.put("during_time", duringTime)
    properties.put("is_end", isEnd)
    properties.put("voice_type", voiceType)
    getSaInstance().track("audio_chapter_stop", properties)
  }

  /**
   * audio_play_setting 修改有声章节参数 （需要Key: "book_id"）
   */
  fun trackAudioPlaySetting(speed: Float, bookId: String?, voiceType: String?) {
    val properties = JSONObject()
    // The nullable bookId and voiceType follow the same put rule, so a null drops that key from
    // the event.
    properties.put("book_id", bookId)
    properties.put("speed", speed)
    properties.put("voice_type", voiceType)
    getSaInstance().track("audio_play_setting", properties)
  }

  /**
   * item_click 物料点击 （需要Key: "book_id"）
   * @param indexInGroup 在组内的索引
   * @param indexInPage 在页内的索引
   * @param recommendId 推荐组件ID
   * @param page 页面标识符
   */
  fun trackItemClick(
      indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, rankingType: String?, bookId: String, rankingId: String?, rankingScope: String?, dataId: String?) {
    val properties = JSONObject()
    properties.put("index_in_group", indexInGroup)
    properties.put("index_in_page", indexInPage)
    // Each optional id is added only when non-null, which gives the same result as put with null:
    // absent ids are left out of the event.
    if (recommendId != null) {
      properties.put("recommend_id", recommendId)
    }
    properties.put("page", page)
    if (rankingType != null) properties.put("ranking_type", rankingType)
    properties.put("book_id", bookId)
    if (rankingId != null) properties.put("ranking_id", rankingId)
    if (rankingScope != null) properties.put("ranking_scope", rankingScope)
    if (dataId != null) properties.put("data_id", dataId)
    getSaInstance().track("item_click", properties)
  }

  /**
   * item_click 物料点击 （需要Key: "book_id"）
   * @param indexInGroup 在组内的索引
   * @param indexInPage 在页内的索引
   * @param recommendId 推荐组件ID
   * @param page 页面标识符
   */
  fun trackItemClickBasic(indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, bookId: String) {
    // Passes null for rankingType, rankingId, rankingScope and dataId, so the event carries only
    // the two indexes, page, book_id and recommend_id when that is non-null.
    trackItemClick(indexInGroup, indexInPage, recommendId, page, null, bookId, null, null, null)
  }

  fun loginWithUserId(userId: Int) {
    // The login id is the numeric user id with a prefix, e.g. user 42 logs in as freenovel_42;
    // initAnalytics builds anonymous distinct ids with the same prefix.
    getSaInstance().login("freenovel_$userId")
  }

  fun getSaInstance(): SensorsDataAPI {
    return saInstanceLazy.value
  }

  /**
   * 配置 SDK 基本参数并初始化
   * @param context App 的 Context
   * @param distinctId 当前用户 ID
   */
  fun initAnalytics(context: Context, distinctId: String) {
    val sensorsDataHost = "https://datasink.example/sa?project=production"
    val trackOption = SAConfigOptions(sensorsDataHost)
    trackOption.setAutoTrackEventType(11)
        .enableLog(false)
    trackOption.enableVisualizedAutoTrack(false)
    trackOption.enableJavaScriptBridge(false)
    // All options are set on trackOption before it is passed here, where the SDK is started with
    // them.
    SensorsDataAPI.startWithConfigOptions(context, trackOption)
    // A blank distinctId, empty or whitespace only, means no id was supplied. An id is then built
    // from the SDK's anonymous id, e.g. anonymous id abc becomes freenovel_abc, and it is saved
    // under distinct_id in the cache store.
    if (distinctId.isBlank()) {
      val anonymousId = getSaInstance().anonymousId
      val newDistinctId = "freenovel_$anonymousId"
      getSaInstance().identify(newDistinctId)
      RepositoryProvider.repository().store.cacheStore.putString("distinct_id", newDistinctId)
    } else {
      getSaInstance().identify(distinctId)
    }
    getSaInstance().trackFragmentAppViewScreen()
    //添加公共属性，每次触发事件时会自动将属性添加入事件中
    try {
      val superProperties = JSONObject()
      superProperties.put("platform_type", "Android")
      getSaInstance().registerSuperProperties(superProperties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    // A callback is registered rather than a fixed object, so the SDK asks SADynamicProperties for
    // the two values when events are built and they reflect state at that time.
    getSaInstance().registerDynamicSuperProperties {
      JSONObject().apply {
        SADynamicProperties.provideYearlySubscriptionTrialUsed(this)
        SADynamicProperties.provideEverContinueReading(this)
      }
    }
    val userId = RepositoryProvider.userId()
    // Only positive user ids are logged in; with 0 or a negative value the user stays identified
    // by the distinct id alone.
    if (userId > 0) {
      loginWithUserId(userId)
    }
    try {
      // Wrapped so any exception from install tracking is printed and the rest of the setup still
      // runs.
      getSaInstance().trackAppInstall()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    try {
      val properties = JSONObject()
      val status = NotificationManagerCompat.from(context)
      properties.put("is_push_enable", status.areNotificationsEnabled())
      getSaInstance().profileSet(properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    // 检测是否可以获取广告ID
    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
      val isAllowTrack = withContext(Dispatchers.IO) {
        // Any failure to read the advertising id counts as not allowed. Otherwise tracking is
        // allowed exactly when limit-ad-tracking is off.
        return@withContext try {
          !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
        } catch (e: Exception) {
          false
        }
      }
      try {
        val properties = JSONObject()
        properties.put("is_allow_track", isAllowTrack)
        getSaInstance().profileSet(properties)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
    //设置自动采集事件的回调函数，
    getSaInstance()?.setTrackEventCallBack { eventName, properties ->
      return@setTrackEventCallBack true
    }
  }

  fun setAppLanguage(language: String?) {
    try {
      val properties = JSONObject()
      // A null language removes app_language from the object, so the profile update carries no
      // properties.
      properties.put("app_language", language)
      getSaInstance().profileSet(properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * read_chapter 阅读章节
   * @param bookId 书籍id
   * @param chapterId 章节id
   * @param chapterCode 章节序号
   */
  fun trackReadChapter(bookId: String, chapterId: String, chapterCode: Int, isLastFree: Boolean, isFirstLocked: Boolean, free: Boolean) {
    val properties = JSONObject()
    properties.put("book_id", bookId)
    properties.put("chapter_id", chapterId)
    properties.put("chapter_code", chapterCode)
    properties.put("is_last_free", isLastFree)
    properties.put("is_first_locked", isFirstLocked)
    properties.put("free", free)
    getSaInstance().track("read_chapter", properties)
  }

  /**
   * @param sourcePage 来源页面
   * @param sourcePosition 来源位置
   * @param userFirstRead 是否用户第一次阅读
   */
  fun trackReadStart(bookId: String, sourcePage: String?, sourcePosition: String?, userFirstRead: Boolean) {
    val properties = JSONObject()
    properties.put("book_id", bookId)
    properties.put("source_page", sourcePage)
    properties.put("user_first_read", userFirstRead)
    // source_position is left out when null, while source_page goes through put directly, where a
    // null likewise removes the key.
    if (sourcePosition != null) {
      properties.put("source_position", sourcePosition)
    }
    // The dollar sign is escaped, so the key is the literal $is_first_time; it is set to true on
    // every read_start event.
    properties.put("\$is_first_time", true)
    getSaInstance().track("read_start", properties)
  }

  /**
   * search_book_click （需要Key: "book_id"）
   * @param keyword 搜索词
   */
  fun trackSearchBookClick(index: Int, bookId: String, keyword: String) {
    val properties = JSONObject()
    properties.put("book_id", bookId)
    properties.put("keyword", keyword)
    properties.put("index", index)
    getSaInstance().track("search_book_click", properties)
  }

  /**
   * show_quick_purchase
   */
  fun trackShowQuickPurchase(sourcePage: String?, bookId: String?, rewardWallReturnEventId: String?, rewardWallReturnEventType: String?) {
    val properties = JSONObject()
    properties.put("source_page", sourcePage)
    if (bookId != null) {
      properties.put("book_id", bookId)
    }
    if (rewardWallReturnEventId != null) {
      properties.put("event_id", rewardWallReturnEventId)
    }
    if (rewardWallReturnEventType != null) {
      properties.put("event_type", rewardWallReturnEventType)
    }
    getSaInstance().track("show_quick_purchase", properties)
  }

  /**
   * start_defer_deeplink
   */
  fun trackStartDeferDeeplink(deeplinkType: String?, maps: LinkedHashMap<String, String>) {
    // Missing parameters become empty strings, so all five keys are always sent. For example, a
    // map holding only media_source=x sends campaign_id, ad_id, adset_id and ad_act_id as empty
    // strings and media_source as x. The value under ndl_act_id is sent as ad_act_id.
    val campaignId = maps["ndl_campaign_id"] ?: ""
    val adId = maps["ndl_ad_id"] ?: ""
    val adsetId = maps["ndl_adset_id"] ?: ""
    val bindId = maps["ndl_act_id"] ?: ""
    val mediaSource = maps["media_source"] ?: ""
    val properties = JSONObject()
    properties.put("campaign_id", campaignId)
    properties.put("ad_id", adId)
    properties.put("adset_id", adsetId)
    properties.put("ad_act_id", bindId)
    properties.put("media_source", mediaSource)
    // A null deeplinkType removes deeplink_type from the event.
    properties.put("deeplink_type", deeplinkType)
    properties.put("\$is_first_time", true)
    getSaInstance()?.track("start_defer_deeplink", properties)
  }

  /**
   * start_purchase
   */
  fun trackStartPurchase(coinsAmount: Int?, currency: Float?, vouchersValue: Int?, productId: String, purchaseType: String, sourcePage: String?, purchaseMethod: String?, rewardWallReturnEventId: String?, rewardWallReturnEventType: String?, BookId: String?) {
    // Numeric amounts are added only when non-null. The nullable strings below go through put
    // directly, where a null removes the key, so both paths leave absent values out of the event.
    purchaseEvent = JSONObject()
    if (coinsAmount != null) {
      purchaseEvent?.put("coins_value", coinsAmount)
    }
    if (currency != null) {
      purchaseEvent?.put("purchase_value", currency)
    }
    if (vouchersValue != null) {
      purchaseEvent?.put("vouchers_value", vouchersValue)
    }
    purchaseEvent?.put("product_id", productId)
    purchaseEvent?.put("purchase_type", purchaseType)
    purchaseEvent?.put("source_page", sourcePage)
    purchaseEvent?.put("purchase_method", purchaseMethod)
    purchaseEvent?.put("\$is_first_time", true)
    purchaseEvent?.put("event_id", rewardWallReturnEventId)
    purchaseEvent?.put("event_type", rewardWallReturnEventType)
    purchaseEvent?.put("book_id", BookId)
    // The same object stays in purchaseEvent after it is sent, until the next call replaces it.
    getSaInstance().track("start_purchase", purchaseEvent)
  }

  /**
   * update_wish
   * 催更
   */
  fun trackUpdateWish(chapterCode: Int, bookId: String, cost: Int, chapterId: String, type: String?) {
    val properties = JSONObject()
    properties.put("book_id", bookId)
    properties.put("cur_last_chapter_id", chapterId)
    properties.put("cur_last_chapter_code", chapterCode)
    // A null type removes the type key, while amount always carries cost.
    properties.put("type", type)
    properties.put("amount", cost)
    getSaInstance().track("update_wish", properties)
  }
}
