/*
 * Turns BookApi endpoints for books, comments, chapter audio and search into reactive results.
 * Most methods read store.remoteApi, cast its b member to BookApi and make one call. They then
 * wrap the result twice with f_2: once with DispatchingConsumer(ErrorHandler(1), 2) under tag 1,
 * and once with an RxFunctionAdapter over a ModelMapper under tag 2. Most methods put the error
 * stage first; blockUser and reportChapter put the mapping stage first. getPoints and
 * getMoreRecommend use Single directly, passing errors through ErrorHandler.toResolvedError before
 * mapping. The companion helpers take the repository as an argument and build a SearchModel from
 * its store.
 */
package app.repository

import lj.BookApi
import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ChapterAudiosModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.SearchBookModel
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import io.reactivex.internal.operators.single.b_2
import io.reactivex.internal.operators.single.f_2
import io.reactivex.internal.operators.single.i_2
import reactive.ResultStream
import scheduling.IoScheduler

/**
 * store is the only state the class keeps. It is a JvmField so the companion helpers, which are
 * handed a repository rather than running on one, can read its remoteApi and cacheStore.
 */
class BookRepository(@JvmField val store: SessionManager, index: Int) {
    constructor(store: SessionManager) : this(store, 0)

    /**
     * The mapping stage (ModelMapper5(29)) is applied to the raw response before the
     * DispatchingConsumer stage, the reverse of most methods here, and the result is typed only as
     * ResultStream<*>.
     */
    fun blockUser(blockUserId: String): ResultStream<*> {
        val source = store.remoteApi
        val response: ResultStream<MessageModel> = (source.b as BookApi).blockUser(blockUserId)
        val mapped = f_2(response, RxFunctionAdapter(ModelMapper5(29), 12), 2)
        return f_2(mapped, DispatchingConsumer(ErrorHandler(1), 2), 1)
    }

