package net.lorrefen.freenovel.app.payment.dialog

import app.func.a_2

class PurchaseRunnable(
    val viewModel: PaymentViewModel,
    val skuId: String?,
    val channel: String?,
) : a_2 {
    /**
     * Both skuId and channel must be non-null when this runs; a null throws NullPointerException
     * inside the completable.
     */
    override fun run() {
        val repository = viewModel.repository
        repository.store.orderCache.markPending(skuId!!, channel!!)
    }
}
