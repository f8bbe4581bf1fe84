/*
 * Backs an email flow screen with Rx subjects and a w0_2 state that starts at
 * EmailState.INPUT_EMAIL. The constructor subscribes to AppConfig.userUpdates through a
 * ResetPwdDispatcher wrapped around ResetPwdActions kind 0. Each of the four request methods calls
 * AccountAuthService and sends success and failure to ResetPwdActions instances with distinct kind
 * numbers. Every subscription goes into one CompositeDisposable, which d() clears.
 */
package app.settings.email;

import androidx.lifecycle.t1_2;
import androidx.lifecycle.w0_2;

import app.repository.AccountAuthService;
import app.repository.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.j;
import io.reactivex.internal.operators.observable.n_2;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import net.lorrefen.freenovel.app.settings.email.EmailState;

import config.AppConfig;

public final class EmailViewModel extends t1_2 {

    public final CompositeDisposable disposables;
    public final BehaviorSubject emailSubject;
    public final AccountAuthService emailArgs;
    public final w0_2 state;
    public final BehaviorSubject verifyCodeSubject;
    public final UserRepository repository;
    /**
     * Unlike the BehaviorSubjects, which replay their latest value to new subscribers, this
     * PublishSubject passes on only items emitted after subscription.
     */
    public final PublishSubject loadingSubject;
    public final BehaviorSubject resultSubject;
    public final BehaviorSubject errorSubject;

    public EmailViewModel(UserRepository repository, AccountAuthService emailArgs) {
        this.repository = repository;
        this.emailArgs = emailArgs;
        this.disposables = new CompositeDisposable();
        this.emailSubject = BehaviorSubject.create();
        this.verifyCodeSubject = BehaviorSubject.create();
        this.loadingSubject = PublishSubject.create();
        this.resultSubject = BehaviorSubject.create();
        this.errorSubject = BehaviorSubject.create();
        this.state = new w0_2();
        n_2 source = AppConfig.userUpdates();
        ResetPwdActions dispatcher = new ResetPwdActions(this, 0);
        ResetPwdDispatcher dispatcher2 = new ResetPwdDispatcher(dispatcher, 5);
        // Added to disposables so the user update subscription ends when d() clears them.
        this.disposables.add(new j(source, dispatcher2, 0).b());

        this.state.i(EmailState.INPUT_EMAIL);
    }

    @Override
    public final void d() {
        // clear disposes every held subscription, including requests still pending, yet keeps the
        // composite usable; dispose would instead reject any later add.
        this.disposables.clear();
    }

    /** Sends a code of [type] to [email]; the answer moves the screen to the code pane. */
    public final void sendCode(String email, String type) {
        disposables.add(((io.reactivex.Single<Object>) emailArgs.sendEmailCode(email, type))
                .subscribe(new ResetPwdActions(this, 3)::invoke, new ResetPwdActions(this, 4)::invoke));
    }

    /** Checks the [code] of [type] sent to [email]; the answer moves the screen to the password pane. */
    public final void verifyCode(String email, String type, String code) {
        disposables.add(((io.reactivex.Single<Object>) emailArgs.verifyEmailCodeByType(email, type, code))
                .subscribe(new ResetPwdActions(this, 7)::invoke, new ResetPwdActions(this, 6)::invoke));
    }

    /** Sets [password] with the [code] sent to [email]; its answer (true) closes the screen. */
    public final void resetPwd(String email, String code, String password, String type) {
        disposables.add(((io.reactivex.Single<Object>) emailArgs.loginByEmailCode(email, code, password, type))
                .subscribe(new ResetPwdActions(this, 5)::invoke, new ResetPwdActions(this, 8)::invoke));
    }

    /** Makes [email] the account's email once its [code] checks out, then reloads the profile. */
    public final void resetEmail(String email, String code) {
        // The verify result is flat-mapped through ResetPwdActions kind 2, whose return must be a
        // SingleSource. Kind 0 then receives that second source's value, and an error from either
        // step reaches kind 1.
        disposables.add(((io.reactivex.Single<Object>) emailArgs.verifyEmailCode(email, code))
                .flatMap(value -> (io.reactivex.SingleSource<Object>) new ResetPwdActions(this, 2).invoke(value))
                .subscribe(new ResetPwdActions(this, 0)::invoke, new ResetPwdActions(this, 1)::invoke));
    }
}
