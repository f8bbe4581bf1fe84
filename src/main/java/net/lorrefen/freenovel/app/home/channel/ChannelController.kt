/*
 * Turns a list of store recommend sections and an optional trailing list of extra books into Epoxy
 * models for a grid. It lays the sections out one after another, then forwards clicks and
 * visibility events to listeners set from outside. Callers change data only through setRecommends,
 * setMoreBooks, addMoreBooks, refreshData and the showLoadMore methods. Each of these stores its
 * part in fields and calls setData, which makes buildModels run. buildModels reads the recommends
 * field, picks a layout by each section's type code, then appends the extra books and at most one
 * load-more footer. A running counter gives every book a position across all sections for its
 * sensor data.
 */
package net.lorrefen.freenovel.app.home.channel

import android.graphics.Color
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import app.home.epoxy.BookGridItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.BookListItemModel
import app.home.epoxy.BookListLiteItemModel
import app.home.epoxy.BookRightItemModel
import app.home.epoxy.ChannelBannerItemModel
import app.home.epoxy.GenresItemModel
import app.home.epoxy.LoadMoreEndedModel
import app.home.epoxy.LoadMoreFailedModel
import app.home.epoxy.LoadMoreViewItemModel
import app.home.epoxy.TitleItemModel
import functions.Function2
import functions.Function3
import functions.Function6
import model.Book
import app.model.StoreRecommend
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.epoxy_models.TitleLikeItem_
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import utils.DimenUtils

/**
 * The two setData values are rebuilt from fields on every call: the recommends field and a Pair of
 * moreTitle and moreBooks.
 */
