/*
 * Zero-argument callback that calls one static MissionController handler picked by kind and
 * returns its Unit result.
 */
package net.lorrefen.freenovel.app.rewards.mission;

public final class MissionControllerSupplier implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final MissionController controller;

    public MissionControllerSupplier(MissionController missionController, int kind) {
        this.kind = kind;
        this.controller = missionController;
    }

    @Override
    public final kotlin.Unit invoke() {
        int kind = this.kind;
        MissionController missionController = this.controller;
        // Kinds 0, 1 and 2 name their handlers. Kind 3 and any other value, negatives included,
        // run notifyGoReadingClicked.
        switch (kind) {
            case 0:
                return MissionController.onSignPermissionRequested(missionController);
            case 1:
                return MissionController.onCheckInGoReadingClicked(missionController);
            case 2:
                return MissionController.notifyTimerFinished(missionController);
            default:
                return MissionController.notifyGoReadingClicked(missionController);
        }
    }
}
