/*
 * Routes one argument from a mission-row callback to the static MissionController method chosen by
 * kind, and returns that method's result.
 */
package net.lorrefen.freenovel.app.rewards.mission;

import android.view.View;

import app.model.BenefitItem;
import app.welfare2.AdsItem;
import app.welfare2.CheckInGroup;

public final class MissionControllerFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MissionController controller;

    public MissionControllerFunction(MissionController missionController, int kind) {
        this.kind = kind;
        this.controller = missionController;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MissionController missionController = this.controller;
        // Kinds 0 to 5 each name one handler. Kind 6 and any other value, negatives included, go
        // to notifyReadingClicked with an Integer. The argument cast follows kind, so passing a
        // View to kind 0, for example, throws ClassCastException.
        switch (kind) {
            case 0:
                CheckInGroup checkInGroup = (CheckInGroup) obj;
                return MissionController.onSignInClicked(missionController, checkInGroup);
            case 1:
                return MissionController.notifyReadChapterClaimed(missionController, (Integer) obj);
            case 2:
                return MissionController.showSignTipPopup(missionController, (View) obj);
            case 3:
                return MissionController.notifyAdClicked(missionController, (AdsItem) obj);
            case 4:
                return MissionController.notifyOnceTaskClicked(missionController, (BenefitItem) obj);
            case 5:
                return MissionController.notifyDailyTaskClicked(missionController, (BenefitItem) obj);
            default:
                return MissionController.notifyReadingClicked(missionController, (Integer) obj);
        }
    }
}
