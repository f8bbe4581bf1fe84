/*
 * Converts network response models into app domain models, with one conversion chosen per instance
 * by caseIndex. Each call casts its argument to the model that the chosen case expects, builds the
 * result and returns it as Any?. Several cases share the same conversion: 4 to 6 use MessageModel,
 * 7 and 8 use PaymentResultModel, and 20 and 23 use RecommendModel. The pagination cases differ
 * only by the number passed to PaginationMapper. Any caseIndex outside 0 to 28 falls into the
 * pagination branch with code 3.
 */
package app.repository

import androidx.credentials.t_2
import app.model.AudioRecommend
import app.model.ClassItem
import app.model.CommentData
import app.model.CommentPagination
import app.model.ComplaintChapter
import app.model.ComplaintChapterData
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import app.model.PaymentChannel
import app.model.PaymentChannels
import app.model.PaymentOrder
import app.model.PaymentResult
import app.model.PostCommentResult
import app.model.RankingBookList
import app.model.RankingTabList
import app.model.ReaderEndAiTag
import app.model.ReaderEndAiTagBook
import app.model.SearchHotBook
import app.model.SearchPagination
import app.model.SearchTagItem
import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.AiTagBookListModel
import com.elritix.data.network.model.AudioRecommendModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PostCommentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchPaginationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import kt.collections.f0_2

