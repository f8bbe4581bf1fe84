package group.deny.platform_google.payment;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.product.ProductInfo;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import group.deny.platform_api.payment.PaymentListener;
import group.deny.platform_api.payment.SkuType;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Google Play billing client contract; callers drive its connection and lifecycle.
 */
public interface GooglePaymentClient {

    void disconnect();

    void onDestroy();

    void setPaymentListener(@Nullable PaymentListener paymentListener);

    /**
     * Results arrive through the returned observable, not the listener.
     */
    Observable<List<ProductInfo>> querySkuDetailsObservable(ArrayList<String> skuIds);

    void launchBillingFlow(Fragment fragment, String skuId, SkuType skuType, String extraData);

    void consumePurchase(String purchaseToken, String skuId);

    void setConnectionEnabled(boolean enabled);

    /**
     * Receives billing results and the matching purchase list.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);

    /** An activity result the payment screen forwards (the Huawei flow reads its purchase result from it); Play billing needs none. */
    default void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /** The payment screen resumed; Play billing has nothing to do then. */
    default void onResume() {
    }
}
