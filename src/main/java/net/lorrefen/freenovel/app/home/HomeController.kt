/*
 * Builds the home page's list with Epoxy from three inputs: the recommendation sections, a titled
 * list of extra books, and the books for the top-tag carousel. Each public setter copies new data
 * into the controller's own lists and clears the load-more flags where new data arrives. It then
 * calls setData with all three values, and Epoxy responds by running buildModels. buildModels
 * walks the sections in order, picks a layout from each section's type code, and keeps a running
 * item count that goes into every book's ItemSensorData. Clicks and visibility changes from the
 * models are forwarded to the listeners set through the set methods. The extra books and at most
 * one load-more footer come after the sections.
 */
package net.lorrefen.freenovel.app.home

import android.graphics.Color
import android.net.Uri
import androidx.recyclerview.widget.ItemSpacing
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed3EpoxyController
import com.airbnb.epoxy.q0_2
import com.elritix.domain.model.State
import app.home.epoxy.BookGridItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.BookListItemModel
import app.home.epoxy.BookListLiteItemModel
import app.home.epoxy.HomeBookRankingItemModel
import app.home.epoxy.BookRightItemModel
import app.home.epoxy.BookTopTagItemModel
import app.home.epoxy.CarouselPagerSnapModel_
import app.home.epoxy.GenresItemModel
import app.home.epoxy.HomeBannerItemModel
import app.home.epoxy.HorizontalScrollerModel_
import app.home.epoxy.LoadMoreEndedModel
import app.home.epoxy.LoadMoreFailedModel
import app.home.epoxy.LoadMoreViewItemModel
import app.home.epoxy.LoadingItemModel
import app.home.epoxy.RankCatalogItemModel
import app.home.epoxy.RankErrorItemModel
import app.home.epoxy.RankTitleItemModel
import app.home.epoxy.ErrorItemModel
import app.home.epoxy.TitleItemModel
import app.home.epoxy.TopTagsNewItemModel
import kotlin.Pair
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.epoxy_models.TitleLikeItem_
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import app.decoration2.SpacingItemDecoration
import app.model.Book
import app.model.RankTitle
import app.model.SearchBook
import app.model.StoreRecommend
import util.DimenUtils.dpToPx

/**
 * The page name is appended to many model ids, so controllers for different pages give their rows
 * different ids. Every setData call must carry all three inputs. For that reason the controller
 * keeps its own copies of the sections, extra books and search books, and resends all of them on
 * each change.
 */
class HomeController(private val pageName: String) : Typed3EpoxyController<List<StoreRecommend>, Pair<String, List<Book>>, List<SearchBook>>() {
    companion object {
        const val TAG = "HomeController"
    }

    /**
     * Heading shown above the extra books. Only setMoreBooks sets it, and refreshData keeps it
     * while clearing the books.
     */
    private var moreTitle = ""
    /**
     * Extra books shown after all sections. setMoreBooks replaces them, addMoreBooks appends to
     * them and refreshData empties them. While the list is empty, no heading is drawn and the
     * footer follows the last section.
     */
    private val moreBooks = mutableListOf<Book>()
    /**
     * The three footer flags are set one at a time by showLoadMore, showLoadMoreEnded and
     * showLoadMoreFailed, and only resetLoadMoreState clears them together. buildModels checks
     * them in the order ended, failed, loading. An ended or failed flag that has not been reset
     * therefore still wins over a later showLoadMore.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    /**
     * Books for the top-tag carousel. refreshTopTagBooks replaces them, and every other setter
     * resends them unchanged.
     */
    private val _searchBooks = mutableListOf<SearchBook>()
    /**
     * Sections from setHomePage. refreshTopTagBooks changes one entry's state in place, and the
     * same list instance is passed to setData each time.
     */
    private val recommendList = mutableListOf<StoreRecommend>()

    /**
     * These overrides ignore their arguments and return fixed values. Titles, footers and list
     * rows use 6. spanSize3 is half of that and spanSize2 a third, so two type 105 rows, or three
     * grid cells, take the span of one title row.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 6 }
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }
    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }

    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null //type,contentId,模块position,is可以看见,eventId,groupId
    /**
     * Receives recommendId, the full-visibility flag and recommendIndex from a book's
     * ItemSensorData. The index is replaced by 0 when it is null.
     */
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    /**
     * Receives the visibility flag and the whole ItemSensorData of a list row, grid cell, lite
     * row, ranking item or extra book.
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    /**
     * Single receiver for all clicks. onItemClicked passes an integer code, a payload whose type
     * depends on the code, an optional content id and optional sensor data.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    /**
     * Receives the visibility flag, the book id and the keyword taken from the section's tag link,
     * in that order. onTopTagBookItemVisibleChangeListener reorders its own arguments to match.
     */
    private var topTagBookItemVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null

