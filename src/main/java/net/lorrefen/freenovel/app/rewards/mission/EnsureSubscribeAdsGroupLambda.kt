/*
 * Passes each emitted ads group straight to the controller's refreshAdsGroup, unchanged.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.app.rewards.mission.domain.AdsGroup

internal class EnsureSubscribeAdsGroupLambda(private val fragment: MissionFragment) : (AdsGroup) -> Unit {
    override fun invoke(it: AdsGroup) {
        fragment.controller.refreshAdsGroup(it)
    }
}
