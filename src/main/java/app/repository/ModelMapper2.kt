/*
 * Converts a network response or stored entity into an app model, with the conversion chosen by
 * the integer `type` given when the mapper is built. Each call casts its argument to the one model
 * that branch expects, so a mismatched input throws ClassCastException rather than falling back.
 * Branches copy fields into app models, call helpers on `t_2` or `f0_2`, wrap the input in a list,
 * or return true. Several codes share identical branches, such as 20 and 21. For code 1, a stored
 * rect string like "1.0|2.5" becomes floats [1.0, 2.5], while an empty or non-numeric piece throws
 * NumberFormatException.
 */
package app.repository

import app.book.entity.PopupActEntity
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookAudioSupportModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterAudioInfoModel
import com.elritix.data.network.model.ChapterAudiosModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.NdlDataRespModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.WelfareSignModel
import app.info.NdlInfo
import androidx.credentials.t_2
import app.model.ActAll
import app.model.ActAllList
import app.model.BookAudioSupport
import app.model.ChapterAudios
import app.model.ChapterDiscount
import app.model.PopupAct
import models.WelfareSign
import app.model.WelfareSignItem

/**
 * `invoke` reads no state except `type`, so one instance can be reused for many inputs of the same
 * kind.
 */
class ModelMapper2(val type: Int) : (Any) -> Any {

    /**
     * Branches that return true ignore their input entirely. Unknown type codes, like 28 and
     * the else branch, wrap the input in a one-element list of MessageModel.
     */
    override fun invoke(p0: Any): Any = when(type) {
        // Fields are copied one-to-one, with the rect arrays passed through unchanged, and an
        // empty `list` yields an empty list.
        0-> (p0 as PopupActListModel).list.map {
            PopupAct(it.id, it.title, it.desc, it.image, it.url, it.startTime, it.endTime, it.popPosition, it.icon, it.cancelRectF, it.confirmRectF, it.displayTime)
        }

        // Stored rect values are kept as "|"-separated floats
        1-> (p0 as List<PopupActEntity>).map{ e ->
            PopupAct(e.id.toInt(), e.title, e.desc, e.image, e.url, e.startTime, e.endTime, e.popPosition, e.icon, e.cancelRectF.split("|").map { a -> a.toFloat() }.toFloatArray(), e.confirmRectF.split("|").map { a -> a.toFloat() }.toFloatArray(), e.displayTime)}

        // Only `ndpid`, `relationStatus` and `deepLink` from the nested `data` are kept, and
        // everything else in the response is dropped.
        2-> (p0 as NdlDataRespModel).data.let { source ->
            NdlInfo(source.ndpid, source.relationStatus, source.deepLink)
        }
        // Returns true for any input, without casting, so no input can fail this branch.
        3-> true
        4-> true
        // Codes 5, 7 and 9 share this exact branch.
        5-> kt.collections.f0_2.P(p0 as MessageModel)
        6-> true
        7-> kt.collections.f0_2.P(p0 as MessageModel)
        8-> true
        9-> kt.collections.f0_2.P(p0 as MessageModel)
        // Only the `user` part of the auth response is passed on.
        10->t_2.toUser((p0 as AuthModel).user)
        11-> true
        // The result is a one-element List holding the same object, not a converted model, and
        // codes 16, 17, 19, 28 and the else branch do the same.
        12-> listOf(p0 as MessageModel)
        // The finished-task answers as the points refresh (PointsRefreshHandler) takes them.
        13-> (p0 as MessageModel).let { app.model.MessageInfo(it.code, it.desc, it.message, it.rewardValue) }
        // Identical to code 13.
        14-> (p0 as MessageModel).let { app.model.MessageInfo(it.code, it.desc, it.message, it.rewardValue) }
        15-> (p0 as ActAllListModel).let { source ->
            ActAllList(
                source.list.map {
                    // `isNeedLogin` becomes a Boolean that is true only for 1, so 0 or 2 both give
                    // false, and the items are collected into a mutable ArrayList in source order.
                    ActAll(
                        it.eventId,
                        it.eventName,
                        it.eventDesc,
                        it.activeTime,
                        it.expiryTime,
                        it.eventStatus,
                        it.fireStatus,
                        it.url,
                        it.isNeedLogin == 1,
                        it.image,
                    )
                }.toCollection(ArrayList()),
                source.nextId
            )}
        16-> listOf(p0 as MessageModel)
        17-> listOf(p0 as MessageModel)
        // Code 18 alone uses this helper.
        18-> t_2.toDialogRecommend((p0 as DialogRecommendModel))
        19-> listOf(p0 as MessageModel)
        20-> t_2.toBenefits((p0 as BenefitsModel))
        21-> t_2.toBenefits((p0 as BenefitsModel))
        // Sign items keep the order of `welfareSignList`, and the four summary fields are copied
        // as they come.
        22-> (p0 as WelfareSignModel).let { source ->
            WelfareSign(
                source.welfareSignList.map {
                    WelfareSignItem(
                        it.signedDay,
                        it.premium,
                        it.finalPremium,
                        it.status,
                        it.iconUrl,
                        it.inActivity,
                        it.date,
                    )
                },
                source.bgCover,
                source.todayPremium,
                source.tomorrowPremium,
                source.todayDate
            )
        }
        // Wraps the single `support` field with no conversion.
        23 -> (p0 as BookAudioSupportModel).let{ source ->
            BookAudioSupport(
                source.support
            )
        }
        // `chapters` is passed on as is.
        24 -> (p0 as ChapterAudiosModel).let{ source ->
            ChapterAudios(
                source.chapters
            )
        }
        // Codes 25 and 26 share this helper call.
        25->t_2.toChapterAudioInfo((p0 as ChapterAudioInfoModel))
        26->t_2.toChapterAudioInfo((p0 as ChapterAudioInfoModel))
        // The three fields map by position into `ChapterDiscount`, keeping the source spelling
        // `wholeSubscrpition`.
        27 -> (p0 as BookSubscriptionModel).let{ source ->
            ChapterDiscount(
                source.discountRelief, source.chapterIds, source.wholeSubscrpition
            )
        }
        // Gives the same result as the else branch.
        28 -> listOf(p0 as MessageModel)
        else -> listOf(p0 as MessageModel)
    }
}
