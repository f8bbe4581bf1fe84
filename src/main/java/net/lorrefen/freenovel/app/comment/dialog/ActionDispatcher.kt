/*
 * Wraps two values, a Boolean and an integer type into a no-argument function whose invoke
 * branches on type. Type 0 opens a reply dialog from a CommentDialogFragment. Type 1 logs a
 * mission-popup click and shows an ad through a MissionFragment. Any other type passes the fields
 * to outside calls and returns their result. The fields are fixed at construction, so each
 * instance always does the same thing.
 */
package net.lorrefen.freenovel.app.comment.dialog

import callbacks.PostCommentCallback
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.controllers.PublisherCallbacks
import com.inmobi.media.em_2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xm.analytics.EventTracker
import app.analytics.CommentDialogFactory
import app.model.Comment
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

// Runs one of several callbacks, chosen by type.
class ActionDispatcher : () -> Any? {
    val type: Int
    val first: Any?
    val second: Any?
    val flag: Boolean

    /**
     * Both constructors set the same four fields; only the position of the Boolean parameter
     * differs.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.flag = flag
    }

    constructor(first: Any?, flag: Boolean, second: Any?, type: Int) {
        this.type = type
        this.first = first
        this.flag = flag
        this.second = second
    }

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val comment = first as Comment
                val fragment = second as CommentDialogFragment
                // If the comment id equals the fragment's user-id value, the dialog gets reply
                // target 0, source "text_box" or "comment" by flag, and last value 4224. Otherwise
                // it gets the comment's own id, a null source and 20992.
                val isOwn = comment.id == (fragment.userIdLazy.value as Number).toInt()
                val dialog: PostCommentDialogFragment
                if (isOwn) {
                    dialog = CommentDialogFactory.newCommentDialog(4, (fragment.sourceTypeLazy.value as Number).toInt(),
                            (fragment.bookIdLazy.value as Number).toInt(), (fragment.chapterIdLazy.value as Number).toInt(),
                            (fragment.countLazy.value as Number).toInt(), comment.userNick, comment.userId, 0,
                            (fragment.userIdLazy.value as Number).toInt(), fragment.isNightMode(), null,
                            fragment.chapterLazy.value as String?, if (flag) "text_box" else "comment", 4224)
                } else {
                    dialog = CommentDialogFactory.newCommentDialog(4, (fragment.sourceTypeLazy.value as Number).toInt(),
                            (fragment.bookIdLazy.value as Number).toInt(), (fragment.chapterIdLazy.value as Number).toInt(),
                            (fragment.countLazy.value as Number).toInt(), comment.userNick, comment.userId, comment.id,
                            (fragment.userIdLazy.value as Number).toInt(), fragment.isNightMode(), null,
                            fragment.chapterLazy.value as String?, null, 20992)
                }
                // The callback receives the same comment and isOwn value used to build the dialog.
                dialog.callback = PostCommentCallback(fragment, isOwn, comment)
                dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
                return Unit
            }
            1 -> {
                val taskId = first as String
                val fragment = second as MissionFragment
                val json = JSONObject()
                json.put("task_id", taskId)
                // A null analytics instance skips tracking but still runs the ad flow below.
                val api: SensorsDataAPI? = EventTracker.sensorsApi
                api?.track("task_popup_click", json)
                if (flag) {
                    EventTracker.trackAdClick("check_in")
                    fragment.adDelegateFragment.showAdForPage("check_in")
                } else {
                    EventTracker.trackAdClick("ad_reward")
                    val adsGroup = fragment.rewardState
                    val status: Int? = adsGroup?.state
                    // A null state, or any state other than 1 (for example 0), uses
                    // videoRewardConfig.page; nothing is shown if that config is null.
                    if (status == null || status != 1) {
                        val adConfig = fragment.videoRewardConfig
                        if (adConfig != null) {
                            fragment.adDelegateFragment.showAdForPage(adConfig.page)
                        }
                    } else if (adsGroup != null) {
                        val item = adsGroup.firstShownAd
                        if (item != null) {
                            fragment.adDelegateFragment.showAdForPage(item.page)
                        }
                    }
                }
                return Unit
            }
            // These branches return the callee's result instead of Unit; a field of the wrong type
            // throws ClassCastException at its cast.
            2 -> return InMobiBanner.a(first as InMobiBanner, second as PublisherCallbacks, flag)
            else -> return em_2.a(first as XmlPullParser, flag, second as em_2)
        }
    }
}
