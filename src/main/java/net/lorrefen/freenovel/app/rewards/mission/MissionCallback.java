package net.lorrefen.freenovel.app.rewards.mission;

import android.view.View;

import app.welfare2.CheckInGroup;

/**
 * The check-in row's events, forwarded by MissionController.
 */
public interface MissionCallback {
    void onSignTipPopupShown(View view);

    void onSignClicked(CheckInGroup group);

    void onSignPermissionRequested();
}
