/*
 * Forwards a payment resource to the view model's loading subject. It then publishes a success
 * message keyed by the billing delegate's platform id, paired with a value built from that id, a
 * dash and the suffix. Both type branches do this same work.
 */
package net.lorrefen.freenovel.app.payment.dialog;

import androidx.compose.foundation.layout.n1;

import app.billing.BillingDelegate;

import functions.Function1;

import group.deny.platform_google.payment.GooglePlayPayment;

import kotlin.Pair;
import kotlin.Unit;

import resource.LoadSuccess;
import resource.Resource;

public final class PaymentSuccessConsumer implements Function1 {
    public final int type;
    public final PaymentViewModel viewModel;
    public final BillingDelegate result;
    public final String suffix;

    public PaymentSuccessConsumer(PaymentViewModel paymentViewModel, BillingDelegate billingDelegate, String suffix, int type) {
        this.type = type;
        this.viewModel = paymentViewModel;
        this.result = billingDelegate;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Resource resource = (Resource) obj;
                PaymentViewModel paymentViewModel = this.viewModel;
                paymentViewModel.getLoadingSubject().onNext(resource);
                // The delegate is cast to GooglePlayPayment. Any other BillingDelegate fails the
                // cast here, after the loading update has already been sent.
                String platformId = ((GooglePlayPayment) this.result).getPlatformId();
                paymentViewModel.getMessageSubject()
                        .onNext(new Resource(LoadSuccess.INSTANCE, new Pair(platformId, n1.o(platformId, "-", this.suffix))));
                return Unit.INSTANCE;
            default:
                Resource resource2 = (Resource) obj;
                PaymentViewModel paymentViewModel2 = this.viewModel;
                paymentViewModel2.getLoadingSubject().onNext(resource2);
                String platformId2 = ((GooglePlayPayment) this.result).getPlatformId();
                paymentViewModel2.getMessageSubject()
                        .onNext(new Resource(LoadSuccess.INSTANCE, new Pair(platformId2, n1.o(platformId2, "-", this.suffix))));
                return Unit.INSTANCE;
        }
    }
}