    /**
     * Each listener setter only stores the function. Built models call through the private on
     * methods, which read the field when the event happens. A listener set or cleared later
     * therefore takes effect without a rebuild, and passing null silences that event.
     */
    fun setOnBannerVisibleChangeListener(bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setOnTopTagBookItemVisibleChangeListener(topTagBookItemVisibleChangeListener: ((Boolean, String, String) -> Unit)?) {
        this.topTagBookItemVisibleChangeListener = topTagBookItemVisibleChangeListener
    }

    /**
     * Replaces all sections and clears the footer flags before the rebuild. The extra books and
     * top-tag books stay as they were.
     */
    fun setHomePage(list: List<StoreRecommend>) {
        recommendList.clear()
        recommendList.addAll(list)
        resetLoadMoreState()
        setData(recommendList, Pair(moreTitle, moreBooks), _searchBooks)
    }

    /**
     * Replaces the extra books and their heading. The footer flags are cleared here, so a caller
     * that wants a footer again must call one of the show methods after this.
     */
    fun setMoreBooks(books: List<Book>, title: String) {
        moreBooks.clear()
        moreBooks.addAll(books)
        this.moreTitle = title
        resetLoadMoreState()
        setData(recommendList, Pair(this.moreTitle, moreBooks), _searchBooks)
    }

    /**
     * Appends more extra books and keeps the heading. Even an empty list clears the footer flags
     * and triggers a rebuild.
     */
    fun addMoreBooks(books: List<Book>) {
        moreBooks.addAll(books)
        resetLoadMoreState()
        setData(recommendList, Pair(moreTitle, moreBooks), _searchBooks)
    }

    /**
     * Count of extra books held right now. For example, it is 20 after setMoreBooks with 20 books
     * followed by addMoreBooks with none, and 0 after refreshData.
     */
    fun getMoreBooksSize(): Int {
        return moreBooks.size
    }

    fun hasMoreBooks(): Boolean {
        return moreBooks.isNotEmpty()
    }

    /**
     * Updates the top-tag carousel. The entry at index pos of the section list gets the new state,
     * but only if that entry's type is 141; any other pos leaves all states unchanged. The search
     * books are replaced either way. The rebuild uses the list passed in, which by then has the
     * same contents as _searchBooks.
     */
    fun refreshTopTagBooks(
        state: State,
        pos: Int,
        searchBooks: List<SearchBook>
    ) {
        // The state is written into the existing entity, so buildModels sees it through
        // recommendList. For example, pos 3 with a type 141 entry at index 3 moves that entry to
        // the given LOADING, SUCCESS or ERROR state.
        recommendList.mapIndexed { position, entity ->
            if (entity.type == 141) {
                if (pos == position) {
                    val newState = state
                    entity.state = newState
                    entity.copy()
                }
            }
        }
        _searchBooks.clear()
        _searchBooks.addAll(searchBooks)
        setData(recommendList, Pair(moreTitle, moreBooks), searchBooks)
    }

    /**
     * Empties the extra books and the footer flags. The sections, the heading and the top-tag
     * books are kept.
     */
    fun refreshData() {
        moreBooks.clear()
        resetLoadMoreState()
        setData(recommendList, Pair(moreTitle, moreBooks), _searchBooks)
    }
    /**
     * Shows the loading footer. It appears after the last section while there are no extra books,
     * and after the last extra book otherwise.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(recommendList, Pair(moreTitle, moreBooks), _searchBooks)
    }

    /**
     * The ended footer takes precedence over the failed and loading footers until
     * resetLoadMoreState runs.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(recommendList, Pair(moreTitle, moreBooks), _searchBooks)
    }

    /**
     * The failure footer wins over the loading footer but not over the ended footer.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(recommendList, Pair(moreTitle, moreBooks), _searchBooks)
    }

    // The first singleRowCount books are shown as list rows, the rest as grid cells.
    private fun getModels(
        entity: StoreRecommend,
        singleRowCount: Int,
        index: Int,
        listSize: Int
    ): Int {
        // Starts from the running count given by the caller and returns that count plus the
        // section's book count, so the caller can assign the result back to its total. An empty
        // section adds no models, not even a title, and returns listSize unchanged. Example:
        // listSize 7 and 5 books return 12.
        var result = listSize
        val data = entity.books
        val graph = entity.posId
        if (data.isNotEmpty()) {
            // The title is added first so it sits above the books in the built list.
            getTitleModel(entity)
            var count = data.size
            data.forEachIndexed { dataIndex, value ->
                if (dataIndex < singleRowCount) {
                    // List rows keep their position in the section as index. Their sensor data
                    // gets dataIndex, the running count plus dataIndex, and this section's index
                    // in the section list.
                    BookListItemModel().apply {
                        val builder = this
                        builder.id("bookListItem ${value.id} $graph $graph  $pageName")
                        builder.book(value)
                        builder.titleItemViewModel(entity)
                        builder.index(dataIndex)
                        builder.itemSensorData(
                            ItemSensorData(
                                value.id.toString(),
                                dataIndex,
                                listSize + dataIndex,
                                index,
                                graph.toString(),
                                bookLabelsName = value.label
                            )
                        )
                        // List-row clicks send the book id with the section's posId as a string,
                        // pass the section's action in the content id slot, and send no sensor
                        // data. Grid clicks further down instead pass the recommend value as the
                        // model gives it, together with the model's content id and sensor data.
                        builder.bookClickListener { clickedBook, recommend, _, _ ->
                            onItemClicked(
                                1,
                                Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                recommend.action
                            )
                        }
                        builder.actionClickListener { clickedBook, recommend, _, _ ->
                            onItemClicked(
                                12,
                                Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                recommend.action
                            )
                        }
                        // Tag clicks send the second value first and the sectionId of the first
                        // value second, under code 15.
                        builder.tagClickListener { first, second ->
                            onItemClicked(15, Pair(second, first.sectionId.toString()))
                        }
                        builder.spanSizeOverride(defaultSpanSize)
                        // Both visibility callbacks forward to the controller's listeners. The
                        // full-visibility one passes only recommendId and recommendIndex, with the
                        // index defaulting to 0.
                        builder.visibleChangeListener { visible, sensorData ->
                            onItemVisibleChangeListener(visible!!, sensorData!!)
                        }
                        builder.fullVisibleChangeListener { visible, sensorData ->
                            onItemFullVisibleChangeListener(
                                sensorData.recommendId.toString(),
                                visible!!,
                                sensorData.recommendIndex ?: 0
                            )
                        }
                    }.also { add(it) }
                } else {
                    BookGridItemModel().apply {
                        val builder = this
                        builder.id("bookGridItem ${value.id}  $graph $pageName")
                        builder.book(value)
                        builder.titleViewModel(entity)
                        builder.itemSensorData(
                            ItemSensorData(
                                value.id.toString(),
                                dataIndex,
                                listSize + dataIndex,
                                index,
                                graph.toString(),
                                bookLabelsName = value.label
                            )
                        )
                        builder.bookClickListener { clickedBook, recommend, contentId, sensorData ->
                            onItemClicked(1, Pair(clickedBook.id.toString(), recommend), contentId, sensorData)
                        }
                        builder.actionClickListener { clickedBook, recommend, contentId, sensorData ->
                            onItemClicked(12, Pair(clickedBook.id.toString(), recommend), contentId, sensorData)
                        }
                        // Grid indexes restart at 0 after the list rows. With singleRowCount 2 and
                        // five books, books 2, 3 and 4 get grid indexes 0, 1 and 2, while their
                        // sensor data still uses 2, 3 and 4.
                        builder.index(dataIndex - singleRowCount)
                        builder.spanSize(spanSize2)
                        builder.visibleChangeListener { visible, sensorData ->
                            onItemVisibleChangeListener(visible!!, sensorData!!)
                        }
                        builder.fullVisibleChangeListener { visible, sensorData ->
                            onItemFullVisibleChangeListener(
                                sensorData.recommendId.toString(),
                                visible!!,
                                sensorData.recommendIndex ?: 0
                            )
                        }
                    }.also { add(it) }
                }
            }
            result += count
        }
        return result
    }

    /**
     * Adds a title row whose id combines type, name and posId, so two sections with the same type
     * and name still differ by posId. A click on the title sends code 0 with the section's action
     * as payload.
     */
    private fun getTitleModel(entity: StoreRecommend) {
        TitleItemModel().apply {
            val builder = this
            builder.id("titleItem ${entity.type} ${entity.name} ${entity.posId}")
            builder.recommend(entity)
            builder.listener { onItemClicked(0, entity.action) }
            builder.spanSizeOverride(defaultSpanSize)
        }.also { add(it) }
    }

    /**
     * Throws IllegalArgumentException when showRankTitle is null. buildModels calls this only
     * after finding a selected title, so that path is not reached from there. titleIndex defaults
     * to 0 and becomes the model's rank index. A rank click sends code 13 with the RankTitle the
     * model reports.
     */
    private fun getRankTitleModel(
        entity: StoreRecommend,
        index: Int,
        showRankTitle: RankTitle?,
        titleIndex: Int = 0
    ) {
        RankTitleItemModel().apply {
            val builder = this
            builder.id("rankTitleItem ${entity.type} ${entity.name} ${entity.posId}")
            builder.entity(entity)
            builder.rankIndex(titleIndex)
            builder.rankTitle(showRankTitle  ?: throw IllegalArgumentException("rankTitle cannot be null"))
            builder.rankBook { rankTitle -> onItemClicked(13, rankTitle) }
            builder.spanSizeOverride(defaultSpanSize)
        }.also { add(it) }
    }

    /**
     * The private on methods are the only places that read the listener fields. Every model
     * callback therefore goes through one place, and does nothing when its listener is null.
     */
    private fun onItemFullVisibleChangeListener(
        recommendId: String,
        fullVisible: Boolean,
        recommendIndex: Int
    ) {
        bookItemFullVisibleChangeListener?.invoke(recommendId, fullVisible, recommendIndex)
    }

    private fun onBannerVisibleChangeListener(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        fullVisible: Boolean,
        eventId: String,
        groupId: String
    ) {
        bannerItemVisibleChangeListener?.invoke(
            bannerType,
            bannerId,
            bannerPosition,
            fullVisible,
            eventId,
            groupId
        )
    }

    /**
     * Takes the book id first but invokes the listener with visibility first, which matches the
     * listener's declared order.
     */
    private fun onTopTagBookItemVisibleChangeListener(
        bookId: String,
        visible: Boolean,
        tag: String
    ) {
        topTagBookItemVisibleChangeListener?.invoke(visible, bookId, tag)
    }

    private fun onItemVisibleChangeListener(
        visible: Boolean,
        itemSensorData: ItemSensorData
    ) {
        bookItemVisibleChangeListener?.invoke(visible, itemSensorData)
    }

    /**
     * The defaults leave the payload, content id and sensor data null, so a title click can pass
     * just a code and an action.
     */
    private fun onItemClicked(
        id: Int,
        title: Any? = null,
        contentId: String? = null,
        itemSensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(id, title, contentId, itemSensorData)
    }

    /**
     * Clears all three footer flags. Each setter that changes books or sections calls this, but
     * the show methods do not; each of them sets only its own flag.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Runs when setData is called, with the three values given there. Sections are handled in list
     * order, and each is handled by its type code. Types without their own branch go through
     * getModels with no list rows. size counts the books, banners, tags or genres of the sections
     * already built, and each book's sensor data gets size plus its position. Example: three
     * banners followed by a type 123 section with four books gives those books 3, 4, 5 and 6.
     */
    override fun buildModels(
        data: List<StoreRecommend>?,
        pair: Pair<String, List<Book>>,
        searchBooks: List<SearchBook>
    ) {
        // Running total of counted items. It feeds each sensor data's running position and the
        // banner index.
        var size = 0
        // A null section list builds no sections but still reaches the extra books and the footer
        // below.
        data?.forEachIndexed { index, entity ->
            val type = entity.type
            // graph is the section's posId and genre repeats its type. Both go into model ids, and
            // graph also goes into sensor data as a string.
            val graph = entity.posId
            val genre = entity.type
            when (type) {
                105 -> {
                    // Type 105: a title row, then one lite row per book at spanSize3, with realPos
                    // equal to the book's position in the section.
                    if (entity.books.isNotEmpty()) {
                        TitleItemModel().apply {
                            val builder = this
                            builder.id("titleItem $genre ${entity.name} $graph")
                            builder.recommend(entity)
                            builder.listener { onItemClicked(0, entity.action) }
                            builder.spanSizeOverride(defaultSpanSize)
                        }.also { add(it) }
                        entity.books.forEachIndexed { position, book ->
                            BookListLiteItemModel().apply {
                                val builder = this
                                // Ids join book id, posId, type and page name. The same book in
                                // two sections therefore gets two distinct ids, which Epoxy needs
                                // in order to diff the list.
                                builder.id("bookListLiteItem ${book.id} $graph $genre $pageName")
                                builder.book(book)
                                builder.recommend(entity)
                                builder.sensorData(
                                    ItemSensorData(
                                        book.id.toString(),
                                        position,
                                        size + position,
                                        index,
                                        graph.toString(),
                                        bookLabelsName = book.label
                                    )
                                )
                                builder.listener { clickedBook, recommend, contentId, sensorData ->
                                    onItemClicked(1, Pair(clickedBook.id.toString(), recommend), contentId, sensorData)
                                }
                                builder.actionClickListener { clickedBook, recommend, contentId, sensorData ->
                                    onItemClicked(12, Pair(clickedBook.id.toString(), recommend), contentId, sensorData)
                                }
                                builder.realPos(position)
                                builder.spanSizeOverride(spanSize3)
                                builder.visibleChangeListener { visible, sensorData ->
                                    onItemVisibleChangeListener(visible!!, sensorData!!)
                                }
                                builder.fullVisibleChangeListener { visible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        visible!!,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                            }.also { add(it) }
                        }
                        // Counted only when the section had books, because the whole branch is
                        // skipped for an empty list.
                        size += entity.books.size
                    }
                }

                109 -> {
                    // Type 109: one model holds all the banners, so the section adds a single row
                    // but counts every banner toward size.
                    if (entity.banners.isNotEmpty()) {
                        HomeBannerItemModel().apply {
                            val builder = this
                            builder.id("homeBannerItem $graph $genre  $pageName")
                            builder.banners(entity.banners)
                            // The banner model gets the running count as it stood before its own
                            // banners were added.
                            builder.index(size)
                            builder.bannerClickListener { _, banner -> onItemClicked(7, banner) }
                            // Banner visibility passes the banner's id, popPosition, eventId and
                            // groupId, plus a fixed first value. The callback's second argument is
                            // ignored.
                            builder.bannerVisibleChangeListener { banner, _, visible ->
                                onBannerVisibleChangeListener(
                                    "2",
                                    banner.id,
                                    banner.popPosition,
                                    visible!!,
                                    banner.eventId,
                                    banner.groupId
                                )
                            }
                            builder.spanSizeOverride(defaultSpanSize)
                        }.also { add(it) }
                        size += entity.banners.size
                    }
                }

                123 -> {
                    // Type 123: the first two books become list rows and the rest become grid
                    // cells. The returned total replaces size.
                    size = getModels(entity, 2, index, size)
                }

                140 -> {
                    // Type 140: nothing is added, not even to the count, when the section has no
                    // rank titles. Otherwise the selected title row is added if one exists, then
                    // the catalog of all titles, then a loading, carousel or error row depending
                    // on state. Any other state adds nothing more.
                    if (entity.rankTitleList.isNotEmpty()) {
                        val showRankTitle = entity.rankTitleList.find { it.selected }
                        if (showRankTitle != null) {
                            getRankTitleModel(entity, index, showRankTitle)
                        }
                        RankCatalogItemModel().apply {
                            val builder = this
                            // The id holds the index of the selected title, or -1 when none is
                            // selected. Picking another title therefore changes the id, and Epoxy
                            // treats the catalog as a new model.
                            builder.id("rankCatalogItem $graph ${entity.name} $genre  ${entity.rankTitleList.indexOfFirst { it.selected }}")
                            builder.rankTitles(entity.rankTitleList)
                            builder.index(index)
                            // Catalog clicks send code 14 with the clicked position and rank
                            // title.
                            builder.rankClickListener { position, rankTitle ->
                                onItemClicked(14, Pair(position, rankTitle))
                            }
                            builder.spanSizeOverride(defaultSpanSize)
                        }.also { add(it) }
                        when (entity.state) {
                            State.LOADING -> {
                                LoadingItemModel().apply {
                                    val builder = this
                                    builder.id("loadingItem $genre ${entity.name} $graph")
                                    builder.spanSizeOverride(defaultSpanSize)
                                    // Margins are converted from dp to pixels in the order given;
                                    // the third value stays 0.
                                    builder.margins(intArrayOf(dpToPx(16), dpToPx(12), 0, dpToPx(16)))
                                }.also { add(it) }
                            }

                            State.SUCCESS -> {
                                // The carousel is built only when the section has books. A SUCCESS
                                // state with no books shows just the title row and the catalog.
                                if (entity.books.isNotEmpty()) {
                                    val group = q0_2(false)
                                    group.h("nestedScrollableGroup $genre ${entity.name} $graph")
                                    group.j(R.layout.nested_scroll_host_group_home_rank)
                                    // All ranking books go into one carousel model, which is
                                    // placed inside the group. The group, not each book, takes the
                                    // default span in the outer list.
                                    val carousel = CarouselPagerSnapModel_().apply {
                                        val builder = this
                                        builder.id("carouselPagerSnap $genre ${entity.name} $graph")
                                        builder.paddingDp(0)
                                        builder.initialPrefetchItemCount(4)
                                        builder.hasFixedSize(true)
                                        builder.itemSpacingDp(16)
                                        val spacingBuilder = ItemSpacing()
                                        spacingBuilder.left = 16
                                        spacingBuilder.right = 16
                                        spacingBuilder.top = 12
                                        spacingBuilder.horizontalGap = 12
                                        spacingBuilder.verticalGap = 8
                                        builder.itemDecoration(SpacingItemDecoration(spacingBuilder))
                                        builder.models(
                                            entity.books.mapIndexed { position, book ->
                                                HomeBookRankingItemModel().apply {
                                                    val itemBuilder = this
                                                    // Inner ids combine type and book id. They live in
                                                    // the carousel's own list, not in the outer one.
                                                    itemBuilder.id("BookRankingItemModel $genre ${book.id}")
                                                    itemBuilder.book(book)
                                                    itemBuilder.entity(entity)
                                                    itemBuilder.index(position)
                                                    itemBuilder.showRanking(true)
                                                    // The ranking sensor data also carries the book's
                                                    // ranking type, the selected rank title id, the
                                                    // book's ranking id and its data id.
                                                    itemBuilder.sensorData(
                                                        ItemSensorData(
                                                            book.id.toString(),
                                                            position,
                                                            size + position,
                                                            index,
                                                            graph.toString(),
                                                            book.rankType,
                                                            entity.rankTitleList.find { it.selected }?.rankId?.toString(),
                                                            book.rankGroupId?.toString(),
                                                            book.dataId,
                                                            bookLabelsName = book.label
                                                        )
                                                    )
                                                    // Ranking clicks send code 1 with the book id and
                                                    // posId, skip the content id, and pass the sensor
                                                    // data by name.
                                                    itemBuilder.bookClickListener { clickedBook, recommend, sensorData ->
                                                        onItemClicked(
                                                            1,
                                                            Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                                            itemSensorData = sensorData
                                                        )
                                                    }
                                                    itemBuilder.visibleChangeListener { visible, sensorData ->
                                                        onItemVisibleChangeListener(visible!!, sensorData!!)
                                                    }
                                                    itemBuilder.fullVisibleChangeListener { visible, sensorData ->
                                                        onItemFullVisibleChangeListener(
                                                            sensorData.recommendId.toString(),
                                                            visible!!,
                                                            sensorData.recommendIndex ?: 0
                                                        )
                                                    }
                                                    // Each ranking item takes a span of 1 in the
                                                    // carousel's own list.
                                                    itemBuilder.spanSizeOverride { _, _, _ -> 1 }
                                                }
                                            }
                                        )
                                    }
                                    group.add(carousel)
                                    group.spanSizeOverride(defaultSpanSize)
                                    add(group)
                                }
                            }

                            State.ERROR -> {
                                // The error row uses the first selected title, the same rule as
                                // the title row. selectedIndex is that title's position in the
                                // title list.
                                val selectedRankTitle = entity.rankTitleList.find { it.selected }
                                if (selectedRankTitle != null) RankErrorItemModel().apply {
                                    val builder = this
                                    builder.id("errorItem $genre ${entity.name} $graph")
                                    builder.errorImage(R.drawable.ic_recommend_ranking_state_error)
                                    // The error row needs a selected rank title. Without one, no
                                    // error row is shown.
                                    builder.rankTitle(selectedRankTitle)
                                    builder.index(index)
                                    builder.selectedIndex(entity.rankTitleList.indexOfFirst { it.selected })
                                    // Retry sends code 14, the same code as a catalog click, with
                                    // the position and rank title from the model.
                                    builder.retryClickListener { position, rankTitle ->
                                        onItemClicked(14, Pair(position, rankTitle))
                                    }
                                    builder.spanSizeOverride(defaultSpanSize)
                                }.also { add(it) }
                            }

                            else -> {}
                        }
                        // The section counts its books toward size whatever its state, even when
                        // only a loading or error row was shown.
                        size += entity.books.size
                    }
                }

                // Type 141: a tag strip, then a loading, carousel or error row depending on state.
                // The carousel shows the searchBooks argument, not the section's own books, and
                // the section counts its tags toward size.
                141 -> {
                    // A tag click stores the chosen link on the entity before notifying the
                    // listener. The book click and visibility callbacks below read the entity's label (the tag link)
                    // later, so they see the latest tag.
                    if (entity.topTags.isNotEmpty()) {
                        TopTagsNewItemModel().apply {
                            val builder = this
                            builder.id("topTagsNewItem $genre ${entity.name} $graph")
                            builder.entity(entity)
                            // Code 16 carries the tag and this section's index in the section
                            // list, which is the same index refreshTopTagBooks takes as pos.
                            builder.tagClickListener { tag ->
                                entity.label = tag!!
                                onItemClicked(16, Pair(tag, index))
                            }
                            builder.spanSizeOverride(defaultSpanSize)
                        }.also { add(it) }
                        when (entity.state) {
                            State.LOADING -> {
                                LoadingItemModel().apply {
                                    val builder = this
                                    builder.id("loadingItem $genre ${entity.name} $graph")
                                    // In this section the loading, carousel and error rows share
                                    // one background color, which the ranking section does not
                                    // set.
                                    builder.backgroundColor(Color.parseColor("#FFF2F6F9"))
                                    builder.spanSizeOverride(defaultSpanSize)
                                    builder.margins(intArrayOf(dpToPx(16), dpToPx(12), 0, dpToPx(16)))
                                }.also { add(it) }
                            }

                            State.SUCCESS -> {
                                // searchBooks is the value given to setData: the stored
                                // _searchBooks from every setter, or, from refreshTopTagBooks, the
                                // list just copied into _searchBooks.
                                if (searchBooks.isNotEmpty()) {
                                    val group = q0_2(false)
                                    group.h("nestedScrollableGroup $genre ${entity.name} $graph")
                                    group.j(R.layout.nested_scroll_host_group)
                                    group.spanSizeOverride(defaultSpanSize)
                                    val carousel = CarouselPagerSnapModel_().apply {
                                        val builder = this
                                        builder.id("carouselPagerSnap $genre ${entity.name} $graph")
                                        builder.paddingDp(0)
                                        builder.initialPrefetchItemCount(4)
                                        builder.hasFixedSize(true)
                                        builder.itemSpacingDp(16)
                                        builder.backgroundColor(Color.parseColor("#FFF2F6F9"))
                                        val spacingBuilder = ItemSpacing()
                                        spacingBuilder.left = 16
                                        spacingBuilder.right = 16
                                        spacingBuilder.top = 12
                                        spacingBuilder.horizontalGap = 12
                                        spacingBuilder.verticalGap = 8
                                        builder.itemDecoration(SpacingItemDecoration(spacingBuilder))
                                        builder.models(
                                            searchBooks.mapIndexed { position, searchBook ->
                                                BookTopTagItemModel().apply {
                                                    val itemBuilder = this
                                                    itemBuilder.id("BookTopTagItemModel $genre ${searchBook.id}")
                                                    itemBuilder.searchBook(searchBook)
                                                    itemBuilder.entity(entity)
                                                    itemBuilder.index(position)
                                                    itemBuilder.sensorData(
                                                        ItemSensorData(
                                                            searchBook.id.toString(),
                                                            position,
                                                            size + position,
                                                            index,
                                                            graph.toString(),
                                                            bookLabelsName = searchBook.label
                                                        )
                                                    )
                                                    // Clicks send code 17 with the book id and the
                                                    // section's label as it stands when the click
                                                    // happens.
                                                    itemBuilder.bookClickListener { clickedBook, _ ->
                                                        onItemClicked(
                                                            17,
                                                            Pair(clickedBook.id.toString(), entity.label)
                                                        )
                                                    }
                                                    // The label is trimmed, parsed as a URI and its
                                                    // keyword query value is reported. A label ending in
                                                    // ?keyword=love reports love, and a label with no
                                                    // keyword parameter reports an empty string.
                                                    itemBuilder.visibleChangeListener { visible ->
                                                        val keyword = Uri.parse(entity.label.trim())
                                                            .getQueryParameter("keyword")
                                                        onTopTagBookItemVisibleChangeListener(
                                                            searchBook.id.toString(),
                                                            visible!!,
                                                            keyword ?: ""
                                                        )
                                                    }
                                                    itemBuilder.spanSizeOverride { _, _, _ -> 1 }
                                                }
                                            }
                                        )
                                        builder.spanSizeOverride(defaultSpanSize)
                                    }
                                    group.add(carousel)
                                    add(group)
                                }
                            }

                            // Unlike the ranking section, the error row here needs no selected
                            // item. Retry sends code 18 with the value from the model and this
                            // section's index.
                            State.ERROR -> {
                                ErrorItemModel().apply {
                                    val builder = this
                                    builder.id("errorItem $genre ${entity.name} $graph")
                                    builder.backgroundColor(Color.parseColor("#FFF2F6F9"))
                                    builder.errorImage(R.drawable.ic_recommend_tag_state_error)
                                    builder.entity(entity)
                                    builder.retryClickListener { position ->
                                        onItemClicked(18, Pair(position, index))
                                    }
                                    builder.spanSizeOverride(defaultSpanSize)
                                }.also { add(it) }
                            }

                            else -> {}
                        }
                        // Tags, not the carousel's books, are what this section adds to size.
                        size += entity.topTags.size
                    }
                }

                // Type 102: a title row, then every book as a list row whose index is its position
                // in the section.
                102 -> {
                    if (entity.books.isNotEmpty()) {
                        getTitleModel(entity)
                        entity.books.forEachIndexed { position, book ->
                            BookListItemModel().apply {
                                val builder = this
                                builder.id("bookListItem ${book.id} $graph $genre $pageName")
                                builder.book(book)
                                builder.titleItemViewModel(entity)
                                builder.index(position)
                                builder.itemSensorData(
                                    ItemSensorData(
                                        book.id.toString(),
                                        position,
                                        size + position,
                                        index,
                                        graph.toString(),
                                        bookLabelsName = book.label
                                    )
                                )
                                builder.bookClickListener { clickedBook, recommend, _, _ ->
                                    onItemClicked(
                                        1,
                                        Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                        recommend.action
                                    )
                                }
                                builder.actionClickListener { clickedBook, recommend, _, _ ->
                                    onItemClicked(
                                        12,
                                        Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                        recommend.action
                                    )
                                }
                                builder.tagClickListener { first, second ->
                                    onItemClicked(15, Pair(second, first.sectionId.toString()))
                                }
                                builder.spanSizeOverride(defaultSpanSize)
                                builder.visibleChangeListener { visible, sensorData ->
                                    onItemVisibleChangeListener(visible!!, sensorData!!)
                                }
                                builder.fullVisibleChangeListener { visible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        visible!!,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                            }.also { add(it) }
                        }
                    }
                    // Adds the section's book count, which is 0 for an empty section.
                    size += entity.books.size
                }

                103 -> {
                    // Type 103: only the first book is a list row; the rest become grid cells.
                    size = getModels(entity, 1, index, size)
                }

                112 -> {
                    // Type 112 reverses the split. The first six books are grid cells indexed 0 to
                    // 5. From the seventh book on they are list rows whose index restarts at 0, so
                    // position 6 gets index 0 while its sensor data keeps 6.
                    if (entity.books.isNotEmpty()) {
                        getTitleModel(entity)
                        entity.books.forEachIndexed { position, book ->
                            if (position < 6) {
                                BookGridItemModel().apply {
                                    val builder = this
                                    builder.id("bookGridItem ${book.id} $graph $graph $pageName")
                                    builder.book(book)
                                    builder.titleViewModel(entity)
                                    builder.itemSensorData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            position,
                                            size + position,
                                            index,
                                            graph.toString(),
                                            bookLabelsName = book.label
                                        )
                                    )
                                    builder.bookClickListener { clickedBook, recommend, contentId, sensorData ->
                                        onItemClicked(1, Pair(clickedBook.id.toString(), recommend), contentId, sensorData)
                                    }
                                    builder.actionClickListener { clickedBook, recommend, contentId, sensorData ->
                                        onItemClicked(12, Pair(clickedBook.id.toString(), recommend), contentId, sensorData)
                                    }
                                    builder.index(position)
                                    builder.spanSize(spanSize2)
                                    builder.visibleChangeListener { visible, sensorData ->
                                        onItemVisibleChangeListener(visible!!, sensorData!!)
                                    }
                                    builder.fullVisibleChangeListener { visible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible!!,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                }.also { add(it) }
                            } else {
                                BookListItemModel().apply {
                                    val builder = this
                                    builder.id("bookListItem ${book.id} $graph $graph $pageName")
                                    builder.book(book)
                                    builder.titleItemViewModel(entity)
                                    builder.index(position - 6)
                                    builder.itemSensorData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            position,
                                            size + position,
                                            index,
                                            graph.toString(),
                                            bookLabelsName = book.label
                                        )
                                    )
                                    builder.bookClickListener { clickedBook, recommend, _, _ ->
                                        onItemClicked(
                                            1,
                                            Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                            recommend.action
                                        )
                                    }
                                    builder.actionClickListener { clickedBook, recommend, _, _ ->
                                        onItemClicked(
                                            12,
                                            Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                            recommend.action
                                        )
                                    }
                                    builder.tagClickListener { first, second ->
                                        onItemClicked(15, Pair(second, first.sectionId.toString()))
                                    }
                                    builder.spanSizeOverride(defaultSpanSize)
                                    builder.visibleChangeListener { visible, sensorData ->
                                        onItemVisibleChangeListener(visible!!, sensorData!!)
                                    }
                                    builder.fullVisibleChangeListener { visible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible!!,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                }.also { add(it) }
                            }
                        }
                    }
                    size += entity.books.size
                }

                129 -> {
                    if (entity.categoryNew.isNotEmpty()) {
                        // Type 129: the title row needs both a non-empty name and displayName
                        // true. The genre model is added whenever there are categories, with or
                        // without the title.
                        if (entity.name.isNotEmpty() && entity.displayName) {
                            getTitleModel(entity)
                        }
                        GenresItemModel().apply {
                            val builder = this
                            builder.id("genresItem $graph $genre")
                            builder.recommend(entity)
                            // A genre click looks up the category at the clicked position, casts
                            // it to StoreCategoryNew, and sends code 19 with a NewGenreItem built
                            // from its groupId, cover, name and that position.
                            builder.genreClickListener { position -> (entity.categoryNew[position] as app.model.StoreCategoryNew).let { onItemClicked(19, app.model.NewGenreItem(it.groupId, it.cover, it.name, position)) } }
                            builder.spanSizeOverride(defaultSpanSize)
                        }.also { add(it) }
                        size += entity.categoryNew.size
                    }
                }

                130 -> {
                    if (entity.books.isNotEmpty()) {
                        TitleItemModel().apply {
                            val builder = this
                            builder.id("titleItem $genre ${entity.name} $graph")
                            builder.recommend(entity)
                            builder.listener { onItemClicked(0, entity.action) }
                            builder.spanSizeOverride(defaultSpanSize)
                        }.also { add(it) }
                        // Type 130: the whole book list goes into one scroller model. It reports
                        // clicks with a book id and a recommend value under codes 1 and 12, and no
                        // sensor data.
                        HorizontalScrollerModel_().apply {
                            val builder = this
                            builder.id("horizontalScroller $genre ${entity.name} $graph")
                            builder.entity(entity)
                            builder.bookClickListener { bookId, recommend ->
                                onItemClicked(1, Pair(bookId, recommend))
                            }
                            builder.actionClickListener { bookId, recommend ->
                                onItemClicked(12, Pair(bookId, recommend))
                            }
                            builder.spanSizeOverride(defaultSpanSize)
                        }.also { add(it) }
                        size += entity.books.size
                    }
                }

                // Type 131: the first book gets a BookRightItemModel and every other book a list
                // row. The list rows keep their section position as index, so the first of them
                // has index 1.
                131 -> {
                    if (entity.books.isNotEmpty()) {
                        TitleItemModel().apply {
                            val builder = this
                            builder.id("titleItem $genre ${entity.name} $graph  $pageName")
                            builder.recommend(entity)
                            builder.listener { onItemClicked(0, entity.action) }
                            builder.spanSizeOverride(defaultSpanSize)
                        }.also { add(it) }
                        entity.books.forEachIndexed { position, book ->
                            if (position == 0) {
                                BookRightItemModel().apply {
                                    val builder = this
                                    builder.id("bookRightItem ${book.id} $graph $graph  $pageName")
                                    // entity.books[position] is the same book as the loop value.
                                    builder.book(entity.books[position])
                                    builder.recommend(entity)
                                    builder.sensorData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            position,
                                            size + position,
                                            index,
                                            graph.toString(),
                                            bookLabelsName = book.label
                                        )
                                    )
                                    builder.listener { clickedBook, recommend, _, _ ->
                                        onItemClicked(
                                            1,
                                            Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                            recommend.action
                                        )
                                    }
                                    builder.actionClickListener { clickedBook, recommend, _, _ ->
                                        onItemClicked(
                                            12,
                                            Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                            recommend.action
                                        )
                                    }
                                    builder.spanSizeOverride(defaultSpanSize)
                                    builder.visibleChangeListener { visible, sensorData ->
                                        onItemVisibleChangeListener(visible!!, sensorData!!)
                                    }
                                    builder.fullVisibleChangeListener { visible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible!!,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                }.also { add(it) }
                            } else {
                                BookListItemModel().apply {
                                    val builder = this
                                    builder.id("bookListItem ${book.id} $graph $graph  $pageName")
                                    builder.book(book)
                                    builder.titleItemViewModel(entity)
                                    builder.index(position)
                                    builder.itemSensorData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            position,
                                            size + position,
                                            index,
                                            graph.toString(),
                                            bookLabelsName = book.label
                                        )
                                    )
                                    builder.bookClickListener { clickedBook, recommend, _, _ ->
                                        onItemClicked(
                                            1,
                                            Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                            recommend.action
                                        )
                                    }
                                    builder.actionClickListener { clickedBook, recommend, _, _ ->
                                        onItemClicked(
                                            12,
                                            Pair(clickedBook.id.toString(), recommend.posId.toString()),
                                            recommend.action
                                        )
                                    }
                                    builder.tagClickListener { first, second ->
                                        onItemClicked(15, Pair(second, first.sectionId.toString()))
                                    }
                                    builder.spanSizeOverride(defaultSpanSize)
                                    builder.visibleChangeListener { visible, sensorData ->
                                        onItemVisibleChangeListener(visible!!, sensorData!!)
                                    }
                                    builder.fullVisibleChangeListener { visible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible!!,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                }.also { add(it) }
                            }
                        }
                        size += entity.books.size
                    }
                }

                else -> {
                    // Any other type: getModels with 0 list rows, so every book becomes a grid
                    // cell. An empty book list adds nothing and leaves size as it was.
                    size = getModels(entity, 0, index, size)
                }
            }
        }
        // The pair carries the heading and the extra books given to setData.
        val moreData = pair
        val moreTitle = moreData.first
        val moreBooks = moreData.second
        // With no extra books, at most one footer follows the last section, chosen in the order
        // ended, failed, loading. With no flag set, no footer is added.
        if (moreBooks.isEmpty()) {
            when {
                showLoadMoreEnded -> {
                    add(
                        LoadMoreEndedModel().apply {
                            val builder = this
                            builder.withLoadMoreEndedId()
                            builder.spanSizeOverride(defaultSpanSize)
                        }
                    )
                }

                showLoadMoreFailed -> {
                    add(
                        LoadMoreFailedModel().apply {
                            val builder = this
                            builder.withLoadMoreFailedId()
                            builder.spanSizeOverride(defaultSpanSize)
                        }
                    )
                }

                showLoadMore -> {
                    add(
                        LoadMoreViewItemModel().apply {
                            val builder = this
                            builder.setLoadMoreId()
                            builder.spanSizeOverride(defaultSpanSize)
                        }
                    )
                }
            }
        }
        // Extra books: a heading row with the stored title, then one row per book at the default
        // span.
        if (moreBooks.isNotEmpty()) {
            TitleLikeItem_().apply {
                val builder = this
                builder.moreBooks()
                builder.title(moreTitle)
                builder.spanSizeOverride(defaultSpanSize)
            }.also { add(it) }
            moreBooks.forEachIndexed { index, book ->
                BookLikeItemModel().apply {
                    val builder = this
                    // Ids use the book id plus its index, so a book that appears twice in the
                    // extra list still gets distinct ids.
                    builder.id("bookLikeItem ${book.id} $index  $pageName")
                    builder.book(book)
                    // The index fills both slots that elsewhere hold the position and the section
                    // index, size plus index gives the running position, and the recommend id is a
                    // fixed string. These books are not tied to an entry of the section list.
                    builder.sensorData(
                        ItemSensorData(
                            book.id.toString(),
                            index,
                            size + index,
                            index,
                            "10000",
                            bookLabelsName = book.label
                        )
                    )
                    // Clicks send the book id with a posId string of 0, the content id guess, and
                    // the model's sensor data.
                    builder.listener { clickedBook, sensorData ->
                        onItemClicked(1, Pair(clickedBook.id.toString(), "0"), "guess", sensorData)
                    }
                    builder.actionClickListener { clickedBook, sensorData ->
                        onItemClicked(12, Pair(clickedBook.id.toString(), "0"), "guess", sensorData)
                    }
                    builder.tagClickListener { first, second ->
                        onItemClicked(15, Pair(second, first.sectionId.toString()))
                    }
                    builder.spanSizeOverride(defaultSpanSize)
                    // Only plain visibility is reported for these rows; no full-visibility
                    // callback is set on them.
                    builder.visibleChangeListener { visible, sensorData ->
                        onItemVisibleChangeListener(visible!!, sensorData!!)
                    }
                }.also { add(it) }
            }
        }
        // The empty case already added its footer above. This block runs only when the footer must
        // follow the extra books, and it uses the same order: ended, failed, loading.
        if (moreBooks.isEmpty()) return
        if (showLoadMoreEnded) {
            add(
                LoadMoreEndedModel().apply {
                    val builder = this
                    builder.withLoadMoreEndedId()
                    builder.spanSizeOverride(defaultSpanSize)
                }
            )
        } else if (showLoadMoreFailed) {
            add(
                LoadMoreFailedModel().apply {
                    val builder = this
                    builder.withLoadMoreFailedId()
                    builder.spanSizeOverride(defaultSpanSize)
                }
            )
        } else if (showLoadMore) {
            add(
                LoadMoreViewItemModel().apply {
                    val builder = this
                    builder.setLoadMoreId()
                    builder.spanSizeOverride(defaultSpanSize)
                }
            )
        }
    }
}
