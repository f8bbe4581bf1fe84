/*
 * Converts one network or database model into the matching domain object, using the integer fixed
 * at construction to pick the conversion. A single invoke holds every conversion, and each branch
 * casts its input to the type it expects. The caller must therefore pair the selector with the
 * right input: a wrong type throws ClassCastException, and a null input fails the cast as well.
 * Most branches map lists element by element and copy the results into fresh ArrayList or mutable
 * map instances. The selector is the only state, and it never changes.
 */
package app.repository

import androidx.credentials.t_2
import entity.ShowTimeEntity
import app.book.entity.UserEntity
import app.function.Mapper
import app.util2.DimenUtils
import app.model.AccountList
import app.model.AppConfig
import app.model.AppVersion
import app.model.BindAccount
import app.model.BindDevice
import app.model.CommentReply
import app.model.CommonConfig
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.StatusItem
import app.model.ForceAdConfig
import app.model.IsVipBook
import app.model.MotionMenu
import app.model.RankedItemPair
import app.model.SearchFilter
import app.model.SortItem
import app.model.SubRecommend
import app.model.TagItem
import app.model.UpdateBookList
import app.model.UserActionDialogData
import app.model.UserActionDialogTime
import app.model.UserActionPop
import app.model.UserBadge
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UserActionDialogDataModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel

