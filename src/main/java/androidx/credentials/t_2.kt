/*
 * Converts network response models into the app's domain models and collects unrelated static
 * helpers for window and dialog setup, JSON parsing, deep-link building, reflection, arithmetic,
 * hashing, coroutine completion, curve lookup and ad rendering. Everything sits in the companion
 * of an abstract class and is marked @JvmStatic or @JvmField, so Java callers reach it as plain
 * static members. The mappers reuse one another: several build books through toBook, toBenefits
 * reuses toBenefitsList, and toComment and toChapterDetail recurse into nested replies and
 * neighbouring chapters. The only mutable state is the three reflection fields, which stay null
 * until cacheReflectionMethods fills them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.credentials

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.core.view.InsetsControllerImpl35
import androidx.core.view.InsetsControllerImpl
import androidx.core.view.InsetsControllerImpl20
import androidx.core.view.InsetsControllerImpl26
import androidx.core.view.InsetsControllerImpl30

import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.codeless.internal.EventBinding.ActionType
import com.facebook.appevents.codeless.internal.EventBinding.MappingMethod
import com.facebook.appevents.h_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`a$a`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`a$b`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`a$c`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterAudioInfoModel
import com.elritix.data.network.model.ChapterCommentDataModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.domain.model.PurchaseProduct.ProductType

import java.lang.reflect.Constructor
import kotlin.coroutines.Continuation
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import kt.collections.f0_2
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.internal.p_2

import org.json.JSONException
import org.json.JSONObject

import adrender.AdContent
import com.facebook.appevents.codeless.internal.EventBinding as CodelessBinding
import com.facebook.appevents.codeless.internal.ParameterComponent as ParameterElement
import com.facebook.appevents.codeless.internal.PathComponent as PathElement
import org.spongycastle.asn1.cryptopro.ECGOST3410NamedCurves as CurveTable
import org.spongycastle.crypto.params.ECDomainParameters as CurveParameters
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec as NamedCurveSpec
import androidx.core.view.SoftwareKeyboardControllerCompat as SoftKeyboardController
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment
import org.spongycastle.asn1.ASN1ObjectIdentifier as CurveOid
import androidx.compose.runtime.changelist.Operations as OperationStack

import app.model.Topic
import app.model.LinkBanner
import app.model.ChapterDetail
import app.model.Comment
import app.model.UserProfile
import app.model.ChapterHint
import app.model.Recommend
import app.model.CommentBook
import app.model.UserActionPopDetail
import app.model.FeedItem
import app.model.AudioDetail
import app.model.SearchBook
import app.model.BadgeItem
import app.model.ParagraphCommentDataItem
import app.model.UserVipOwner
import app.model.BenefitItem
import app.model.Benefits
import app.model.DialogEvent
import app.model.DialogEventList
import app.model.DialogRecommend
import app.model.Book
import app.model.DialogRecommendBanner
import app.model.PremiumDetail
import app.model.StoreCategory
import app.model.PurchaseProduct
import app.model.StoreCategoryNew
import app.model.RankBook
import app.model.StoreNavigation
import app.model.RankTitle
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.Channel
import app.model.Chapter
import app.model.ChapterAudioInfo
import app.model.TopTag
import app.model.ChapterCommentDataItem

/**
 * Subclasses only have to supply setAppearanceLightStatusBars; every other member is in the
 * companion and needs no instance.
 */
abstract class t_2 {

    abstract fun setAppearanceLightStatusBars(window: Window, value: Boolean)

