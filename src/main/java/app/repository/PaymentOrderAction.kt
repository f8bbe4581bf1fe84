package app.repository

import androidx.activity.compose.c_2
import app.book.entity.PaymentOrderEntity
import app.db.DatabaseHolder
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
                val localSource = repository.store.localSource
                // The last two arguments are passed as fixed values for every stored order, not
                // taken from the model.
                val entity = PaymentOrderEntity(
                    model!!.id, model.orderId, model.productId, model.price, model.currency, model.coins,
                    model.createTime, model.status, model.channel, model.extra, null, 2048,
                )
                val dao = ((localSource.databaseHolder as DatabaseHolder).database as AppDatabase).paymentOrderDao()
                // The insert runs through the database helper with the dao and entity captured in
                // the block, so it happens inside that call.
                androidx.room.util.performBlocking(dao.db, false, true, c_2(29, dao, entity))
                val cache = repository.store.cacheStore
                // Written only after the insert call returns, so a failed insert leaves the
                // previous id in place.
                cache.putString("last_payment_order_id", orderId)
            }

            else -> {
                // The result is cast but not used; completion depends only on orderId and the
                // fixed channel.
                val model = result as PaymentResultModel?
                repository.store.onRechargeCompleted()
                // Recharge completion is signalled before the local order is closed.
                repository.store.localSource.completeOrder(orderId, "googleplay")
            }
        }
    }
}
