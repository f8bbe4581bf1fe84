/*
 * Tests GooglePlayPayment under Robolectric with no Play Store present. The helper attaches the
 * payment to a FragmentActivity's lifecycle and drains the main looper, and the listener records
 * only error reports into results. The first test checks that the payment never becomes ready and
 * that a purchase ends as an error. The second passes billing response codes straight to
 * onPurchasesUpdated and checks how each one is reported.
 */
package group.deny.platform_google.payment

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_api.payment.model.PaymentResult
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import paymentmodel.PurchaseAck

/** Google Play Billing with no Play Store on the device: nothing connects and nothing is paid. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GooglePlayPaymentTest {

    /**
     * Collects every PaymentResult sent to onPaymentError, in call order. The other callbacks
     * ignore their input, so the assertions see errors only.
     */
    private val results = mutableListOf<PaymentResult>()
    private val listener = object : PaymentListener {
        override fun onSetupFinished(purchaseAck: PurchaseAck) {}
        override fun onProductsLoaded(products: MutableList<Any?>?) {}
        override fun onPurchasesChanged(purchases: MutableList<Any?>?, ownedPurchases: Boolean) {}
        override fun onPaymentError(paymentResult: PaymentResult) { results.add(paymentResult) }
    }

    /** The payment observes an activity as the payment dialog's lifecycle does. */
    private fun paymentOnActivity(): Pair<GooglePlayPayment, FragmentActivity> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val payment = GooglePlayPayment(controller.get()).also { it.listener = listener }
        // The observer is added before setup(), so the payment receives the create, start and
        // resume events as the controller drives the activity through them.
        controller.get().lifecycle.addObserver(payment)
        controller.setup()
        // Runs whatever the lifecycle callbacks posted to the main looper before the test reads
        // the payment's state.
        shadowOf(Looper.getMainLooper()).idle()
        return payment to controller.get()
    }

    @Test fun withoutThePlayStoreTheConnectionIsNeverReadyAndABuyEndsUnavailable() {
        val (payment, activity) = paymentOnActivity()
        assertEquals(false, payment.readySubject.value)
        // Subscribes a test observer; assertNoValues shows that ready() emits nothing while
        // readySubject holds false.
        val ready = payment.ready().test()
        ready.assertNoValues()

        val fragment = Fragment()
        // commitNow attaches the fragment at once, so consumePurchase is handed a fragment that is
        // already added to the activity.
        activity.supportFragmentManager.beginTransaction().add(fragment, "pay").commitNow()
        payment.consumePurchase(fragment, "coins_100", "order-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, results.size)
        assertEquals(ActionStatus.UNKNOWN_ERROR, results[0].actionStatus)
        assertEquals("coins_100", results[0].sku)
        // Only requires some error code; its exact value is left open.
        assertNotEquals("", results[0].errCode)
        assertEquals(null, results[0].processCompleteInfo)
    }

    @Test fun storeAnswersAreReportedAsCancelOwnedOrErrorAndNeverAsPaid() {
        val (payment, _) = paymentOnActivity()
        // Each answer carries a null purchase list, so only the response code decides the report.
        fun answer(code: Int) = payment.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), null)
        answer(BillingResponseCode.USER_CANCELED)
        answer(BillingResponseCode.ITEM_ALREADY_OWNED)
        answer(BillingResponseCode.BILLING_UNAVAILABLE)
        answer(BillingResponseCode.SERVICE_DISCONNECTED)
        // OK with no purchase in it reports nothing.
        answer(BillingResponseCode.OK)
        // The sku is empty because no buy was started. An unavailable or disconnected service
        // becomes "gp_" plus its numeric code: 3 gives "gp_3" and -1 gives "gp_-1". OK with no
        // purchase adds nothing, so five answers give four results.
        assertEquals(
            listOf(
                PaymentResult(ActionStatus.USER_CANCEL, ""),
                PaymentResult(ActionStatus.PRODUCT_OWNED, ""),
                PaymentResult(ActionStatus.UNKNOWN_ERROR, "", errCode = "gp_3"),
                PaymentResult(ActionStatus.UNKNOWN_ERROR, "", errCode = "gp_-1"),
            ),
            results
        )
    }
}
