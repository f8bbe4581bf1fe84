/*
 * Turns one input value into a domain value, choosing the conversion by the integer fixed at
 * construction. Each branch first casts its input to the model type it expects, so giving a case
 * the wrong type throws ClassCastException. Most branches copy fields one to one, keeping their
 * order, and some rebuild lists element by element. Several codes share identical branches, and
 * this is noted where they occur. The class keeps no state besides the code, so one instance gives
 * the same result for the same input.
 */
package app.repository

import androidx.credentials.t_2
import app.book.entity.BookEntity
import app.book.entity.BookLibraryEntity
import app.book.entity.BookmarkEntity
import app.book.entity.ExtendBookEntity
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterCommentDataModel
import com.elritix.data.network.model.ChapterConfigModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShelfGradeBookModel
import content.mapToContent
import functions.Function1
import kt.collections.f0_2
import app.util2.DimenUtils
import app.model.AdPageConfig
import app.model.AdPageSettings
import app.model.Bookmark
import app.model.BookAndExtension
import app.model.BookExtension
import app.model.BookReward
import app.model.ChapterConfig
import app.model.ChapterDetail
import app.model.ChapterDiscount
import app.model.ChapterFinishInfo
import app.model.FanRanksList
import app.model.ReadLog
import app.model.RewardTopThree
import app.model.RewardTopThreeItem
import app.model.Score
import app.model.ScoreInfo
import app.model.ShelfGradeBook

