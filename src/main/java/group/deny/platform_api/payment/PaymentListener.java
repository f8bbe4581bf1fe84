/*
 * Receives payment events through four callbacks; the product and purchase lists are raw List
 * types, so element types are unchecked.
 */
package group.deny.platform_api.payment;

import group.deny.platform_api.payment.model.PaymentResult;
import paymentmodel.PurchaseAck;

import java.util.List;

public interface PaymentListener {

    void onSetupFinished(PurchaseAck purchaseAck);

    void onProductsLoaded(List products);

    void onPurchasesChanged(List purchases, boolean ownedPurchases);

    void onPaymentError(PaymentResult paymentResult);
}
