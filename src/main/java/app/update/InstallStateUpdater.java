/*
 * Play Core install-state listener that acts only when the reported status is DOWNLOADED, then
 * calls the held observer's onUpdateDownloaded; every other status is ignored.
 */
package app.update;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public final class InstallStateUpdater implements InstallStateUpdatedListener {

    public final AppUpdateObserver updater;


    public InstallStateUpdater(AppUpdateObserver observer) {
        this.updater = observer;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // 11: the update has been downloaded
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdateObserver updater = this.updater;
            updater.onUpdateDownloaded();
        }
    }
}
