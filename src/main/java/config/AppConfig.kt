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
    fun userId(): Int = if (::store.isInitialized) store.getUserId() else 0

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
        APP_VERSION = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        UA = "FreeNovel/$APP_VERSION (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        // The device id is made once and kept, so the backend sees the same device across runs.
        val prefs = app.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        DEVICE_ID = prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
        OPERATOR_INFO = (app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName ?: ""
        store = openStore(app)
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
        androidx.core.view.o_2.enqueueUniqueWorker("PushRegisterWorker", null, workManager, "PushRegisterWorker", androidx.work.ExistingWorkPolicy.REPLACE)
    }

    // data: the members that land with the closure (they name its classes).
    /** The signed-in user's store (token, current user, user table, caches); made by init. */
    @JvmStatic
    lateinit var store: app.repository.AppDataStore
        private set

    @JvmStatic fun dataStore(): app.repository.AppDataStore = store

    private fun openStore(context: Context) = app.repository.AppDataStore(context, apiClient)

    /** A value made for the current store, made again once init has made a new store. */
    private class PerStore<T>(private val make: () -> T) {
        private var made: Pair<Any, T>? = null
        operator fun getValue(owner: Any?, property: kotlin.reflect.KProperty<*>): T =
            made?.takeIf { it.first === store }?.second ?: make().also { made = store to it }
    }
    private fun <T> perStore(make: () -> T) = PerStore(make)

    private val userDataRepo by perStore { app.repository.UserDataRepository(store) }
    private val userRepo by perStore { app.repository.UserRepository(store) }
    private val appConfigRepo by perStore { app.repository.AppConfigRepository(store) }
    private val bookRepo by perStore { app.repository.BookRepository(store, 0) }
    private val channelRepo by perStore { app.repository.BookRepository3(store) }
    private val readerRepo by perStore { app.repository.ReaderRepository(store, 0) }
    private val authService by perStore { app.repository.AccountAuthService(store) }
    private val genreRepo by lazy { com.elritix.data.GenreDataRepository(this) }

    /** The user's data repository (shelf, history, read chapters, caches); other name: userDataRepository. */
    @JvmStatic fun repository(): app.repository.UserDataRepository = userDataRepo
    @JvmStatic fun userDataRepository(): app.repository.UserDataRepository = userDataRepo

    /** The user's account repository (profile, sign-in, feedback); other names: provideUserRepository, getUserRepository. */
    @JvmStatic fun userRepository(): app.repository.UserRepository = userRepo
    @JvmStatic fun provideUserRepository(): app.repository.UserRepository = userRepo
    @JvmStatic fun getUserRepository(): app.repository.UserRepository = userRepo

    /** App settings, versions and configs from the backend; other name: getAppConfigRepository. */
    @JvmStatic fun appConfigRepository(): app.repository.AppConfigRepository = appConfigRepo
    @JvmStatic fun getAppConfigRepository(): app.repository.AppConfigRepository = appConfigRepo

    /** Books, chapters and comments; other names: provideBookRepository, provideRecommendRepository, bookRepositoryShared. */
    @JvmStatic fun bookRepository(): app.repository.BookRepository = bookRepo
    @JvmStatic fun provideBookRepository(): app.repository.BookRepository = bookRepo
    @JvmStatic fun provideRecommendRepository(): app.repository.BookRepository = bookRepo
    @JvmStatic fun bookRepositoryShared(): app.repository.BookRepository = bookRepo

    /** The store's channels and their content; other name: provideChannelRepository. */
    @JvmStatic fun contentRepository(): app.repository.BookRepository3 = channelRepo
    @JvmStatic fun provideChannelRepository(): app.repository.BookRepository3 = channelRepo

    /** Rankings, welfare and reader settings; other names: provideRankingRepository, readerRepositoryShared. */
    @JvmStatic fun readerRepository(): app.repository.ReaderRepository = readerRepo
    @JvmStatic fun provideRankingRepository(): app.repository.ReaderRepository = readerRepo
    @JvmStatic fun readerRepositoryShared(): app.repository.ReaderRepository = readerRepo

    /** Email-code and device sign-in calls; other names: provideAccountRepository, provideAuthRepository. */
    @JvmStatic fun accountAuthService(): app.repository.AccountAuthService = authService
    @JvmStatic fun provideAccountRepository(): app.repository.AccountAuthService = authService
    @JvmStatic fun provideAuthRepository(): app.repository.AccountAuthService = authService

    /** The backend's API (the store's remote client). */
    @JvmStatic fun bookApi(): lj.BookApi = store.remoteApi.b as lj.BookApi

    @JvmStatic fun provideGenreDataRepository(): com.elritix.data.GenreDataRepository = genreRepo

    private val searchRepo by perStore { app.repository.BookRepository2(store) }

    /** Search: filters, keyword and tag searches, hot words; other name: bookRepository2. */
    @JvmStatic fun searchRepository(): app.repository.BookRepository2 = searchRepo
    @JvmStatic fun bookRepository2(): app.repository.BookRepository2 = searchRepo

    /** The signed-in user, null while signed out. */
    @JvmStatic fun currentUser(): app.model.UserProfile? = store.currentUser

    /** The signed-in user each time the store's user changes (nothing while signed out); other name: observeUser. */
    @JvmStatic fun userUpdates(): io.reactivex.internal.operators.observable.n_2 =
        io.reactivex.internal.operators.observable.n_2(
            store.userSubject.filter { com.elritix.data.AppDataStoreSharedUserInfo1(it as app.repository.UserChangeEvent) },
            { event: Any? -> com.elritix.data.AppDataStoreSharedUserInfo2(event as app.repository.UserChangeEvent) }, 2
        )
    @JvmStatic fun observeUser(): io.reactivex.internal.operators.observable.n_2 = userUpdates()

    /** Whether the signed-in user's VIP state is on. */
    @JvmStatic fun isVip(): Boolean = store.currentUser?.isVip == true

    /** Signs the user out: clears the store's user, token and user rows. */
    @JvmStatic fun logout() = store.logout()

    /** Refreshes the signed-in user's data (UserInfoSyncWorker, replacing a pending one); the request's id. */
    @JvmStatic fun refreshUser(): java.util.UUID {
        val request = work.AppConstants.createWorkRequest("UserInfoSyncWorker", null)
        workManager.enqueueUniqueWork("UserInfoSyncWorker", androidx.work.ExistingWorkPolicy.REPLACE, request)
        return request.id
    }

    /** Once the refresh [refreshId] has finished: the signed-in user's token (null while signed out). */
    @JvmStatic fun userToken(refreshId: java.util.UUID): androidx.lifecycle.LiveData<String?> =
        androidx.lifecycle.MediatorLiveData<String?>().apply {
            addSource(work.AppConstants.getWorkInfoLiveData(refreshId)) { info ->
                value = if (info?.state?.isFinished == true) store.authToken?.takeIf { it.isNotEmpty() } else null
            }
        }

    /** The ad settings the config answer gave, kept while the app runs. */
    class AdsStore {
        /** The ad control switch of the app config (null until the config has come). */
        var adControl: Int? = null
    }

    @JvmField val adsStore = AdsStore()

    /** The ad module's API and its database (storage.StoreHolder's store). */
    @JvmStatic val adApi by lazy { group.deny.highlight.ThemeCheckListener(apiClient.retrofit) }
    @JvmStatic val adDatabase by lazy { io.reactivex.internal.operators.single.n_2(group.deny.highlight.ThemeCheckListener(appContext!!, 0), 0) }
    // store: the store home's repository and keys (closure classes).
    private val bookStoreRepo by perStore { repository.BookStoreRepository(store) }

    /** The store home's recommendations (v1/recommend.index2, cached per section and user). */
    @JvmStatic fun bookStoreRepository(): repository.BookStoreRepository = bookStoreRepo

    /** The section the store's recommendations are asked and cached for. */
    @JvmStatic fun recommendKey(): Int = currentSection().toInt()

    /** The signed-in user's session (the user's store). */
    @JvmStatic fun sessionRepository(): app.repository.AppDataStore = store
    // reader: the new reader's book data (audio voices, last-page recommendations, chapter reactions/statuses).
    private val bookDataRepo by perStore { repository.BookDataRepository(store, 0) }
    @JvmStatic fun bookDataRepository(): repository.BookDataRepository = bookDataRepo

    // The workers' names of the welfare and account services.
    /** The welfare missions' repository (ReaderRepository). */
    @JvmStatic fun welfareRepository(): app.repository.ReaderRepository = readerRepo
    @JvmStatic fun accountService(): app.repository.AccountAuthService = authService

    /** A signed-in user needs no device login. */
    @JvmStatic fun shouldSkipLogin(): Boolean = isLoggedIn()

    // The reading report (ReadingReportWorker).
    /** Today's reading seconds not yet reported: the user's reading_statistic row and the signed-out row's (user 0). */
    @JvmStatic fun getUnreportedCount(): Int {
        val day = (app.util2.DimenUtils.startOfDay(System.currentTimeMillis()) / 1000L).toInt()
        val dao = ((store.database.target as app.home.more.DatabaseProvider).wrapped as com.elritix.data.database.AppDatabase).getSearchHistoryDao()
        val uid = userId()
        return (dao.loadBookmark(uid, day)?.pendingTimeSeconds ?: 0) + (if (uid != 0) dao.loadBookmark(0, day)?.pendingTimeSeconds ?: 0 else 0)
    }

    /** The repository the reading report goes through (the user's data repository). */
    @JvmStatic fun getReadingRepository(): app.repository.UserDataRepository = userDataRepo
}
