/*
 * Turns AccountViewModel results into subject emissions, with the branch picked by the kind fixed
 * at construction. Kind 0 pushes the accounts list of a BindAccount into boolSubject. Kind 2
 * forwards a UserProfile to bindSubject. Kind 1 and every other kind turn a Throwable into a
 * Resource wrapping an ApiError, posted on resultSubject or errorSubject. Each branch returns
 * Unit, so the object can stand in for any Kotlin Function1.
 */
package net.lorrefen.freenovel.app.settings.account;

import kotlin.Unit;

import app.model.BindAccount;
import app.model.UserProfile;

import app.repository.TextUtils2;

import resource.ApiError;
import resource.Resource;

public final class AccountActionHandler implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final AccountViewModel viewModel;

    public AccountActionHandler(AccountViewModel accountViewModel, int kind) {
        this.kind = kind;
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each branch must match the value the caller feeds for that kind; a wrong
        // pairing fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                BindAccount it = (BindAccount) obj;
                AccountViewModel accountViewModel = this.viewModel;
                accountViewModel.boolSubject.onNext(it.accounts);
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable it2 = (Throwable) obj;
                AccountViewModel accountViewModel2 = this.viewModel;
                io.reactivex.subjects.PublishSubject subject = accountViewModel2.resultSubject;
                // loginSns uses kind 1 and posts its loading state on resultSubject, so its
                // failures land on the same stream.
                subject.onNext(new Resource(new ApiError(TextUtils2.errorCodeOfCause(it2, it2), TextUtils2.descriptionOf("desc", it2))));
                return Unit.INSTANCE;
            }
            case 2: {
                UserProfile it3 = (UserProfile) obj;
                AccountViewModel accountViewModel3 = this.viewModel;
                accountViewModel3.bindSubject.onNext(it3);
                return Unit.INSTANCE;
            }
            default: {
                Throwable it4 = (Throwable) obj;
                AccountViewModel accountViewModel4 = this.viewModel;
                io.reactivex.subjects.PublishSubject subject2 = accountViewModel4.errorSubject;
                // Every kind other than 0, 1 and 2 lands here; the unbind click uses kind 3, and
                // its loading state was posted on errorSubject.
                subject2.onNext(new Resource(new ApiError(TextUtils2.errorCodeOfCause(it4, it4), TextUtils2.descriptionOf("desc", it4))));
                return Unit.INSTANCE;
            }
        }
    }
}
