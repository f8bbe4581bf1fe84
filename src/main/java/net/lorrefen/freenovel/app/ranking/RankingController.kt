/*
 * Builds the Epoxy list for one rank: one RankingBookItemModel per RankBook, followed by at most
 * one load-more footer chosen from three flags. Book clicks and visibility changes are forwarded
 * to listener functions that callers set. setData and buildModels store the current rank id and
 * list. The footer methods set a flag and then rebuild from those stored values.
 * resetLoadMoreState, setRankings and setShowEmpty change state without rebuilding, so their
 * effect appears at the next setData.
 */
package net.lorrefen.freenovel.app.ranking

import com.airbnb.epoxy.Typed2EpoxyController
import app.home.epoxy.LoadMoreEndedModel
import app.home.epoxy.LoadMoreFailedModel
import app.home.epoxy.LoadMoreViewItemModel
import ranking.epoxy.RankingBookItemModel
import app.model.RankBook

class RankingController : Typed2EpoxyController<Int, List<RankBook>>() {

    private var errorState = false

    /**
     * Receives type, item, action and position. Book clicks pass type 1, the book, no action and
     * the book's position.
     */
    private var epoxyOnItemClickListener: ((Int, Any?, String?, Int?) -> Unit)? = null

    private var bookItemVisibleChangeListener: ((RankBook, Boolean, Int) -> Unit)? = null

    /**
     * These flags are not exclusive. buildModels picks ended first, then failed, then load more,
     * so after showLoadMore and then showLoadMoreFailed only the failed footer is shown.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    /**
     * Kept so that the footer methods and setErrorState can rebuild without the caller passing the
     * data again.
     */
    private var rankId = 0
    private var rankings: List<RankBook>? = null

    private var showEmpty = false

    public override fun buildModels(rankId: Int, rankings: List<RankBook>) {
        this.rankId = rankId
        this.rankings = rankings

        // When showEmpty is set, no models are built at all, although the rank and list above are
        // still stored.
        if (showEmpty) return

        // The id joins the book id and the rank id, so the same book in two ranks gets distinct
        // ids. For example, book 42 in rank 7 gives "bookRankingNewItem 42 7".
        rankings.forEachIndexed { index, item ->
            add(
                RankingBookItemModel()
                    .id("bookRankingNewItem ${item.bookId} $rankId")
                    .book(item)
                    .realPos(index)
                    .listener { book, pos ->
                        onItemClicked(1, book, position = pos)
                    }
                    .visibleChangeListener { book, visible, pos ->
                        onItemVisibleChangeListener(book, visible, pos)
                    }
            )
        }
        // An empty list gets no footer, even when a footer flag is set.
        if (rankings.isNotEmpty()) {
            when {
                showLoadMoreEnded -> {
                    val model = LoadMoreEndedModel()
                    model.withLoadMoreEndedId()
                    add(model)
                }
                showLoadMoreFailed -> {
                    val model = LoadMoreFailedModel()
                    model.withLoadMoreFailedId()
                    add(model)
                }
                showLoadMore -> {
                    val model = LoadMoreViewItemModel()
                    model.setLoadMoreId()
                    add(model)
                }
            }
        }
    }

    /**
     * The rank and its books are kept as they are given, not only when the posted build runs: a
     * "no more" right after a rank's first page rebuilds with them, not with the last rank's.
     */
    override fun setData(rankId: Int, rankings: List<RankBook>?) {
        this.rankId = rankId
        this.rankings = rankings
        super.setData(rankId, rankings)
    }

    /**
     * Stores the list without rebuilding. The next footer call or setErrorState builds with it.
     */
    fun setRankings(rankings: List<RankBook>?) {
        this.rankings = rankings
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(rankId, rankings)
    }

    /**
     * Only clears the flags. The visible footer stays until the next build.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        // Rebuilds only for a stored, non-empty list. For a null or empty list the flag stays set
        // and takes effect at a later setData.
        if (rankings?.isEmpty() == false)
            setData(rankId, rankings)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(rankId, rankings)
    }

    fun getShowEmpty() = showEmpty

    /**
     * Takes effect at the next build. It does not clear the stored list.
     */
    fun setShowEmpty(showEmpty: Boolean) {
        this.showEmpty = showEmpty
    }

    fun onItemClicked(
        type: Int,
        itemData: Any? = null,
        action: String? = null,
        position: Int? = null
    ) {
        // Does nothing while no listener is set.
        epoxyOnItemClickListener?.invoke(type, itemData, action, position)
    }

    fun onItemVisibleChangeListener(book: RankBook, visible: Boolean, position: Int) {
        // Does nothing while no listener is set.
        bookItemVisibleChangeListener?.invoke(book, visible, position)
    }

    fun setEpoxyOnItemClickListener(epoxyOnItemClickListener: ((Int, Any?, String?, Int?) -> Unit)?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun getEpoxyOnItemClickListener() = epoxyOnItemClickListener

    fun setBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((RankBook, Boolean, Int) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    fun getBookItemVisibleChangeListener() = bookItemVisibleChangeListener

    /**
     * Sets the flag and rebuilds when a list is stored, but buildModels never reads errorState, so
     * the built list stays the same.
     */
    fun setErrorState() {
        errorState = true
        rankings?.let { setData(rankId, it) }
    }

    fun getErrorState() = errorState

    fun setErrorState(errorState: Boolean) {
        this.errorState = errorState
    }

    fun getRankings() = rankings

    fun getRankId() = rankId

    fun setRankId(rankId: Int) {
        this.rankId = rankId
    }

    companion object {
        const val TAG = "RankingNewController"
    }
}
