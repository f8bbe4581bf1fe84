package app.email;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w0_2;

import config.AppConfig;

import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.n_2;

import net.lorrefen.freenovel.app.settings.email.EmailState;

import app.repository.AccountAuthService;
import app.repository.UserRepository;

/**
 * Tracks the email entry flow; subscriptions made here live in disposables and end with the model.
 */
public final class EmailViewModel extends ViewModel {
    public final UserRepository repository;
    public final AccountAuthService service;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final io.reactivex.subjects.BehaviorSubject inputSubject = io.reactivex.subjects.BehaviorSubject.create();
    public final io.reactivex.subjects.BehaviorSubject verifySubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Separate subject type from the input, verify and code subjects.
     */
    public final io.reactivex.subjects.PublishSubject errorSubject = io.reactivex.subjects.PublishSubject.create();
    public final io.reactivex.subjects.BehaviorSubject codeSubject = io.reactivex.subjects.BehaviorSubject.create();
    public final w0_2 stateLiveData = new w0_2();

    public EmailViewModel(UserRepository repository, AccountAuthService service) {
        this.repository = repository;
        this.service = service;

        // Subscribes to config changes at construction; the subscription is added to disposables
        // so onCleared can release it.
        n_2 observable = AppConfig.userUpdates();
        // Each profile the config source sends goes to inputSubject (its email is the one to confirm).
        io.reactivex.functions.Consumer<Object> callback = inputSubject::onNext;
        disposables.add(new j(observable, callback, 0).b());
        // The flow always starts at INPUT_EMAIL.
        stateLiveData.i(EmailState.INPUT_EMAIL);
    }

    @Override
    public final void onCleared() {
        // Disposes every subscription collected above so none outlives the view model.
        disposables.clear();
    }

    /** Sends a code of [type] to [email]: the answer goes to verifySubject, a failure to errorSubject. */
    public final void sendCode(String email, String type) {
        disposables.add(((io.reactivex.Single<Object>) service.sendEmailCode(email, type))
                .subscribe(verifySubject::onNext, this::onFailure));
    }

    /** Sets [email] as the account's email once its [code] checks out, then reloads the user (EmailViewModelCallback 1): the answer goes to codeSubject. */
    public final void continueVerifyCode(String email, String code) {
        disposables.add(((io.reactivex.Single<Object>) service.verifyEmailCode(email, code))
                .flatMap(result -> ((io.reactivex.Single<Object>) new EmailViewModelCallback(this, 1).invoke(result)).map(user -> result))
                .subscribe(codeSubject::onNext, this::onFailure));
    }

    private void onFailure(Throwable error) {
        com.elritix.common.exception.ResolvedErrorException resolved = app.dispatch.ErrorHandler.toResolvedError(error);
        errorSubject.onNext(new app.model.MessageInfo(resolved.getCode(), resolved.getDesc()));
    }
}
