/*
 * Adapts Play Billing's product-details API to the GooglePaymentClient interface. Product queries
 * become an Observable, purchases start from a fragment, and every billing outcome goes to a
 * single PaymentListener. Purchase results arrive through onPurchasesUpdated, and two query
 * methods re-report purchases that are PURCHASED but not yet acknowledged; each becomes a SUCCESS
 * PaymentResult carrying a PaymentOrderInfo. consumePurchase records the sku under its purchase
 * token before the asynchronous consume, so onConsumeResponse can name the sku in a PurchaseAck.
 * Every report is dropped while the listener is null, so setPaymentListener has to be called
 * before any of these.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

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

internal class ProductBillingClient(
  val billingClient: BillingClient
) : GooglePaymentClient, ConsumeResponseListener {

  private val processing = AtomicReference(io.reactivex.subjects.f_2.EMPTY)

  // 普通订单skuId集合
  private val pendingSkuIds: MutableMap<String, String> = mutableMapOf()

  /**
   * Keyed by product id. launchBillingFlow reads it first, and a hit starts the purchase flow at
   * once instead of querying the product details again.
   */
  val productDetailsCache = mutableMapOf<String, ProductDetails>()

  /**
   * Listener
   */
  var listener: PaymentListener? = null

  /**
   * 查询商品
   */
  override fun querySkuDetailsObservable(skuIds: ArrayList<String>): Observable<List<ProductInfo>> {
    // Every requested id is queried as CONSUMABLE. Observable.create runs the fetcher once for
    // each subscriber, so nothing is queried until the Observable is subscribed.
    val queries = ArrayList<SkuQuery>()
    skuIds.forEach { skuId ->
      queries.add(SkuQuery(skuId, SkuType.CONSUMABLE))
    }
    return Observable.create(ProductDetailsFetcher(1, queries, this))
  }

  /**
   * 拉取支付弹层
   */
  override fun launchBillingFlow(activity: Fragment, skuId: String, type: SkuType, userId: String) {
    // A cache hit launches the flow directly. A miss first asks Play for this one product, mapping
    // SUBSCRIPTION to SUBS and every other SkuType to INAPP.
    val productDetails = productDetailsCache[skuId]

    if (productDetails == null) {
      val queryProductDetailsParamsList =
        listOf(QueryProductDetailsParams.Product.newBuilder()
          .setProductId(skuId)
          .setProductType(
            when (type) {
              SkuType.SUBSCRIPTION -> BillingClient.ProductType.SUBS
              else -> BillingClient.ProductType.INAPP
            }
          )
          .build()
        )

      val params = QueryProductDetailsParams.newBuilder()
        .setProductList(queryProductDetailsParamsList)
      billingClient.queryProductDetailsAsync(params.build(), object : ProductDetailsResponseListener {
        override fun onProductDetailsResponse(
          billingResult: BillingResult,
          productDetailsList: MutableList<ProductDetails>
        ) {
          // Only the first returned details are used. An empty result is reported as UNKNOWN_ERROR
          // for this skuId, with errCode built from the query's response code; for example, code 4
          // gives "gp_4".
          if (!productDetailsList.isNullOrEmpty()) {
            val productDetailsParamsList = listOf(
              BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailsList[0])
                .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
              .setProductDetailsParamsList(productDetailsParamsList)
            billingFlowParams.setObfuscatedAccountId(userId)
            // This runs later, inside the billing callback, so the fragment must still be attached
            // at that point; otherwise requireActivity throws IllegalStateException.
            billingClient.launchBillingFlow(activity.requireActivity(), billingFlowParams.build())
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
      val productDetailsParamsList = listOf(
        BillingFlowParams.ProductDetailsParams.newBuilder()
          .setProductDetails(productDetails)
          .build()
      )
      val billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
      billingFlowParams.setObfuscatedAccountId(userId)
      billingClient.launchBillingFlow(activity.requireActivity(), billingFlowParams.build())
    }
  }

  /**
   * 查询内购订单
   */
  override fun setConnectionEnabled(enabled: Boolean) {
    // Queries INAPP purchases and reports each one that is PURCHASED but not yet acknowledged as a
    // SUCCESS result, with its purchase token as orderId and enabled passed through as the fourth
    // PaymentOrderInfo value. A query that is not OK reports nothing.
    billingClient.queryPurchasesAsync(
      QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
    ) { result, purchases ->
      if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
          .forEach { purchase ->
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.SUCCESS,
                sku = purchase.products[0],
                processCompleteInfo = PaymentOrderInfo(
                  sku = purchase.products[0],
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
    // Works like setConnectionEnabled but for SUBS purchases, and the fourth PaymentOrderInfo
    // value is always false.
    billingClient.queryPurchasesAsync(
      QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
    ) { result, purchases ->
      if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
          .forEach { purchase ->
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.SUCCESS,
                sku = purchase.products[0],
                processCompleteInfo = PaymentOrderInfo(
                  sku = purchase.products[0],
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
    // Stored before consumeAsync because the callback receives only the token and needs it to look
    // up which sku the token belongs to.
    pendingSkuIds[purchaseToken] = skuId
    val params = ConsumeParams.newBuilder()
      .setPurchaseToken(purchaseToken)
      .build()
    billingClient.consumeAsync(params, this)
  }

  override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
    // Either outcome is reported through onSetupFinished as a PurchaseAck: SUCCESS for OK and
    // UNKNOWN_ERROR otherwise. A token that consumePurchase never recorded produces no report.
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
      pendingSkuIds[purchaseToken]?.let {
        listener?.onSetupFinished(
          PurchaseAck(
            actionStatus = ActionStatus.SUCCESS,
            skuId = it
          )
        )
      }
    } else {
      pendingSkuIds[purchaseToken]?.let {
        listener?.onSetupFinished(
          PurchaseAck(
            actionStatus = ActionStatus.UNKNOWN_ERROR,
            skuId = it
          )
        )
      }
    }
  }

  override fun onDestroy() {
  }

  /**
   * Google SDK 监听
   */
  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>) {
    // Every branch except OK sends exactly one report. Its sku is the first product of the first
    // purchase, or "" when the list is empty. Failure codes become errCode "gp_<code>"; for
    // example, a response code of 6 gives "gp_6".
    when (billingResult.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        if (purchases.isNotEmpty()) {
          // only the first purchase is handled
          purchases.forEach { purchase ->
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
              // Because forEach is inline, this return leaves onPurchasesUpdated entirely. If the
              // first purchase is pending or already acknowledged, the call ends with nothing
              // reported.
              return
            }
            // The final true is the fourth PaymentOrderInfo value; the query methods pass enabled
            // or false in that position.
            val orderInfo = PaymentOrderInfo(
              sku = purchase.products[0],
              orderId = purchase.purchaseToken,
              userId = purchase.accountIdentifiers?.obfuscatedAccountId.orEmpty(),
              true
            )
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.SUCCESS,
                sku = purchase.products[0],
                processCompleteInfo = orderInfo
              )
            )
            return
          }
        }
      }
      // Owned-item results carry only PRODUCT_OWNED and the sku, with no PaymentOrderInfo, so this
      // branch hands the listener no purchase token.
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        if (purchases.isNotEmpty()) {
          listener?.onPaymentError(
            PaymentResult(
              actionStatus = ActionStatus.PRODUCT_OWNED,
              sku = purchases[0].products[0]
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
      // These six codes, SERVICE_DISCONNECTED and any other unmatched code all produce the same
      // UNKNOWN_ERROR shape. Only USER_CANCELED and ITEM_ALREADY_OWNED get statuses of their own.
      BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ERROR ->
        purchases.run {
          if (isNotEmpty()) {
            listener?.onPaymentError(
              PaymentResult(
                actionStatus = ActionStatus.UNKNOWN_ERROR,
                sku = purchases[0].products[0],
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
      // Cancellation carries no errCode, so the listener tells it apart from failures by its
      // status alone.
      BillingClient.BillingResponseCode.USER_CANCELED -> {
        if (purchases.isNotEmpty()) {
          listener?.onPaymentError(
            PaymentResult(
              actionStatus = ActionStatus.USER_CANCEL,
              sku = purchases[0].products[0]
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
              sku = purchases[0].products[0],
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
              sku = purchases[0].products[0],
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
}
