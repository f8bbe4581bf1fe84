package net.lorrefen.freenovel.app.rewards.mission

import app.welfare2.CheckInGroup

internal class EnsureSubscribeCheckInLambda(private val fragment: MissionFragment) : (CheckInGroup) -> Unit {
    override fun invoke(c: CheckInGroup) {
        // Pairs the group with whether the calendar reminder is on so the controller draws both
        // together.
        fragment.controller.setCheckIn(c, fragment.viewModel.shouldShowCalendarCheck())
    }
}
