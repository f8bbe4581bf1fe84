/*
 * Sets the contract for a payment backend: launching a purchase from a dialog fragment, handling
 * its activity result, consuming by token, querying purchases for a SKU list and reporting
 * readiness. As a lifecycle observer it can be registered on a lifecycle, where the callbacks it
 * declares do nothing.
 */
package group.deny.platform_api.payment

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.internal.operators.observable.g_2
import net.lorrefen.freenovel.BaseDialogFragment
import purchase.PurchaseQueryResult
import java.util.ArrayList

abstract class IPaymentClient : DefaultLifecycleObserver {

    abstract fun launchPurchase(activity: BaseDialogFragment, skuId: String, type: Int, orderId: String)

    abstract fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun consumePurchase(purchaseToken: String, skuId: String)

    abstract fun refresh()

    /**
     * skuType defaults to 0, so callers may pass only skuList, by name.
     */
    abstract fun queryPurchases(skuType: Int = 0, skuList: ArrayList<String>): PurchaseQueryResult

    abstract fun ready(): g_2<Boolean>

    abstract fun getChannel(): String

    override fun j(owner: LifecycleOwner) {}

    abstract fun activate()

    override fun b(owner: LifecycleOwner) {}

    override fun i(owner: LifecycleOwner) {}

    override fun h(owner: LifecycleOwner) {}

    /**
     * Final and empty, like f below, so subclasses cannot attach behavior to this callback.
     */
    final override fun g(owner: LifecycleOwner) {
    }

    final override fun f(owner: LifecycleOwner) {
    }

}
