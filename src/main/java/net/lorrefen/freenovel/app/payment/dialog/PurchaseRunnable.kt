/*
 * Run as an Rx Action, marks skuId as pending for its channel in the view model's repository. A
 * null skuId or channel throws.
 */
package net.lorrefen.freenovel.app.payment.dialog

import io.reactivex.functions.Action

class PurchaseRunnable(
    val viewModel: PaymentViewModel,
    val skuId: String?,
    val channel: String?,
) : Action {
    override fun run() {
        val repository = viewModel.repository
        repository.markPending(skuId!!, channel!!)
    }
}
