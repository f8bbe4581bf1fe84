package group.deny.platform_api.payment;

import model.Book;
import model.PaymentResult;

import java.util.List;

/**
 * Callbacks a payment client uses to report setup, product, purchase and error events.
 */
public interface PaymentListener {

    void onSetupFinished(Book book);

    void onProductsLoaded(List products);

    void onPurchasesChanged(List purchases, boolean ownedPurchases);

    void onPaymentError(PaymentResult paymentResult);
}
