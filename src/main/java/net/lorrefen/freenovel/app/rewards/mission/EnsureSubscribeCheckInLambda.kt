package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.app.rewards.mission.domain.CheckInStatus

internal class EnsureSubscribeCheckInLambda(private val fragment: MissionFragment) : (CheckInStatus) -> Unit {
    override fun invoke(c: CheckInStatus) {
        // Pairs the status with the view model's check-in date so the controller draws both
        // together.
        fragment.controller.setCheckIn(c, fragment.viewModel.checkInDate())
    }
}
