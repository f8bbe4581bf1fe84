/*
 * Asks the fragment's ad delegate to show the tapped reward's ad placement; when that fails, it
 * stores the placement as pending and shows a loading dialog instead.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.rewards.mission.domain.MissionAdPlacement

internal class AdRewardHandler(
    private val fragment: MissionFragment
) : (MissionAdPlacement) -> Unit {
    override fun invoke(reward: MissionAdPlacement) {
        val placement = reward.placement
        if (!fragment.adDelegate().tryShow(placement)) {
            fragment.pendingPlacement = placement
            fragment.mDialog.message = fragment.getString(R.string.brvah_loading)
            fragment.mDialog.show()
        }
    }
}
