package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.BidModel
import com.moloco.sdk.internal.publisher.nativead.model.OrtbResponseModel
import com.moloco.sdk.internal.publisher.nativead.model.PreparedAssets

/**
 * Contains the parsed and prepared outputs of the native ad loading pipeline.
 *
 * @property bid The [BidModel] parsed from the bid response.
 * @property ortbResponse The parsed [OrtbResponseModel] of the bid's markup.
 * @property preparedAssets The [PreparedAssets] fetched for the ad.
 */
internal data class LoadedNativeAd(
    val bid: BidModel,
    val ortbResponse: OrtbResponseModel,
    val preparedAssets: PreparedAssets,
)
