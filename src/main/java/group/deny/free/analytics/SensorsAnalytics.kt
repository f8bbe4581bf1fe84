/*
 * Wraps one shared Sensors Analytics SDK instance for the app. initialize configures and starts
 * the SDK, settles the user's identity, registers properties attached to later events and writes
 * user profile attributes. Each track function then builds a JSONObject of properties and sends
 * one named event or profile update through saInstance. The track functions never configure or
 * start the SDK, so they rely on initialize having run first. The only shared mutable state
 * besides the SDK is purchaseProperties, which trackStartPurchase replaces on every call.
 */
package group.deny.free.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.elritix.data.AppDataSource
import d1.AppContainer
import d4.TrackCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import p4.DynamicSuperProperties
import v.NotificationStatus

object SensorsAnalytics {
    /**
     * Resolved lazily on first read, and inside initialize that first read comes only after
     * startWithConfigOptions has run.
     */
    val saInstance by lazy { SensorsDataAPI.sharedInstance() }

    /**
     * 购买商品的关键属性
     */
    var purchaseProperties: JSONObject? = null

    /**
     * 初始化神策SDK，设置用户标识、公共属性和用户属性
     */
    @JvmStatic
    fun initialize(distinctId: String, context: Context) {
        // Every option is set on this object before it is handed to startWithConfigOptions in a
        // single call, so option calls must stay above that line.
        val saConfigOptions = SAConfigOptions("https://datasink.analytics.example/sa?project=production")
        // 自动采集的事件类型（位掩码）
        saConfigOptions.setAutoTrackEventType(11)
            .enableLog(false)
        saConfigOptions.enableVisualizedAutoTrack(false)
        saConfigOptions.enableJavaScriptBridge(false)
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)

        // isBlank covers both empty and whitespace-only ids. In that case the id is built from the
        // SDK's anonymous id: an anonymous id of abc gives freenovel_abc. That value is also
        // stored under distinct_id in the search cache, while a caller-supplied id is used as is
        // and not stored.
        if (distinctId.isBlank()) {
            val anonymousId = saInstance.anonymousId
            val identify = "freenovel_$anonymousId"
            saInstance.identify(identify)
            (AppContainer.dataSource() as AppDataSource).store.searchCache().put("distinct_id", identify)
        } else {
            saInstance.identify(distinctId)
        }

        saInstance.trackFragmentAppViewScreen()

