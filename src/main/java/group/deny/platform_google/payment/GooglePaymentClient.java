package group.deny.platform_google.payment;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;

import group.deny.platform_api.payment.PaymentListener;
import group.deny.platform_api.payment.SkuType;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play billing client contract; callers drive its connection and lifecycle.
 */
public interface GooglePaymentClient {

    void disconnect();

    void onDestroy();

    void setPaymentListener(PaymentListener paymentListener);

    /**
     * Results arrive through the returned observable, not the listener.
     */
    io.reactivex.internal.operators.observable.e_2 querySkuDetailsObservable(ArrayList skuIds);

    void launchBillingFlow(Fragment fragment, String skuId, SkuType skuType, String extraData);

    void consumePurchase(String purchaseToken, String skuId);

    void setConnectionEnabled(boolean enabled);

    /**
     * Receives billing results and the matching purchase list.
     */
    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
