package app.gift;

import app.model.UserProfile;
import app.repository.TextUtils2;
import resource.ApiError;
import resource.Resource;

import kotlin.jvm.functions.Function1;

public final class SubscriptionHandler implements Function1 {

    public final int id;

    public final GiftViewModel owner;

    public SubscriptionHandler(GiftViewModel owner, int id) {
        super();
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        // Id 0 expects the user (with the balance) and publishes it as a result. Any other id expects a Throwable
        // and publishes it as an ApiError. A mismatched argument type throws ClassCastException.
        switch (this.id) {
            case 0: {
                UserProfile balance = (UserProfile) arg;
                owner.resultSubject.onNext(balance);
            }
            break;
            default: {
                Throwable error = (Throwable) arg;
                owner.errorSubject.onNext(new Resource(new ApiError(TextUtils2.errorCodeOfCause(error, error), TextUtils2.descriptionOf("desc", error))));
            }
            break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
