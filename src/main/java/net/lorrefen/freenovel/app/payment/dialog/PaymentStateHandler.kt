/*
 * Handles the results of the payment dialog's data streams, and the type fixed at construction
 * selects which one: 0 product list, 1 channel list, 2 channel switch, 3 order creation, 4 order
 * completion, and any other value the list of unfinished orders. Every branch reads and writes
 * state on the PaymentDialogFragment and keeps nothing in this class. Type 1 fills pendingItems
 * and currPlatform, which types 0, 2 and 3 read, so channels need to arrive before products for
 * automatic selection to work. The resubmit branch raises pendingCount once per order, and type 4
 * lowers it and closes the dialog at zero.
 */
package net.lorrefen.freenovel.app.payment.dialog

import app.util.SdkUtils
import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import billing.CompleteOrder
import billing.SkuWrapper
import com.bumptech.glide.c_2
import com.facebook.appevents.k
import functions.Function1
import group.deny.platform_google.payment.GooglePaymentClient
import group.deny.platform_google.payment.GooglePlayPayment
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.PaymentResult
import net.lorrefen.freenovel.R
import popup.AdPopupHelper
import resource.ApiError
import resource.LoadLoading
import resource.LoadSuccess
import resource.LoadingError
import resource.Resource

/**
 * 支付状态处理器
 * 实现 Function1 接口，根据 type 处理支付相关的状态变化
 */
