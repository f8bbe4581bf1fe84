package net.lorrefen.freenovel.app.reader.new_refactor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.BenefitItem
import net.lorrefen.freenovel.R

/**
 * The chapter-reading rewards in a row: each step shows its chapter count and reward; a step
 * whose reward waits (receive) or still runs (hang_in_the_air) reports its button as a child click.
 */
class ReaderChapterMissionAdapter : BaseQuickAdapter<BenefitItem, BaseViewHolder>(R.layout.item_mission_read) {
    var missions: List<BenefitItem> = emptyList()

    override fun convert(helper: BaseViewHolder, item: BenefitItem) {
        helper.setText(R.id.mission_read_name, item.readChapterNum.toString())
            .setText(R.id.mission_reward_value, "+${item.rewardValue}")
            .setVisible(R.id.mission_finish, item.statusCode == "already_received")
            .addOnClickListener(R.id.mission_daily_button)
    }
}