    companion object {

        // Maps a Kotlin class to the JVM class used when the value is boxed, so reflection and
        // generic code can compare it with boxed runtime values. For example, Int::class.java is
        // the primitive int, and this returns java.lang.Integer instead. Classes that are not
        // primitive come back unchanged.
        @JvmStatic
        fun getBoxedJavaClass(jvmErasure: KClass<*>) = jvmErasure.java.let {
            if (it.isPrimitive) {
                // The match is on the JVM primitive name. The void primitive maps to
                // java.lang.Void. The else branch returns the primitive class unchanged if an
                // unexpected name ever appears.
                when (it.name) {
                    "long" -> Long::class.javaObjectType
                    "boolean" -> Boolean::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "void" -> Void::class.java
                    else -> it
                }
            } else {
                it
            }
        }

        // Unlike getBoxedJavaClass, this keeps primitives primitive, so Int::class gives int and
        // not java.lang.Integer.
        @JvmStatic
        fun getJavaClass(jvmErasure: KClass<*>) = jvmErasure.java

        // Copies a comment model field by field, calling itself on each element of the model's
        // replay list to build the reply tree. When replay is null, reply is null and not an empty
        // list.
        @JvmStatic
        fun toComment(m: CommentModel): Comment {
            return Comment(
                commentId = m.commentId,
                type = m.type,
                target = m.target,
                top = m.top,
                good = m.good,
                parentId = m.parentId,
                userId = m.userId,
                commentTitle = m.commentTitle,
                commentContent = m.commentContent,
                commentTimeSeconds = m.commentTimeSeconds,
                commentTime = m.commentTime,
                sender = m.sender,
                voteNum = m.voteNum,
                vote = m.isVote,
                userNick = m.userNick,
                userAvatar = m.userAvatar,
                isVip = m.isVip,
                isAuthor = m.isAuthor,
                chapter = m.chapter?.let {
                    // The nested chapter only carries id, title and bookId, and vip and price are
                    // fixed at 0 here.
                    Chapter(
                        id = it.id,
                        title = it.title,
                        bookId = it.bookId,
                        vip = 0,
                        price = 0,
                    )
                },
                reply = m.replay?.map { toComment(it) },
                discountVip = m.discountVip,
                commentBook = m.commentBook?.let {
                    // The cover is passed through f0_2.O only when it is present, and a missing
                    // cover stays null.
                    CommentBook(
                        bookId = it.bookId,
                        bookName = it.bookName,
                        bookStatus = it.bookStatus,
                        className = it.className,
                        bookWords = it.bookWords,
                        cover = it.cover?.let { image -> f0_2.O(image) },
                    )
                },
                userVipLevel = m.userVipLevel,
                userVipType = m.userVipType,
                isAuthorVote = m.isAuthorVote == 3,
                replyCount = m.replyCount,
                replyUserNick = m.replyUserNick,
                replyUserId = m.replyUserId,
            )
        }

        // Several target fields take differently named sources: id comes from feedId, feedTime
        // from feedTimeSeconds, feedCount from replyNum and isPraised from hasNewReply.
        @JvmStatic
        fun toUserFeed(m: UserFeedModel): FeedItem = FeedItem(
            id = m.feedId,
            userNick = m.userNick,
            userAvatar = m.userAvatar,
            feedContent = m.feedContent,
            feedPubtime = m.feedPubtime,
            feedTime = m.feedTimeSeconds,
            feedType = m.feedType,
            feedImages = m.feedImages,
            feedTypeContent = m.feedTypeContent,
            feedCount = m.replyNum,
            isPraised = m.hasNewReply,
        )

        // Only the exact value 1 in autoRenewing turns into true. Any other number becomes false.
        @JvmStatic
        fun toUserVipOwner(m: UserVipOwnerModel): UserVipOwner = UserVipOwner(
            desc = m.desc,
            opening = m.opening,
            expiryTime = m.expiryTime,
            autoRenewing = m.autoRenewing == 1,
            skuId = m.skuId,
            purchaseToken = m.purchaseToken,
            platform = m.platform,
            memberH5 = m.memberH5,
            memberPrivilegeH5 = m.memberPrivilegeH5,
            memberDesc = m.memberDesc,
            vipType = m.vipType,
            isHasActive = m.isHasActive,
            subscript = m.subscript
        )

        // Some fields come from differently named model fields: langId from userIdentity, level
        // from coin, status from dedicatedPremium, score from userPoints and isAuthor from
        // checkIn. expireTime is always -1, and isBound is true only when emailVerify equals 1.
        @JvmStatic
        fun toUser(m: UserModel): UserProfile = UserProfile(
            nick = m.nick,
            avatar = m.avatar,
            mobile = m.mobile,
            email = m.email,
            id = m.id,
            lang = m.lang,
            langId = m.userIdentity,
            level = m.coin,
            status = m.dedicatedPremium,
            isBound = m.emailVerify == 1,
            expireTime = -1,
            isVip = m.vipState,
            registerTime = m.regTime,
            score = m.userPoints,
            isAuthor = m.checkIn,
        )

        @JvmStatic
        fun toBadgeItem(model: BadgeItemModel): BadgeItem {
            return BadgeItem(
                show = model.show,
                message = model.message,
                multiparty = model.multiparty,
                unreadNum = model.unreadNum
            )
        }

        // Arguments are passed by position, so their order must follow BenefitItem's constructor
        // parameter order. Reordering parameters of the same type there would silently swap values
        // instead of causing a compile error.
        @JvmStatic
        fun toBenefitsList(model: BenefitsListModel): BenefitItem {
            // New items start with zeroed read counters (BenefitItem keeps them outside its
            // constructor).
            return BenefitItem(
                model.id,
                model.unit,
                model.rewardValue,
                model.statusCode,
                model.taskName,
                model.desc,
                model.icon,
                model.max,
                model.progress,
                model.progressUnit,
                model.actionName,
                model.action,
                model.adType,
                model.adId,
                model.deepLink,
                model.taskType,
                model.groupId,
                model.taskReuseNum,
                model.taskFinishNum,
                model.taskSeconds,
                model.readChapterNum,
            )
        }

        // Every list on the model is mapped element by element with map, which yields a new list
        // and assumes none of these model lists is null. Books go through toBook, so each one gets
        // a fresh latestChapterUpdate timestamp.
        @JvmStatic
        fun toStoreRecommend(m: StoreRecommendModel): StoreRecommend {
            return StoreRecommend(
                name = m.name,
                subtitle = m.subtitle,
                books = m.books.map { toBook(it) },
                topics = m.topics.map {
                    Topic(
                        id = it.id,
                        name = it.name,
                        desc = it.desc,
                        link = it.link,
                        image = it.image,
                    )
                },
                banners = m.banners.map {
                    StoreRecommendBanner(
                        id = it.id,
                        dataType = it.dataType,
                        title = it.title,
                        desc = it.desc,
                        appLink = it.appLink,
                        img = it.img,
                        popPosition = it.popPosition,
                        eventId = it.eventId,
                        groupId = it.groupId,
                    )
                },
                type = m.type,
                limitTime = m.limitTime,
                posId = m.posId,
                category = m.category.map {
                    StoreCategory(
                        name = it.name,
                        id = it.id,
                        cover = it.cover,
                        type = it.type,
                    )
                },
                categoryNew = m.categoryNew.map {
                    StoreCategoryNew(
                        groupId = it.groupId,
                        name = it.name,
                        cover = it.cover,
                        appLink = it.appLink,
                    )
                },
                actionName = m.actionName,
                action = m.action,
                discountTime = m.discountTime,
                nextId = m.nextId,
                channels = m.channels.map {
                    Channel(
                        channelId = it.channelId,
                        channelName = it.channelName,
                        img = it.img,
                        appLink = it.appLink,
                    )
                },
                topTags = m.topTags.map {
                    TopTag(
                        appLink = it.appLink,
                        tagName = it.tagName,
                    )
                },
                navigations = m.navigations.map {
                    StoreNavigation(
                        title = it.title,
                        url = it.url,
                        icon = it.icon,
                        appLink = it.appLink,
                        action = it.action,
                    )
                },
                showType = m.showType,
                showNum = m.showNum,
                totalNum = m.totalNum,
                posName = m.posName,
                rankTitleList = m.rankTitleList.map {
                    RankTitle(
                        rankId = it.rankId,
                        rankName = it.rankName,
                        deepLink = it.deepLink,
                    )
                },
                displayName = m.displayName,
            )
        }

        // Each section is converted only when the model has it, so a response without a banner,
        // recommends or event leaves that field null. recommends reuses toStoreRecommend, and
        // result goes through f0_2.P.
        @JvmStatic
        fun toDialogRecommend(m: DialogRecommendModel): DialogRecommend {
            return DialogRecommend(
                result = m.result?.let { f0_2.P(it) },
                banner = m.banner?.let {
                    DialogRecommendBanner(
                        url = it.url,
                        title = it.title,
                        imageUrl = it.imageUrl,
                    )
                },
                recommends = m.recommends?.let { toStoreRecommend(it) },
                event = m.event?.let { eventList ->
                    DialogEventList(
                        name = eventList.name,
                        eventList = eventList.eventList.map {
                            DialogEvent(
                                prizeId = it.prizeId,
                                prizeName = it.prizeName,
                                prizeCondition = it.prizeCondition,
                                rewardValue = it.rewardValue,
                                validDay = it.validDay,
                                prizeStatus = it.prizeStatus,
                                desc = it.desc,
                                eventId = it.eventId,
                                img = it.img
                            )
                        }
                    )
                },
            )
        }

        // The mapped books are copied into an ArrayList, so the result holds its own mutable list.
        // id is taken from postId.
        @JvmStatic
        fun toRecommend(m: RecommendModel): Recommend {
            return Recommend(
                name = m.name,
                data = ArrayList(m.data.map {
                    toBook(it)
                }),
                type = m.type,
                limitTime = m.limitTime,
                id = m.postId,
            )
        }

        // status comes from bookStatus, and the cover is passed through f0_2.O only when it is
        // present.
        @JvmStatic
        fun toRankBook(m: RankBookModel): RankBook {
            return RankBook(
                bookId = m.bookId,
                sectionId = m.sectionId,
                name = m.name,
                wordCount = m.wordCount,
                status = m.bookStatus,
                intro = m.intro,
                category = m.category,
                bookCover = m.bookCover?.let { f0_2.O(it) },
                subCategory = m.subCategory,
                score = m.score,
                totalPv = m.totalPv,
                vipBookLabel = m.vipBookLabel,
                dataId = m.dataId,
                rankGroupId = m.rankGroupId,
                rankType = m.rankType,
                traceId = m.traceId,
                sourceTotalPv = m.sourceTotalPv,
            )
        }

        // id comes from bookId, and isTts is true only when the model's isTts equals 1.
        @JvmStatic
        fun toSearchBook(m: SearchBookModel): SearchBook {
            return SearchBook(
                id = m.bookId,
                sectionId = m.sectionId,
                name = m.name,
                authorName = m.authorName,
                label = m.label,
                intro = m.intro,
                wordCount = m.wordCount,
                status = m.status,
                className = m.className,
                subclassName = m.subclassName,
                cover = m.cover?.let { f0_2.O(it) },
                traceId = m.traceId,
                sourceTotalPv = m.sourceTotalPv,
                bookTag = m.bookTag,
                totalPv = m.totalPv,
                bookScore = m.bookScore,
                tags = m.tags,
                isTts = m.isTts == 1,
            )
        }

        // latestChapterUpdate is not read from the model; it is the current time in whole seconds
        // when the mapping runs, so 5_123 ms becomes 5. authorId falls back to 0 when author is
        // null, bookUpdateState always starts false, and isTts is true only for the value 1.
        @JvmStatic
        fun toBook(m: BookModel): Book {
            return Book(
                id = m.id,
                sectionId = m.sectionId,
                userId = m.userId,
                name = m.name,
                authorName = m.authorName,
                label = m.label,
                intro = m.intro,
                tags = m.tags,
                updateTime = m.updateTime,
                wordCount = m.wordCount,
                chapterCount = m.chapterCount,
                lastChapterId = m.lastChapterId,
                lastChapterTitle = m.lastChapterTitle,
                shortIntro = m.shortIntro,
                status = m.status,
                className = m.className,
                subclassName = m.subclassName,
                readNumber = m.readNumber,
                voteNumber = m.voteNumber,
                wholeSubscribe = m.wholeSubscribe,
                badgeText = m.badgeText,
                evaluation = m.evaluation,
                cover = m.cover?.let { f0_2.O(it) },
                latestChapterUpdate = System.currentTimeMillis() / 1000,
                copyright = m.copyright,
                isOriginal = m.isOriginal,
                fuzzy_reward_num = m.fuzzyRewardNum,
                fuzzy_vote_number = m.fuzzyVoteNumber,
                ageClass = m.ageClass,
                score = m.score,
                isTts = m.isTts == 1,
                totalPv = m.totalPv,
                rankGroupId = m.rankGroupId,
                rankType = m.rankType,
                dataId = m.dataId,
                traceId = m.traceId,
                sourceTotalPv = m.sourceTotalPv,
                authorId = m.author?.userId ?: 0,
                bookUpdateState = false,
                bookTag = m.bookTag,
                createTime = m.createTime,
                existAiTag = m.existAiTag,
            )
        }

        // All four task lists go through toBenefitsList, so they share one conversion. The link
        // banner is built only when the model has one.
        @JvmStatic
        fun toBenefits(m: BenefitsModel): Benefits {
            return Benefits(
                welfareList = m.welfareList.map {
                    toBenefitsList(it)
                },
                onceList = m.onceList.map {
                    toBenefitsList(it)
                },
                reuseList = m.reuseList.map {
                    toBenefitsList(it)
                },
                chapterMissionList = m.chapterMissionList.map {
                    toBenefitsList(it)
                },
                banner = m.banner?.let {
                    LinkBanner(
                        url = it.url,
                        image = it.image,
                        floatImage = it.floatImage
                    )
                }
            )
        }

        // bookId comes from the caller, not from the model, so every chapter converted in one call
        // is tied to the book the caller names.
        @JvmStatic
        fun toSimpleChapter(m: SimpleChapterModel, bookId: Int): Chapter {
            return Chapter(
                id = m.id,
                title = m.title,
                bookId = bookId,
                vip = m.vip,
                price = m.price
            )
        }

        // audioDetail is used without a null check, so it must be present. Within it, only
        // bookCover is optional and passes through f0_2.O when present.
        @JvmStatic
        fun toChapterAudioInfo(m: ChapterAudioInfoModel): ChapterAudioInfo {
            return ChapterAudioInfo(
                audioDetail = m.audioDetail.let {
                    AudioDetail(
                        audioType = it.audioType,
                        bookCover = it.bookCover?.let { image -> f0_2.O(image) },
                        bookId = it.bookId,
                        bookName = it.bookName,
                        chapterId = it.chapterId,
                        chapterName = it.chapterName,
                        during = it.during,
                        filePath = it.filePath,
                        size = it.size,
                        timePoints = it.timePoints,
                        ageClass = it.ageClass,
                        subclassName = it.subclassName,
                    )
                }
            )
        }

        // The type string is matched exactly and is case sensitive. "recommend" gives RECOMMEND
        // and "activity" gives ACTIVITY, while "Recommend", null or any other text gives NONE.
        @JvmStatic
        fun toPurchaseProduct(m: PurchaseProductModel): PurchaseProduct {
            return PurchaseProduct(
                id = m.id,
                name = m.name,
                premium = m.premium,
                priceValue = m.priceValue,
                first = m.first,
                currencyCode = m.currencyCode,
                type = when (m.type) {
                    "recommend" -> ProductType.RECOMMEND
                    "activity" -> ProductType.ACTIVITY
                    else -> ProductType.NONE
                },
                badgeText = m.badgeText,
                badgeColor = m.badgeColor,
                isOpenVip = m.isOpenVip,
                vipPremium = m.vipPremium,
                prize = m.prize,
                coinNum = m.coinNum,
                premiumNum = m.premiumNum,
            )
        }

        // prevChapter and nextChapter are converted by calling this method again, so a chain of
        // linked neighbours in the model becomes an equally deep chain here. The hint is built
        // from coin, premium and dedicatedPremium by position.
        @JvmStatic
        fun toChapterDetail(m: ChapterDetailModel): ChapterDetail {
            return ChapterDetail(
                id = m.id,
                name = m.name,
                vip = m.vip,
                prevChapter = m.prevChapter?.let { toChapterDetail(it) },
                nextChapter = m.nextChapter?.let { toChapterDetail(it) },
                content = m.content,
                hash = m.hash,
                hint = m.hint?.let {
                    ChapterHint(
                        it.coin,
                        it.premium,
                        it.dedicatedPremium
                    )
                },
                chapterCode = m.chapterCode,
                likeNum = m.likeNum,
                dislikeNum = m.dislikeNum,
                userLike = m.userLike,
                userDislike = m.userDislike,
            )
        }

        // A straight field-by-field copy of a premium record.
        @JvmStatic
        fun toPremium(m: PremiumModel): PremiumDetail {
            return PremiumDetail(
                id = m.id,
                coin = m.coin,
                remain = m.remain,
                createTime = m.createTime,
                endTime = m.endTime,
                type = m.type,
                status = m.status,
                desc = m.desc,
                buttonText = m.buttonText,
                action = m.action
            )
        }

        // Books attached to the popup are converted through toBook, so they pick up the same
        // defaults as any other book.
        @JvmStatic
        fun toUserActionPopActionDetail(m: UserActionPopActionDetailModel): UserActionPopDetail {
            return UserActionPopDetail(
                id = m.id,
                title = m.title,
                desc = m.desc,
                action = m.action,
                actionName = m.actionName,
                startTime = m.startTime,
                endTime = m.endTime,
                updateTime = m.updateTime,
                image = m.image,
                popupWeight = m.popupWeight,
                isLoop = m.isLoop,
                loopTime = m.loopTime,
                showType = m.showType,
                cancelRectF = m.cancelRectF,
                confirmRectF = m.confirmRectF,
                books = m.books.map {
                    toBook(it)
                },
            )
        }

        @JvmStatic
        fun toChapterComment(model: ChapterCommentDataModel): ChapterCommentDataItem {
            return ChapterCommentDataItem(
                chapterCommentCount = model.chapterCommentCount,
                paragraphCommentData = model.paragraphCommentData.map {
                    ParagraphCommentDataItem(
                        it.whatParagraph,
                        it.count,
                        it.isAuthor
                    )
                },
                chapterFirstCommentData = model.chapterFirstCommentData.map {
                    toComment(it)
                }
            )
        }

        // Hides the status and navigation bars in one of two ways, depending on the platform
        // version. From Android R (API 30) it uses an insets controller and returns early; below
        // that, it sets the older systemUiVisibility flags on the decor view.
        @JvmStatic
        fun hideSystemBars(activity: Activity) {
            val decorView = activity.window.decorView

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // This call on the window comes before the controller is created, so the bars are
                // hidden on a window already set up for it.
                InsetsControllerImpl.setDecorFitsSystemWindows(activity.window, false)
                val window = activity.window
                val keyboardController = SoftKeyboardController(activity.window.decorView)
                val sdkInt = Build.VERSION.SDK_INT
                // The controller implementation is picked by SDK level, from newest to oldest, and
                // gets the keyboard controller built from the same decor view.
                val controller: InsetsControllerImpl = if (sdkInt >= 35) {
                    InsetsControllerImpl35(window, keyboardController)
                } else if (sdkInt >= 30) {
                    InsetsControllerImpl30(window, keyboardController)
                } else if (sdkInt >= 26) {
                    InsetsControllerImpl26(window, keyboardController)
                } else {
                    InsetsControllerImpl20(window, keyboardController)
                }
                // 519 is the mask of the system bar inset types
                controller.hide(519)
                // Once hidden, the bars can be revealed by a swipe as transient bars.
                controller.showTransientBarsBySwipe()
                return
            }
            // On older versions, IMMERSIVE_STICKY with FULLSCREEN and HIDE_NAVIGATION hides both
            // bars; they reappear briefly after a swipe and then hide again. Assigning the
            // property replaces any visibility flags set earlier.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Builds the comment dialog with all its inputs packed into an arguments Bundle instead of
        // constructor parameters. The platform keeps fragment arguments when it recreates a
        // fragment, so the values survive that. sourcePage may be null and is stored as a null
        // string.
        @JvmStatic
        fun newCommentDialog(
            type: Int,
            bookId: Int,
            commentId: Int,
            chapterId: Int,
            chapterCode: Int,
            indexOfParagraph: Int,
            isAuthor: Boolean,
            nightMode: Boolean,
            paragraphContent: String,
            sourcePage: String?,
            backgroundAlpha: Boolean,
        ): CommentDialogFragment {
            val fragment = CommentDialogFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("book_id", bookId)
            args.putInt("chapter_id", chapterId)
            args.putInt("chapter_code", chapterCode)
            args.putInt("index_of_paragraph", indexOfParagraph)
            args.putBoolean("night_mode", nightMode)
            args.putBoolean("isAuthor", isAuthor)
            args.putInt("comment_id", commentId)
            args.putString("paragraph_content", paragraphContent)
            args.putString("source_page", sourcePage)
            args.putBoolean("background_alpha", backgroundAlpha)
            // Arguments are attached before the fragment is returned, that is, before any caller
            // can add it to a fragment manager.
            fragment.arguments = args
            return fragment
        }

        // Builds an event binding from its JSON form. event_name, method, event_type, app_version
        // and path are required, and getString or getJSONArray throws JSONException when one is
        // missing. An unknown method or event_type name makes valueOf throw
        // IllegalArgumentException, which the @Throws list does not mention.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseEventBinding(jsonObject: JSONObject): CodelessBinding {
            val eventName = jsonObject.getString("event_name")
            // Upper-casing with Locale.ENGLISH keeps a value such as "manual" mapping to "MANUAL"
            // under any device locale, so valueOf finds the constant.
            val method = MappingMethod.valueOf(jsonObject.getString("method").uppercase(Locale.ENGLISH))
            val eventType = ActionType.valueOf(jsonObject.getString("event_type").uppercase(Locale.ENGLISH))
            val appVersion = jsonObject.getString("app_version")
            val jsonPath = jsonObject.getJSONArray("path")
            val path = ArrayList<PathElement>()
            // Each path entry must itself be a JSON object, or getJSONObject throws. The order of
            // the array is kept.
            for (i in 0 until jsonPath.length()) {
                path.add(PathElement(jsonPath.getJSONObject(i)))
            }
            // The path type defaults to "absolute" when absent, while parameters may be missing
            // and then give an empty list.
            val pathType = jsonObject.optString("path_type", "absolute")
            val jsonParameters = jsonObject.optJSONArray("parameters")
            val parameters = ArrayList<ParameterElement>()
            if (jsonParameters != null) {
                for (i in 0 until jsonParameters.length()) {
                    parameters.add(ParameterElement(jsonParameters.getJSONObject(i)))
                }
            }
            // component_id and activity_name are optional and fall back to optString's default
            // when absent.
            val componentId = jsonObject.optString("component_id")
            val activityName = jsonObject.optString("activity_name")
            return CodelessBinding(
                eventName = eventName,
                method = method,
                type = eventType,
                appVersion = appVersion,
                path = path,
                parameters = parameters,
                componentId = componentId,
                pathType = pathType,
                activityName = activityName
            )
        }

