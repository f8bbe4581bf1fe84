/*
 * Holds thirty small stream callbacks in one stateless class, one per caseIndex, each casting its
 * input to the type it expects. Most wrap a loaded model in a LoadSuccess resource, the pagination
 * cases choose LoadEnd or LoadEmpty from the page fields, and the rest are checks on text length,
 * query text, ad availability or account state. A value of the wrong type fails with
 * ClassCastException.
 */
package net.lorrefen.freenovel.app.rewards.mission

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent as TextChangeEvent
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.E3
import com.inmobi.media.F1
import com.inmobi.media.N2
import com.inmobi.media.ai_2
import com.inmobi.media.ch_2
import app.repository.TextUtils2 as ErrorInfo
import io.reactivex.Single as RxSingle
import net.lorrefen.freenovel.app.search.SearchActivity
import app.model.BindAccount
import app.model.Book
import app.model.ChapterFinishInfo
import app.model.CommentPagination
import app.model.ComplaintChapter
import app.model.DialogRecommend
import app.model.MessageInfo
import app.model.Pagination
import app.model.SearchFilter
import app.ralsavio.RalsaVioItem
import app.ralsavio.CachedAd
import tk.ApiError
import tk.LoadEmpty
import tk.LoadEnd
import tk.LoadSuccess
import tk.Resource
import zk.AppConfig

/** Stateless mappers and predicates; [caseIndex] selects which one this instance runs. */
class MissionPredicateMapper(
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Returns a Single rather than a resource: it emits an ApiError resource built
                // from the error's code and description, and MissionRewardAction's
                // selected-benefit chain passes this case in.
                val error = value as Throwable
                val errorCode = ErrorInfo.errorCodeOf(error, "it", error)
                val errorDesc = ErrorInfo.descriptionOf("desc", error)
                return RxSingle.just(Resource<Any>(ApiError(errorCode, errorDesc)))
            }
            1 -> {
                val dialogInfo = value as DialogRecommend
                return Resource(LoadSuccess, dialogInfo)
            }
            2 -> {
                // True only for 3; any other int gives false.
                val intValue = value as Int
                SearchActivity.DEFAULT_SEARCH_SOURCE
                return intValue == 3
            }
            3 -> {
                // A negative next marks the last page: next = -1 gives LoadEnd, while next = 2 or
                // a null next gives LoadSuccess with the page.
                val pagination = value as Pagination
                val next = pagination.next
                return if (next != null && next < 0) {
                    Resource<Pagination>(LoadEnd)
                } else {
                    Resource(LoadSuccess, pagination)
                }
            }
            4 -> {
                // Emptiness is checked before the end, so total = 0 with next = -1 yields
                // LoadEmpty, and total = 5 with next = -1 yields LoadEnd.
                val pagination = value as Pagination
                return when {
                    pagination.total == 0 -> Resource<Pagination>(LoadEmpty)
                    pagination.next != null && pagination.next!! < 0 -> Resource<Pagination>(LoadEnd)
                    else -> Resource(LoadSuccess, pagination)
                }
            }
            5 -> {
                // Trims first, so a query of only spaces gives false and " a " gives true.
                val query = value as String
                return query.trim().isNotEmpty()
            }
            6 -> {
                val filter = value as SearchFilter
                return Resource(LoadSuccess, filter)
            }
            7 -> {
                val bindInfo = value as BindAccount
                // Only the account list is carried, not the BindAccount itself.
                return Resource(LoadSuccess, bindInfo.accounts)
            }
            8 -> {
                val messageInfo = value as MessageInfo
                return Resource(LoadSuccess, messageInfo)
            }
            9 -> {
                val text = value as TextChangeEvent
                // Uses 0 when there is no editable; true only above 500, so exactly 500 characters
                // gives false.
                val maxLength = text.editable()?.length ?: 0
                return maxLength > 500
            }
            10 -> {
                // Removes from index 500 to the end, so a 620-character text keeps its first 500.
                val editable = (value as TextChangeEvent).editable()
                if (editable != null) {
                    editable.delete(500, editable.length)
                }
                return Unit
            }
            11 -> {
                // True for a non-empty list, false for an empty one.
                return !(value as List<*>).isNullOrEmpty()
            }
            12 -> {
                // Keeps order and duplicates: books with ids 4, 4, 9 give [4, 4, 9].
                @Suppress("UNCHECKED_CAST")
                return (value as List<Book>).map { it.id }
            }
            13 -> {
                // The int is only type-checked; the answer comes from AppConfig.isVip().
                value as Int
                return AppConfig.isVip()
            }
            14 -> {
                val text = value as TextChangeEvent
                // Same check as case 9.
                val maxLength = text.editable()?.length ?: 0
                return maxLength > 500
            }
            15 -> {
                val messageInfo = value as MessageInfo
                return Resource(LoadSuccess, messageInfo)
            }
            16 -> {
                // True only when the current user id is above zero; 0 or a negative id gives
                // false.
                value as Int
                return AppConfig.currentUserId() > 0
            }
            17 -> {
                val chapterFinish = value as ChapterFinishInfo
                return Resource(LoadSuccess, chapterFinish)
            }
            18 -> {
                val pagination = value as CommentPagination
                return Resource(LoadSuccess, pagination)
            }
            19 -> {
                val pagination = value as Pagination
                return Resource(LoadSuccess, pagination)
            }
            20 -> {
                val commentPagination = value as CommentPagination
                return Resource(LoadSuccess, commentPagination)
            }
            21 -> {
                val complaintInfo = value as ComplaintChapter
                return Resource(LoadSuccess, complaintInfo)
            }
            22 -> {
                val pagination = value as Pagination
                // Unlike cases 3 and 4, next is not read: total 0 gives LoadEmpty and any other
                // total gives LoadSuccess, even on the last page.
                return if (pagination.total == 0) {
                    Resource<Pagination>(LoadEmpty)
                } else {
                    Resource(LoadSuccess, pagination)
                }
            }
            23 -> {
                val ad = value as CachedAd
                // Returns the ad's own availability; cases 24 and 25 ask the same of the ad item
                // inside a RalsaVioItem.
                return ad.isAvailable()
            }
            24 -> {
                val book = value as RalsaVioItem
                return book.adItem.isAvailable()
            }
            25 -> {
                val book = value as RalsaVioItem
                return book.adItem.isAvailable()
            }
            26 -> {
                // Indexes 26 to 28 and every index above 28 hand the cast value to the imported
                // helpers; above 28 the value must be a String.
                return E3.a(value as N2)
            }
            27 -> {
                return F1.a(value as AppSetIdInfo)
            }
            28 -> {
                return ai_2.a(value as N2)
            }
            else -> return ch_2.a(value as String)
        }
    }
}