// Maps network models to domain models; caseIndex selects which mapping is applied.
class ModelMapper3(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The branch depends only on the caseIndex fixed at construction. p1 is cast inside each
     * branch, so a model that does not match the case throws ClassCastException before any mapping
     * runs.
     */
    override fun invoke(p1: Any?): Any? {
        // The result is typed Any? because the branches yield unrelated types: domain objects,
        // lists, a Boolean in case 16, and whatever the f0_2 and t_2 calls return.
        val result: Any? = when (caseIndex) {
            0 -> {
                val src = p1 as ComplaintChapterModel
                // src.data is dereferenced with no null check, so this case relies on data being
                // present; number, shield and status are copied unchanged.
                ComplaintChapter(
                    src.code, src.desc,
                    src.data.let { data ->
                        ComplaintChapterData(data.number, data.shield, data.status)
                    }
                )
            }
            1 -> {
                val src = p1 as PaginationModel<*>
                // Cases 1, 26, 27 and the else branch each pass the model to f0_2.Q with a
                // PaginationMapper built from that same model. Only the code differs between them:
                // 0, 4, 5 or 3.
                f0_2.Q(src, PaginationMapper(src, 0))
            }
            2 -> {
                val src = p1 as PostCommentResultModel
                // A null data field yields a PostCommentResult whose third argument is null rather
                // than a CommentData.
                PostCommentResult(
                    src.code, src.desc,
                    src.data?.let { data ->
                        CommentData(data.commentId)
                    }
                )
            }
            3 -> {
                val src = p1 as CommentPaginationModel<com.elritix.data.network.model.CommentModel>
                // Every entry in data and the single commentInfo go through the same t_2.toComment
                // conversion, while total, next and allTotal are copied unchanged.
                CommentPagination(
                    src.data.map { t_2.toComment(it) },
                    src.total, src.next, src.allTotal,
                    t_2.toComment(src.commentInfo)
                )
            }
            4 -> {
                val src = p1 as MessageModel
                // Cases 4, 5 and 6 are identical: each casts to MessageModel and returns the
                // result of f0_2.P.
                f0_2.P(src)
            }
            5 -> {
                val src = p1 as MessageModel
                f0_2.P(src)
            }
            6 -> {
                val src = p1 as MessageModel
                f0_2.P(src)
            }
            7 -> {
                val src = p1 as PaymentResultModel
                // Cases 7 and 8 build the same PaymentResult. The model's message fills the second
                // argument, and data is converted through t_2.toDialogRecommend.
                PaymentResult(
                    src.code, src.message, t_2.toDialogRecommend(src.data),
                    src.purchaseToken, src.skuId
                )
            }
            8 -> {
                val src = p1 as PaymentResultModel
                PaymentResult(
                    src.code, src.message, t_2.toDialogRecommend(src.data),
                    src.purchaseToken, src.skuId
                )
            }
            9 -> {
                // The element type is not checked at runtime because of erasure; a wrong element
                // type only fails inside t_2.toPurchaseProduct.
                val src = p1 as List<PurchaseProductModel>
                src.map { t_2.toPurchaseProduct(it) }
            }
            10 -> {
                val src = p1 as PurchaseProductModel
                t_2.toPurchaseProduct(src)
            }
            11 -> {
                val src = p1 as PaymentOrderModel
                // The arguments are positional, so their order must match the PaymentOrder
                // constructor exactly for all eleven fields.
                PaymentOrder(
                    src.coin, src.premium, src.price, src.createTime,
                    src.id, src.status, src.skuId, src.expiryTime,
                    src.statusDesc, src.channel, src.paypalUrl
                )
            }
            12 -> {
                val src = p1 as PaymentChannelsModel
                // Each channel is copied field by field into a new ArrayList, which gives a
                // mutable list separate from src.channels. isReview passes through unchanged.
                PaymentChannels(
                    ArrayList(src.channels.map { m ->
                        PaymentChannel(
                            m.badgeColor, m.badgeText, m.channelCode, m.channelId,
                            m.channelName, m.channelScale, m.currencyCode,
                            m.paymentType, m.paymentLogo, m.countryCode
                        )
                    }),
                    src.isReview
                )
            }
            13 -> {
                val src = p1 as List<RankBookModel>
                src.map { t_2.toRankBook(it) }
            }
            14 -> {
                val src = p1 as RankingBookListModel
                RankingBookList(
                    ArrayList(src.list.map { t_2.toRankBook(it) }),
                    src.rankTypeTitle
                )
            }
            15 -> {
                val src = p1 as RankingTabListModel
                // The mapping has two levels. Each tab's selections become RankingSelect objects
                // in a read-only List, while the outer tab list is wrapped in an ArrayList.
                RankingTabList(
                    ArrayList(src.list.map { m ->
                        RankingTab(
                            m.iconUrl, m.iconUrlActive,
                            m.list.map {
                                RankingSelect(it.dataType, it.rankId, it.rankTitle, it.iconUrl, it.iconUrlActive, it.rankType)
                            },
                            m.rankTypeId, m.rankTypeTitle, m.rankGroupId, m.rankGroupTitle
                        )
                    })
                )
            }
            16 -> {
                val src = p1 as RecommendModel
                // Only whether data has entries is returned: an empty data list gives false and
                // one entry gives true. The items themselves are dropped.
                src.data.isNotEmpty()
            }
            17 -> {
                val src = p1 as NewGenreListModel
                // Groups and the items inside each group are both copied into ArrayLists, keeping
                // the order and the sort values as received.
                NewGenreList(
                    ArrayList(src.list.map { m ->
                        NewGenreGroup(
                            ArrayList(m.item.map { NewGenreItem(it.groupId, it.groupImg, it.groupName, it.sort) }),
                            m.title
                        )
                    })
                )
            }
            18 -> {
                val src = p1 as AiTagBookListModel
                // A null cover stays null, and a present cover is passed through f0_2.O. Each
                // book's tag list becomes an ArrayList of ReaderEndAiTag.
                src.bookList.map { b ->
                    ReaderEndAiTagBook(
                        b.id, b.sectionId, b.name,
                        b.cover?.let { f0_2.O(it) },
                        ArrayList(b.tagList.map { t -> ReaderEndAiTag(t.name, t.same) })
                    )
                }
            }
            19 -> {
                val src = p1 as StoreRecommendModel
                t_2.toStoreRecommend(src)
            }
            20 -> {
                val src = p1 as RecommendModel
                // Cases 20 and 23 perform the same t_2.toRecommend conversion.
                t_2.toRecommend(src)
            }
            21 -> {
                val src = p1 as List<SearchBookModel>
                src.map { t_2.toSearchBook(it) }
            }
            22 -> {
                val src = p1 as SearchHotBookModel
                SearchHotBook(
                    src.posId, src.title,
                    ArrayList(src.books.map { t_2.toSearchBook(it) })
                )
            }
            23 -> {
                val src = p1 as RecommendModel
                t_2.toRecommend(src)
            }
            24 -> {
                val src = p1 as RecommendModel
                // Only the id of each entry is kept, in order, and duplicates are not removed.
                src.data.map { it.id }
            }
            25 -> {
                val src = p1 as AudioRecommendModel
                // Books go through t_2.toBook into an ArrayList, and limitTime, type and posId are
                // copied unchanged.
                AudioRecommend(
                    ArrayList(src.books.map { t_2.toBook(it) }),
                    src.limitTime, src.type, src.posId
                )
            }
            26 -> {
                val src = p1 as PaginationModel<*>
                f0_2.Q(src, PaginationMapper(src, 4))
            }
            27 -> {
                val src = p1 as PaginationModel<*>
                f0_2.Q(src, PaginationMapper(src, 5))
            }
            28 -> {
                val src = p1 as SearchPaginationModel<SearchBookModel>
                // Search results map to a plain List, while the tag and class filters become
                // ArrayLists. nextToken is carried alongside the numeric paging fields.
                SearchPagination(
                    src.data.map { t_2.toSearchBook(it) },
                    src.total, src.next, src.allTotal, src.nextToken,
                    ArrayList(src.tagList.map { SearchTagItem(it.tagName) }),
                    ArrayList(src.classList.map { ClassItem(it.classId, it.className) })
                )
            }
            else -> {
                val src = p1 as PaginationModel<*>
                // This branch is reached for caseIndex 29 and above as well as for any negative
                // value.
                f0_2.Q(src, PaginationMapper(src, 3))
            }
        }
        // Callers must cast the value back to the type their case produces, for example Boolean
        // for case 16 or the list of ids for case 24.
        return result
    }
}