// Maps network and database models to domain models; the mapping is chosen by caseId.
class ModelMapper5(val caseId: Int) : Function1<Any?, Any?> {
    /**
     * Typed Any? because case 2 can return null. Every branch returns, so no path falls through
     * the when.
     */
    override fun invoke(p: Any?): Any? {
        when (this.caseId) {
            0 -> {
                // Copies each top-three entry field by field, in list order, into a list presized
                // to the input. The reward total and its fuzzy form come straight from the
                // response, so an empty list still keeps them.
                val response = p as RewardTopThreeModel
                val list = response.list
                val collectionSizeOrDefault = list.size
                val arrayList = ArrayList<RewardTopThreeItem>(collectionSizeOrDefault)
                for (topThree in list) {
                    arrayList.add(
                        RewardTopThreeItem(
                            topThree.num,
                            topThree.userId,
                            topThree.avatarUrl,
                            topThree.name
                        )
                    )
                }
                return RewardTopThree(
                    arrayList,
                    response.rewardNum,
                    response.fuzzyRewardNum
                )
            }
            1 -> {
                // The list cast is unchecked, so a wrong element type only fails at the
                // per-element cast below. Ids keep input order and duplicates: books with ids 5, 5
                // and 9 give [5, 5, 9], and an empty list gives an empty list.
                val list = p as List<BookModel>
                val collectionSizeOrDefault = list.size
                val arrayList = ArrayList<Int>(collectionSizeOrDefault)
                val itr = list.iterator()
                while (itr.hasNext()) {
                    val bookId = (itr.next() as BookModel).id
                    arrayList.add(bookId)
                }
                return arrayList
            }
            2 -> {
                // The map's data entry may be missing or null. In that case size, list and
                // arrayList all stay null, and the branch returns null rather than an empty list.
                // With two models in data, the result holds two ShelfGradeBook values.
                val data = (p as Map<*, *>)["data"] as List<ShelfGradeBookModel>?
                val list = data?.let { it.size }
                val arrayList =
                    list?.let { ArrayList<ShelfGradeBook>(it) }
                val listData = data?.asIterable()
                if (listData != null) {
                    for (bookModel in listData) {
                        val bookId = bookModel.bookId
                        val bookName = bookModel.bookName
                        val sectionId = bookModel.sectionId
                        // Only the cover is transformed, through f0_2.O; every other field is
                        // copied unchanged.
                        val image = f0_2.O(bookModel.bookCover)
                        val badgeText = bookModel.badgeText
                        val badgeColor = bookModel.badgeColor
                        val groupId = bookModel.groupId
                        // The !! holds because this loop runs only when data is non-null, which is
                        // also when arrayList was created.
                        arrayList!!.add(
                            ShelfGradeBook(
                                bookId,
                                bookName,
                                sectionId,
                                image,
                                badgeText,
                                badgeColor,
                                groupId
                            )
                        )
                    }
                }
                return arrayList
            }
            3 -> {
                // Each rank entry keeps all nine of its fields, in the same order, in BookReward.
                val dataModel = p as FanRanksListModel
                val data = dataModel.list
                val listData = data.asIterable()
                val list = data.size
                val arrayList = ArrayList<BookReward>(list)
                for (bookModel in listData) {
                    val userId = bookModel.userID
                    val num = bookModel.num
                    val costTime = bookModel.costTime
                    val avatarUrl = bookModel.avatarUrl
                    val prizeDesc = bookModel.prizeDesc
                    val name = bookModel.name
                    val ranking = bookModel.ranking
                    val userVipLevel = bookModel.userVipLevel
                    val userVipType = bookModel.userVipType
                    arrayList.add(
                        BookReward(
                            userId,
                            num,
                            costTime,
                            avatarUrl,
                            prizeDesc,
                            name,
                            ranking,
                            userVipLevel,
                            userVipType
                        )
                    )
                }
                // rewardNum and fuzzyRewardNum come from the outer model, not from the entries.
                return FanRanksList(
                    arrayList,
                    dataModel.rewardNum,
                    dataModel.fuzzyRewardNum
                )
            }
            4 -> {
                // The three ratings are nested into ScoreInfo, while the flag, target and time
                // stay at the top level of Score.
                val scoreModel = p as ScoreModel
                return Score(
                    scoreModel.isScore,
                    scoreModel.target,
                    scoreModel.time,
                    ScoreInfo(
                        scoreModel.scoreInfo.translationQuality,
                        scoreModel.scoreInfo.storyDevelopment,
                        scoreModel.scoreInfo.storyTheme
                    )
                )
            }
            5 -> {
                // Only cfg is read. adPageNum is copied twice: from cfg into AdPageSettings, and
                // from cfg.adPageConfig into AdPageConfig along with the stay interval and stay
                // time.
                val config = (p as ChapterConfigModel).cfg
                return ChapterConfig(
                    AdPageSettings(
                        config.adPageNum,
                        AdPageConfig(
                            config.adPageConfig.adPageNum,
                            config.adPageConfig.adStayInterval,
                            config.adPageConfig.adStayTime
                        )
                    )
                )
            }
            6 -> {
                // Same mapping as codes 13 and 15. The extension's book id is taken from the
                // nested book, and isGive becomes true only when it equals 1, so 0 and 2 both give
                // false.
                val wrappers = p as List<ExtendBookEntity>
                return wrappers.map { extendBook ->
                    BookAndExtension(
                        DimenUtils.toDetailedBook(extendBook.book),
                        BookExtension(
                            extendBook.book.bookId,
                            extendBook.chapterId,
                            extendBook.chapterPosition,
                            extendBook.indexPosition,
                            extendBook.chapterTitle,
                            extendBook.readTime,
                            extendBook.favorite,
                            extendBook.autoSubscribe,
                            extendBook.uid,
                            extendBook.isGive == 1,
                            extendBook.badgeText,
                            extendBook.badgeColor
                        )
                    )
                }
            }
            7 -> {
                // The detail is built from the model, then the model's content is converted by
                // mapToContent and attached through withContent. Codes 8 and 10 run the same
                // steps.
                val chapterDetailModel = p as ChapterDetailModel
                return t_2.toChapterDetail(chapterDetailModel).withContent(
                    chapterDetailModel.content.mapToContent()
                )
            }
            8 -> {
                val chapterDetailModel = p as ChapterDetailModel
                return t_2.toChapterDetail(chapterDetailModel).withContent(
                    chapterDetailModel.content.mapToContent()
                )
            }
            // Only the chapter is kept, and the rest of the new-style model is dropped. Code 11
            // does the same.
            9 -> return (p as ChapterDetailNewModel).chapter
            10 -> {
                val chapterDetailModel = p as ChapterDetailModel
                return t_2.toChapterDetail(chapterDetailModel).withContent(
                    chapterDetailModel.content.mapToContent()
                )
            }
            11 -> return (p as ChapterDetailNewModel).chapter
            12 -> return DimenUtils.toSectionEntity(p as BookLibraryEntity)
            13 -> {
                val wrappers = p as List<ExtendBookEntity>
                return wrappers.map { extendBook ->
                    BookAndExtension(
                        DimenUtils.toDetailedBook(extendBook.book),
                        BookExtension(
                            extendBook.book.bookId,
                            extendBook.chapterId,
                            extendBook.chapterPosition,
                            extendBook.indexPosition,
                            extendBook.chapterTitle,
                            extendBook.readTime,
                            extendBook.favorite,
                            extendBook.autoSubscribe,
                            extendBook.uid,
                            extendBook.isGive == 1,
                            extendBook.badgeText,
                            extendBook.badgeColor
                        )
                    )
                }
            }
            // Message models go through f0_2.P here and also under codes 22, 23, 26 and 28, and
            // under any code not listed.
            14 -> return f0_2.P(p as MessageModel)
            15 -> {
                val wrappers = p as List<ExtendBookEntity>
                return wrappers.map { extendBook ->
                    BookAndExtension(
                        DimenUtils.toDetailedBook(extendBook.book),
                        BookExtension(
                            extendBook.book.bookId,
                            extendBook.chapterId,
                            extendBook.chapterPosition,
                            extendBook.indexPosition,
                            extendBook.chapterTitle,
                            extendBook.readTime,
                            extendBook.favorite,
                            extendBook.autoSubscribe,
                            extendBook.uid,
                            extendBook.isGive == 1,
                            extendBook.badgeText,
                            extendBook.badgeColor
                        )
                    )
                }
            }
            // Codes 16 and 18 both hand the book entity to DimenUtils.toDetailedBook.
            16 -> return DimenUtils.toDetailedBook(p as BookEntity)
            17 -> {
                // All four fields of the reading report pass through unchanged, finishIds
                // included.
                val model = p as ReadingReportModel
                return ChapterFinishInfo(
                    model.nextTime,
                    model.message,
                    model.newRemind,
                    model.finishIds
                )
            }
            18 -> return DimenUtils.toDetailedBook(p as BookEntity)
            // Only the discounted flag comes from the input, and no chapter ids are set: true
            // gives a discount with an empty id array.
            19 -> return ChapterDiscount(
                "",
                chapterIds = intArrayOf(),
                discounted = p as Boolean
            )
            // The mirror of code 19: the chapter ids come from the input and the discounted flag
            // is always false.
            20 -> return ChapterDiscount(
                "",
                chapterIds = p as IntArray,
                discounted = false
            )
            21 -> {
                // The read log keeps the book, chapter, title, position and read time, in that
                // order.
                val model = p as ReadLogModel
                return ReadLog(
                    model.bookId,
                    model.chapterId,
                    model.chapterTitle,
                    model.position,
                    model.readTime
                )
            }
            22 -> return f0_2.P(p as MessageModel)
            23 -> return f0_2.P(p as MessageModel)
            24 -> {
                // Each bookmark entity becomes a Bookmark field by field, with spare first and the
                // user id last. An empty list maps to an empty list.
                val wrappers = p as List<BookmarkEntity>
                return wrappers.map { bookmark ->
                    Bookmark(
                        bookmark.spare,
                        bookmark.bookId,
                        bookmark.chapterId,
                        bookmark.chapterPosition,
                        bookmark.indexPosition,
                        bookmark.chapterTitle,
                        bookmark.markDesc,
                        bookmark.createTime,
                        bookmark.userId
                    )
                }
            }
            // The same input is passed twice: as the page model, and as the argument to a
            // PaginationMapper built with code 1.
            25 -> return f0_2.Q(
                p as PaginationModel<*>,
                PaginationMapper(p, 1)
            )
            26 -> return f0_2.P(p as MessageModel)
            27 -> return t_2.toChapterComment(p as ChapterCommentDataModel)
            28 -> return f0_2.P(p as MessageModel)
            else -> return f0_2.P(p as MessageModel)
        }
    }
}
