/*
 * Applies one payment-order action picked by type to the value passed to invoke. Types 0 and 1
 * treat the value as a SQLite connection and run an update or a delete on payment_order, binding
 * the stored order identity and channel. Type 2 and every other type treat it as a recharge result
 * and wrap it, with the same two strings, in a payment result.
 */
package app.data.dao

import callback.Invocable

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

import androidx.sqlite.SQLiteConnection

class PaymentOrderAction(@JvmField val orderIdentity: String, @JvmField val channel: String, @JvmField val type: Int) : Invocable {
    /**
     * A value of the wrong class for the chosen type throws ClassCastException. The database
     * branches return Unit.
     */
    override fun invoke(value: Any): Any {
        return when (type) {
            0 -> {
                val db = value as SQLiteConnection
                val st = db.prepare("update payment_order set purchaseToken=? where skuId=? and channel=?")
                try {
                    st.bindText(1, orderIdentity)
                    st.bindText(2, channel)
                    st.bindText(3, "googleplay")
                    st.step()
                } finally {
                    // The statement is closed even when binding or step throws, so a failed write
                    // leaves no prepared statement open.
                    st.close()
                }
                Unit
            }
            1 -> {
                val db = value as SQLiteConnection
                val st = db.prepare("delete from payment_order where skuId=? and channel=?")
                try {
                    st.bindText(1, orderIdentity)
                    st.bindText(2, channel)
                    st.step()
                } finally {
                    st.close()
                }
                Unit
            }
            2 -> {
                val r = value as RechargeSuccessModel
                // Copies the recharge code, desc and data unchanged and adds the order identity
                // and channel held by this action.
                PaymentResultModel(r.code, r.desc, r.data, orderIdentity, channel)
            }
            else -> {
                val r = value as RechargeSuccessModel
                PaymentResultModel(r.code, r.desc, r.data, orderIdentity, channel)
            }
        }
    }
}
