/*
 * Function1 that pushes a callback value into one of SessionViewModel's subjects, chosen by kind.
 * Kind 0 forwards a Resource to resultSubject, kinds 1 to 3 emit a new Object on failureSubject,
 * and any other kind forwards a String to errorSubject. It always returns Unit, so it fits where a
 * Kotlin lambda returning Unit is expected.
 */
package app.account;

import resource.Resource;

import functions.Function1;

import kotlin.Unit;

import app.model.UserProfile;

public final class EventForwarder implements Function1 {
    public final int kind;
    public final SessionViewModel viewModel;

    public EventForwarder(SessionViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Each kind casts its argument to the type it expects; a value of another type
                // throws ClassCastException before anything is emitted.
                Resource resource = (Resource) obj;
                viewModel.resultSubject.onNext(resource);
                break;
            case 1:
                UserProfile userProfile = (UserProfile) obj;
                // Only the fact that the event happened reaches subscribers; the UserProfile
                // itself is not passed on.
                viewModel.failureSubject.onNext(new Object());
                break;
            case 2:
                Throwable error = (Throwable) obj;
                viewModel.failureSubject.onNext(new Object());
                break;
            case 3:
                Throwable error2 = (Throwable) obj;
                // Case 3 gets an error and signals failure; syncData wires this kind as its
                // failure callback.
                viewModel.failureSubject.onNext(new Object());
                break;
            default:
                // The default covers every kind outside 0 to 3, including negative kinds.
                String message = (String) obj;
                viewModel.errorSubject.onNext(message);
                break;
        }
        return Unit.INSTANCE;
    }
}
