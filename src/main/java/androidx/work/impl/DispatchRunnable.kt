/*
 * Defers one of many unrelated calls behind a single Runnable. The constructor stores four untyped
 * arguments and an integer opcode, and run() later picks a branch by that opcode, casts the
 * arguments back to the types that branch expects and calls into it. Most branches only forward
 * the four values to a static helper. Opcode 24 schedules a transport event, 23 persists user
 * metadata, 0 cancels and reschedules work, and any other value runs a click-event prediction. The
 * caller must pair each opcode with arguments of exactly the matching types, because a mismatch
 * only surfaces when run() casts them.
 */
package androidx.work.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.UserMetadata
import androidx.credentials.playservices.EventTile
import androidx.work.Configuration
import androidx.work.impl.model.WorkGenerationalId
import backends.TransportBackend
import cct.CctTransportBackend
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.AdShowRequest
import com.applovin.impl.AdUriHandler
import com.applovin.impl.AdViewListenerNotifier
import com.applovin.impl.BidTokenManager
import com.applovin.impl.CommandCallback
import com.applovin.impl.CommandHandler
import com.applovin.impl.ConsentFlowSettings
import com.applovin.impl.FullscreenAdPresenter
import com.applovin.impl.LogController
import com.applovin.impl.adview.AdViewController
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.privacy.cmp.CmpFormController
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.FileCacheManager
import com.applovin.impl.sdk.SdkCore
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.facebook.FacebookSdk
import com.facebook.appevents.ml.`ModelManager$Task`
import com.facebook.internal.Utility
import com.google.android.ump.FormError
import com.inmobi.media.AdServerLoader
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.AdEvents
import com.ironsource.AdLoadManager
import com.ironsource.AdSmash
import com.ironsource.LoadTimer
import com.ironsource.RewardedAdHandler
import com.ironsource.RewardedAdNotifier
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.vungle.ads.internal.InternalAdLoader
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.AdAssetLoader
import com.vungle.ads.internal.load.AdLoadPayload
import crashshield.CrashGuard
import java.io.File
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger
import metadata.MetaDataStore
import org.json.JSONObject
import persistence.SQLiteEventStore
import prediction.ModelPredictor
import runtime.EventInternal
import runtime.TransportContext
import scheduling.DefaultScheduler
import suggestedevents.ClickEventListener
import suggestedevents.Recorder
import suggestedevents.Tracker
import transport.TransportScheduleCallback

/**
 * The fields are declared with fourthArg first, so the positional order at a call site is
 * fourthArg, firstArg, secondArg, thirdArg, opcode. Every branch reads the fields by name, so
 * swapping two positions changes which value each cast receives.
 */