        // Compares two int arrays for equal length and equal elements. After the length check it
        // visits every index, from last to first, and combines the results with a
        // non-short-circuit and, so it never stops early. For example, [1,2,3] against [1,0,3]
        // still compares all three positions before returning false.
        @JvmStatic
        fun arraysEqual(a: IntArray, b: IntArray): Boolean {
            if (a.size != b.size) return false
            var equal = true
            for (i in a.indices.reversed()) {
                equal = equal and (a[i] == b[i])
            }
            return equal
        }

        // Looks up the scale-and-rotate builder's no-argument constructor, its
        // setRotationDegrees(float) method and build() by reflection, and stores them in the three
        // fields. It returns at once when all three are already set. If the class or a method is
        // missing, the exception propagates, and fields assigned before the failure keep their
        // values.
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun cacheReflectionMethods() {
            if (scaleRotateBuilderCtor != null && setRotationDegreesMethod != null && buildMethod != null) return

            val builderClazz = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
            scaleRotateBuilderCtor = builderClazz.getConstructor()
            // javaPrimitiveType asks for the float primitive parameter, so the lookup matches
            // setRotationDegrees(float) and not a boxed Float overload.
            setRotationDegreesMethod = builderClazz.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
            buildMethod = builderClazz.getMethod("build")
        }

