/*
 * Rx Action that re-reads the bound-account state through the view model: kind 0 passes true to
 * refreshBindState and any other kind passes false.
 */
package net.lorrefen.freenovel.app.settings.account;

public final class AccountBindRunnable implements io.reactivex.functions.Action {

    public final int kind;
    public final AccountViewModel viewModel;

    public AccountBindRunnable(AccountViewModel accountViewModel, int kind) {
        this.kind = kind;
        this.viewModel = accountViewModel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 is attached in loginSns; the unbind click path attaches kind 1.
                this.viewModel.refreshBindState(true);
                return;
            }
            default: {
                this.viewModel.refreshBindState(false);
                return;
            }
        }
    }
}
