package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.acm.ClientMetricEvent
import com.moloco.sdk.acm.LoadAdMetricsTimer
import com.moloco.sdk.internal.AdLoadError
import com.moloco.sdk.internal.AdLoadResult
import com.moloco.sdk.internal.client_metrics_data.ClientMetricAttribute
import com.moloco.sdk.internal.client_metrics_data.LoadAdMetricName
import com.moloco.sdk.internal.ortb.model.AdMarkupModel
import com.moloco.sdk.internal.ortb.model.BidModel
import com.moloco.sdk.internal.publisher.NativeAdLoadListener
import com.moloco.sdk.internal.publisher.nativead.model.OrtbResponseModel
import com.moloco.sdk.publisher.createAdInfo
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Responsible for coordinating the full native ad load flow.
 * This class orchestrates:
 * - Parsing of the serialized bid response.
 * - Parsing of the ORTB markup containing native assets.
 * - Fetching of the native assets.
 * - Recording load metrics and notifying the listener.
 */
internal class NativeAdLoader {

    class LoadSuspendLambda(
        private val loader: NativeAdLoader,
        private val metricEvent: LoadAdMetricsTimer,
        private val markup: String,
        private val listener: NativeAdLoadListener,
    ) {
        class LoadAdEventAction(
            private val listener: NativeAdLoadListener,
            private val loader: NativeAdLoader,
            private val bid: BidModel,
            private val startTimeMillis: Long,
        ) {
            suspend fun invoke() {
                val adInfo = createAdInfo(loader.label, bid.price, bid.adId)
                listener.onAdLoadSuccess(adInfo, startTimeMillis, bid.markup.markup)
            }
        }

        suspend fun invoke(): Result<LoadedNativeAd> {
                // This local start time is passed to the listener and asset fetching; the metric
                // timer gets its own separate reading on the next line.
                val startTimeMillis = System.currentTimeMillis()
                metricEvent.timer.startTime.set(System.currentTimeMillis())

                // Mark the load process has started
                loader.metricRecorder.startTimer(loader.loadTimer)
                val loadAdAttempt = ClientMetricEvent(LoadAdMetricName.LoadAdAttempt.metricName)
                // Locale.ROOT keeps the tag stable on devices whose default locale changes
                // lowercasing, such as Turkish dotted and dotless i.
                loadAdAttempt.withTag(ClientMetricAttribute.AdType.attributeName, loader.adFormat.name.lowercase(Locale.ROOT))
                // The attempt is counted before parsing, so failed loads still register an
                // attempt.
                loader.metricRecorder.recordCountEvent(loadAdAttempt)

                // 1. Parse Bid Response
                val parsedBid = loader.handleBidParsing(markup, metricEvent, listener)
                // Each step short-circuits on failure, passing the original exception through
                // unchanged so later steps never run on a missing value.
                if (parsedBid.isFailure) return Result.failure(parsedBid.exceptionOrNull()!!)
                val bid = parsedBid.getOrThrow()

                // 2. Parse ORTB Response
                val parsedOrtb = loader.handleOrtbParsing(bid.adm, bid.markup.markup, listener)
                if (parsedOrtb.isFailure) return Result.failure(parsedOrtb.exceptionOrNull()!!)
                val ortbResponse = parsedOrtb.getOrThrow()

                // 3. Fetch Assets
                val preparedAssetsResult = loader.handleAssetsFetching(
                    bid.markup.markup,
                    ortbResponse,
                    listener,
                    startTimeMillis,
                )
                if (preparedAssetsResult.isFailure) return Result.failure(preparedAssetsResult.exceptionOrNull()!!)
                val preparedAssets = preparedAssetsResult.getOrThrow()

                // The success callback runs on the main thread only once the markup parsed and the
                // assets are fetched, so a load that fails in those steps is never reported loaded.
                withContext(Dispatchers.Main) {
                    LoadAdEventAction(listener, loader, bid, startTimeMillis).invoke()
                }

                // Reached only when all three steps succeed; the result bundles the bid, parsed
                // markup and prepared assets.
                return Result.success(LoadedNativeAd(bid, ortbResponse, preparedAssets))
            }
        }

class AssetsFetchingResultAction(
    private val loader: NativeAdLoader,
    private val ortbResponse: OrtbResponseModel,
    private val timeoutMillis: Long,
) {
    suspend fun invoke(): AdLoadResult {
        // The timeout is forwarded unchanged to the fetch.
        return loader.fetchAssets(ortbResponse, timeoutMillis)
    }
}

    class FireAdLoadFailedEventAction(
        private val listener: NativeAdLoadListener,
        private val error: AdLoadError,
        private val adMarkup: AdMarkupModel,
    ) {
        suspend fun invoke() {
            // Reports the failure together with the ad markup so the listener can attribute it to
            // the ad.
            listener.onAdLoadFailed(error, adMarkup)
        }
    }
}
