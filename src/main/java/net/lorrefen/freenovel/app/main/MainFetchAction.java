/*
 * Deferred action that passes the app version's forced-update flag to the main activity's
 * lifecycle observer and returns Unit.
 */
package net.lorrefen.freenovel.app.main;

import functions.Function0;

import kotlin.Unit;

import app.model.AppVersion;

public final class MainFetchAction implements Function0 {
    public final int type;
    public final MainActivity activity;
    public final AppVersion item;

    public MainFetchAction(MainActivity mainActivity, AppVersion appVersion, int type) {
        this.type = type;
        this.activity = mainActivity;
        this.item = appVersion;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the type does not change what happens.
        switch (this.type) {
            case 0:
                this.activity.lifecycleObserver.handleUpdate(this.item.forcedUpdate);
                return Unit.INSTANCE;
            default:
                this.activity.lifecycleObserver.handleUpdate(this.item.forcedUpdate);
                return Unit.INSTANCE;
        }
    }
}
