/*
 * Bridges the Play Billing client to a PaymentCallback: it builds a BillingClient with itself as
 * purchase listener, hands it to a PaymentViewModel through that model's factory, and turns each
 * purchase update into PaymentResult values for the listener. In onCreate it subscribes on the
 * main thread to the view model's restore stream, and onDestroy clears that subscription before
 * dropping the listener. The instance is retained across configuration changes, so the lazily
 * built client and view model survive them.
 */
package group.deny.platform_google.payment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import group.deny.platform_api.payment.PaymentCallback
import group.deny.platform_api.payment.model.PaymentResult
import group.deny.platform_api.payment.model.PurchaseInfo
import group.deny.platform_google.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PaymentDelegateFragment : Fragment(), PurchasesUpdatedListener {

  /**
   * Receives every PaymentResult; while it is null, each result is dropped without notice.
   */
  private var listener: PaymentCallback? = null

  private val disposable by lazy { CompositeDisposable() }

  /**
   * Built on first use and needs an attached context, because requireContext throws otherwise; it
   * is first touched through viewModel in onCreate.
   */
  private val billingClient: BillingClient by lazy {
    BillingClient.newBuilder(requireContext())
      .setListener(this)
      .enablePendingPurchases()
      .build()
  }

  /**
   * The factory takes billingClient, so reading viewModel also builds the client.
   */
  private val viewModel: PaymentViewModel by lazy {
    ViewModelProvider(this, PaymentViewModel.Factory(billingClient))
      .get(PaymentViewModel::class.java)
  }

  override fun onPurchasesUpdated(
    billingResult: BillingResult,
    purchases: MutableList<Purchase>?
  ) {
    // Only OK reports one result per purchase, and none when the list is null; every other code
    // reports exactly one result, carrying the first purchase's sku or an empty string when the
    // list is null or empty.
    when (billingResult.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        purchases?.forEach { purchase ->
          val purchaseToken = purchase.purchaseToken
          val orderId = purchase.orderId
          val purchaseInfo = PurchaseInfo(
            productId = purchase.sku,
            purchaseToken = purchaseToken,
            orderId = orderId
          )
          listener?.onResult(PaymentResult.success(purchase.sku, purchaseInfo))
        }
      }
      // ERROR, DEVELOPER_ERROR and any unlisted code all map to the same generic error message.
      BillingClient.BillingResponseCode.ERROR -> {
        if (purchases.isNullOrEmpty()) {
          listener?.onResult(PaymentResult.withMessage("", getString(R.string.google_dialog_text_error_other)))
        } else {
          listener?.onResult(
            PaymentResult.withMessage(
              purchases[0].sku,
              getString(R.string.google_dialog_text_error_other)
            )
          )
        }
      }
      BillingClient.BillingResponseCode.USER_CANCELED -> {
        if (purchases.isNullOrEmpty()) {
          listener?.onResult(PaymentResult.canceled(""))
        } else {
          listener?.onResult(PaymentResult.canceled(purchases[0].sku))
        }
      }
      BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
        if (purchases.isNullOrEmpty()) {
          listener?.onResult(PaymentResult.withMessage("", getString(R.string.google_dialog_text_error_other)))
        } else {
          listener?.onResult(
            PaymentResult.withMessage(
              purchases[0].sku,
              getString(R.string.google_dialog_text_error_other)
            )
          )
        }
      }
      // The three connection and availability codes share the unavailable message.
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
      BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
      BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
        if (purchases.isNullOrEmpty()) {
          listener?.onResult(PaymentResult.withMessage("", getString(R.string.google_dialog_text_error_unavailable)))
        } else {
          listener?.onResult(
            PaymentResult.withMessage(
              purchases[0].sku,
              getString(R.string.google_dialog_text_error_unavailable)
            )
          )
        }
      }
      // An unsupported feature gets its own low_api message.
      BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
        if (purchases.isNullOrEmpty()) {
          listener?.onResult(PaymentResult.withMessage("", getString(R.string.google_dialog_text_error_low_api)))
        } else {
          listener?.onResult(
            PaymentResult.withMessage(
              purchases[0].sku,
              getString(R.string.google_dialog_text_error_low_api)
            )
          )
        }
      }
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        if (purchases.isNullOrEmpty()) {
          listener?.onResult(PaymentResult.alreadyOwned(""))
        } else {
          listener?.onResult(PaymentResult.alreadyOwned(purchases[0].sku))
        }
      }
      else -> {
        if (purchases.isNullOrEmpty()) {
          listener?.onResult(PaymentResult.withMessage("", getString(R.string.google_dialog_text_error_other)))
        } else {
          listener?.onResult(
            PaymentResult.withMessage(
              purchases[0].sku,
              getString(R.string.google_dialog_text_error_other)
            )
          )
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps this instance, with its billing client, view model and subscription, across
    // configuration changes instead of recreating it.
    retainInstance = true
    // Items from the restore stream reach PurchaseInfoConsumer on the main thread; hide() keeps
    // the underlying source from being cast back and fed from outside.
    viewModel._restorePurchaseInfoList
      .hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(PurchaseInfoConsumer(this))
      .subscribe()
      .also { disposable.add(it) }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    // Clearing before nulling the listener stops restore emissions first; clear() leaves the
    // composite reusable.
    disposable.clear()
    listener = null
    super.onDestroy()
  }

  companion object {

  }
}
