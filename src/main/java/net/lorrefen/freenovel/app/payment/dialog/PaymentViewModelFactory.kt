/*
 * Lets ViewModelProvider build a PaymentViewModel from the dialog's nine payment values, passed
 * through unchanged and in the same order.
 */
package net.lorrefen.freenovel.app.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingDelegate as PaymentClient

class PaymentViewModelFactory(
    val paymentClients: Map<String, PaymentClient>,
    val userId: String?,
    val platforms: List<String?>,
    val skuId: String,
    val paymentChannel: String,
    val paymentType: String,
    val quantity: Int,
    val price: String,
    val currencyCode: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that PaymentViewModel can be assigned to passes, ViewModel itself included.
        // Any other class fails require with an IllegalArgumentException.
        require(
            modelClass.isAssignableFrom(
                PaymentViewModel::class.java,
            ),
        ) { "No such ViewModel." }

        return PaymentViewModel(
            paymentClients,
            userId,
            platforms,
            skuId,
            paymentChannel,
            paymentType,
            quantity,
            price,
            currencyCode,
        ) as T
    }
}
