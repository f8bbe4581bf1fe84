package app.update;

import com.google.android.play.core.install.zza;

import install.InstallStateListener;

/**
 * Forwards install-state callbacks to the observer, reacting to one state only.
 */
public final class InstallStateUpdater implements InstallStateListener {

    public final AppUpdateObserver updater;


    public InstallStateUpdater(AppUpdateObserver observer) {
        this.updater = observer;
    }

    @Override
    public final void onInstallStateUpdate(zza state) {
        // 11: the update has been downloaded
        if (state.a == 11) {
            AppUpdateObserver updater = this.updater;
            updater.onUpdateDownloaded();
        }
    }
}
