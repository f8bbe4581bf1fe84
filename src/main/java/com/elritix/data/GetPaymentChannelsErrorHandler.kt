/*
 * Decides whether a failed payment channel request ends the stream quietly or with the error.
 */
package com.elritix.data

import reactive.Emitter
import com.elritix.data.network.model.PaymentChannelsModel

internal class GetPaymentChannelsErrorHandler(
    private val model: PaymentChannelsModel?,
    private val refresh: Boolean,
    private val emitter: Emitter<PaymentChannelsModel>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // A non-empty model or a non-refresh call emits an empty disabled result and completes;
        // e.g. refresh=true with a null model forwards e.
        if (model?.channels?.isNotEmpty() == true || !refresh) {
            emitter.onNext(PaymentChannelsModel(listOf(), false))
            emitter.onComplete()
        } else {
            emitter.onError(e)
        }
    }
}
