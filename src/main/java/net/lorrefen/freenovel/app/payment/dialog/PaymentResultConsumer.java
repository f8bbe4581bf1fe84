/*
 * Handles the outcome of a payment step for one product. It first pushes a resource into the view
 * model's loading subject: either the received resource, or an ApiError built from a throwable. It
 * then always pushes a success message holding a pair of the product id and a value built from the
 * id, a dash and the suffix. Types 0 and 2 cast the value to Throwable; type 1 and any other value
 * cast it to Resource.
 */
package net.lorrefen.freenovel.app.payment.dialog;

import androidx.compose.foundation.layout.n1;

import app.repository.TextUtils2;

import functions.Function1;

import kotlin.Pair;
import kotlin.Unit;

import resource.ApiError;
import resource.LoadSuccess;
import resource.Resource;

public final class PaymentResultConsumer implements Function1 {
    // even types handle failures, odd types handle results
    public final int type;
    public final PaymentViewModel viewModel;
    public final String productId;
    public final String suffix;

    public PaymentResultConsumer(PaymentViewModel paymentViewModel, String productId, String suffix, int type) {
        this.type = type;
        this.viewModel = paymentViewModel;
        this.productId = productId;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Throwable it = (Throwable) obj;
                PaymentViewModel paymentViewModel = this.viewModel;
                paymentViewModel.getLoadingSubject()
                        .onNext(new Resource(new ApiError(TextUtils2.errorCodeOfCause(it, it), TextUtils2.descriptionOf("desc", it))));
                // The message is sent even after a failure, so observers of the message subject
                // learn which product finished either way.
                paymentViewModel.getMessageSubject()
                        .onNext(new Resource(LoadSuccess.INSTANCE, new Pair(this.productId, n1.o(this.productId, "-", this.suffix))));
                return Unit.INSTANCE;
            case 1:
                Resource resource = (Resource) obj;
                PaymentViewModel paymentViewModel2 = this.viewModel;
                // A received resource is forwarded unchanged, so its state and data reach
                // observers as they arrived.
                paymentViewModel2.getLoadingSubject().onNext(resource);
                paymentViewModel2.getMessageSubject()
                        .onNext(new Resource(LoadSuccess.INSTANCE, new Pair(this.productId, n1.o(this.productId, "-", this.suffix))));
                return Unit.INSTANCE;
            case 2:
                Throwable it2 = (Throwable) obj;
                PaymentViewModel paymentViewModel3 = this.viewModel;
                paymentViewModel3.getLoadingSubject()
                        .onNext(new Resource(new ApiError(TextUtils2.errorCodeOfCause(it2, it2), TextUtils2.descriptionOf("desc", it2))));
                paymentViewModel3.getMessageSubject()
                        .onNext(new Resource(LoadSuccess.INSTANCE, new Pair(this.productId, n1.o(this.productId, "-", this.suffix))));
                return Unit.INSTANCE;
            default:
                Resource resource2 = (Resource) obj;
                PaymentViewModel paymentViewModel4 = this.viewModel;
                // The default branch also covers types outside 0 to 2, so an unexpected type is
                // treated as a Resource; a value of another kind fails the cast here.
                paymentViewModel4.getLoadingSubject().onNext(resource2);
                paymentViewModel4.getMessageSubject()
                        .onNext(new Resource(LoadSuccess.INSTANCE, new Pair(this.productId, n1.o(this.productId, "-", this.suffix))));
                return Unit.INSTANCE;
        }
    }
}