        // A super property is merged into every event tracked after registration, so platform_type
        // appears on all the track calls below without being added to each one.
        try {
            val properties = JSONObject()
            properties.put("platform_type", "Android")
            saInstance.registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Unlike the static super property above, the dynamic provider is asked for its values
        // each time an event is tracked.
        saInstance.registerDynamicSuperProperties(DynamicSuperProperties.provider)

        val userId = AppContainer.userId()
        // Only a positive user id counts as logged in, so 0 or a negative id skips login. A user
        // id of 42 logs in as freenovel_42, the same prefix used for anonymous ids.
        if (userId > 0) {
            val login = "freenovel_$userId"
            saInstance.login(login)
        }

        // Any exception is caught here, not only JSONException, so a failure in install tracking
        // does not stop the profile writes that follow.
        try {
            saInstance.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val jsonObject = JSONObject()
            // The push permission state is read at every initialize and written with profileSet,
            // so the profile follows the latest state.
            val isEnabled = NotificationStatus(context).isEnabled()
            jsonObject.put("is_push_enable", isEnabled)
            saInstance.profileSet(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The coroutine starts on the main thread, but the advertising id lookup is moved to the
        // IO dispatcher because it blocks. The profile write therefore usually lands after
        // initialize has returned. The scope is created here and not kept, so nothing cancels it.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            val isAllowTrack: Boolean = withContext(Dispatchers.IO) {
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    // Tracking counts as allowed only when ad tracking is not limited. Any failure
                    // of the lookup, such as missing Play services, is recorded as false.
                    adInfo.isLimitAdTrackingEnabled.not()
                } catch (e: Exception) {
                    false
                }
            }
            try {
                val jsonObject = JSONObject()
                jsonObject.put("is_allow_track", isAllowTrack)
                saInstance.profileSet(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        saInstance?.setTrackEventCallBack(TrackCallbacks.eventCallback)

        try {
            val jsonObject = JSONObject()
            // app_language is overwritten with profileSet on each initialize.
            jsonObject.put("app_language", "en-US")
            saInstance.profileSet(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            val jsonObject = JSONObject()
            // profileSetOnce keeps the first value ever written, so app_first_language holds the
            // language from the first initialize.
            jsonObject.put("app_first_language", "en-US")
            saInstance.profileSetOnce(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * 加入书库的统计
     *
     * @param bookId 书籍id
     * @param position 入口位置
     */
    @JvmStatic
    fun trackAddToLibrary(bookId: String, status: String, isUserAdd: Boolean, position: String?) {
        // position is nullable and is passed to put without a null check, unlike the optional
        // fields in trackItemClick.
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("book_status", status)
        properties.put("is_user_add", isUserAdd)
        properties.put("position", position)
        saInstance.track("add_to_library", properties)
    }

    /**
     *
     * @param indexInGroup 该tab页中的第几个模块，取值范围为从0到n-1。其中n为模块的总个数
     * @param indexInPage 第几个book，取值范围为从0到n-1。其中n为书籍的总个数
     * @param page book是那个tab下的
     * @param bookId book的id
     * @param rankingType 如果板块名称包含rankingType,则需要此字段
     * @param rankingId 如果板块名称包含rankingId,则需要此字段
     * @param rankingScope 如果板块名称包含rankingScope,则需要此字段
     * @param recommendId 如果板块名称包含recommendId,则需要此字段
     */
    @JvmStatic
    fun trackItemClick(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String? = null,
        page: String,
        rankingType: String? = null,
        bookId: String,
        rankingId: String? = null,
        rankingScope: String? = null
    ) {
        val properties = JSONObject()
        properties.put("index_in_group", indexInGroup)
        properties.put("index_in_page", indexInPage)
        // Each ranking and recommend field is added only when non-null, so a click outside such a
        // block carries just the indexes, page and book id.
        recommendId?.let {
            properties.put("recommend_id", recommendId)
        }
        properties.put("page", page)
        rankingType?.let {
            properties.put("ranking_type", rankingType)
        }
        properties.put("book_id", bookId)
        rankingId?.let {
            properties.put("ranking_id", rankingId)
        }
        rankingScope?.let {
            properties.put("ranking_scope", rankingScope)
        }
        saInstance.track("item_click", properties)
    }

    /**
     * 进入阅读器阅读
     *
     *
     * book_id	String	进入阅读的书籍id
     * source_page	String	用户从哪个页面进入的阅读
     * user_first_read	Boolean	当前书籍的是否第一次阅读完（有读完一个章节后）
     * source_position	String	当 source_page 为某榜单，推荐页时，需要记录 source_position 读者从哪个位置进行点击跳转到
     *
     */
    @JvmStatic
    fun trackReadStart(bookId: String, sourcePage: String?, userFirstRead: Boolean, sourcePosition: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("source_page", sourcePage)
        properties.put("user_first_read", userFirstRead)
        sourcePosition?.let {
            properties.put("source_position", sourcePosition)
        }
        // The backslash escapes Kotlin's string template, so the key sent is the literal
        // $is_first_time. It is always true here.
        properties.put("\$is_first_time", true)
        saInstance.track("read_start", properties)
    }

    /**
     * 搜索书籍的点击统计
     *
     * @param bookId 书籍id
     * @param keyword 关键词
     * @param index 位置序号
     */
    @JvmStatic
    fun trackSearchBookClick(bookId: String, keyword: String, index: Int) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("keyword", keyword)
        properties.put("index", index)
        saInstance.track("search_book_click", properties)
    }

    /**
     * 渠道来源统计
     *
     * @param channel 渠道
     */
    @JvmStatic
    fun trackChannelSource(channel: String) {
        val properties = JSONObject()
        properties.put("from_channel", channel)
        // profileSetOnce keeps the first channel written; later calls with a different channel
        // leave the stored value unchanged.
        saInstance.profileSetOnce(properties)
    }

    /**
     * 引导购买弹框显示
     *
     * @param sourcePage 来源页面
     * @param bookId 书籍id
     * @param eventId 事件id
     * @param eventType 事件类型
     */
    @JvmStatic
    fun trackShowQuickPurchase(
        sourcePage: String?,
        bookId: String?,
        eventId: String?,
        eventType: String?
    ) {
        val properties = JSONObject()
        // sourcePage is put directly, while the other three nullable fields are added only when
        // non-null.
        properties.put("source_page", sourcePage)
        bookId?.let {
            properties.put("book_id", bookId)
        }
        eventId?.let {
            properties.put("event_id", eventId)
        }
        eventType?.let {
            properties.put("event_type", eventType)
        }
        saInstance.track("show_quick_purchase", properties)
    }

    /**
     * 启动defer deep link，统计事件
     *
     * @param deeplinkType deep link类型
     */
    @JvmStatic
    fun trackStartDeferDeeplink(deeplinkType: String?) {
        val properties = JSONObject()
        properties.put("deeplink_type", deeplinkType)
        properties.put("\$is_first_time", true)
        saInstance.track("start_defer_deeplink", properties)
    }

    /**
     * 记录启动支付时的参数
     *
     * @param coinsValue 金币数量
     * @param purchaseValue 商品的费用
     * @param vouchersValue 代金券数量
     * @param productId 商品ID
     * @param purchaseType 用户购买行为
     * @param sourcePage 当前页面
     * @param purchaseMethod 购买方式
     * @param eventId 事件id
     * @param eventType 引导事件的类型
     * @param bookId 书籍ID
     */
    @JvmStatic
    fun trackStartPurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        purchaseType: String,
        sourcePage: String?,
        purchaseMethod: String?,
        eventId: String?,
        eventType: String?,
        bookId: String?
    ) {
        // A new JSONObject replaces the previous one on each call, so the field holds only the
        // properties of the latest start_purchase. Every put uses the safe call because the field
        // is a nullable var.
        purchaseProperties = JSONObject()
        // Coins, price and vouchers are included only when non-null. For example, a purchase with
        // only a price gives purchase_value and no coins_value or vouchers_value.
        coinsValue?.let {
            purchaseProperties?.put("coins_value", coinsValue)
        }
        purchaseValue?.let {
            purchaseProperties?.put("purchase_value", purchaseValue)
        }
        vouchersValue?.let {
            purchaseProperties?.put("vouchers_value", vouchersValue)
        }
        purchaseProperties?.put("product_id", productId)
        purchaseProperties?.put("purchase_type", purchaseType)
        purchaseProperties?.put("source_page", sourcePage)
        purchaseProperties?.put("purchase_method", purchaseMethod)
        purchaseProperties?.put("\$is_first_time", true)
        purchaseProperties?.put("event_id", eventId)
        purchaseProperties?.put("event_type", eventType)
        purchaseProperties?.put("book_id", bookId)
        // The same object stored in purchaseProperties is passed to track, not a copy.
        saInstance.track("start_purchase", purchaseProperties)
    }

    /**
     * 有声书库中点击某本书籍统计
     *
     * @param bookId 书籍id
     * @param position 入口用途
     */
    fun trackAudioBookClick(bookId: String, position: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("position", position)
        saInstance.track("audio_book_click", properties)
    }

    /**
     * 有声书-章节的播放统计
     *
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param chapterCode 章节编号
     * @param isStart 是否为开始
     * @param voiceType 声音类型
     */
    fun trackAudioChapterPlay(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        isStart: Boolean,
        voiceType: String?
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        // chapterCode is sent as a number alongside the string chapterId, so both identify the
        // chapter in the event.
        properties.put("chapter_code", chapterCode)
        properties.put("is_start", isStart)
        properties.put("voice_type", voiceType)
        saInstance.track("audio_chapter_play", properties)
    }

    /**
     * 有声书-章节播放的停止统计
     *
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param chapterCode 章节编号
     * @param duringTime 播放的时间
     * @param isEnd 是否为结束
     * @param voiceType 声音类型
     */
    fun trackAudioChapterStop(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        duringTime: Int,
        isEnd: Boolean,
        voiceType: String?
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        properties.put("chapter_code", chapterCode)
        // duringTime is sent as the raw Int without any unit conversion.
        properties.put("during_time", duringTime)
        properties.put("is_end", isEnd)
        properties.put("voice_type", voiceType)
        saInstance.track("audio_chapter_stop", properties)
    }

    /**
     * 有声书播放设置统计
     *
     * @param bookId 书籍ID
     * @param speed 播放速度
     * @param voiceType 声音类型
     */
    fun trackAudioPlaySetting(bookId: String?, speed: Float, voiceType: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        // speed is stored as a JSON number from the Float as given, for example 1.5.
        properties.put("speed", speed)
        properties.put("voice_type", voiceType)
        saInstance.track("audio_play_setting", properties)
    }
}
