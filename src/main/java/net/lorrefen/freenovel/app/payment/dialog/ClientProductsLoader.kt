package net.lorrefen.freenovel.app.payment.dialog

import app.billing.BillingDelegate
import io.reactivex.Observable
import io.reactivex.Single
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks
import resource.LoadSuccess
import resource.Resource

/**
 * Runs each time the store's billing [client] reports ready: loads the products of the channel
 * [channelCode] (only the preset sku when there is one), adds the store's details of each, and
 * hands the result to the dialog's streams as PaymentSuccessConsumer does.
 */
class ClientProductsLoader(
    val viewModel: PaymentViewModel,
    val client: BillingDelegate,
    val channelCode: String,
    val channelName: String,
) : (Any?) -> Unit {
    override fun invoke(ready: Any?) {
        val repository = viewModel.repository
        val skuId = viewModel.skuId
        val products = if (skuId.isNotBlank()) {
            repository.loadSkuDetail(skuId, channelCode)
        } else {
            repository.loadChannelProducts(channelCode, "dialog")
        } as Single<Any>
        // Action 1 matches a product list with the store's details, action 2 the preset product.
        val withDetails = products.flatMapObservable { ProductListLoader(viewModel, client, if (skuId.isNotBlank()) 2 else 1)(it) as Observable<Any> }
        val consumer = PaymentSuccessConsumer(viewModel, client, channelName, 0)
        viewModel.disposables.add(
            withDetails.map<Any> { Resource(LoadSuccess, it) }
                .onErrorReturn { ReplyCallbacks(18).apply(it) }
                .subscribe { consumer.invoke(it) },
        )
    }
}