/** Converts network and database models to domain models; [closer] selects the conversion. */
class ModelMapper4(
    @JvmField val closer: Int,
) : Mapper {
    /**
     * Every branch converts eagerly and returns a new object, so calling it again on the same
     * input produces an equal but separate result.
     */
    override fun invoke(o: Any?): Any? {
        return when (closer) {
            0 -> {
                val model = o as SearchFilterModel
                // An empty list on the model gives an empty ArrayList in the result, not null.
                val tags = model.tags.map { TagItem(it.tagName, it.bookNum) }
                val status = model.status.map { StatusItem(it.statusId, it.statusName) }
                val sort = model.sort.map { SortItem(it.id, it.code, it.name) }
                val isVipBook = model.isVipBook.map { IsVipBook(it.vipBook, it.valueName) }
                // The order of the constructor arguments is tags, status, sort, then VIP flag.
                SearchFilter(ArrayList(tags), ArrayList(status), ArrayList(sort), ArrayList(isVipBook))
            }
            1 -> {
                val model = o as PaginationModel<*>
                // The same model is passed twice: once directly and once inside a PaginationMapper
                // built with selector 2.
                kt.collections.f0_2.Q(model, PaginationMapper(model, 2))
            }
            2 -> (o as List<SearchBookModel>).map { t_2.toSearchBook(it) }
            3 -> (o as ValueHolder).value
            // Selectors 4 and 5 both return the input cast to Boolean, so they behave the same.
            4 -> o as Boolean
            5 -> o as Boolean
            // This yields true only when the wrapped value is non-null. Selector 3 returns that
            // value itself.
            6 -> (o as ValueHolder).value != null
            7 -> (o as List<BookModel>).map { t_2.toBook(it) }
            // Selectors 8 and 9 run the same per-element conversion.
            8 -> (o as List<StoreRecommendModel>).map { t_2.toStoreRecommend(it) }
            9 -> (o as List<StoreRecommendModel>).map { t_2.toStoreRecommend(it) }
            10 -> (o as UpdateBookListModel).let { updateBookListModel ->
                UpdateBookList(updateBookListModel.title, ArrayList(updateBookListModel.list.map { t_2.toBook(it) }))
            }
            11 -> (o as DiscoverChannelListModel).let { discoverChannelListModel ->
                DiscoverChannelList(ArrayList(discoverChannelListModel.list.map { DiscoverChannel(it.channelId, it.name) }))
            }
            12 -> t_2.toStoreRecommend(o as StoreRecommendModel)
            13 -> (o as SubRecommendModel).let { subRecommendModel ->
                SubRecommend(subRecommendModel.title, ArrayList(subRecommendModel.recommends.map { t_2.toStoreRecommend(it) }))
            }
            // Selector 28 repeats this conversion exactly.
            14 -> kt.collections.f0_2.P(o as MessageModel)
            15 -> (o as AppConfigModel).let { appConfigModel ->
                val config = appConfigModel.cfg
                AppConfig(
                    CommonConfig(
                        ArrayList(config.forceAd.map {
                            // Each forced-ad entry keeps its read time, duration and probability.
                            // hotOpenAppAdDelay is passed through unchanged after the list.
                            ForceAdConfig(it.readTime, it.duration, it.probability)
                        }),
                        config.hotOpenAppAdDelay
                    )
                )
            }
            16 -> (o as AppVersionNewModel).let { appVersionNewModel ->
                AppVersion(appVersionNewModel.content, appVersionNewModel.downloadUrl, appVersionNewModel.forcedUpdate, appVersionNewModel.siteName, appVersionNewModel.title, appVersionNewModel.updateVersion, appVersionNewModel.version, appVersionNewModel.versionCode)
            }
            // Both map levels keep their keys, and only the values are converted. For example,
            // pops {"a": pop with actions {"x": d}} becomes {"a": UserActionPop(runtime, {"x":
            // converted d})}.
            17 -> (o as UserActionDialogDataModel).let { userActionDialogDataModel ->
                UserActionDialogData(userActionDialogDataModel.expireTime, userActionDialogDataModel.pops.mapValues { entry ->
                    UserActionPop(entry.value.runtime, entry.value.actions.mapValues {
                        t_2.toUserActionPopActionDetail(it.value)
                    }.toMutableMap())
                }.toMutableMap())
            }
            18 -> (o as ShowTimeEntity).let { entity ->
                val id = entity.id
                val showTime = entity.showTime
                // The result is built with its no-argument constructor, and id and showTime are
                // then set on it.
                UserActionDialogTime().apply {
                    this.id = id
                    this.showTime = showTime
                }
            }
            // Keys are copied unchanged. If any value is not a UserActionPopActionDetailModel, the
            // cast throws and the whole conversion fails.
            19 -> (o as Map<*, *>).mapValues { t_2.toUserActionPopActionDetail(it.value as UserActionPopActionDetailModel) }.toMutableMap()
            20 -> (o as List<UserEntity>).map { DimenUtils.toUserSummary(it) }
            21 -> (o as BindAccountModel).let { bindAccountModel ->
                BindAccount(ArrayList(bindAccountModel.accounts.map { AccountList(it.nick, it.site) }))
            }
            22 -> (o as List<MotionMenuModel>).map {
                MotionMenu(it.deepLink, it.icon, it.id, it.title, it.position, it.showType, it.showValue, it.showColor)
            }
            23 -> (o as UserBadgeModel).let { userBadgeModel ->
                UserBadge(
                    userBadgeModel.pay?.let { t_2.toBadgeItem(it) },
                    userBadgeModel.feedback?.let { t_2.toBadgeItem(it) },
                    userBadgeModel.taskDaily?.let { t_2.toBadgeItem(it) },
                    userBadgeModel.message?.let { t_2.toBadgeItem(it) },
                    userBadgeModel.eventCenter?.let { t_2.toBadgeItem(it) },
                    userBadgeModel.prizeCenter?.let { t_2.toBadgeItem(it) },
                    userBadgeModel.tapjoyPoints?.let { t_2.toBadgeItem(it) }
                )
            }
            24 -> t_2.toUserVipOwner(o as UserVipOwnerModel)
            25 -> (o as List<UserFeedModel>).map { t_2.toUserFeed(it) }
            26 -> (o as List<FeedDetailModel>).map { detail ->
                val reply = detail.reply?.let { CommentReply(it.admName, it.admContent, it.admCtime, it.replyTimeSeconds, it.replyImages) }
                // Either side of the pair can be null: a feed with no reply gives a null first
                // element, and a missing userFeed gives a null second element.
                RankedItemPair(reply, detail.userFeed?.let { t_2.toUserFeed(it) })
            }
            27 -> t_2.toUser(o as UserModel)
            // This repeats the conversion used by selector 14.
            28 -> kt.collections.f0_2.P(o as MessageModel)
            else -> (o as BindDeviceModel).let { bindDeviceModel ->
                BindDevice(bindDeviceModel.isBound, bindDeviceModel.token)
            }
        }
    }
}