class ChannelController : Typed2EpoxyController<List<StoreRecommend>?,
    Pair<String, List<Book>>>() {

    /**
     * Footer flags. Only the show methods below turn them on, and resetLoadMoreState clears all
     * three whenever content changes. The show methods never clear each other's flags, so if
     * several are on, buildModels shows the ended footer over the failed one and the failed one
     * over the spinner.
     */
    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    /**
     * Each span callback ignores the arguments it is passed and returns a fixed width. A
     * defaultSpanSize item is as wide as two spanSize3 items or three spanSize2 items, which is
     * how sections mix full-width, half-width and third-width books.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ ->
        6
    }

    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ ->
        3
    }
    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ ->
        2
    }

    /**
     * Extra books shown after all sections under moreTitle. The same list object goes into every
     * Pair given to setData and is changed in place by the methods below.
     */
    private val moreBooks: MutableList<Book> = mutableListOf()
    private var moreTitle = ""

    /**
     * Appends a page of extra books to those already held, drops any footer and rebuilds. The
     * title stays as setMoreBooks last set it.
     */
    fun addMoreBooks(books: List<Book>) {
        moreBooks.addAll(books)
        resetLoadMoreState()
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    /**
     * Grows with addMoreBooks and setMoreBooks and goes back to zero on refreshData.
     */
    fun getMoreBooksSize() = moreBooks.size
    fun hasMoreBooks(): Boolean {
        return moreBooks.isNotEmpty()
    }

    /**
     * Drops all extra books and any footer but keeps recommends and moreTitle, then rebuilds. With
     * the list empty, buildModels adds no TitleLikeItem_ header.
     */
    fun refreshData() {
        moreBooks.clear()
        resetLoadMoreState()
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    /**
     * Replaces the extra books and their title in one step, where addMoreBooks appends.
     */
    fun setMoreBooks(books: List<Book>, title: String) {
        moreBooks.clear()
        moreBooks.addAll(books)
        moreTitle = title
        resetLoadMoreState()
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    /**
     * Each show method turns on only its own flag and rebuilds, leaving the other two as they are.
     * The precedence in buildModels then decides which footer appears.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    /**
     * Failed is outranked only by ended. A later addMoreBooks, setMoreBooks, refreshData or
     * setRecommends clears it.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    /**
     * Single receiver for every click; while it is null, clicks are dropped.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * Funnel for all click callbacks. kind is fixed per model: 0 for section titles, 1 for books,
     * 7 for genres and 19 for banners. For kind 1, data is a Pair whose first part is the book id
     * as text. The second part is the posId text for getModels' list items and all of type 131,
     * with recommend.action as tag. For other book models it is the StoreRecommend, and for the
     * extra books it is "0".
     */
    private fun onItemClicked(kind: Int, data: Any? = null, tag: String? = null, sensorData: ItemSensorData? = null) {
        epoxyOnItemClickListener?.onClick(kind, data, tag, sensorData)
    }

    //埋点，item visible 变化
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Passing null turns the per-item visibility reports off.
     */
    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    /**
     * Every book model built here reports through this, the extra books included.
     */
    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    //埋点，item 完全 visible or 完全 gone 变化
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    /**
     * Book models pass their ItemSensorData; the callers take its recommendId as text and its
     * recommendIndex, using 0 when that is null. The extra books never reach this, as they get no
     * full-visibility listener.
     */
    private fun onItemFullVisibleChangeListener(recommendId: String, fullVisible: Boolean, recommendIndex: Int) {
        bookItemFullVisibleChangeListener?.invoke(recommendId, fullVisible, recommendIndex)
    }

    //埋点，banner visible 变化
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null

    fun setOnBannerVisibleChangeListener(bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    private fun onBannerVisibleChangeListener(
        bannerType: String, bannerId: String,
        bannerPosition: String, fullVisible: Boolean, eventId: String, groupId: String,
    ) {
        bannerItemVisibleChangeListener?.invoke(bannerType, bannerId, bannerPosition, fullVisible, eventId, groupId)
    }

    /**
     * Null until setRecommends is first called; buildModels then adds only the extra books and a
     * footer.
     */
    private var recommends: List<StoreRecommend>? = null
    /**
     * Replacing the sections clears any footer but keeps the extra books and their title.
     */
    fun setRecommends(recommends: List<StoreRecommend>) {
        this.recommends = recommends
        resetLoadMoreState()
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    /**
     * Called before every content change so that a footer from an earlier load does not stay under
     * new data.
     */
    private fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Adds one full-width header for a section, whose id joins type, name and posId. A click
     * reports kind 0 with whatever link the model gives.
     */
    private fun getTitleModel(recommend: StoreRecommend) {
        val titleItem = TitleItemModel()
        titleItem.withId(
            "titleItem ${recommend.type} ${recommend.name} ${recommend.posId}"
        ).recommend(recommend)
            .listener({ link -> onItemClicked(0, link) })
            .withSpanSizeOverride(defaultSpanSize)
        add(titleItem)
    }

    // The first [index] books are shown as list items, the remaining ones as grid items.
    private fun getModels(recommend: StoreRecommend, index: Int, elementPos: Int, allItemIndex: Int): Int {
        // Returns the running position after this section. It is unchanged when the section has no
        // books, and then no header is added either; otherwise it grows by the book count. Example
        // with allItemIndex 4, index 2 and five books: books 0 and 1 become full-width list items
        // at positions 4 and 5. Books 2 to 4 become grid items with realPos 0 to 2 at positions 6
        // to 8, and 9 is returned.
        var startPos = allItemIndex
        val books = recommend.books
        val epoxyId = recommend.posId
        if (books.isEmpty()) {
            return startPos
        }

        getTitleModel(recommend)

        // Only books move the running position; the header does not. List items take realPos from
        // i, and grid items restart at 0 after the list items.
        books.forEachIndexed { i, book ->
            if (i < index) {
                val bookItem = BookListItemModel()
                // List and grid ids use different formats, so they never equal each other. Within
                // one format they differ only by book id and posId.
                bookItem.setStringId(
                    "${book.id} $epoxyId $epoxyId"
                ).setBook(book).setRecommend(recommend)
                    .setRealPos(i)
                    .setSensorData(
                        ItemSensorData(
                            book.id.toString(),
                            i,
                            startPos + i,
                            elementPos,
                            epoxyId.toString(),
                            traceId = book.traceId
                        )
                    )
                    .setListener({ book, recommend, _, _ ->
                        onItemClicked(1, book.id.toString() to recommend.posId.toString(), recommend.action)
                    })
                    .setSpanSize(defaultSpanSize)
                    .setVisibleChangeListener { z, sensorData ->
                        onItemVisibleChangeListener(z, sensorData)
                    }
                    .setFullVisibleChangeListener { z, sensorData ->
                        onItemFullVisibleChangeListener(sensorData.recommendId.toString(), z, sensorData.recommendIndex ?: 0)
                    }
                add(bookItem)
            } else {
                val smallItem = BookGridItemModel()
                smallItem.setIdString("bookGridItem ${book.id}  $epoxyId").setBook(book)
                    .setBook(book).setRecommend(recommend)
                    .setSensorData(
                        ItemSensorData(
                            book.id.toString(),
                            i,
                            startPos + i,
                            elementPos,
                            epoxyId.toString(),
                            traceId = book.traceId
                        )
                    )
                    .listener { book, recommend, link, sensorData ->
                        onItemClicked(1, book.id.toString() to recommend, link, sensorData)
                    }
                    .realPos(i - index)
                    .setSpanSizeOverride(spanSize2)
                    .visibleChangeListener { z, sensorData ->
                        onItemVisibleChangeListener(z, sensorData)
                    }
                    .fullVisibleChangeListener { z, sensorData ->
                        onItemFullVisibleChangeListener(sensorData.recommendId.toString(), z, sensorData.recommendIndex ?: 0)
                    }
                add(smallItem)
            }
        }
        startPos += books.size
        return startPos
    }

    /**
     * Runs on each setData. It reads the recommends field rather than its first argument, and pair
     * for the extra books. elementPos is the index in the recommends list, so it still counts
     * sections that are skipped for being empty.
     */
    override fun buildModels(
        recommeds: List<StoreRecommend>?,
        pair: Pair<String, List<Book>>
    ) {
        // allItemIndex counts books, plus banners for type 109, across sections; titles, genres
        // and footers do not move it. Each book's sensor data gets allItemIndex plus its index
        // within the section.
        var allItemIndex = 0
        recommends?.also {
            it.forEachIndexed { elementPos, recommend ->
                val type = recommend.type
                val banners = recommend.banners
                val name = recommend.name
                val books = recommend.books
                val epoxyId = recommend.posId

                // Type codes choose the layout. 101, 113, 114 and any unlisted code go through
                // getModels with index 0, so every book is a grid item. 103 puts one list item
                // first and 123 puts two.
                when (type) {
                    101 -> {
                        allItemIndex = getModels(recommend, 0, elementPos, allItemIndex)
                    }
                    113, 114 -> {
                        allItemIndex = getModels(recommend, 0, elementPos, allItemIndex)
                    }
                    123 -> {
                        allItemIndex = getModels(recommend, 2, elementPos, allItemIndex)
                    }
                    103 -> {
                        allItemIndex = getModels(recommend, 1, elementPos, allItemIndex)
                    }
                    // Type 112 is the reverse of getModels: the first six books are grid items,
                    // the rest full-width list items. With eight books, grid realPos runs 0 to 5
                    // and list realPos 0 and 1. Sensor positions run from allItemIndex to
                    // allItemIndex + 7, and allItemIndex then grows by 8.
                    112 -> {
                        if (books.isEmpty())
                            return@forEachIndexed

                        getTitleModel(recommend)

                        books.forEachIndexed { i, book ->
                            if (i < 6) {
                                val smallItem = BookGridItemModel()
                                smallItem.setIdString("bookGridItem ${book.id}  $epoxyId").setBook(book)
                                    .setRecommend(recommend)
                                    .setSensorData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            i,
                                            allItemIndex + i,
                                            elementPos,
                                            epoxyId.toString(),
                                            traceId = book.traceId
                                        )
                                    )
                                    .listener { book, recommend, link, sensorData ->
                                        onItemClicked(1, book.id.toString() to recommend, link, sensorData)
                                    }
                                    .realPos(i)
                                    .setSpanSizeOverride(spanSize2)
                                    .visibleChangeListener { z, sensorData ->
                                        onItemVisibleChangeListener(z, sensorData)
                                    }
                                    .fullVisibleChangeListener { z, sensorData ->
                                        onItemFullVisibleChangeListener(sensorData.recommendId.toString(), z, sensorData.recommendIndex ?: 0)
                                    }
                                add(smallItem)
                            } else {
                                val bookItem = BookListItemModel()
                                bookItem.setStringId("bookListItem ${book.id} $epoxyId")
                                    .setBook(book).setRecommend(recommend)
                                    .setSensorData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            i,
                                            allItemIndex + i,
                                            elementPos,
                                            epoxyId.toString(),
                                            traceId = book.traceId
                                        )
                                    )
                                    .setRealPos(i - 6)
                                    .setSpanSize(defaultSpanSize)
                                    .setListener { book, recommend, link, sensorData ->
                                        onItemClicked(1, book.id.toString() to recommend, link as String?, sensorData)
                                    }
                                    .setVisibleChangeListener { z, sensorData ->
                                        onItemVisibleChangeListener(z, sensorData)
                                    }
                                    .setFullVisibleChangeListener { z, sensorData ->
                                        onItemFullVisibleChangeListener(sensorData.recommendId.toString(), z, sensorData.recommendIndex ?: 0)
                                    }
                                add(bookItem)
                            }
                        }
                        allItemIndex += books.size
                    }
                    // Type 132 shows a header and a genre picker only when categoryNew has
                    // entries. It adds no books, so allItemIndex stays put, and a genre click
                    // reports kind 7 with the genre.
                    132 -> {
                        if(recommend.categoryNew.isNotEmpty()){

                            // This header's id has a prefix of its own, so it cannot match a
                            // getTitleModel id for the same section. It also sets its own color
                            // and a 16 dp margin.
                            TitleItemModel().apply {
                                withId(
                                    "topGenres titleItem $type $name $epoxyId"
                                )
                                recommend(recommend)
                                color(Color.parseColor("#FFF8F8F8"))
                                margin(DimenUtils.dp(16).toInt())
                                listener { link -> onItemClicked(0, link) }
                                withSpanSizeOverride(defaultSpanSize)
                            }.addTo(this)

                            GenresItemModel().apply {
                                withId("genresItem $epoxyId $type")
                                recommend(recommend)
                                genreClickListener { genre -> onItemClicked(7, genre) }
                                withSpanSizeOverride(defaultSpanSize)
                            }.addTo(this)
                        }
                    }
                    // Type 105 builds a header the same as getTitleModel does, then each book as a
                    // lite item of spanSize3, so two lite items fill the width of one default
                    // item; realPos follows i from 0.
                    105 -> {
                        if (books.isEmpty())
                            return@forEachIndexed

                        val titleItem = TitleItemModel()
                        titleItem.withId(
                            "titleItem $type $name $epoxyId"
                        ).recommend(recommend)
                            .listener { link -> onItemClicked(0, link) }
                            .withSpanSizeOverride(defaultSpanSize)
                        add(titleItem)

                        books.forEachIndexed { i, book ->
                            val liteItem = BookListLiteItemModel()
                            liteItem.setStringId(
                                "bookListLiteItem ${book.id} $epoxyId $type"
                            ).book(book).sensorData(
                                ItemSensorData(
                                    book.id.toString(),
                                    i,
                                    allItemIndex + i,
                                    elementPos,
                                    epoxyId.toString(),
                                    traceId = book.traceId
                                )
                            ).recommend(recommend)
                                .listener({ book, recommend, link, sensorData ->
                                    onItemClicked(1, book.id.toString() to recommend, link, sensorData)
                                })
                                .realPos(i)
                                .setSpanSize(spanSize3)
                                .visibleChangeListener { z, sensorData ->
                                    onItemVisibleChangeListener(z, sensorData)
                                }
                                .fullVisibleChangeListener { z, sensorData ->
                                    onItemFullVisibleChangeListener(sensorData.recommendId.toString(), z, sensorData.recommendIndex ?: 0)
                                }


                            add(liteItem)
                        }
                        allItemIndex += books.size
                    }
                    // Type 109 puts all banners into one model and is skipped when there are none.
                    // allItemIndex still grows by the banner count, so later book positions leave
                    // a gap of that size. A banner click reports kind 19 with the banner.
                    109 -> {
                        if (banners.isEmpty())
                            return@forEachIndexed
                        val bannerItem = ChannelBannerItemModel().apply {
                            withStreamId()
                            bannerData(banners)
                            listener { banner ->
                                onItemClicked(19, banner)
                            }
                            withSpanSizeOverride(defaultSpanSize)
                        }
                        add(bannerItem)
                        allItemIndex += banners.size
                    }
                    // Type 102 shows every book as a full-width list item, with realPos and sensor
                    // position both following i.
                    102 -> {
                        if (books.isEmpty())
                            return@forEachIndexed

                        getTitleModel(recommend)

                        books.forEachIndexed { i, book ->
                            val bookItem = BookListItemModel()
                            bookItem.setStringId(
                                "bookListItem ${book.id} $epoxyId $type"
                            ).setBook(book).setRecommend(recommend)
                                .setRealPos(i)
                                .setSensorData(
                                    ItemSensorData(
                                        book.id.toString(),
                                        i,
                                        allItemIndex + i,
                                        elementPos,
                                        epoxyId.toString(),
                                        traceId = book.traceId
                                    )
                                )
                                .setListener({ book, recommend, link, sensorData ->
                                    onItemClicked(1, book.id.toString() to recommend, link as String?, sensorData)
                                })
                                .setSpanSize(defaultSpanSize)
                                .setVisibleChangeListener { z, sensorData ->
                                    onItemVisibleChangeListener(z, sensorData)
                                }
                                .setFullVisibleChangeListener { z, sensorData ->
                                    onItemFullVisibleChangeListener(sensorData.recommendId.toString(), z, sensorData.recommendIndex ?: 0)
                                }
                            add(bookItem)
                        }
                        allItemIndex += books.size
                    }
                    // Type 131 gives the first book a BookRightItemModel and the rest list items.
                    // Because realPos is set to i, the list items' realPos starts at 1. Both kinds
                    // report the posId text and recommend.action on click, ignoring the model's
                    // link and sensor data.
                    131 -> {
                        if (books.isEmpty())
                            return@forEachIndexed

                        val titleItem = TitleItemModel()
                        titleItem.withId(
                            "titleItem $type $name $epoxyId"
                        ).recommend(recommend)
                            .listener({ link -> onItemClicked(0, link) })
                            .withSpanSizeOverride(defaultSpanSize)
                        add(titleItem)

                        books.forEachIndexed { i, book ->
                            if (i == 0) {
                                val singleFirstItem = BookRightItemModel().apply {
                                    withId("bookRightItem ${book.id} $epoxyId $epoxyId")
                                    book(books[i])
                                    recommend(recommend)
                                    sensorData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            i,
                                            allItemIndex + i,
                                            elementPos,
                                            epoxyId.toString(),
                                            traceId = book.traceId
                                        )
                                    )
                                    listener { book, recommend, _, _ ->
                                        onItemClicked(1, book.id.toString() to recommend.posId.toString(), recommend.action)
                                    }
                                    withSpanSizeOverride(defaultSpanSize)
                                    visibleChangeListener { z, sensorData -> onItemVisibleChangeListener(z, sensorData) }
                                    fullVisibleChangeListener { z, sensorData ->
                                        onItemFullVisibleChangeListener(sensorData.recommendId.toString(), z, sensorData.recommendIndex ?: 0)
                                    }
                                }
                                singleFirstItem.addTo(this)
                            } else {
                                val bookItem = BookListItemModel()
                                bookItem.setStringId(
                                    "${book.id} $epoxyId $epoxyId"
                                ).setBook(book).setRecommend(recommend)
                                    .setRealPos(i)
                                    .setSensorData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            i,
                                            allItemIndex + i,
                                            elementPos,
                                            epoxyId.toString(),
                                            traceId = book.traceId
                                        )
                                    )
                                    .setListener({ book, recommend, _, _ ->
                                        onItemClicked(1, book.id.toString() to recommend.posId.toString(), recommend.action)
                                    })
                                    .setSpanSize(defaultSpanSize)
                                    .setVisibleChangeListener { z, sensorData ->
                                        onItemVisibleChangeListener(z, sensorData)
                                    }
                                    .setFullVisibleChangeListener { z, sensorData ->
                                        onItemFullVisibleChangeListener(sensorData.recommendId.toString(), z, sensorData.recommendIndex ?: 0)
                                    }
                                add(bookItem)
                            }
                        }
                        allItemIndex += books.size
                    }
                    else -> {
                        allItemIndex = getModels(recommend, 0, elementPos, allItemIndex)
                    }
                }
            }
        }

        // Extra books follow all sections only when the pair holds any, under a TitleLikeItem_
        // header with pair.first as text. In their sensor data, the slots that sections fill with
        // elementPos and posId take the book's own index and a fixed "10000". The running position
        // is allItemIndex plus index.
        if(pair.second.isNotEmpty()){
            TitleLikeItem_().apply {
                moreBooks()
                title(pair.first)
                setSpanSize(defaultSpanSize)
            }.addTo(this)
            pair.second.forEachIndexed { index, book ->
                val bookItem = BookLikeItemModel()
                // Ids join book id and index, so a book repeated in the list still gets distinct
                // ids. A click reports kind 1 with the book id paired with "0" and the tag
                // "guess".
                bookItem.withId("bookLikeItem ${book.id} $index")
                    .book(book).sensorData(
                        ItemSensorData(
                            book.id.toString(),
                            index,
                            allItemIndex + index,
                            index,
                            "10000",
                            traceId = book.traceId)
                    )
                    .listener { book, sensorData ->
                        onItemClicked(1, book.id.toString() to "0", "guess", sensorData)
                    }
                    .withSpanSizeOverrideCallback(defaultSpanSize)
                    .visibleChangeListener { z, sensorData ->
                        onItemVisibleChangeListener(z, sensorData)
                    }
                bookItem.addTo(this)
            }
        }
        // At most one footer follows the content. Ended is checked first and failed second, and
        // each returns, so the spinner shows only when neither flag is on.
        if (showLoadMoreEnded) {
            LoadMoreEndedModel().apply {
                this.withLoadMoreEndedId()
                withSpanSize(defaultSpanSize)
            }.addTo(this)
            return
        }
        if (showLoadMoreFailed) {
            LoadMoreFailedModel().apply {
                this.withLoadMoreFailedId()
                withSpanSize(defaultSpanSize)
            }.addTo(this)
            return
        }
        if (showLoadMore) {
            LoadMoreViewItemModel().apply {
                setLoadMoreId()
                setSpanSizeOverride(defaultSpanSize)
            }.addTo(this)
        }
    }

    companion object {
        const val TAG = "HomeController"
    }

}