internal class PaymentStateHandler(
    private val dialog: PaymentDialogFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    /**
     * data is cast according to type without a check, so a value of another shape throws
     * ClassCastException.
     */
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // 商品列表
                @Suppress("UNCHECKED_CAST")
                val resource = data as Resource<List<SkuWrapper>>
                // These are the payment channels stored by type 1, not products. With an empty
                // list and no preset channel name, a requested skuId still ends in the full
                // picker.
                val products = dialog.pendingItems
                val state = resource.state
                val skuWrappers = resource.data
                if (state == LoadLoading) {
                    dialog.mStateHelper.showLoading()
                } else if (state == LoadSuccess) {
                    if (!skuWrappers.isNullOrEmpty()) {
                        // Every loaded product is added to the cache that type 4 later searches
                        // when it logs the purchase price.
                        dialog.lazyDefault.value.addAll(skuWrappers.map { it.product })
                        if (dialog.skuId.isNotBlank()) {
                            // The requested product is matched by id. When nothing matches, only
                            // payment_sku_not_support is reported and the view's loading state is
                            // left as it was.
                            val skuWrapper = skuWrappers.find { it.product.id == dialog.skuId }
                            if (skuWrapper == null) {
                                c_2.showToast(dialog.requireContext(), dialog.getString(R.string.payment_sku_not_support))
                            } else {
                                val product = skuWrapper.product
                                if (dialog.paymentChannel.value.isNotBlank()) {
                                    // For paypal, huawei and googleplay, the found product goes
                                    // straight to onProductSelected. For any other channel name,
                                    // the outcome depends on whether a paymentType was preset.
                                    when (dialog.paymentChannel.value) {
                                        "paypal" -> {
                                            val details = skuWrappers[0].details
                                            dialog.onProductSelected(product)
                                        }
                                        "huawei" -> {
                                            val details = skuWrappers[0].details
                                            dialog.onProductSelected(product)
                                        }
                                        "googleplay" -> {
                                            val details = skuWrappers[0].details
                                            dialog.onProductSelected(product)
                                        }
                                        else -> {
                                            if (dialog.paymentType.value.isNotBlank()) {
                                                // paymentInfo becomes null when no channel carries
                                                // the preset paymentType, and
                                                // onProductSelected(null) is called either way.
                                                val paymentInfo = products.find { it.paymentType == dialog.paymentType.value }
                                                dialog.paymentInfo = paymentInfo
                                                dialog.onProductSelected(null)
                                            } else {
                                                dialog.mStateHelper.showContent()
                                                dialog.controller.setProducts(products, skuWrappers)
                                            }
                                        }
                                    }
                                } else if (products.size == 1) {
                                    // With exactly one channel, its channel_code picks the branch
                                    // in the same way a preset channel name does.
                                    when (products[0].channel_code) {
                                        "paypal" -> {
                                            val details = skuWrappers[0].details
                                            dialog.onProductSelected(product)
                                        }
                                        "huawei" -> {
                                            val details = skuWrappers[0].details
                                            dialog.onProductSelected(product)
                                        }
                                        "googleplay" -> {
                                            val details = skuWrappers[0].details
                                            dialog.onProductSelected(product)
                                        }
                                        else -> {
                                            if (dialog.paymentType.value.isNotBlank()) {
                                                // Here the single channel becomes paymentInfo
                                                // directly and is not searched by paymentType.
                                                dialog.paymentInfo = products[0]
                                                dialog.onProductSelected(null)
                                            } else {
                                                dialog.mStateHelper.showContent()
                                                dialog.controller.setProducts(products, skuWrappers)
                                            }
                                        }
                                    }
                                } else {
                                    dialog.mStateHelper.showContent()
                                    dialog.controller.setProducts(products, skuWrappers)
                                }
                            }
                        } else {
                            dialog.mStateHelper.showContent()
                            dialog.controller.setProducts(products, skuWrappers)
                        }
                    } else if (dialog.skuId.isNotBlank()) {
                        c_2.showToast(dialog.requireContext(), dialog.getString(R.string.payment_sku_not_support))
                    }
                } else if (state == LoadingError) {
                    if (dialog.skuId.isNotBlank()) {
                        c_2.showToast(dialog.requireContext(), dialog.getString(R.string.payment_sku_not_support))
                    }
                    // After a load failure the view returns to its initial loading state rather
                    // than showing an error page.
                    dialog.mStateHelper.showInitialLoading()
                } else if (state is ApiError) {
                    // An ApiError switches to the error view, with text built from the error's
                    // code and message.
                    val message = k.errorText(dialog.requireContext(), state.code, state.message)
                    dialog.mStateHelper.setErrorMessage(message)
                    dialog.mStateHelper.showError()
                }
            }
            1 -> {
                // 支付渠道列表
                @Suppress("UNCHECKED_CAST")
                val list = data as List<PaymentChannel>
                // An empty channel list keeps the previous channels and currPlatform untouched.
                // Otherwise the first channel becomes the current platform and the stored list is
                // replaced.
                if (list.isNotEmpty()) {
                    dialog.currPlatform = list[0].channel_code
                    dialog.pendingItems.clear()
                    dialog.pendingItems.addAll(list)
                }
            }
            2 -> {
                // 切换支付渠道
                @Suppress("UNCHECKED_CAST")
                val resource = data as Resource<Pair<String, String>>
                // The loading dialog stays up only while the state is LoadLoading; every other
                // state, errors included, dismisses it.
                if (resource.state == LoadLoading) {
                    dialog.loadingDialog.value.show()
                } else {
                    dialog.loadingDialog.value.dismiss()
                }
                if (resource.state == LoadSuccess) {
                    val channelPair = resource.data
                    if (channelPair != null) {
                        // first is the platform key used with platformMap in type 3, and second is
                        // the label shown by the controller.
                        dialog.currPlatform = channelPair.first
                        dialog.controller.updateCurrentChannel(channelPair.second)
                        // The channel is matched by a "code-name" key, e.g. code paypal with name
                        // Card matches "paypal-Card". If nothing matches, paymentInfo is left
                        // null.
                        dialog.paymentInfo = dialog.pendingItems.find {
                            "${it.channel_code}-${it.channel_name}" == channelPair.second
                        }
                    }
                }
            }
            3 -> {
                // 创建订单
                @Suppress("UNCHECKED_CAST")
                val resource = data as Resource<PaymentOrder>
                val state = resource.state
                if (state == LoadLoading) {
                    dialog.loadingController.setText(dialog.getString(R.string.dialog_text_purchasing))
                    dialog.loadingController.show()
                } else if (state == LoadSuccess) {
                    val paymentOrder = resource.data
                    // Null data on success leaves the purchasing dialog showing.
                    if (paymentOrder != null) {
                        dialog.loadingController.dismiss()
                        val value = dialog.platformMap[dialog.currPlatform].toString()
                        // Any channel other than huawei and googleplay opens the order's paypalUrl
                        // in a popup. Those two pass the order's sku and payment id to the
                        // platform client for currPlatform, and nothing happens if platformMap has
                        // no entry for it.
                        if (dialog.currPlatform != "huawei" && dialog.currPlatform != "googleplay") {
                            val popupHelper = AdPopupHelper()
                            popupHelper.open(dialog.requireContext(), paymentOrder.paypalUrl, dialog.sourcePage.value)
                        } else {
                            dialog.platformMap[dialog.currPlatform]?.consumePurchase(dialog, paymentOrder.skuId, paymentOrder.paymentId)
                        }
                    }
                } else if (state is ApiError) {
                    // Only an ApiError closes the purchasing dialog here; other states, such as
                    // LoadingError, leave it as it is.
                    dialog.loadingController.dismiss()
                    val message = k.errorText(dialog.requireContext(), state.code, state.message)
                    c_2.showToast(dialog.requireContext(), message)
                }
            }
            4 -> {
                // 完成订单
                @Suppress("UNCHECKED_CAST")
                val resource = data as Resource<PaymentResult>
                // The counter is shared with the resubmit branch, which raises it once per order
                // it emits, so each result here accounts for one of those orders.
                val currentPendingOrders = dialog.pendingCount
                val state = resource.state
                if (state == LoadLoading) {
                    dialog.loadingController.setText(dialog.getString(R.string.dialog_text_purchasing))
                    dialog.loadingController.show()
                } else if (state == LoadSuccess) {
                    val paymentResult = resource.data
                    if (paymentResult != null) {
                        val message = paymentResult.message
                        val code = paymentResult.code
                        val completedSkuId = paymentResult.skuId
                        // A non-200 code still counts as finished. The message is shown, but the
                        // activity result is still set to OK and the success broadcast is still
                        // sent.
                        if (code != 200) {
                            c_2.showToast(dialog.requireContext(), message)
                        }

                        // 同时处理 Activity 的结果
                        dialog.requireActivity().setResult(Activity.RESULT_OK)
                        // The completed sku travels with the broadcast, which goes through the
                        // application context's LocalBroadcastManager.
                        val h5PurchaseSuccessIntent = Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
                            .putExtra("sku", completedSkuId)
                        LocalBroadcastManager.getInstance(dialog.requireContext().applicationContext)
                            .sendBroadcast(h5PurchaseSuccessIntent)

                        // extraData is used as the platformMap key. When a client is found, the
                        // result's purchase token is consumed through its Google payment client.
                        val payClient = dialog.platformMap[paymentResult.extraData]
                        if (payClient != null) {
                            val purchaseToken = paymentResult.purchaseToken
                            val googlePlayPayment = payClient as GooglePlayPayment
                            (googlePlayPayment.client as GooglePaymentClient).consumePurchase(purchaseToken, completedSkuId)
                        }
                        // Only code 200 is logged, using the product cached by type 0. priceValue
                        // is divided by 100, so 499 logs 4.99; a blank currency falls back to USD
                        // and a null source to "0".
                        if (code == 200) {
                            val product = dialog.lazyDefault.value.find { it.id == completedSkuId }
                            if (product != null) {
                                val currencyCode = if (product.currencyCode.isNotBlank()) product.currencyCode else "USD"
                                val priceValue = product.priceValue / 100.0f
                                SdkUtils.logPurchase(priceValue, currencyCode, dialog.source.value ?: "0")
                            }
                        }
                        // Reaching zero means no resubmitted order is still waiting for its
                        // result. With three orders resubmitted, only the third result closes the
                        // loading dialog, broadcasts PAY_RESULT, shows that result's message and
                        // dismisses the payment dialog.
                        if (currentPendingOrders.decrementAndGet() == 0) {
                            dialog.loadingController.dismiss()
                            LocalBroadcastManager.getInstance(dialog.requireContext())
                                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            c_2.showToast(dialog.requireContext(), message)
                            dialog.dismiss()
                        }
                    }
                } else if (state is ApiError) {
                    // Codes 9130 and 9131 show the fixed string google_dialog_text_error_pending
                    // instead of the server's text.
                    if (state.code == 9130 || state.code == 9131) {
                        c_2.showToast(dialog.requireContext(), dialog.getString(R.string.google_dialog_text_error_pending))
                    } else {
                        val error = k.errorText(dialog.requireContext(), state.code, state.message)
                        c_2.showToast(dialog.requireContext(), error)
                    }
                    // Errors also count down, but reaching zero closes only the loading dialog;
                    // the payment dialog stays open.
                    if (currentPendingOrders.decrementAndGet() == 0) {
                        dialog.loadingController.dismiss()
                    }
                }
            }
            else -> {
                // 补单：逐个提交未完成的订单
                @Suppress("UNCHECKED_CAST")
                val orders = data as List<PaymentOrder>
                // An empty list does nothing. Otherwise the loading dialog is made impossible to
                // close by touching outside it, so it stays until the count reaches zero.
                if (orders.isNotEmpty()) {
                    dialog.loadingController.setText(dialog.getString(R.string.dialog_text_finish_purchase))
                    dialog.loadingController.setCanceledOnTouchOutside(false)
                    dialog.loadingController.show()
                    // The counter goes up for each order before it is pushed to orderSubject, so
                    // its type 4 result has a count to lower. Each CompleteOrder carries the
                    // package name, sku, remark, payment id and channel.
                    orders.forEach { payResult ->
                        dialog.pendingCount.getAndIncrement()
                        dialog.viewModel.orderSubject.onNext(
                            CompleteOrder(dialog.requireContext().packageName, payResult.skuId, payResult.remark, payResult.paymentId, payResult.channel)
                        )
                    }
                }
            }
        }
    }
}