class DispatchRunnable(
    val fourthArg: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val opcode: Int,
) : Runnable {

    /**
     * Builds the opcode 23 runnable: values lands in fourthArg, holder in firstArg, eventName in
     * secondArg and attributes in thirdArg, which is the layout the 23 branch casts back. For
     * example, passing an empty map and an empty list makes that branch write only the user id.
     */
    constructor(
        holder: UserMetadata,
        eventName: String,
        attributes: Map<*, *>,
        values: List<*>,
    ) : this(values, holder, eventName, attributes, 23)

    // The opcode selects which deferred call runs; each case casts the four arguments it needs.
    override fun run() {
        // Each branch returns as soon as it finishes, so only one branch runs per call. Any opcode
        // outside 0 to 24 falls to the else branch instead of failing.
        when (opcode) {
            24 -> {
                val this_: DefaultScheduler = fourthArg as DefaultScheduler
                val transportContext: TransportContext = firstArg as TransportContext
                // The backend is looked up by the name carried in the context, so the registry
                // decides at run time which backend handles the event.
                val backendName: String = transportContext.backendName
                val callback: TransportScheduleCallback = secondArg as TransportScheduleCallback
                val event: EventInternal = thirdArg as EventInternal
                val logger: Logger = DefaultScheduler.LOGGER
                // Lookup, decoration and storage all sit in one try. Any exception, including a
                // failed cast of the backend to CctTransportBackend, is logged and handed to
                // callback instead of propagating out of run().
                try {
                    val backendRegistryFactory =
                        this_.backendRegistry
                    val backend: TransportBackend? =
                        backendRegistryFactory.get(backendName)
                    // An unknown name is not thrown. The callback receives an
                    // IllegalArgumentException carrying the same text that was logged, and nothing
                    // is stored.
                    if (backend == null) {
                        val errorMessage: String =
                            "Transport backend '$backendName' is not registered"
                        logger.warning(errorMessage)
                        callback.onSchedule(IllegalArgumentException(errorMessage))
                    } else {
                        // The backend decorates the event before storage. The value decorate
                        // returns, not the original event, is what goes into the critical section
                        // together with the context.
                        val transport: EventInternal = (backend as CctTransportBackend).decorate(event)
                        (this_.guard as SQLiteEventStore).runCriticalSection(
                            EventTile(this_, 11, transportContext, transport),
                        )
                        // Success is reported only after runCriticalSection returns, so callback
                        // gets null only once the store call has completed without throwing.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Only the exception message is logged. The exception object itself goes to
                    // callback, so the caller still receives the full cause.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
                return
            }
            23 -> {
                val holder: UserMetadata =
                    firstArg as UserMetadata
                val eventName: String =
                    secondArg as String
                val jsonObj: Map<*, *> =
                    thirdArg as Map<*, *>
                val loggingExecutor: List<*> =
                    fourthArg as List<*>
                val identityStorage: MetaDataStore =
                    holder.store as MetaDataStore
                val sessionIdentifier: AtomicMarkableReference<*> =
                    holder.userId as AtomicMarkableReference<*>
                // The user id is written only when the reference holds a non-null string, and a
                // null id triggers no write at all. The writes run in the order user id, key data,
                // rollouts, and each receives eventName as its first argument.
                if (sessionIdentifier.getReference() as String? != null) {
                    identityStorage.writeUserId(
                        eventName,
                        sessionIdentifier.getReference() as String?,
                    )
                }
                // An empty attribute map or an empty rollout list is skipped, so each store write
                // happens only when there is something to persist.
                if (jsonObj.isNotEmpty()) {
                    identityStorage.writeKeyData(eventName, jsonObj, false)
                }
                if (loggingExecutor.isNotEmpty()) {
                    identityStorage.writeRollouts(eventName, loggingExecutor)
                }
                return
            }
            22 -> {
                val downloader: AssetDownloader =
                    fourthArg as AssetDownloader
                val bidPayload: AdLoadPayload =
                    firstArg as AdLoadPayload
                val adRequest: AdAssetLoader =
                    secondArg as AdAssetLoader
                val downloadRequest: DownloadRequest =
                    thirdArg as DownloadRequest
                // Opcodes 22 down to 1 carry no logic of their own. Each one casts the four fields
                // and forwards them to a single static helper, so any change in behaviour belongs
                // in that helper, not here.
                AdAssetLoader.startAssetDownload(
                    downloader,
                    bidPayload,
                    adRequest,
                    downloadRequest,
                )
                return
            }
            21 -> {
                val assetDir: File = fourthArg as File
                val this_: AdAssetLoader =
                    firstArg as AdAssetLoader
                val downloader: AssetDownloader =
                    secondArg as AssetDownloader
                val bidPayload: AdLoadPayload =
                    thirdArg as AdLoadPayload
                AdAssetLoader.downloadAssets(
                    assetDir,
                    this_,
                    downloader,
                    bidPayload,
                )
                return
            }
            20 -> {
                val this_: LevelPlayNativeAd =
                    fourthArg as LevelPlayNativeAd
                val adapterNativeAdData: AdapterNativeAdData =
                    firstArg as AdapterNativeAdData
                val adapterAdViewBinder: AdapterNativeAdViewBinder =
                    secondArg as AdapterNativeAdViewBinder
                val adInfo: AdInfo = thirdArg as AdInfo
                LevelPlayNativeAd.handleAdLoaded(
                    this_,
                    adapterNativeAdData,
                    adapterAdViewBinder,
                    adInfo,
                )
                return
            }
            19 -> {
                val this_: IronSourceNativeAdAdapter =
                    fourthArg as IronSourceNativeAdAdapter
                val configs: JSONObject = firstArg as JSONObject
                val adData: NativeAdSmashListener =
                    secondArg as NativeAdSmashListener
                val appKey: String = thirdArg as String
                IronSourceNativeAdAdapter.initAndLoadAd(this_, configs, adData, appKey)
                return
            }
            18 -> {
                val internalBanner: InternalAdLoader =
                    fourthArg as InternalAdLoader
                val context: Context = firstArg as Context
                val advertisementId: String =
                    secondArg as String
                val adSize: Lazy<*> =
                    thirdArg as Lazy<*>
                // adSize stays a Lazy and is handed over unevaluated; this branch never reads its
                // value.
                InternalAdLoader.load(internalBanner, context, advertisementId, adSize)
                return
            }
            17 -> {
                val context: Context = fourthArg as Context
                val listener: SdkInitializationListener =
                    firstArg as SdkInitializationListener
                val appId: String = secondArg as String
                val consentJson: JSONObject =
                    thirdArg as JSONObject
                InMobiSdk.initializeInternal(context, listener, appId, consentJson)
                return
            }
            16 -> {
                val this_: AdServerLoader =
                    fourthArg as AdServerLoader
                val appId: String = firstArg as String
                val adId: String = secondArg as String
                val userBiddingContext: String =
                    thirdArg as String
                AdServerLoader.loadAdFromServerBid(this_, appId, adId, userBiddingContext)
                return
            }
            15 -> {
                val this_: RewardedAdHandler =
                    fourthArg as RewardedAdHandler
                val reward: LevelPlayReward =
                    firstArg as LevelPlayReward
                val instanceId: String = secondArg as String
                val callback: AdEvents.Callback =
                    thirdArg as AdEvents.Callback
                // The call goes through RewardedAdNotifier, a different type from the
                // RewardedAdHandler held in fourthArg, which is passed to it as the first
                // argument.
                RewardedAdNotifier.notifyRewarded(this_, reward, instanceId, callback)
                return
            }
            14 -> {
                val this_: AdLoadManager =
                    fourthArg as AdLoadManager
                val startTime: LoadTimer = firstArg as LoadTimer
                val smash: AdSmash =
                    secondArg as AdSmash
                // ecpmInfo arrives boxed as Any?, so thirdArg must hold a Long. An Int stored
                // there fails this cast even when its value fits.
                val ecpmInfo: Long = thirdArg as Long
                AdLoadManager.handleSmashLoaded(this_, startTime, smash, ecpmInfo)
                return
            }
            13 -> {
                val listener: AppLovinAdViewEventListener =
                    fourthArg as
                        AppLovinAdViewEventListener
                val ad: AppLovinAd = firstArg as AppLovinAd
                val view: AppLovinAdView =
                    secondArg as AppLovinAdView
                val displayErrorCode:
                    AppLovinAdViewDisplayErrorCode =
                    thirdArg as AppLovinAdViewDisplayErrorCode
                AdViewListenerNotifier.notifyDisplayFailed(
                    listener,
                    ad,
                    view,
                    displayErrorCode,
                )
                return
            }
            12 -> {
                val targetSpec: String = fourthArg as String
                val ad: SdkCore =
                    firstArg as SdkCore
                val imageView: ImageView = secondArg as ImageView
                val uri: Uri = thirdArg as Uri
                ImageViewUtils.loadImageIntoView(targetSpec, ad, imageView, uri)
                return
            }
            11 -> {
                val this_: FileCacheManager =
                    fourthArg as FileCacheManager
                val state: File = firstArg as File
                val positionAdapter: FileCacheManager.Request =
                    secondArg as FileCacheManager.Request
                val options: FileCacheManager.Callback = thirdArg as FileCacheManager.Callback
                FileCacheManager.processFile(this_, state, positionAdapter, options)
                return
            }
            10 -> {
                val this_: EventServiceImpl =
                    fourthArg as EventServiceImpl
                val eventName: String = firstArg as String
                val localStore: Map<String, String> =
                    secondArg as
                        Map<String, String>
                val dst: Map<String, String> =
                    thirdArg as Map<String, String>
                EventServiceImpl.dispatchEvent(this_, eventName, localStore, dst)
                return
            }
            9 -> {
                val controller: LogController = fourthArg as LogController
                LogController.logError(
                    controller,
                    firstArg as String,
                    secondArg as String,
                    thirdArg as Throwable,
                )
                return
            }
            8 -> {
                val fullscreenAdPresenter: FullscreenAdPresenter =
                    fourthArg as FullscreenAdPresenter
                val adViewContainer: ViewGroup =
                    firstArg as ViewGroup
                val activity: Activity = secondArg as Activity
                val observer: AppLovinFullscreenAdViewObserver =
                    thirdArg as
                        AppLovinFullscreenAdViewObserver
                // The helper takes activity and observer before the container, which does not
                // follow the field order firstArg, secondArg, thirdArg. Keep this mapping in step
                // if either side's parameter list changes.
                FullscreenAdPresenter.attachAdView(
                    fullscreenAdPresenter,
                    activity,
                    observer,
                    adViewContainer,
                )
                return
            }
            7 -> {
                val this_: CmpFormController = fourthArg as CmpFormController
                val error: FormError = firstArg as FormError
                val ad: ConsentFlowSettings = secondArg as ConsentFlowSettings
                val response: CmpFormController.Listener =
                    thirdArg as CmpFormController.Listener
                // The arguments are reordered here as well: the settings and listener go first,
                // then the controller and the error.
                CmpFormController.handleFormResult(ad, response, this_, error)
                return
            }
            6 -> {
                val this_: MaxFullscreenAdImpl =
                    fourthArg as MaxFullscreenAdImpl
                val showAdCount: String = firstArg as String
                val adDisplayTime: String =
                    secondArg as String
                val ad: Activity = thirdArg as Activity
                // Opcodes 6 and 5 both expect a MaxFullscreenAdImpl in fourthArg, but they expect
                // different types in the other three fields. A runnable built for one of these
                // opcodes therefore fails its casts under the other.
                MaxFullscreenAdImpl.showAdForPlacement(this_, showAdCount, adDisplayTime, ad)
                return
            }
            5 -> {
                val this_: MaxFullscreenAdImpl =
                    fourthArg as MaxFullscreenAdImpl
                val context: Activity = firstArg as Activity
                val loadErrorCode: Context = secondArg as Context
                val ad: AdShowRequest = thirdArg as AdShowRequest
                MaxFullscreenAdImpl.showFullscreenAd(this_, context, loadErrorCode, ad)
                return
            }
            4 -> {
                val this_: BidTokenManager =
                    fourthArg as BidTokenManager
                val bidToken: BidTokenManager.Request = firstArg as BidTokenManager.Request
                val rawAdResponse: String = secondArg as String
                val event: String = thirdArg as String
                BidTokenManager.handleBidToken(this_, bidToken, rawAdResponse, event)
                return
            }
            3 -> {
                val this_: CommandHandler =
                    fourthArg as CommandHandler
                val command: String = firstArg as String
                val callback: CommandCallback =
                    secondArg as CommandCallback
                val params: JSONObject = thirdArg as JSONObject
                CommandHandler.handleCommand(this_, command, callback, params)
                return
            }
            2 -> {
                val this_: AdUriHandler =
                    fourthArg as AdUriHandler
                val controller: AdViewController =
                    firstArg as
                        AdViewController
                val activity: Activity = secondArg as Activity
                // Opcodes 2 and 1 both take an AdUriHandler, an Activity and a Uri. They differ
                // only in whether firstArg is an AdViewController or an AppLovinNativeAdImpl, and
                // in which handler method receives them.
                val pairingResult: Uri = thirdArg as Uri
                AdUriHandler.handleAdViewUri(
                    this_,
                    controller,
                    activity,
                    pairingResult,
                )
                return
            }
            1 -> {
                val this_: AdUriHandler =
                    fourthArg as AdUriHandler
                val params: AppLovinNativeAdImpl =
                    firstArg as AppLovinNativeAdImpl
                val request: Activity = secondArg as Activity
                val targetSpec: Uri = thirdArg as Uri
                AdUriHandler.handleNativeAdUri(this_, params, request, targetSpec)
                return
            }
            0 -> {
                val executionListeners: List<Scheduler> =
                    fourthArg as List<Scheduler>
                val workSpec: WorkGenerationalId = firstArg as WorkGenerationalId
                val configuration: Configuration =
                    secondArg as Configuration
                val workDatabase: WorkDatabase =
                    thirdArg as WorkDatabase
                // cancel is called on every scheduler for the workSpecId before any scheduling
                // starts, and only then is the same list handed to Schedulers.schedule. With an
                // empty list nothing is cancelled, and schedule still runs with that empty list.
                for (executionListener in executionListeners) {
                    executionListener.cancel(workSpec.workSpecId)
                }
                Schedulers.schedule(configuration, workDatabase, executionListeners)
                return
            }
            else -> {
                val eventObj: JSONObject =
                    fourthArg as JSONObject
                val eventName: String = firstArg as String
                val this_: ClickEventListener =
                    secondArg as
                        ClickEventListener
                val appEventContext: String =
                    thirdArg as String
                // If CrashGuard already flags ClickEventListener, the branch returns without doing
                // any work.
                if (CrashGuard.isObjectCrashing(ClickEventListener::class.java)) {
                    return
                }
                // There are two nested handlers. The inner one swallows ordinary exceptions from
                // the prediction path. Other throwables, such as errors, reach the outer one and
                // are passed to CrashGuard.
                try {
                    try {
                        // A null app name fails the non-null cast with an exception that the inner
                        // handler swallows. Otherwise the name is lowercased with the default
                        // locale, so MyApp becomes myapp. That same lowercased text feeds both the
                        // numeric features and the text feature.
                        val applicationId: String =
                            Utility.getAppName(
                                FacebookSdk.getApplicationContext(),
                            ) as String
                        val validationExecutor: String =
                            applicationId.lowercase(Locale.getDefault())
                        val arrayString: FloatArray? =
                            Tracker.extractFeatures(
                                validationExecutor,
                                eventObj,
                            )
                        val eventNameWithContext: String =
                            Tracker.buildTextFeature(
                                eventName,
                                this_.activityName,
                                validationExecutor,
                            )
                        // A null feature array means nothing is predicted or recorded for this
                        // event.
                        if (arrayString != null) {
                            // The model receives a batch of one, a single feature row with a
                            // single text entry, so only index 0 of the result is read. An empty
                            // result array would throw at that index, and the inner handler would
                            // swallow the error.
                            val predictionStrings: Array<String>? =
                                ModelPredictor.predict(
                                    `ModelManager$Task`.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(arrayString),
                                    arrayOf(eventNameWithContext),
                                )
                            if (predictionStrings != null) {
                                val predictionString: String =
                                    predictionStrings[0]
                                // Every prediction, including the literal other, is recorded under
                                // appEventContext before the filter below.
                                Recorder.addPrediction(
                                    appEventContext,
                                    predictionString,
                                )
                                // Only predictions other than the literal other are passed to
                                // Tracker.processPrediction, along with the event name and the
                                // features.
                                if (predictionString != "other") {
                                    val processedViews: HashSet<*> =
                                        ClickEventListener.processedViewIds
                                    Tracker.processPrediction(
                                        predictionString,
                                        eventName,
                                        arrayString,
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // a failed prediction is ignored
                    }
                } catch (e: Throwable) {
                    // The throwable is handed to CrashGuard for ClickEventListener, the same class
                    // the guard check above tests.
                    CrashGuard.handleThrowable(ClickEventListener::class.java, e)
                }
                return
            }
        }
    }
}
