/*
 * Connects to Google Play Billing and exposes the connection's readiness. One BillingClient is
 * built with pending one-time purchases enabled and with this object as its purchase listener, and
 * a delegate client is chosen once at construction. Lifecycle callbacks start and end the
 * connection and attach the PaymentListener to the delegate only between onStart and onStop. Setup
 * results are pushed into readySubject, which ready() filters for true, and purchase updates are
 * forwarded to the delegate.
 */
package group.deny.platform_google.payment

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingDelegate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.internal.operators.observable.j
import io.reactivex.subjects.BehaviorSubject

class GooglePlayPayment(context: Context) : BillingDelegate,
  BillingClientStateListener,
  PurchasesUpdatedListener {

  val platformId: String = "googleplay"
  val readySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
  val handler = Handler(Looper.getMainLooper())
  val disposables = CompositeDisposable()
  /**
   * Grows on each disconnect; the retry posted in onBillingServiceDisconnected uses the value held
   * before the increase.
   */
  var retryDelayMillis = 1000L

  val billingClient: BillingClient = BillingClient
    .newBuilder(context)
    .enablePendingPurchases(
      PendingPurchasesParams.newBuilder()
        .enableOneTimeProducts()
        .build()
    )
    .setListener(this)
    .build()

  /**
   * The choice is made once, at construction. An OK response selects ProductBillingClient, and any
   * other response code selects SkuBillingClient.
   */
  val delegate: GooglePaymentClient = when (billingClient.isFeatureSupported("fff").responseCode) {
    BillingClient.BillingResponseCode.OK -> {
      ProductBillingClient(
        billingClient
      )
    }

    else -> {
      SkuBillingClient(billingClient)
    }
  }

  var listener: PaymentListener? = null

  /**
   * Built from readySubject with a predicate that passes only a value equal to true, so false
   * results never satisfy it.
   */
  override fun ready() = j(
    h_2(readySubject, 0),
    { it: Any? -> it == true },
    1
  )

  /**
   * Passing this as the state listener routes the setup result to onBillingSetupFinished and
   * connection loss to onBillingServiceDisconnected.
   */
  override fun b(owner: LifecycleOwner) {
    billingClient.startConnection(this)
  }

  /**
   * The connection is ended and the listener detached before the delegate is destroyed, so the
   * delegate no longer reports to a listener while it tears down.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    billingClient.endConnection()
    delegate.setPaymentListener(null)
    delegate.onDestroy()

    disposables.clear()
  }

  override fun onStart(owner: LifecycleOwner) {
    delegate.setPaymentListener(listener)
    // readySubject has no value until the first setup result arrives, so this branch runs only
    // after a setup that succeeded.
    if (readySubject.value == true) {
      delegate.setConnectionEnabled(false)
      delegate.disconnect()
    }
  }

  override fun onStop(owner: LifecycleOwner) {
    delegate.setPaymentListener(null)
  }

  override fun onBillingServiceDisconnected() {
    // The first retry comes after 1000 ms, the next after 2000 ms, then 4000 ms. From the tenth
    // disconnect on, the delay stays at the 900000 ms cap.
    handler.postDelayed({
      billingClient.startConnection(this)
    }, retryDelayMillis)
    // Reconnect with exponential backoff, capped at 15 minutes
    retryDelayMillis = retryDelayMillis.times(2).coerceAtMost(15 * 60 * 1000L)
  }

  override fun onBillingSetupFinished(billingResult: BillingResult) {
    // A failed setup pushes false, which ready() filters out, so its subscribers go on waiting.
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      readySubject.onNext(true)
      delegate.setConnectionEnabled(false)
      delegate.disconnect()
    } else {
      readySubject.onNext(false)
    }
    billingResult.responseCode
    billingResult.responseCode
  }

  override fun onPurchasesUpdated(
    billingResult: BillingResult,
    purchases: List<Purchase>?,
  ) {
    // A null purchase list becomes an empty list, so the delegate always receives a non-null list.
    delegate.onPurchasesUpdated(billingResult, purchases ?: ArrayList())
  }

}
