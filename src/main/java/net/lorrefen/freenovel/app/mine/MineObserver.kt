/*
 * Acts as one callback for MineFragment, using the action code to decide both what p1 must be and
 * what to do with it. Code 0 takes an ActOperationList and fills the banner. Code 1 takes a
 * MotionMenu list and fills the two menu rows. Code 14 takes a UserBadge, and any code above 14
 * takes a UserProfile; all of these write straight into the fragment's AccountCenterBinding. Codes
 * 2 to 13 ignore p1 and act as click handlers: some open screens directly, and the rest wrap a
 * MineMenuAction code that differs from their own. Passing the wrong payload type for a code
 * throws at the cast.
 */
package net.lorrefen.freenovel.app.mine

import android.annotation.SuppressLint
import android.view.View
import java.util.ArrayList
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.help.FeedBackActivity
import net.lorrefen.freenovel.app.rewards.RewardsActivity
import net.lorrefen.freenovel.app.settings.SettingsActivity
import net.lorrefen.freenovel.app.library.LibraryActItem
import net.lorrefen.freenovel.launchAction
import app.binding.AccountCenterBinding
import app.model.ActOperation
import app.model.ActOperationList
import app.model.MotionMenu
import app.model.UserBadge
import app.model.UserProfile
import config.AppConfig
import com.xm.analytics.EventTracker

class MineObserver(val fragment: MineFragment, val action: Int) : (Any?) -> Any?{

    @SuppressLint("SetTextI18n")
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val bean = p1 as ActOperationList
                // The banner shows only if total is positive and the list is non-empty. Otherwise
                // both the banner and its wrapper are hidden.
                if (bean.total > 0 && bean.list.isNotEmpty()) {
                    with(fragment.binding as AccountCenterBinding){
                        mineRecommendBanner.imageOptions.placeholder = R.drawable.banner_placeholder
                        mineRecommendBanner.imageOptions.errorPlaceholder = R.drawable.banner_placeholder
                        // Each ActOperation is wrapped in a LibraryActItem with 1 as the second
                        // argument; any other element type throws at the cast.
                        mineRecommendBanner.setData(bean.list.map { LibraryActItem(it as ActOperation, 1)  })
                        // The indicator depends on total, not on list size. For example, total 1
                        // hides it for a single slide, while total 3 shows it.
                        if (bean.total < 2){
                            mineRecommendBanner.indicator.visibility = View.GONE
                        }else{
                            mineRecommendBanner.indicator.visibility = View.VISIBLE
                        }
                        mineRecommendBannerWrap.visibility = View.VISIBLE
                        mineRecommendBanner.visibility = View.VISIBLE
                    }
                } else {
                    with(fragment.binding as AccountCenterBinding) {
                        mineRecommendBannerWrap.visibility = View.GONE
                        mineRecommendBanner.visibility = View.GONE
                    }
                }
            }
            1 -> {
                (p1 as List<MotionMenu>).apply {
                    val up = ArrayList<MotionMenu>()
                    val down = ArrayList<MotionMenu>()
                    // Only a position of exactly "up" goes to the upper row. Every other value,
                    // including null, goes to the lower row.
                    this.forEach {
                        if (it.position == "up"){
                            up.add(it)
                        }else down.add( it)
                    }
                    (fragment.motionMenuAdapter as MineFragment.MotionMenuAdapter).setNewData(up)
                    (fragment.motionMenuDownAdapter as MineFragment.MotionMenuAdapter).setNewData(down)
                    with(fragment.binding as AccountCenterBinding){
                        // Each row is hidden when its list is empty, so an empty payload collapses
                        // both rows.
                        motionMenuUp.visibility = if (up.isNotEmpty()) View.VISIBLE else View.GONE
                        motionMenuDown.visibility = if (down.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
            2 -> {
                EventTracker.trackOpenReward("mine", null, null, null)
                fragment.startActivity(RewardsActivity.getIntent(fragment.requireContext(), ""))
            }
            // Observer codes map to different MineMenuAction codes: 3→5 share, 7→7 no action, 8→6
            // coins log, 9→9 points log through the else branch, 11→8 exchange, 12→2 points store,
            // 13→3 messages.
            3 -> fragment.apply {
                runMenuAction(MineMenuAction(this, 5))
            }
            4 -> {
                FeedBackActivity.start(fragment.requireContext())
            }
            5 -> {
                SettingsActivity.startActivity(fragment.requireContext())
            }
            6 -> {
                RatingDialog().show(fragment.requireFragmentManager(),"RatingDialog")
            }
            7 -> fragment.apply {
                runMenuAction(MineMenuAction(this, 7))
            }
            8 -> fragment.apply {
                runMenuAction(MineMenuAction(this, 6))
            }
            9 -> fragment.apply {
                runMenuAction(MineMenuAction(this, 9))
            }
            // This is the only menu action run through launchAction instead of runMenuAction; it
            // opens the profile screen (menu code 4).
            10 -> fragment.apply {
                launchAction(block = MineMenuAction(this, 4))
            }
            11 -> fragment.apply {
                runMenuAction(MineMenuAction(this, 8))
            }
            12 -> fragment.apply {
                runMenuAction(MineMenuAction(this, 2))
            }
            13 -> fragment.apply {
                runMenuAction(MineMenuAction(this, 3))
            }
            14 -> {
                val data = p1 as UserBadge
                // When feedback is null, the help-center text is left exactly as it was.
                data.feedback?.apply {
                    with(fragment.binding as AccountCenterBinding){
                        if (show){
                            helpCenterText.visibility = View.VISIBLE
                        }else{
                            helpCenterText.visibility = View.GONE
                        }
                        helpCenterText.text =  if (show) {
                            helpCenterText.visibility = View.VISIBLE
                            this@apply.message
                        } else {
                            helpCenterText.visibility = View.GONE
                            ""
                        }
                    }
                }
                data.message?.apply {
                    with(fragment.binding as AccountCenterBinding){
                        if (show) {
                            messageBadge.visibility = View.VISIBLE
                            // The count is capped for display: 5 shows "5", 150 shows "99".
                            messageBadge.text = if (unreadNum > 99) "99" else "$unreadNum"
                        } else {
                            // INVISIBLE rather than GONE, so the badge keeps its space in the
                            // layout when hidden.
                            messageBadge.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            else -> {
                val item = p1 as UserProfile
                val type = item.status
                // A user id of zero or less counts as logged out. Only the login-method icon is
                // hidden then, and the ID text is left as it was.
                if (AppConfig.userId() <= 0){
                    with(fragment.binding as AccountCenterBinding){
                        bgLoginMethod.visibility = View.GONE
                    }
                }else{
                    val id = item.id
                    with(fragment.binding as AccountCenterBinding){
                        // Status 0 shows the ID without an icon. Any other status shows both the
                        // icon and the ID.
                        if (type == 0) {
                            bgLoginMethod.visibility = View.GONE
                            accountCenterHeaderId.text = String.format(fragment.resources.getString(R.string.mine_user_id), id)
                        } else {
                            bgLoginMethod.visibility = View.VISIBLE
                            // The status is used directly as an index into menuIcons, so it must
                            // be a valid index into that array.
                            bgLoginMethod.setImageResource(fragment.menuIcons[type])
                            accountCenterHeaderId.text = String.format(fragment.resources.getString(R.string.mine_user_id), id)
                        }
                    }
                }
            }
        }
    }

}
