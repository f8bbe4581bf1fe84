/*
 * Applies the results fed back to DirectPaymentFragment, with the instance's index choosing the
 * branch. The branches handle the SKU list load (0), order creation (1), payment verification (2),
 * or, for any other index, a list of pending orders to submit. fragment.retryCount is shared
 * across branches: the last branch adds one per order it pushes onto orderSubject, and branch 2
 * subtracts one per success or ApiError. When the count reaches zero, the dialog is dismissed.
 * Purchase logging in branch 2 can only find products that branch 0 has already added to
 * fragment.productList.
 */
package net.lorrefen.freenovel.app.payment.dialog

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util.SdkUtils
import billing.CompleteOrder
import billing.SkuWrapper
import app.binding.PurchaseLoadingBinding
import config.AppConfig
import group.deny.platform_google.payment.GooglePaymentClient
import group.deny.platform_google.payment.GooglePlayPayment
import helpers.AdPopupHelper
import loadstate.ApiError
import loadstate.LoadEmpty
import loadstate.LoadLoading
import loadstate.LoadSuccess
import loadstate.Resource
import app.model.PaymentOrder
import app.model.PaymentResult
import net.lorrefen.freenovel.R
import app.billing.BillingDelegate

class DirectPaymentResultHandler(val fragment: DirectPaymentFragment, val index: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when(index) {
            0 -> {
                val (state, data) = o as Resource<List<SkuWrapper>?>
                when(state) {
                    // The not-supported message appears only when an order id was preset, meaning
                    // the dialog targets one product. The empty state is shown either way.
                    LoadEmpty -> {
                        if (fragment.getOrderId().isNotBlank()) {
                            com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.payment_sku_not_support))
                        }
                        fragment.mStateHelper.showEmpty()
                    }
                    LoadSuccess -> {
                        if (data.isNullOrEmpty()) {
                            if(fragment.getOrderId().isNotBlank()) {
                                com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.payment_sku_not_support))
                            }
                            fragment.mStateHelper.showEmpty()
                        } else {
                            // New products are appended, so entries from earlier loads stay in
                            // productList.
                            fragment.productList.addAll(data.map { it.product })
                            // Purchasing starts automatically only when both an order id and a
                            // channel code were supplied. Otherwise the content is shown for the
                            // user to choose.
                            if (fragment.getOrderId().isNotBlank() && fragment.getChannelCode().isNotBlank()) {
                                val sku = data.firstOrNull { it.product.id == fragment.getOrderId() }
                                if (sku == null) {
                                    com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.payment_sku_not_support))
                                } else {
                                    val product = sku.product

                                    val channelCode = fragment.getChannelCode()
                                    // These three channels start the order with the matched
                                    // product. Any other channel starts with a null product, and
                                    // only when orderTitle is non-blank.
                                    if (channelCode == "googleplay" || channelCode == "huawei" || channelCode == "paypal") {
                                        fragment.onOrderCreated(product)
                                    } else {
                                        if (fragment.orderTitle.isNotBlank()) {
                                            fragment.onOrderCreated(null)
                                        } else {
                                            fragment.mStateHelper.showContent()
                                        }
                                    }
                                }
                            } else {
                                fragment.mStateHelper.showContent()
                            }
                        }
                    }
                    else -> {
                        // States that are neither empty, success nor ApiError, such as loading,
                        // change nothing here.
                        if (state is ApiError) {
                            val errorMessage =
                                com.facebook.appevents.k.errorText(fragment.requireContext(), state.code, state.message)
                            fragment.mStateHelper.setErrorMessage(errorMessage)
                            fragment.mStateHelper.showError()
                        }
                    }
                }
            }
            1 -> {
                val (state, data) = o as Resource<PaymentOrder?>
                when(state) {
                    LoadLoading -> {}
                    LoadSuccess -> {
                        // A null order payload is ignored.
                        if (data != null) {
                            fragment.getPaymentChannels()[fragment.getChannelCode()].toString()
                            if (fragment.getChannelCode() == "huawei" || fragment.getChannelCode() == "googleplay") {
                                // If no delegate is registered under the channel code, let skips
                                // both consumePurchase and onPurchaseStarted.
                                fragment.getPaymentChannels()[fragment.getChannelCode()]?.let { delegate: BillingDelegate ->
                                    delegate.consumePurchase(fragment, data.skuId, data.paymentId)
                                    fragment.onPurchaseStarted()
                                }
                            } else {
                                // Any channel other than huawei and googleplay goes to paypalUrl.
                                // A null sourceName is passed as "0".
                                AdPopupHelper().openUrl(fragment.requireContext(), data.paypalUrl, fragment.sourceName
                                        ?: "0")
                            }
                            val visibility = (fragment.binding as PurchaseLoadingBinding).loadingLayout.visibility
                        }
                    }
                    else -> {
                        if (state is ApiError) {
                            val errorMessage =
                                com.facebook.appevents.k.errorText(fragment.requireContext(), state.code, state.message)
                            com.bumptech.glide.c_2.showToast(fragment.requireContext(), errorMessage)
                        }
                    }
                }
            }
            2 -> {
                val (state, data) = o as Resource<PaymentResult?>
                when(state) {
                    LoadLoading -> {}
                    LoadSuccess -> {
                        // Returning here leaves retryCount unchanged, so a null result does not
                        // count toward closing the dialog.
                        if (data == null) return Unit
                        val message = data.message
                        val code = data.code
                        val skuId = data.skuId
                        // A non-200 code only shows its message. The activity result, config
                        // refresh, purchase broadcast and token consumption below still run, while
                        // purchase logging at 176 is skipped.
                        if (code != 200) {
                            com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
                        }

                        fragment.requireActivity().setResult(Activity.RESULT_OK)
                        AppConfig.getInstance().refresh()

                        // The purchase-success broadcast carries the SKU id under the "sku" extra.
                        LocalBroadcastManager.getInstance(fragment.requireContext().applicationContext).sendBroadcast(
                                Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", skuId)
                        )

                        // extraData is used as the channel key. A missing key gives null and skips
                        // consumption, while a present entry must be a GooglePlayPayment for the
                        // cast to pass.
                        val payment = fragment.getPaymentChannels()[data.extraData] as GooglePlayPayment?
                        if (payment != null) {
                            (payment.delegate as GooglePaymentClient).consumePurchase(data.purchaseToken, skuId)
                        }

                        if (code == 200) {
                            fragment.productList.firstOrNull { it.id == skuId }?.let {
                                val currencyCode = if (it.currencyCode.isBlank()) "USD" else it.currencyCode
                                // priceValue is stored in hundredths, so 499 becomes 4.99f. A
                                // blank currency code is logged as "USD".
                                val price = it.priceValue / 100f
                                SdkUtils.logPurchase(price, currencyCode, fragment.sourceName
                                        ?: "0")
                            }


                        }
                        // Close the dialog once every pending order has reported its result
                        if (fragment.retryCount.decrementAndGet() == 0) {
                            LocalBroadcastManager.getInstance(fragment.requireContext())
                                    .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
                            fragment.dismiss()
                        }
                    }
                    else -> {
                        if (state is ApiError) {
                            // Codes 9130 and 9131 get the pending-payment text instead of the
                            // server's error text.
                            if (state.code in 9130..9131) {
                                com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.google_dialog_text_error_pending))
                            } else {
                                val errorMessage =
                                    com.facebook.appevents.k.errorText(fragment.requireContext(), state.code, state.message)
                                com.bumptech.glide.c_2.showToast(fragment.requireContext(), errorMessage)
                            }
                            // Only ApiError failures decrement the count. Other failing states
                            // leave it unchanged.
                            if (fragment.retryCount.decrementAndGet() == 0) {
                                LocalBroadcastManager.getInstance(fragment.requireContext())
                                        .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                                fragment.dismiss()
                            }
                        }
                    }
                }
            }
            else -> {
                val list = o as List<PaymentOrder>
                if (list.isNotEmpty()) {
                    list.forEach {
                        // The count goes up before onNext, so a result delivered synchronously
                        // from orderSubject cannot drop it to zero while orders remain to be
                        // pushed.
                        fragment.retryCount.getAndIncrement()
                        fragment.getViewModel().orderSubject.onNext(CompleteOrder(fragment.requireContext().packageName, it.skuId, it.remark, it.paymentId, it.channel))
                    }
                }
            }
        }
        // The handler's return value is always Unit.
        return Unit
    }
}
