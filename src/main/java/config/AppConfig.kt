package config

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.elritix.data.network.ApiClient
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The app's service locator, made once at start: the Application calls init(context). It holds the
 * application context, the values the app sends with every request, the HTTP client that the
 * repositories share, and the offset of the server's clock. Other names of it: app.config.AppConfig, zk.AppConfig,
 * the RepositoryProvider / ServiceLocator of provider, injection
 * and di, com.elritix.data.DataContainer, and the AppConstants of constants and appconfig.
 */
@SuppressLint("StaticFieldLeak")
object AppConfig {
    @JvmStatic var appContext: Context? = null
        private set
    @JvmField var UA = "FreeNovel (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    @JvmField var APP_VERSION = ""
    @JvmField var DEVICE_ID = ""
    @JvmField var LANG: String = Locale.getDefault().toLanguageTag()
    @JvmField var TIMEZONE: String = TimeZone.getDefault().id
    @JvmField var OPERATOR_INFO = ""
    /** The install channel ("fc"), as CommonConfig keeps it; "1" until one is set. */
    @JvmStatic val APP_FC: String
        get() = appContext?.getSharedPreferences("channel", Context.MODE_PRIVATE)?.getString("fc", "1") ?: "1"

    /** The install channel (APP_FC), as the request signing reads it. */
    @JvmStatic
    fun channel(): String = APP_FC

    /** The media source the install came from, as CommonConfig.setChannel keeps it beside "fc"; "" until one is set. */
    @JvmStatic val mediaSource: String
        get() = appContext?.getSharedPreferences("channel", Context.MODE_PRIVATE)?.getString("media_source", "") ?: ""

    @JvmStatic val apiClient: ApiClient by lazy { ApiClient() }

    /** Local clock minus the server's, in seconds, as the last answer's Date header showed it. */
    @Volatile
    private var timeOffset = 0L

    @JvmStatic
    fun serverTimeOffset(): Long = timeOffset

    @JvmStatic
    fun onServerTime(serverMillis: Long) {
        timeOffset = (System.currentTimeMillis() - serverMillis) / 1000
    }

    /**
     * The store section the user reads in, as the backend numbers it, kept in the config
     * preferences under "section" (0 until one is saved there).
     */
    @JvmStatic
    fun currentSection(): String =
        (appContext?.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getInt("section", 0) ?: 0).toString()

    /** The data container the repositories are built on (this locator); set by init. */
    @JvmStatic
    lateinit var store: AppConfig
        private set

    /** The locale the app shows and sends (LANG), e.g. for formatting dates. */
    @JvmStatic
    fun getCurrentLocale(): Locale = Locale.forLanguageTag(LANG)

    /** Other names of getCurrentLocale. */
    @JvmStatic
    val locale: Locale get() = getCurrentLocale()

    @JvmStatic
    val currentLocale: Locale @JvmName("currentLocale") get() = getCurrentLocale()

    /** The language code of the locale the app shows (e.g. "en"), as the app's web pages take it. */
    @JvmStatic
    fun language(): String = getCurrentLocale().language

    /**
     * The signed-in user's id, kept in the config preferences under "user_id"; 0 (or below) means no
     * one is signed in. Other names of it: getUserId, currentUserId.
     */
    @JvmStatic
    fun userId(): Int =
        appContext?.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getInt("user_id", 0) ?: 0

    @JvmStatic
    fun getUserId(): Int = userId()

    @JvmStatic
    fun currentUserId(): Int = userId()

    /** A user id above 0 counts as signed in. Other name: isSignedIn. */
    @JvmStatic
    fun isLoggedIn(): Boolean = userId() > 0

    @JvmStatic
    fun isSignedIn(): Boolean = isLoggedIn()

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    /** The signed-in user's id, as the workers read it; 0 (or below) when no one is signed in. */
    @JvmStatic
    fun loginStatus(): Int = userId()

    /** Whether the given user id is the signed-in user's. */
    @JvmStatic
    fun isCurrentUser(id: Int): Boolean = id == userId()

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        appContext = app
        store = this
        APP_VERSION = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        UA = "FreeNovel/$APP_VERSION (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        // The device id is made once and kept, so the backend sees the same device across runs.
        val prefs = app.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        DEVICE_ID = prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
        OPERATOR_INFO = (app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName ?: ""
    }

    // core: the work manager the app's workers are enqueued on.
    @JvmStatic
    val workManager: androidx.work.WorkManager
        get() = work.AppConstants.workManager

    // core: the registry BaseConfigActivity reads the clock skew (serverTimeOffset) through.
    @JvmStatic
    val registry = messenger.Registry(messenger.MessengerRef(lazy { time.TimeSkewProvider { serverTimeOffset() } }))

    // ads: push token sync.
    /** Uploads the saved push token (PushRegisterWorker); a new sync replaces a pending one. */
    @JvmStatic
    fun syncPushToken() {
        androidx.core.view.o_2.A("PushRegisterWorker", null, workManager, "PushRegisterWorker", androidx.work.ExistingWorkPolicy.REPLACE)
    }
}
