/*
 * Sends signals into ProfileViewModel's subjects. Mode 0 pushes the shared ProfileRefreshEvent
 * into loadSubject, and any other mode pushes a new Object into eventSubject. It implements both
 * IoTask and the RxJava Action, so it can be passed wherever either one is expected.
 */
package net.lorrefen.freenovel.app.profile;

import app.func.IoTask;

public final class ProfileEmitRunnable implements IoTask, io.reactivex.functions.Action {

    public final int mode;
    public final ProfileViewModel viewModel;

    public ProfileEmitRunnable(ProfileViewModel profileViewModel, int mode) {
        this.mode = mode;
        this.viewModel = profileViewModel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.viewModel.loadSubject.onNext(ProfileRefreshEvent.INSTANCE);
                return;
            default:
                this.viewModel.eventSubject.onNext(new Object());
                return;
        }
    }
}