    fun deleteComment(id: Int): f_2 {
        // The deleteComment call is first paired with IoScheduler.instance in i_2, and only that
        // wrapped value goes through the check and mapping stages.
        val subscribed: i_2 = i_2((store.remoteApi.b as BookApi).deleteComment(id), IoScheduler.instance)
        val checked = f_2(subscribed, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper5(28), 10), 2)
    }

    fun getChapterAudios(bookId: Int, chapterId: Int): f_2 {
        val response: ResultStream<ChapterAudiosModel> =
            (store.remoteApi.b as BookApi).getAudioList(bookId, chapterId)
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper2(24), 21), 2)
    }

    fun fetchPage(bookId: Int, chapterId: Int, page: Int): i_2 {
        // Unlike the other methods, the request is handed to ChapterAudioCallable, which receives
        // this repository plus bookId, chapterId and page. The callable is passed to b_2 with tag
        // 1 and then to i_2 with IoScheduler.instance.
        val callable = ChapterAudioCallable(this, bookId, chapterId, page)
        return i_2(b_2(callable, 1), IoScheduler.instance)
    }

    fun searchBooks(page: Int, bookId: String): f_2 {
        val source = store.remoteApi
        // bookId is parsed with toInt before any stream exists, so a value such as "12a" throws
        // NumberFormatException at the call site rather than arriving as a stream error.
        val response: ResultStream<List<SearchBookModel>> = (source.b as BookApi).getSameAuthorBooks(bookId.toInt())
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper3(21), 12), 2)
    }

    fun getComments(
        sourceId: Int,
        sourceType: Int?,
        page: Int,
        topSize: Int?,
        commentId: Int?,
        order: Int,
    ): f_2 {
        // Only sourceId, sourceType, page, topSize, commentId and order come from the caller; the
        // other arguments are fixed constants in their positional slots, and nullable values go
        // through as given.
        val response: ResultStream<PaginationModel<CommentModel>> = (store.remoteApi.b as BookApi)
            .getCommentList(sourceId, sourceType, 2, page, 20, topSize, commentId, 1, order, 0)
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper5(25), 11), 2)
    }

    fun getCommentReplies(commentId: Int, size: Int, page: Int, topSize: Int?): f_2 {
        val response: ResultStream<PaginationModel<CommentModel>> = (store.remoteApi.b as BookApi)
            .getCommentListPage(commentId, 1, 2, size, topSize ?: 15, null, null, 1, page)
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper(1), 14), 2)
    }

    fun reportChapter(bookId: Int, chapterId: Int): ResultStream<*> {
        val response: ResultStream<ComplaintChapterModel> =
            (store.remoteApi.b as BookApi).saveCommentComplaint(bookId, chapterId)
        // Same stage order as blockUser: the mapping stage comes first, then the
        // DispatchingConsumer stage.
        val mapped = f_2(response, RxFunctionAdapter(ModelMapper3(0), 13), 2)
        return f_2(mapped, DispatchingConsumer(ErrorHandler(1), 2), 1)
    }

    fun getCommentList(bookId: Int, page: Int, commentTypeId: Int): f_2 {
        val response: ResultStream<CommentPaginationModel<CommentModel>> =
            (store.remoteApi.b as BookApi).getCommentSubList(bookId, page, 20, commentTypeId)
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper(3), 16), 2)
    }

    fun giveOrCancelGift(id: Int, isGive: Boolean): f_2 {
        // Built like deleteComment: the voteComment call is paired with IoScheduler.instance in
        // i_2 before the check and mapping stages.
        val subscribed: i_2 = i_2((store.remoteApi.b as BookApi)
            .voteComment(id, if (isGive) "give" else "cancel"), IoScheduler.instance)
        val checked = f_2(subscribed, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper5(26), 7), 2)
    }

    /** The books readers of [bookId] also read (v1/book.hot_list), as an app.model.Recommend. */
    fun getBookRelatedBooks(bookId: Int): f_2 {
        val response = (store.remoteApi.b as BookApi).getHotBooks(bookId)
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper3(20), 17), 2)
    }

    /** Up to [limit] books recommended for [bookId] (v1/book.getBookLastPageTjBook), as app.model.SearchBooks; [type] and [page] aren't sent. */
    fun getBookList(bookId: Int, type: Int, page: Int, limit: Int): f_2 {
        val response = (store.remoteApi.b as BookApi).getLastPageRecommendBooks(bookId.toString(), limit)
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper3(21), 19), 2)
    }

    /** The comment [post] as the user wrote it (v1/comment.post), as an app.model.PostCommentResult. */
    fun postBookComment(post: com.elritix.data.network.request.CommentPostModel): f_2 {
        val response = (store.remoteApi.b as BookApi).postComment(post)
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, RxFunctionAdapter(ModelMapper3(2), 18), 2)
    }

    /** A page of the user's points log (v1/user.points, 15 a page). */
    fun getPoints(page: Int): io.reactivex.Single<List<app.model.PremiumDetail>> =
        (store.remoteApi.b as BookApi).getPoints(page, 15)
            .onErrorResumeNext { error: Throwable -> io.reactivex.Single.error(ErrorHandler.toResolvedError(error)) }
            .map { list -> list.map { androidx.credentials.t_2.toPremium(it) } }

    /** More books of the recommendation [recommendId] (v1/recommend.get_more, the store's section), and whether more follow (a next id). */
    fun getMoreRecommend(recommendId: String): io.reactivex.Single<Pair<List<app.model.Book>, Boolean>> =
        (store.remoteApi.b as BookApi).getMoreRecommend(recommendId, store.cacheStore.getSiteId())
            .onErrorResumeNext { error: Throwable -> io.reactivex.Single.error(ErrorHandler.toResolvedError(error)) }
            .map { model -> Pair(androidx.credentials.t_2.toStoreRecommend(model).books, model.nextId > 0) }

    /**
     * JvmStatic helpers that work on a repository passed in. Both read the site id from
     * store.cacheStore on every call and send it as the section string.
     */
    companion object {
        /** The filters a genre group's book list offers (v1/search.filters), as an app.model.SearchFilter. */
        @JvmStatic
        fun searchFilters(
            repository: BookRepository,
            data: String,
            offset: Int,
            selectTag: String?,
            groupId: String?,
            category: String?,
            status: Int?,
            mask: Int
        ): f_2 {
            // The site id is read at call time and turned into a string, so a changed site id is
            // used by the next request without building a new repository.
            val section = repository.store.cacheStore.getSiteId().toString()
            val request = (repository.store.remoteApi.b as BookApi).getSearchFilters(
                com.elritix.data.network.request.SearchModel(offset = offset, keyword = data, section = section, status = status, categoryId = category, tag = selectTag, groupId = groupId)
            )
            val checked = f_2(request, DispatchingConsumer(ErrorHandler(1), 2), 1)
            return f_2(checked, RxFunctionAdapter(ModelMapper4(0), 19), 2)
        }

        /** A page of a genre group's books (v1/search.multi) narrowed by category, state and order, as an app.model.Pagination. */
        @JvmStatic
        fun searchBooks(repository: BookRepository, page: Int, groupId: String?, category: String?, statusId: Int?, sortId: Int?): f_2 {
            val section = repository.store.cacheStore.getSiteId().toString()
            // Here page fills the offset field and sortId is sent as order; no keyword is set,
            // unlike searchFilters.
            val request = (repository.store.remoteApi.b as BookApi).searchBooks(
                com.elritix.data.network.request.SearchModel(offset = page, section = section, status = statusId, order = sortId, categoryId = category, groupId = groupId)
            )
            val checked = f_2(request, DispatchingConsumer(ErrorHandler(1), 2), 1)
            return f_2(checked, RxFunctionAdapter(ModelMapper4(1), 20), 2)
        }
    }
}
