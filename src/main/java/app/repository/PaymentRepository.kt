package app.repository

import androidx.room.util.performBlocking
import app.data.dao.PaymentOrderAction as OrderTokenAction
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.PaymentChannelsModel
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.f_2
import lj.BookApi

/**
 * The payment calls of the purchase dialog: products, channels and the purchases to verify go to
 * the backend; created orders and purchase tokens are kept in the payment_order table.
 */
class PaymentRepository(@JvmField val store: AppDataStore, private val kind: Int = 0) {

    private fun api() = store.remoteApi.b as BookApi

    private fun database() = (store.database.target as DatabaseProvider).wrapped as AppDatabase

    /** The product [skuId] as the channel [channelCode] sells it. */
    fun loadSkuDetail(skuId: String, channelCode: String): f_2 {
        val call = api().getProductInfo(mapOf("product_id" to skuId, "channel_code" to channelCode))
        return f_2(f_2(call, DispatchingConsumer(ErrorHandler(1), 2), 1), FunctionAdapter(ModelMapper3(10), 0), 2)
    }

    /** The products the channel [channelCode] sells in the list [type] ("dialog" or "app"). */
    fun loadChannelProducts(channelCode: String, type: String): f_2 {
        val call = api().getPurchaseList(mapOf("channel_code" to channelCode, "type" to type))
        val checked = f_2(call, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, FunctionAdapter({ ModelMapper3(9).invoke((it as com.elritix.data.network.model.PurchaseWithBannerModel).products) }, 0), 2)
    }

    /** The payment channels, as a source for Flowable.create; [platform] names the store asking. */
    fun channelsSource(platform: String) = FlowableOnSubscribe<PaymentChannelsModel> { emitter ->
        val call = f_2(api().getPaymentChannels(), DispatchingConsumer(ErrorHandler(1), 2), 1)
        emitter.setDisposable((call as Single<PaymentChannelsModel>).subscribe({ emitter.onNext(it); emitter.onComplete() }, { emitter.onError(it) }))
    }

    /** The stored orders that still hold a purchase token, newest first. */
    fun getLocalPurchaseOrders(): List<*> = performBlocking(database().getPaymentOrderDao().database, true, false, ModelMapper(16)) as List<*>

    /** Keeps the purchase token of [skuId]'s Google Play order. */
    fun savePurchaseToken(skuId: String, purchaseToken: String) {
        performBlocking(database().getPaymentOrderDao().database, false, true) { OrderTokenAction(purchaseToken, skuId, 0).invoke(it) }
    }

    /**
     * Records a purchase of [skuId] through [channel] as pending, so the store's purchase token can
     * be kept on its row (savePurchaseToken) until the purchase is verified.
     */
    fun markPending(skuId: String, channel: String) {
        performBlocking(database().getPaymentOrderDao().database, false, true) {
            val st = (it as androidx.sqlite.SQLiteConnection).prepare(
                "insert or replace into payment_order (skuId, id, channel, createTime, purchaseToken) values (?, ?, ?, ?, '')")
            try {
                st.bindText(1, skuId); st.bindText(2, skuId); st.bindText(3, channel)
                st.bindLong(4, System.currentTimeMillis()); st.step()
            } finally {
                st.close()
            }
        }
    }

    /** Reports a Google Play purchase to the backend. */
    fun googleVerifyAndFlush(packageName: String, sku: String, purchaseToken: String, orderId: String?, bookId: String?): Single<Any?> =
        Single.defer { GooglePurchaseVerifyTask(this, packageName, sku, purchaseToken, orderId, bookId).call() as SingleSource<Any?> }

    /** Reports a purchase of the channel [channel] (Huawei) to the backend. */
    fun huaweiVerifyAndFlush(packageName: String, sku: String, purchaseToken: String, orderId: String?, bookId: String?, channel: String): Single<Any?> =
        Single.defer { ChannelPurchaseVerifyTask(this, packageName, sku, purchaseToken, orderId, bookId, channel).call() as SingleSource<Any?> }
}