        // The three fields below stay null until cacheReflectionMethods succeeds. Callers must run
        // it, and handle its exceptions, before using them.
        @JvmField
        var scaleRotateBuilderCtor: Constructor<*>? = null

        @JvmField
        var setRotationDegreesMethod: Method? = null

        @JvmField
        var buildMethod: Method? = null

        // Turns a link made of at least five "___"-separated parts (pid, book id, section,
        // campaign id, action id) into a navigator URI. With fewer parts, indexing throws
        // IndexOutOfBoundsException. For example, "p1___42___7_x___c9___a3" gives the path "42/7",
        // campaign c9, action a3 and pid p1.
        @JvmStatic
        fun buildNavigatorUri(dynamicLink: String): Uri {
            val paragraphs = dynamicLink.split("___")
            val pid = paragraphs[0]

            val bookId = paragraphs[1]
            // Only the text before the first underscore of the trimmed third part is kept, so
            // "7_x" becomes "7".
            val sectionId = paragraphs[2].trim().substringBefore("_")

            val campaignId = paragraphs[3]

            val actionId = paragraphs[4]

            // The section id goes both into the path and into the ndl_book_id parameter. The whole
            // original link is appended as ndl_dp_url, and appendQueryParameter encodes it.
            return Uri.Builder().scheme("freenovelapp")
                .authority("navigator")
                .encodedPath("$bookId/$sectionId")
                .appendQueryParameter("ndl_campaign_id", campaignId)
                .appendQueryParameter("ndl_act_id", actionId)
                .appendQueryParameter("ndl_book_id", sectionId)
                .appendQueryParameter("ndl_pid", pid)
                .appendQueryParameter("ddl_type", "19000")
                .appendQueryParameter("auto_add_library", "true")
                .appendQueryParameter("ndl_dp_url", dynamicLink)
                .build()
        }

