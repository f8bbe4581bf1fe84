/*
 * Handles the two buttons of UnbindConfirmDialog. Kind 0 only dismisses; any other kind may first
 * start an unbind request for the fragment and platform taken from the dialog, then dismisses. The
 * request calls BookApi.cancelSns with an ErrorHandler on the chain. Failures reach the view model
 * through AccountActionHandler kind 3, and AccountBindRunnable kind 1, which calls
 * refreshBindState(false), is also attached. Both branches report the click to the Sensors
 * analytics helper as their last step.
 */
package net.lorrefen.freenovel.app.settings.account;

import android.view.View;

import lj.BookApi;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.elritix.data.network.request.SnsModel;

import app.dispatch.ErrorHandler;
import app.dispatch.ResponseWrapper;

import io.reactivex.Single;

import net.lorrefen.freenovel.app.reader.new_refactor.CallbackWrapper;

import app.repository.UserRepository;

import resource.LoadingState2;
import resource.Resource;

public final class AccountDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final UnbindConfirmDialog host;

    public AccountDialogClickListener(UnbindConfirmDialog unbindConfirmDialog, int kind) {
        this.kind = kind;
        this.host = unbindConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                UnbindConfirmDialog unbindConfirmDialog = this.host;
                unbindConfirmDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                UnbindConfirmDialog unbindConfirmDialog2 = this.host;
                // When getSubscriber returns null, no request is made and the button only
                // dismisses the dialog.
                io.reactivex.internal.operators.single.j pending = unbindConfirmDialog2.getSubscriber();
                if (pending != null) {
                    AccountSettingFragment accountSettingFragment = (AccountSettingFragment) pending.a;
                    AccountViewModel viewModel = accountSettingFragment.getViewModel();
                    String platform = (String) pending.b;
                    // The loading state goes on errorSubject, the same subject kind 3 failures are
                    // sent to, so the screen reads loading and error from one stream.
                    viewModel.errorSubject.onNext(new Resource(LoadingState2.INSTANCE));
                    UserRepository repository = viewModel.repository;
                    io.reactivex.internal.operators.single.j apiHolder = repository.store.remoteApi;
                    // The platform string goes unchanged into SnsModel, through the same remote
                    // API holder that loginSns uses.
                    Single<Object> apiWrapper = ((BookApi) apiHolder.b).cancelSns(new SnsModel(platform));
                    io.reactivex.internal.operators.completable.d_2 completable =
                            new io.reactivex.internal.operators.completable.d_2(apiWrapper, 2);
                    kotlin.Lazy<Object> lazy = ErrorHandler.moshi;
                    // Failures become the Completable failing with the resolved error.
                    ErrorHandler errorHandler = new ErrorHandler(0);
                    io.reactivex.internal.operators.completable.a_2 handled =
                            new io.reactivex.internal.operators.completable.a_2(completable, errorHandler, 2);
                    io.reactivex.disposables.Disposable subscribe = new io.reactivex.internal.operators.completable.f_2(handled,
                            new CallbackWrapper(new AccountActionHandler(viewModel, 3), 9),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION).d(new AccountBindRunnable(viewModel, 1)).e();
                    // The subscription is held by the view model's disposables, not by the dialog,
                    // so dismissing the dialog just below does not cancel it; onCleared does.
                    viewModel.disposables.add(subscribe);
                }
                unbindConfirmDialog2.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
