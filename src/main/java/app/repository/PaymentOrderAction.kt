package app.repository

import androidx.activity.compose.c_2
import app.book.entity.PaymentOrderEntity
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel

/**
 * Payment order callback.
 *
 * kind 0: stores the created order in the local database and remembers
 * [orderId] as the last payment order id.
 * Any other kind: completes the order for the "googleplay" channel.
 */
class PaymentOrderAction(
    val repository: PaymentRepository,
    val orderId: String,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // The result is read as a nullable model, but the non-null assertion below throws
                // when the order call produced null.
                val model = result as PaymentOrderModel?
                val localSource = repository.store.database.target as DatabaseProvider
                // The order type is the one the order was created with (1); the purchase token
                // is left empty until the store reports the purchase.
                val entity = PaymentOrderEntity(
                    model!!.skuId, model.id, model.coin, model.premium, model.price, model.createTime,
                    model.status, model.statusDesc, model.expiryTime, model.channel, 1,
                )
                val dao = (localSource.wrapped as AppDatabase).getPaymentOrderDao()
                // The insert runs through the database helper with the dao and entity captured in
                // the block, so it happens inside that call.
                androidx.room.util.performBlocking(dao.database, false, true, c_2(29, dao, entity))
                val cache = repository.store.cacheStore
                // Written only after the insert call returns, so a failed insert leaves the
                // previous id in place.
                cache.putString("last_payment_order_id", orderId)
            }

            else -> {
                // The result is cast but not used; completion depends only on orderId and the
                // fixed channel.
                val model = result as PaymentResultModel?
                // Recharge completion (the balance is loaded again) is signalled before the local
                // order is closed.
                app.dispatch.CacheSignals.notifyChanged("refresh_balance")
                val dao = ((repository.store.database.target as DatabaseProvider).wrapped as AppDatabase).getPaymentOrderDao()
                androidx.room.util.performBlocking(dao.database, false, true) { app.data.dao.PaymentOrderAction(orderId, "googleplay", 1).invoke(it) }
            }
        }
    }
}