        /** Returns true when the context is null or unwraps to a finishing or destroyed activity. */
        @JvmStatic
        fun isContextDestroyed(context: Context?): Boolean {
            // A null context is treated as destroyed.
            if (context == null) return true

            if (context is Activity) {
                // isDestroyed is checked as well, so an activity that was destroyed without
                // passing through finishing also counts as destroyed.
                return context.isFinishing || context.isDestroyed
            }

            // Unwrap wrappers down to their base context
            val baseContext = (context as? ContextWrapper)?.baseContext
            // This recurses once per wrapper layer until it reaches an Activity or a context that
            // is not a ContextWrapper, which returns false, for example the application context.
            if (baseContext != null) {
                return isContextDestroyed(baseContext)
            }
            return false
        }

        /** Last element of the progression from [value] towards [start] with the given [step]. */
        @JvmStatic
        fun alignToStep(value: Int, start: Int, step: Int): Int {
            return when {
                step > 0 -> {
                    if (value < start) {
                        // Each remainder is shifted into the range 0 until step, because Kotlin's
                        // % keeps the sign of the dividend. For value 1, start 10 and step 4:
                        // startMod 2, valueMod 1, diff 1, giving 9, the last of 1, 5, 9 that does
                        // not pass 10.
                        val startMod = (start % step).let { if (it < 0) it + step else it }
                        val valueMod = (value % step).let { if (it < 0) it + step else it }
                        val diff = ((startMod - valueMod) % step).let { if (it < 0) it + step else it }
                        start - diff
                    } else {
                        start
                    }
                }
                step < 0 -> {
                    if (value > start) {
                        // For a negative step the modulus is its absolute value. For value 10,
                        // start 1 and step -4: modulus 4, valueMod 2, startMod 1, diff 1, giving
                        // 2, the last of 10, 6, 2 that does not drop below 1.
                        val modulus = -step
                        val valueMod = (value % modulus).let { if (it < 0) it + modulus else it }
                        val startMod = (start % modulus).let { if (it < 0) it + modulus else it }
                        val diff = ((valueMod - startMod) % modulus).let { if (it < 0) it + modulus else it }
                        diff + start
                    } else {
                        start
                    }
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        // Writes into the object arguments of the most recently pushed operation. Its first slot
        // is objectArgsSize minus that operation's object count, and offset counts from there. For
        // example, with size 10 and a top operation of 3 objects, offset 1 lands in slot 8. At
        // least one operation must have been pushed, and offset must be below its object count.
        @JvmStatic
        internal fun setStackValue(stack: OperationStack, offset: Int, value: Any?) {
            stack.objectArgs[stack.objectArgsSize - stack.opCodes[stack.opCodesSize - 1]!!.objects + offset] = value
        }

        // Works like setStackValue but writes two slots of the same top operation and computes the
        // base position only once.
        @JvmStatic
        internal fun setStackValuePair(stack: OperationStack, result1Offset: Int, value1: Any?, result2Offset: Int, value2: Any?) {
            val position = stack.objectArgsSize - stack.opCodes[stack.opCodesSize - 1]!!.objects
            val data = stack.objectArgs
            data[result1Offset + position] = value1
            data[position + result2Offset] = value2
        }

        // Returns the MD5 digest of the string as 32 lowercase hex characters, or null only when
        // the platform has no MD5. The string is encoded with the default charset, so the same
        // text can hash differently on devices with other defaults.
        @JvmStatic
        fun md5Hex(source: String): String? {
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(source.toByteArray(Charset.defaultCharset()))
                val b = md.digest()
                var i: Int

                val buf = StringBuilder()
                for (offset in b.indices) {
                    // A byte is signed, so negative values are shifted into 0..255, and -1 becomes
                    // 255, written as "ff". Values under 16 get a leading zero, so 10 becomes "0a"
                    // and every byte takes exactly two characters.
                    i = b[offset].toInt()
                    if (i < 0) i += 256
                    if (i < 16) buf.append("0")
                    buf.append(Integer.toHexString(i))
                }
                return buf.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Runs [block] in [outerCoroutine] without dispatching and returns its result,
         * or COROUTINE_SUSPENDED when it suspends or still waits for children.
         */
        @JvmStatic
        fun runUndispatched(
            outerCoroutine: p_2,
            alwaysRethrow: Boolean,
            baseContinuation: p_2,
            block: Function2<*, *, *>,
        ): Any? {
            // A block that is not already a BaseContinuationImpl is handed to c_2.w; a compiled
            // suspend lambda is invoked directly. A DispatchException completes the outer
            // coroutine with its cause and rethrows that cause. Any other throwable is not thrown
            // here but wrapped as a t_2 result and goes through normal completion.
            val result = try {
                if (block !is BaseContinuationImpl)
                    c_2.w(block as (Any?, Continuation<Any?>) -> Any?, baseContinuation, outerCoroutine)
                else
                    (block as Function2<p_2, p_2, Any?>).invoke(baseContinuation, outerCoroutine)
            } catch (e: DispatchException) {
                outerCoroutine.makeCompleting(kotlinx.coroutines.t_2(false, e.cause))
                throw e.cause
            } catch (e: Throwable) {
                kotlinx.coroutines.t_2(false, e)
            }
            // If the block suspended, the outer coroutine is left alone and the suspended marker
            // tells the caller to wait.
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
            val state = outerCoroutine.makeCompletingOnce(result)
            // When completion still waits for child coroutines, the caller also gets the suspended
            // marker.
            if (state === d0_2.COMPLETING_WAITING_CHILDREN) return CoroutineSingletons.COROUTINE_SUSPENDED
            outerCoroutine.afterCompletionUndispatched()
            // An exceptional final state is rethrown, except for the case checked next. Otherwise
            // the boxed state is unwrapped into the plain value.
            if (state is kotlinx.coroutines.t_2) {
                val cancellationException = state.cause
                // A timeout of this very coroutine is not rethrown unless asked to
                if (!alwaysRethrow &&
                    cancellationException is TimeoutCancellationException &&
                    cancellationException.coroutine === outerCoroutine
                ) {
                    // When the outer coroutine timed out on its own, the block's own outcome is
                    // kept. Its exception is rethrown, or its value returned, instead of the
                    // timeout.
                    if (result is kotlinx.coroutines.t_2) throw result.cause else return result
                }
                throw cancellationException
            }
            return d0_2.unboxState(state)
        }

        // Resolves a curve name to a parameter spec. It first looks the name up in the curve
        // table, and if that finds nothing, parses the name as a dotted object identifier and
        // looks that up. A name that is neither known nor a valid identifier returns null.
        @JvmStatic
        fun lookupTypeByName(name: String): NamedCurveSpec? {
            val oid = CurveTable.getOID(name)
            var info = if (oid != null) CurveTable.getByOID(oid) else null

            if (info == null) {
                val parsedOid: CurveOid
                try {
                    // The identifier constructor throws IllegalArgumentException for text that is
                    // not a valid identifier. That case is turned into null instead of being
                    // passed to the caller.
                    parsedOid = CurveOid(name)
                } catch (e: IllegalArgumentException) {
                    return null
                }

                info = CurveTable.getByOID(parsedOid)
            }

            if (info != null) {
                // The spec keeps the name as given and copies the curve, generator, order,
                // cofactor and seed from the table entry.
                return NamedCurveSpec(
                    name,
                    info.curve,
                    info.g,
                    info.n,
                    info.h,
                    info.seed
                )
            }
            return null
        }

        // Rethrows VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError,
        // and returns normally for anything else. Callers can therefore call it at the top of a
        // catch block and go on to handle only the errors they can recover from.
        @JvmStatic
        fun throwIfFatal(throwable: Throwable) {
            if (throwable is VirtualMachineError) {
                throw throwable
            }
            if (throwable is ThreadDeath) {
                throw throwable
            }
            if (throwable is LinkageError) {
                throw throwable
            }
        }

        // Renders ad data by collecting its state and choosing a layout by the runtime type of the
        // current value. It also starts one launched effect and one disposable effect tied to this
        // composable's time in composition. Both effects are keyed on Unit, so they start once
        // when the composable enters composition and are not restarted when a new vastAdData
        // remembers a new block.
        @Composable
        @JvmStatic
        fun RenderVastAd(
            vastAdData: g_2,
            onAdClicked: () -> Unit,
            modifier: Modifier,
        ) {
            val launchBlock = remember(vastAdData) { `a$a`(vastAdData, null) }
            LaunchedEffect(Unit, launchBlock as suspend CoroutineScope.() -> Unit)

            val disposeEffect = remember(vastAdData) { f_2(vastAdData, 1) }
            DisposableEffect(Unit, disposeEffect as DisposableEffectScope.() -> DisposableEffectResult)

            // Collecting as state makes every new value recompose this function and pick the
            // branch again.
            when (val rendererData = vastAdData.p.collectAsState().value) {
                is q_2 -> {
                    // The click handler is remembered per vastAdData, but pointerInput is keyed on
                    // Unit, so the gesture block installed first stays in place across
                    // recompositions.
                    val clickEventHandler = remember(vastAdData) { `a$b`(vastAdData, null) }
                    h_2.d(
                        rendererData,
                        modifier.pointerInput(Unit, clickEventHandler as suspend PointerInputScope.() -> Unit),
                    )
                }
                is r_2 -> {
                    // This handler is remembered per vastAdData and onAdClicked. Like the other
                    // branch, pointerInput is keyed on Unit and does not restart when either
                    // changes.
                    val clickEventHandler = remember(vastAdData, onAdClicked) {
                        `a$c`(vastAdData, onAdClicked, null)
                    }
                    renderVastLayout(
                        layoutData = rendererData,
                        modifier = modifier.pointerInput(
                            Unit,
                            clickEventHandler as suspend PointerInputScope.() -> Unit
                        ),
                    )
                }
                null -> {
                    // Shows nothing when ad data is null.
                }
            }
        }

        // Centres the ad content inside a Box that takes the caller's modifier, so the pointer
        // handling added above applies to the whole box.
        @Composable
        @JvmStatic
        fun renderVastLayout(
            layoutData: r_2,
            modifier: Modifier,
        ) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                AdContent.Show(layoutData)
            }
        }
    }
}
