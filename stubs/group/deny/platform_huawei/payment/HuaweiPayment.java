// Stand-in for the app's Huawei in-app purchase channel (its module and Huawei's IAP SDK are not
// to be had): a billing channel with no store behind it. It never reports a purchase, so nothing
// bought through it is ever paid.
package group.deny.platform_huawei.payment;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;

import group.deny.platform_api.payment.PaymentListener;

/** The Huawei payment channel: it keeps its listener and never reports a purchase to it. */
public class HuaweiPayment implements DefaultLifecycleObserver {

    private final Context context;
    private PaymentListener listener;

    public HuaweiPayment(Context context) {
        this.context = context;
    }

    public void setPaymentListener(PaymentListener listener) {
        this.listener = listener;
    }
}
