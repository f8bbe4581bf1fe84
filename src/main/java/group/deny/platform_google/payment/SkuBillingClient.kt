/*
 * Implements the same GooglePaymentClient contract as ProductBillingClient, but on Play Billing's
 * SkuDetails API, with a private SkuDetails cache keyed by sku. The companion's suspend
 * querySkuDetails fills that cache, and launchBillingFlow reads it, falling back to a one-sku
 * query on a miss. Purchase and query results reach the listener as PaymentResult values through
 * onPaymentError, while consume outcomes come back as PurchaseAck values through onSetupFinished.
 * consumePurchase keeps a token-to-sku entry that the consume callback reads and then removes.
 * onDestroy cancels the coroutine scope.
 */
package group.deny.platform_google.payment

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus

import app.billing.SkuQuery
import app.product.ProductInfo

import paymentmodel.PaymentOrderInfo
import group.deny.platform_api.payment.model.PaymentResult
import paymentmodel.PurchaseAck

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * CheckResult is suppressed for the whole class, so lint does not flag ignored return values
 * anywhere in it.
 */
@SuppressLint("CheckResult")
internal class SkuBillingClient(
  val billingClient: BillingClient
) : GooglePaymentClient, ConsumeResponseListener {

  /**
   * Uses the Default dispatcher with a SupervisorJob, so one failing child coroutine does not
   * cancel the others. onDestroy cancels the whole scope along with anything still running in it.
   */
  val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  private val processing = AtomicReference(io.reactivex.subjects.f_2.EMPTY)

  // 普通订单skuId集合
  private val pendingSkuIds: MutableMap<String, String> = mutableMapOf()

  /**
   * Filled only by the companion querySkuDetails on an OK response and read by launchBillingFlow.
   * An entry is replaced whenever the same sku is queried again.
   */
  private val skuDetailsCache = mutableMapOf<String, SkuDetails>()

  /**
   * Listener
   */
  var listener: PaymentListener? = null

  /**
   * 查询商品
   */
  override fun querySkuDetailsObservable(skuIds: ArrayList<String>): Observable<List<ProductInfo>> {
    // All ids are queried as CONSUMABLE. Observable.create defers the fetcher until subscribe, so
    // it runs once per subscription.
    val queries = ArrayList<SkuQuery>()
    skuIds.forEach { skuId ->
      queries.add(SkuQuery(skuId, SkuType.CONSUMABLE))
    }
    return Observable.create(ProductDetailsFetcher(0, queries, this))
  }

  /**
   * 拉取支付弹层
   */
  override fun launchBillingFlow(
    activity: Fragment,
    skuId: String,
    type: SkuType,
    userId: String
  ) {
    // On a miss, a single-sku query is made, using SUBS for SUBSCRIPTION and INAPP for every other
    // type, and its first result launches the flow.
    val skillDetails = skuDetailsCache[skuId]
    if (skillDetails == null) {
      val skuDetailsParams = SkuDetailsParams.newBuilder()
      skuDetailsParams.setSkusList(listOf(skuId)).setType(
        when (type) {
          SkuType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
          else -> BillingClient.SkuType.INAPP
        }
      )

      billingClient.querySkuDetailsAsync(skuDetailsParams.build(), object : SkuDetailsResponseListener {
        override fun onSkuDetailsResponse(
          billingResult: BillingResult,
          skuDetailsList: MutableList<SkuDetails>?
        ) {
          // A null list and an empty list both count as failure and are reported as UNKNOWN_ERROR
          // for the requested skuId; for example, response code 4 gives errCode "gp_4".
          if (!skuDetailsList.isNullOrEmpty()) {
            val skuDetails = skuDetailsList[0]
            val builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
            builder.setObfuscatedAccountId(userId)
            val flowParams = builder.build()
            // This is called from the billing callback, possibly after the fragment has detached,
            // in which case requireActivity throws IllegalStateException.
            billingClient.launchBillingFlow(activity.requireActivity(), flowParams)
          } else {
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.UNKNOWN_ERROR,
                sku = skuId,
                errCode = "gp_${billingResult.responseCode}"
              )
            )
          }
        }
      })
    } else {
      val builder = BillingFlowParams.newBuilder().setSkuDetails(skillDetails)
      builder.setObfuscatedAccountId(userId)
      val flowParams = builder.build()
      billingClient.launchBillingFlow(activity.requireActivity(), flowParams)
    }
  }

  /**
   * 查询内购订单
   */
  override fun setConnectionEnabled(enabled: Boolean) {
    // Reports every INAPP purchase that is PURCHASED and not acknowledged as SUCCESS, with the
    // purchase token as orderId and enabled as the fourth PaymentOrderInfo value. Nothing is
    // reported when the query is not OK.
    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
      if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
          .forEach { purchase ->
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.SUCCESS,
                sku = purchase.skus[0],
                processCompleteInfo = PaymentOrderInfo(
                  sku = purchase.skus[0],
                  orderId = purchase.purchaseToken,
                  userId = purchase.accountIdentifiers?.obfuscatedAccountId.orEmpty(),
                  enabled
                )
              )
            )
          }
      }
    }
  }

  /**
   * 查询订阅订单
   */
  override fun disconnect() {
    // Mirrors setConnectionEnabled for SUBS purchases and always passes false as the fourth
    // PaymentOrderInfo value.
    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
      if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
          .forEach { purchase ->
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.SUCCESS,
                sku = purchase.skus[0],
                processCompleteInfo = PaymentOrderInfo(
                  sku = purchase.skus[0],
                  orderId = purchase.purchaseToken,
                  userId = purchase.accountIdentifiers?.obfuscatedAccountId.orEmpty(),
                  false
                )
              )
            )
          }
      }
    }
  }

  /**
   * 支付结果监听
   */
  override fun setPaymentListener(listener: PaymentListener?) {
    this.listener = listener
  }

  /**
   * 消耗订单
   */
  override fun consumePurchase(purchaseToken: String, skuId: String) {
    // Recorded before consumeAsync because onConsumeResponse receives only the token and needs
    // this entry to name the sku.
    pendingSkuIds[purchaseToken] = skuId
    val params = ConsumeParams.newBuilder()
      .setPurchaseToken(purchaseToken)
      .build()
    billingClient.consumeAsync(params, this)
  }

  /**
   * The entry is removed right after its PurchaseAck. A second response for the same token, or a
   * response for a token that was never recorded, therefore reports nothing.
   */
  override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
      pendingSkuIds[purchaseToken]?.let {
        listener?.onSetupFinished(
          PurchaseAck(
            actionStatus = ActionStatus.SUCCESS,
            skuId = it
          )
        )
        pendingSkuIds.remove(purchaseToken)
      }
    } else {
      pendingSkuIds[purchaseToken]?.let {
        listener?.onSetupFinished(
          PurchaseAck(
            actionStatus = ActionStatus.UNKNOWN_ERROR,
            skuId = it
          )
        )
        pendingSkuIds.remove(purchaseToken)
      }
    }
  }

  /**
   * Google SDK 监听
   */
  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>) {
    // Each non-OK branch sends one report. Its sku is the first sku of the first purchase, or ""
    // for an empty list, and failures carry errCode "gp_<code>"; for example, code 6 gives "gp_6".
    when (billingResult.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        if (purchases.isNotEmpty()) {
          purchases.forEach { purchase ->
            // stops at the first purchase that is not a new, unacknowledged one
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
              // Because forEach is inline, this return ends onPurchasesUpdated, not just this
              // iteration. For purchases [A purchased, B pending, C purchased], A is reported and
              // C is never reached.
              return
            }
            // New purchases always pass true as the fourth PaymentOrderInfo value, where the query
            // methods pass enabled or false.
            val orderInfo = PaymentOrderInfo(
              sku = purchase.skus[0],
              orderId = purchase.purchaseToken,
              userId = purchase.accountIdentifiers?.obfuscatedAccountId.orEmpty(),
              true
            )
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.SUCCESS,
                sku = purchase.skus[0],
                processCompleteInfo = orderInfo
              )
            )
          }
        }
      }
      // PRODUCT_OWNED results carry no PaymentOrderInfo, so this branch hands on no purchase
      // token.
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        if (purchases.isNotEmpty()) {
          listener?.onPaymentError(
            PaymentResult(
              actionStatus = ActionStatus.PRODUCT_OWNED,
              sku = purchases[0].skus[0]
            )
          )
        } else {
          listener?.onPaymentError(
            PaymentResult(
              actionStatus = ActionStatus.PRODUCT_OWNED,
              sku = "",
            )
          )
        }
      }
      // These codes, SERVICE_DISCONNECTED and the else branch all send the same UNKNOWN_ERROR
      // shape. Only cancel and already-owned have statuses of their own.
      BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ERROR ->
        purchases.run {
          if (isNotEmpty()) {
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.UNKNOWN_ERROR,
                sku = purchases[0].skus[0],
                errCode = "gp_${billingResult.responseCode}",
              )
            )
          } else {
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.UNKNOWN_ERROR,
                sku = "",
                errCode = "gp_${billingResult.responseCode}"
              )
            )
          }
        }
      // No errCode is attached for cancellation, so the status is the only signal.
      BillingClient.BillingResponseCode.USER_CANCELED -> {
        if (purchases.isNotEmpty()) {
          listener?.onPaymentError(
            PaymentResult(
              actionStatus = ActionStatus.USER_CANCEL,
              sku = purchases[0].skus[0]
            )
          )
        } else {
          listener?.onPaymentError(
            PaymentResult(
              actionStatus = ActionStatus.USER_CANCEL,
              sku = ""
            )
          )
        }
      }
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> purchases.run {
        if (isNotEmpty()) {
          listener?.onPaymentError(
            PaymentResult(
              sku = purchases[0].skus[0],
              actionStatus = ActionStatus.UNKNOWN_ERROR,
              errCode = "gp_${billingResult.responseCode}"
            )
          )
        } else {
          listener?.onPaymentError(
            PaymentResult(
              sku = "",
              actionStatus = ActionStatus.UNKNOWN_ERROR,
              errCode = "gp_${billingResult.responseCode}"
            )
          )
        }
      }
      else -> {
        if (purchases.isNotEmpty()) {
          listener?.onPaymentError(
            PaymentResult(
              sku = purchases[0].skus[0],
              actionStatus = ActionStatus.UNKNOWN_ERROR,
              errCode = "gp_${billingResult.responseCode}"
            )
          )
        } else {
          listener?.onPaymentError(
            PaymentResult(
              sku = "",
              actionStatus = ActionStatus.UNKNOWN_ERROR,
              errCode = "gp_${billingResult.responseCode}"
            )
          )
        }
      }
    }
  }

  /**
   * Cancelling the scope stops the coroutines launched in it. After this, the scope cannot start
   * new ones.
   */
  override fun onDestroy() {
    scope.cancel()
  }

  companion object {

    /**
     * 查询商品详情并缓存
     */
    suspend fun querySkuDetails(
      client: SkuBillingClient,
      consumeIds: ArrayList<String>,
      skuType: SkuType,
    ): Any? {
      // apply lets the companion reach the instance's billingClient and private skuDetailsCache.
      // suspendCoroutine turns the asynchronous query into a suspend call that resumes once from
      // the callback.
      client.apply {
        return suspendCoroutine<Any?> { continuation ->
          val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(consumeIds)
            .setType(
              when (skuType) {
                SkuType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
                else -> BillingClient.SkuType.INAPP
              }
            )
            .build()

          billingClient.querySkuDetailsAsync(skuDetailsParams) { result, listSkuDetails ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
              // On OK, each returned SkuDetails is cached under its sku before resuming with the
              // list, so a later launchBillingFlow for those skus skips the query. Any other code
              // resumes with null and caches nothing.
              listSkuDetails?.forEach { skudDetail ->
                skuDetailsCache[skudDetail.sku] = skudDetail
              }
              continuation.resume(listSkuDetails)
            } else {
              continuation.resume(null)
            }
          }
        }
      }
    }
  }
}
