/*
 * Forwards each emitted read-group task list to the controller's refreshReadGroup.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.app.rewards.mission.domain.MissionTaskList

internal class ReadGroupHandler(
    private val fragment: MissionFragment
) : (MissionTaskList) -> Unit {
    override fun invoke(tasks: MissionTaskList) {
        fragment.controller.refreshReadGroup(tasks)
    }
}
