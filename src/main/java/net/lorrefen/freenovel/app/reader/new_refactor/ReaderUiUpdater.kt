/*
 * Acts as one callback object whose fixed action code picks which reader-screen update runs when
 * it is invoked with a single payload. invoke switches on the code, casts the payload to the type
 * that branch expects, and calls a private handler. The handlers read and write fragment state and
 * the view binding. They cover bookmarks, the catalog, load and error states, book info,
 * chapter-end refreshes, ad settings, and building a chapter's page list with ad items placed
 * between pages. Because views is read through fragment.binding!!, any handler that touches views
 * must run only while the fragment's binding exists.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnNextLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.xm.analytics.EventTracker

import config.AppConfig as AccountHolder
import cache.ChapterEndStyles
import callback.DialogCallback
import app.binding.ReaderActivityBinding
import dialog.DialogFactory
import layout.IReaderLayoutManager
import pageturn.PageTurnController
import listener.AlertClickListener
import model.AdConfig
import app.model.BookExtension as BookStatus
import app.model.Bookmark
import model.ChapterEndStyle
import app.model.ReadLog as ReadLogSync
import app.model.ChapterFinishInfo as ReadTaskInfo
import net.lorrefen.freenovel.widgets.swipedismiss.Notifier
import net.lorrefen.freenovel.widgets.swipedismiss.SendGiftTipsNotifier
import util.Dimens
import app.reader.ui.ChapterViewHolder as PageViewHolderNew
import viewstate.CompleteState
import viewstate.EmptyState
import viewstate.ErrorState
import viewstate.LoadState
import viewstate.LoadingState
import viewstate.Resource
import viewstate.SuccessState

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.end.EndActivity
import net.lorrefen.freenovel.app.reader.dialog.UnlockDialog

/**
 * Implements a function type, so a single class can stand in for many listeners, each built with
 * its own action code. renderPages even builds one with code 15 as a page footer click handler.
 * Most branches return Unit; code 20 returns the view model's bookmark load result and code 21
 * returns a filtered list.
 */
class ReaderUiUpdater(
    private val action: Int,
    private val fragment: ReaderFragmentNew
) : (Any?) -> Any {

    /**
     * Read from the fragment on every access rather than cached. It throws once the binding has
     * been cleared, so it must not be touched after the fragment's view is destroyed.
     */
    private val views: ReaderActivityBinding
        get() = fragment.binding!!

    /**
     * The payload type is implied by the action code; a payload of the wrong type fails with
     * ClassCastException in the chosen branch. Codes 13, 15 and 25 all run the same chapter-end
     * action with an Int. Codes 14, 16 and 24, and any unlisted code, all show a rewarded ad after
     * checking the payload type.
     */
    override fun invoke(p0: Any?): Any {
        return when (action) {
                9 -> {
                    openEndPage(p0)
                }
                6 -> {
                    updateCoverItem(p0)
                }
                2 -> {
                    showReadLogDialog(p0)
                }
                13 -> {
                    fragment.onChapterEndAction(p0 as Int)
                }
                11 -> {
                    showCatalogTab(p0)
                }
                12 -> {
                    showBookmarkTab(p0)
                }
                4 -> {
                    renderLoadState(p0)
                }
                0 -> {
                    renderCatalog(p0)
                }
                1 -> {
                    updateCatalogIds(p0)
                }
                3 -> {
                    showReadTaskNotice(p0)
                }
                15 -> {
                    fragment.onChapterEndAction(p0 as Int)
                }
                14 -> {
                    // The cast only checks the payload type; the item itself is not passed to
                    // showRewardedAd.
                    p0 as ChapterEndNativeAdItemData
                    fragment.showRewardedAd()
                }
                16 -> {
                    p0 as ChapterNativeAdItemData
                    fragment.showRewardedAd()
                }
                17 -> {
                    updateChapterEndStyle(p0)
                }
                24 -> {
                    p0 as ChapterNativeAdItemData
                    fragment.showRewardedAd()
                }
                7 -> {
                    showAutoUnlockNotice(p0)
                }
                10 -> {
                    toggleBookmark(p0)
                }
                25 -> {
                    fragment.onChapterEndAction(p0 as Int)
                }
                8 -> {
                    renderBookInfo(p0)
                }
                18 -> {
                    refreshChapterEnd(p0)
                }
                23 -> {
                    vipGuide(p0)
                }
                22 -> {
                    // Only checks that the payload is a nullable list; the icon is refreshed from
                    // fragment state, not from this list.
                    p0 as List<*>?
                    fragment.updateBookmarkIcon()
                }
                26 -> {
                    updateLibraryButton(p0)
                }
                27 -> {
                    applyAdConfig(p0)
                }
                19 -> {
                    renderBookmarks(p0)
                }
                20 -> {
                    loadBookmarks(p0)
                }
                21 -> {
                    filterChapterBookmarks(p0)
                }
                28 -> {
                    renderPages(p0)
                }
                29 -> {
                    updateAdFreeState(p0)
                }
                5 -> {
                    // Expects a non-null Boolean; a null payload fails the cast.
                    fragment.showLoading(p0 as Boolean)
                }
                else -> {
                    // Any code not matched above, including unknown ones, lands here and requires
                    // a ChapterNativeAdItemData payload.
                    p0 as ChapterNativeAdItemData
                    fragment.showRewardedAd()
                }
            }
    }

    /**
     * Maps the bookmark Resource state onto the bookmark status layout. On success the list
     * replaces the adapter's data wholesale, and a null list is passed straight to setNewData.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderBookmarks(data: Any?) {
        val viewState = data as Resource<*>
        val state = viewState.state
        when (state) {
            SuccessState -> {
                fragment.mBookmarkAdapter.setNewData(viewState.data as MutableList<Bookmark>?)
                fragment.bookmarkStatusLayout.showContent()
            }
            LoadingState -> {
                fragment.bookmarkStatusLayout.showLoading()
            }
            EmptyState -> {
                fragment.bookmarkStatusLayout.showEmpty()
            }
            is ErrorState -> {
                // An error only shows a toast built from the state's code and message; the status
                // layout keeps whatever view it showed before.
                val context = fragment.requireContext()
                val message = com.facebook.appevents.k.errorText(context, state.code, state.message)
                com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
            }
            else -> {}
        }
    }

    /**
     * Uses the payload only as a type check. It returns whatever the view model's loadBookmarks
     * returns, so invoke hands that result back to its caller.
     */
    private fun loadBookmarks(data: Any?): Any {
        data as Resource<*>
        return fragment.viewModel().loadBookmarks()
    }

    /**
     * Keeps only bookmarks whose chapterId equals the current chapter, re-reading the current id
     * for each element. Any element that is not a Bookmark throws at the cast. Example: bookmarks
     * in chapters 3, 5 and 3, with current chapter 3, give a two-item list.
     */
    private fun filterChapterBookmarks(data: Any?): Any {
        val bookmarks = data as List<*>
        return bookmarks.filter { (it as Bookmark).chapterId == fragment.viewModel().currentChapterId() }
    }

    /**
     * Reward notice for the reading task; also restarts the reading timer.
     */
    private fun showReadTaskNotice(data: Any?) {
        // Acts only on SuccessState with non-null data; any other state, or null data, leaves the
        // report timer untouched.
        val viewState = data as Resource<*>
        if (viewState.state is SuccessState) {
            val info = viewState.data as ReadTaskInfo?
            if (info != null) {
                // The timer is stopped first, so a running one is always replaced. A finishTime of
                // zero or less leaves it stopped; finishTime 30 restarts it with 30000 ms.
                val seconds = info.finishTime
                fragment.stopReportTimer()
                if (seconds > 0L) {
                    fragment.startReportTimer(seconds * 1000)
                }
                // The notice needs at least one finished id and a success flag; the timer restart
                // above happens either way.
                if (info.finishIds.isNotEmpty() && info.isSuccess) {
                    val alert = Notifier(
                        fragment.requireContext()
                    )
                    // Attaches to the topmost view of the fragment's hierarchy, so the notice is
                    // drawn over the reader rather than inside a page.
                    alert.container = (fragment.view?.rootView as? ViewGroup)!!
                    val targetView = alert.container!!
                    alert.notifierView.setIcon(R.drawable.ic_mission_checked_sp)
                    alert.notifierView.setMessage(info.message)
                    alert.notifierView.setAutoHide(4000L)
                    alert.notifierView.setMargin(Dimens.dpToPx(8))
                    // Button clicks go to a NotifierClickHandler in mode 1; the auto-unlock notice
                    // uses mode 0. The alert is passed along with the handler.
                    val handler = NotifierClickHandler(fragment, 1)
                    alert.notifierView.setOnButtonClickListener(AlertClickListener(15, handler, alert))
                    // Removing an earlier view with id notifier_container first means a previous
                    // notice with that id is dropped rather than left under the new one.
                    val container = targetView.findViewById<View?>(R.id.notifier_container)
                    if (container != null) {
                        targetView.removeView(container)
                    }
                    alert.notifierView.elevation = 6F
                    // Index 0 places it first among the root's children, and elevation 6 draws it
                    // above siblings with lower elevation.
                    targetView.addView(alert.notifierView, 0)
                }
            }
        }
    }

    private fun updateLibraryButton(data: Any?) {
        val d = data as BookStatus

        // The add-to-library button shows only while the book is not a favourite.
        views.btnAddLibrary.visibility = if (!d.favorite) View.VISIBLE else View.GONE
    }

    /**
     * Copies ad settings into the fragment, with a fallback for each non-positive value:
     * pageInterval falls back to the fragment's default interval, maxPerChapter to 3 and minPages
     * to 2. Example: pageInterval 0, maxPerChapter 5 and minPages -1 give the default interval, 5
     * and 2. renderPages later uses adFreeChapterOffset as the spacing between ad items.
     */
    private fun applyAdConfig(data: Any?) {
        val config = data as AdConfig
        val interval = config.pageInterval
        fragment.adFreeChapterOffset = if (interval <= 0) fragment.defaultAdInterval() else interval
        val maxPerChapter = config.maxPerChapter
        fragment.adInterval = if (maxPerChapter > 0) maxPerChapter else 3
        val minPages = config.minPages
        fragment.adStartOffset = if (minPages > 0) minPages else 2
    }

    /**
     * Does nothing unless isVisibleToUser is set, which renderPages sets once a chapter's pages
     * are shown.
     */
    private fun toggleBookmark(@Suppress("UNUSED_PARAMETER") data: Any?) {
        if (!fragment.isVisibleToUser) {
            return
        }
        // The first value of the pair says a bookmark was found on this page. Only a true flag
        // with a non-null bookmark deletes; every other case tries to add a bookmark for the
        // current page.
        val pair = fragment.findBookmarkOnPage()
        if (pair.first && pair.second != null) {
            fragment.viewModel().deleteBookmark(pair.second!!)
            views.ivBookmark.visibility = View.GONE
        } else {
            // Assumes the current layout manager is a PageTurnController; any other type throws at
            // the cast.
            val p = (fragment.mCurrentLayoutManager as PageTurnController).getCurrentPosition()
            val holder = views.readerPageList.findViewHolderForAdapterPosition(p)

            var bookmark: Bookmark? = null
            // If the current position has no bound ChapterViewHolder (not laid out, or another
            // view type), no bookmark is added, but the icon is still refreshed at the end.
            if ((holder != null && holder is PageViewHolderNew)) {
                // Missing chapter or page data falls back to an empty title and zeros for the page
                // index and the text offset.
                val chapterTitle = fragment.viewModel().currentChapterOrNull()?.name ?: ""
                val position = holder.chapter?.page?.offsetInText ?: 0
                val offset = holder.chapter?.pageIndex ?: 0
                val sb = StringBuilder()
                // the bookmark keeps the text of the first ten lines of the page
                holder.chapter?.page?.lines?.take(10)?.forEach {
                    it.words.forEach { s -> sb.append(s.text) }
                }
                val s = sb.toString()
                // The id is left null and the time is taken now. Note the order: pageIndex (held
                // in offset) comes before offsetInText (held in position).
                bookmark = Bookmark(
                    null,
                    fragment.bookId(),
                    fragment.viewModel().currentChapterId(),
                    offset,
                    position,
                    chapterTitle,
                    s,
                    System.currentTimeMillis(),
                    AccountHolder.userId()
                )
            }

            if (bookmark != null) {
                // The analytics event is sent before the view model add, and the bookmark mark is
                // shown at once rather than after the save completes.
                EventTracker.addBookmark(bookmark.bookId.toString(), bookmark.chapterId.toString())
                fragment.viewModel().addBookmark(bookmark)
                views.ivBookmark.visibility = View.VISIBLE
            }
        }
        // Runs after both the delete and the add paths, so the icon matches fragment state either
        // way.
        fragment.updateBookmarkIcon()
    }


    /**
     * Applies a loaded book and its extension to the toolbar, settings panel, cover and library
     * button, then starts the report timer and logs the read start.
     */
    private fun renderBookInfo(data: Any?) {
        val params = data as app.model.BookAndExtension
        val nextChapter = params.extension
        val readerT = params.book

        // With auto-add on and the book not yet a favourite, the book is added and tracked. In
        // that branch the button's visibility is left as it was.
        if (!nextChapter.favorite && fragment.autoAddLibrary) {
            fragment.viewModel().addToLibrary()
            EventTracker.trackAddToLibrary(
                fragment.bookId().toString(),
                fragment.viewModel().book()?.sectionId?.toString() ?: "0",
                "6",
                false
            )
        } else {
            views.btnAddLibrary.visibility = if (!nextChapter.favorite) View.VISIBLE else View.GONE
        }

        // Paragraph comments default to on when nothing is stored. The value is copied into both
        // the fragment and the page adapter so that new pages, the toggle icon and the settings
        // view agree.
        fragment.showParagraphComments =
            fragment.adViewModel.value.settings.store.cacheStore.getBoolean("show_paragraph_comments", true)
        fragment.pageAdapter().showParagraphComments = fragment.showParagraphComments

        views.btnComment.setImageResource(if (fragment.showParagraphComments) R.drawable.ic_reader_comment_open else R.drawable.ic_reader_comment_close)
        views.readerSettingView.setAutoUnlock(nextChapter.autoSubscribe)
        views.readerSettingView.setShowParagraphComments(fragment.showParagraphComments)
        views.badgeView.visibility = if (readerT.badgeText.isNotEmpty()) View.VISIBLE else View.GONE
        views.toolbar.setTitle(readerT.name)
        views.readerBookName.text = readerT.name
        // Glide shows the placeholder while loading and the default cover on failure, cross-fading
        // into the result.
        val covert = Glide
            .with(fragment)
            .load(readerT.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
        covert.into(views.indexBookImage)
        // coverItem now carries the book, so cover items bound later, from updateCoverItem or for
        // locked chapters in renderPages, show it.
        fragment.coverItem.payload = readerT
        if (fragment.pageViewCount > 0) {
            fragment.pageViewCount
        }
        // Started with 0 here; showReadTaskNotice later stops it and restarts it with the task's
        // finish time in milliseconds.
        fragment.startReportTimer(0L)
        EventTracker.trackReadStart(
            fragment.bookId().toString(),
            fragment.sourcePage,
            fragment.sourcePosition,
            fragment.viewModel().isFirstRead
        )
        // Stored for openEndPage, which passes it to the end screen.
        fragment.existAiTag = readerT.existAiTag
    }

    /**
     * Takes the title from the on-screen book name, which renderBookInfo sets. A missing book
     * sends 0 for both the last chapter id and the chapter count.
     */
    private fun openEndPage(@Suppress("UNUSED_PARAMETER") data: Any?) {
        val context = fragment.requireContext()
        EndActivity.startActivity(
            context,
            fragment.bookId(),
            views.readerBookName.text.toString(),
            fragment.viewModel().book()?.lastChapterId ?: 0,
            fragment.viewModel().book()?.chapterCount ?: 0,
            fragment.existAiTag
        )
    }


    /**
     * Only when the style differs from the one cached for this book is the cache updated. Then
     * each chapter's last page and each chapter-end ad item is rebound with a partial payload
     * tagged 3, instead of a full rebind. Example: in a 5-page chapter the last page has pageIndex
     * 4.
     */
    private fun updateChapterEndStyle(data: Any?) {
        val style = data as ChapterEndStyle
        if (style.value != ChapterEndStyles.get(fragment.bookId())) {
            ChapterEndStyles.styles.put(fragment.bookId(), style.value)
            val adapter = fragment.pageAdapter()
            adapter.items.forEachIndexed { index, value ->
                if (value is PageDataItem && value.pageIndex == value.pageTotalSize - 1) {
                    adapter.notifyItemChanged(index, UpdatePageData(value, 0, index, 3))
                } else if (value is ChapterEndNativeAdItemData) {
                    adapter.notifyItemChanged(index, UpdatePageData(value, 0, index, 3))
                }
            }
        }
    }

    /**
     * Acts only when the pair's first value, taken as a chapter id, matches the current chapter.
     * Last pages and chapter-end ads are rebound with tag 5, then every page item with tag 7, so
     * last pages receive both payloads in that order.
     */
    private fun refreshChapterEnd(data: Any?) {
        val pair = data as Pair<*, *>
        if (fragment.viewModel().currentChapterId() == (pair.first as Number).toInt()) {
            val adapter = fragment.pageAdapter()
            adapter.items.forEachIndexed { index, value ->
                if (value is PageDataItem && value.pageIndex == value.pageTotalSize - 1) {
                    adapter.notifyItemChanged(index, UpdatePageData(value, 0, index, 5))
                } else if (value is ChapterEndNativeAdItemData) {
                    adapter.notifyItemChanged(index, UpdatePageData(value, 0, index, 5))
                }
            }
            val pageAdapter = fragment.pageAdapter()
            pageAdapter.items.forEachIndexed { index, value ->
                if (value is PageDataItem) {
                    pageAdapter.notifyItemChanged(index, UpdatePageData(value, 0, index, 7))
                }
            }
        }
    }

    private fun vipGuide(data: Any?) {
        // Only stores the flag; nothing is redrawn here.
        fragment.vipGuideVisible = data as Boolean
    }

    private fun updateAdFreeState(p: Any?) {
        val hide = p as Boolean
        // Ads are off when the payload says so or the account is VIP, so a false payload never
        // turns them back on for a VIP user.
        fragment.isAdFree = hide || AccountHolder.isVip()
    }

    private fun showAutoUnlockNotice(data: Any?) {
        // The payload is only type-checked; the notice is shown whatever its value, null included.
        data as Boolean?
        val alert = SendGiftTipsNotifier(
            fragment.requireContext()
        )
        alert.container = (fragment.view?.rootView as? ViewGroup)!!
        val targetView = alert.container!!

        // Hides after five seconds, one second longer than the reading-task notice. Root clicks go
        // to the handler in mode 0.
        alert.tipSendGiftView.setAutoHide(5000L)
        val handler = NotifierClickHandler(fragment, 0)
        alert.tipSendGiftView.setOnRootViewClickListener(AlertClickListener(16, handler, alert))
        // As in showReadTaskNotice, an earlier view with this id is dropped so notices do not pile
        // up under the root.
        val container = targetView.findViewById<View?>(R.id.notifier_container)
        if (container != null) {
            targetView.removeView(container)
        }
        alert.tipSendGiftView.elevation = 6F
        targetView.addView(alert.tipSendGiftView, 0)
    }

    /**
     * Replaces the catalog's read ids with the payload's elements converted to strings, so ids of
     * any type match the adapter's string entries. It then redraws the whole list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateCatalogIds(data: Any?) {
        val ids = data as Set<*>
        val adapter = fragment.mAdapter
        adapter.readIds.clear()
        adapter.readIds.addAll(ids.map { it.toString() })
        adapter.notifyDataSetChanged()
    }

    /**
     * Fills the shared cover item from the payload pair: first is the count, second the item list.
     * It then rebinds every ReaderListItem with tag 6; a null pair changes nothing. The list cast
     * is unchecked, so wrong element types surface only when the items are read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateCoverItem(data: Any?) {
        val viewState = data as Resource<*>
        val pair = viewState.data as Pair<*, *>?
        if (pair != null) {
            val cover = fragment.coverItem
            cover.count = (pair.first as Number).toInt()
            cover.items = pair.second as List<Nothing>
            val adapter = fragment.pageAdapter()
            adapter.items.forEachIndexed { index, value ->
                if (value is ReaderListItem) {
                    adapter.notifyItemChanged(index, UpdatePageData(cover, 0, index, 6))
                }
            }
        }
    }

    private fun renderLoadState(data: Any?) {
        val stateT = data as LoadState
        when (stateT) {
            is LoadingState -> {
                // Loading shows the status layout's loading view; completion only hides the
                // loading indicator.
                fragment.readerStatusLayout.showLoading()
            }
            is CompleteState -> {
                fragment.showLoading(false)
            }
            is ErrorState -> {
                val msg = stateT.message
                val code = stateT.code
                when (code) {
                    // Code 5002 switches to the error view and asks the user to sign in; the
                    // positive button runs handler mode 2.
                    5002 -> {
                        fragment.readerStatusLayout.showError()

                        AlertDialog.Builder(fragment.requireContext())
                            .setMessage("Please Sign In.")
                            .setPositiveButton("Sign In", DialogClickHandler(fragment, 2))
                            .setNegativeButton("Cancel", null)
                            .create().show()

                    }
                    // Code 6003 shows the state's own message. Cancelling by back press or outside
                    // touch runs the same mode 0 handler as the cancel button.
                    6003 -> {

                        AlertDialog.Builder(fragment.requireContext())
                            .setMessage(msg)
                            .setNegativeButton(fragment.getString(R.string.cancel), DialogClickHandler(fragment, 0))
                            .setPositiveButton(fragment.getString(R.string.confirm), DialogClickHandler(fragment, 1))
                            .setOnCancelListener(DialogClickHandler(fragment, 0))
                            .create().show()

                    }
                    else -> {
                        // Any other code ends a pending refresh or load-more as failed, so the
                        // pull indicators stop spinning.
                        views.smartRefreshLayout.finishLoadMore(false)
                        views.smartRefreshLayout.finishRefresh(0, false, null)
                        fragment.showLoading(false)
                        // keep already loaded pages visible on error
                        if (!fragment.isVisibleToUser)
                            fragment.readerStatusLayout.showError()
                        val context = fragment.requireContext()
                        // The toast text comes from the error code and message together, as in
                        // renderBookmarks.
                        val message = com.facebook.appevents.k.errorText(context, code, msg)
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the bookmark list, hides the catalog and moves the tab selection. The two tabs get
     * different colours only in night theme, where the unselected tab gets the other colour.
     */
    private fun showBookmarkTab(@Suppress("UNUSED_PARAMETER") data: Any?) {
        views.catalogContainer.visibility = View.GONE
        views.bookMarkView.visibility = View.VISIBLE
        views.tableContent.isSelected = false
        views.tableMark.isSelected = true
        if (fragment.readerConfig().settings.theme.isNight()) {
            views.tableContent.setTextColor(Color.parseColor("#CCFFFFFF"))
            views.tableMark.setTextColor(Color.parseColor("#FF28344D"))
        } else {
            views.tableContent.setTextColor(Color.parseColor("#FF28344D"))
            views.tableMark.setTextColor(Color.parseColor("#FF28344D"))
        }
    }

    /**
     * Mirror of showBookmarkTab: the catalog is shown, and in night theme the bookmark tab takes
     * the other colour.
     */
    private fun showCatalogTab(@Suppress("UNUSED_PARAMETER") data: Any?) {
        views.catalogContainer.visibility = View.VISIBLE
        views.bookMarkView.visibility = View.GONE
        views.tableContent.isSelected = true
        views.tableMark.isSelected = false
        if (fragment.readerConfig().settings.theme.isNight()) {
            views.tableContent.setTextColor(Color.parseColor("#FF28344D"))
            views.tableMark.setTextColor(Color.parseColor("#CCFFFFFF"))
        } else {
            views.tableContent.setTextColor(Color.parseColor("#FF28344D"))
            views.tableMark.setTextColor(Color.parseColor("#FF28344D"))
        }
    }

    /**
     * Offers the logged chapter in a two-button dialog only when its chapterId is non-zero. The
     * callback receives both the fragment and the log.
     */
    private fun showReadLogDialog(action: Any?) {
        val v = action as ReadLogSync
        if (v.chapterId != 0) {
            val dialog = DialogFactory.commonTwoDialog(
                49,
                null,
                fragment.getString(R.string.dialog_message_readlog, v.chapterTitle),
                fragment.getString(R.string.cancel),
                fragment.getString(R.string.dialog_message_readlog_submit)
            )
            dialog.onSelectionChangedListener(DialogCallback(21, fragment, v))

            dialog.show(fragment.childFragmentManager, "CommonTwoDialog")
        }
    }

    /**
     * On success with restartOnCatalogLoaded set, clears the flag and reopens the reader for this
     * book instead of filling the list. Otherwise an empty list shows the empty view, and a
     * non-empty one replaces the adapter's chapters, writes the count into the header and selects
     * the current chapter's row. A null list on success changes nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderCatalog(action: Any?) {
        val viewState = action as Resource<*>
        when (viewState.state) {
            LoadingState -> {
                fragment.catalogStatusLayout.showLoading()
            }
            SuccessState -> {
                if (fragment.restartOnCatalogLoaded) {
                    fragment.restartOnCatalogLoaded = false
                    val context = fragment.requireContext()
                    androidx.work.impl.model.f_2.openReader(context, fragment.bookId(), 0, "reader", 20)
                } else {
                    val model = viewState.data as List<*>?
                    if (model != null) {
                        if (model.isEmpty()) {
                            fragment.catalogStatusLayout.showEmpty()
                        } else {
                            fragment.catalogStatusLayout.showContent()
                            val adapter = fragment.mAdapter
                            adapter.chapters.clear()
                            (adapter.chapters as MutableList<Any?>).addAll(model)
                            adapter.notifyDataSetChanged()
                            views.chaptersTotalDes.text =
                                fragment.getString(R.string.reader_catalog_chapters_total_des).format(
                                    model.size.toString()
                                )
                            views.readerCatalog.setSelection(fragment.indexOfChapter(fragment.viewModel().currentChapterId()))
                            // Set only after a non-empty catalog has been shown.
                            fragment.catalogLoaded = true
                        }
                    }
                }
            }
            is ErrorState -> {
                fragment.catalogStatusLayout.showError()
            }
            else -> {}
        }
    }

    /**
     * Turns one laid-out chapter into adapter items: page items, native ad items at computed
     * indexes, an optional chapter-end ad and, for locked chapters, the cover at the front.
     * chapterCode picks the path: 0 replaces all data and restores the reading position, while -1
     * and 1 pass the list to addChapter after ending the refresh or load-more indicator.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderPages(data: Any?): Any {
        val chapter = data as ReaderChapter
        fragment.readerStatusLayout.showContent()
        fragment.showLoading(false)
        // toggleBookmark requires this flag, and renderLoadState reads it on errors.
        fragment.isVisibleToUser = true
        fragment.readTimestamp = System.currentTimeMillis()
        val readerList = ArrayList<ReaderItem>()
        val pages = chapter.pages
        val loadType = chapter.chapterCode
        val chapterId = chapter.chapterId
        val count = pages.size
        // A paid chapter not bought comes without text: it is offered for its coins when opened, or
        // when it follows the pages read to their end (a neighbour above is left out).
        if (pages.isEmpty()) {
            views.smartRefreshLayout.finishRefresh()
            views.smartRefreshLayout.finishLoadMore(true)
            val list = views.readerPageList
            // Code 0 always offers the unlock; code 1 offers it only when the list cannot scroll
            // further down or right; -1 never does. A cached entry for this chapter id must also
            // exist.
            val offered = loadType == 0 || loadType == 1 && !list.canScrollVertically(1) && !list.canScrollHorizontally(1)
            fragment.viewModel().chapterCacheMap[chapterId]?.takeIf { offered }?.let { UnlockDialog.show(fragment, it) }
            return Unit
        }
        // A spacing of zero, as before applyAdConfig has run, falls back to the default interval.
        if (fragment.adFreeChapterOffset == 0) {
            fragment.adFreeChapterOffset = fragment.defaultAdInterval()
        }
        val lastPage = pages.last()
        // whether the last page leaves enough room below it
        val isRotate = views.readerPageList.height - Dimens.dpToPxF(80).toInt() - lastPage.totalHeight -
            fragment.bottomMarginBase >= Dimens.dpToPxF(50).toInt()

        // page indexes before which an ad item is inserted
        val filterAdSubjectIndex: LinkedHashSet<Int>?
        if (fragment.shouldShowAds()) {
            // Ads need a positive spacing and at least two pages. When the spacing exceeds the
            // page count, no index is chosen and adOffsetDown becomes count minus currentPage.
            val adFreeChapterOffset = fragment.adFreeChapterOffset
            if (adFreeChapterOffset > 0 && count >= 2) {
                if (adFreeChapterOffset <= count) {
                    val indexes = LinkedHashSet<Int>()
                    when (loadType) {
                        -1 -> {
                            // For a chapter added above, adOffsetUp holds the pages left over from
                            // earlier prepends, and indexes are counted back from the end.
                            // Example: spacing 3, offset 1 and 7 pages start sum at 2, give
                            // indexes 4 and 1, and set adOffsetUp to 8 % 3 = 2.
                            val offset = fragment.adOffsetUp
                            var sum = adFreeChapterOffset - offset
                            fragment.adOffsetUp = (offset + count) % adFreeChapterOffset
                            while (count - sum >= 0) {
                                indexes.add(count - sum - 1)
                                sum += fragment.adFreeChapterOffset
                            }
                        }
                        // A freshly opened chapter counts from its start. Example: spacing 3 and 7
                        // pages give indexes 3 and 6, and adOffsetDown becomes 7 % 3 = 1. An index
                        // equal to count matches no page and is covered by the trailing ad below.
                        0 -> {
                            var sum = adFreeChapterOffset
                            fragment.adOffsetDown = count % adFreeChapterOffset
                            while (sum <= count) {
                                indexes.add(sum)
                                sum += fragment.adFreeChapterOffset
                            }
                        }
                        // For a chapter added below, the leftover adOffsetDown shortens the first
                        // gap. Example: spacing 3, offset 1 and 7 pages give indexes 2 and 5; the
                        // new offset is 8 % 3 = 2. The loop uses the old offset read before the
                        // update.
                        1 -> {
                            val offset = fragment.adOffsetDown
                            fragment.adOffsetDown = (offset + count) % adFreeChapterOffset
                            var sum = adFreeChapterOffset - offset
                            while (sum <= count) {
                                indexes.add(sum)
                                sum += fragment.adFreeChapterOffset
                            }
                        }
                    }
                    indexes.toString()
                    filterAdSubjectIndex = indexes
                } else {
                    fragment.adOffsetDown = count - chapter.currentPage
                    filterAdSubjectIndex = null
                }
            } else {
                filterAdSubjectIndex = null
            }
        } else {
            filterAdSubjectIndex = null
        }


        // An ad item is inserted just before the page whose index is in the set, and shouldShowAds
        // is checked again for each page.
        pages.forEachIndexed { index, _ ->
            if (filterAdSubjectIndex != null && filterAdSubjectIndex.isNotEmpty()
                && filterAdSubjectIndex.contains(index)
                && fragment.shouldShowAds()
            )
                fragment.addChapterNativeAd(readerList as ArrayList<Any>, chapter, index)

            // Each item carries its page index and the chapter's page count, which
            // updateChapterEndStyle and refreshChapterEnd use to find last pages. It also carries
            // the current chapter-end style and the room check above.
            readerList.add(
                PageDataItem(
                    fragment.bookId(),
                    chapter.chapterId,
                    chapter.content,
                    chapter.title,
                    index,
                    count,
                    chapter.titleLines,
                    pages[index],
                    -1,
                    chapter.chapterCode,
                    fragment.viewModel().book()?.sectionId ?: 0,
                    ChapterEndStyles.get(fragment.bookId()),
                    null,
                    false,
                    false,
                    isRotate,
                    fragment.showParagraphComments
                )
            )
        }

        // When the pages end exactly on a spacing boundary (adOffsetDown 0), an ad also follows
        // the last page. Example: spacing 3 with 6 pages.
        if (!filterAdSubjectIndex.isNullOrEmpty() && fragment.adOffsetDown == 0 && fragment.shouldShowAds()) {
            fragment.addChapterNativeAd(readerList as ArrayList<Any>, chapter, pages.size)
        }

        // The chapter-end ad item is appended only for reader type 2, and only when the last page
        // lacks the room measured above. Its index values come from the list size before it is
        // added.
        if (fragment.isLayoutManagerInitialized() &&
            (fragment.mCurrentLayoutManager as IReaderLayoutManager).getReaderType() == 2 && !isRotate
        ) {

            readerList.add(
                ChapterEndNativeAdItemData(
                    null,
                    fragment.bookId(),
                    readerList.size - 1,
                    chapter.chapterId,
                    readerList.size,
                    false,
                    ChapterEndStyles.get(fragment.bookId())
                )
            )

        }


        // Locked chapters get the shared cover item at index 0 and lose pull-to-refresh. Unlocked
        // chapters re-enable refresh and load-more only for reader type 1.
        if (chapter.locked) {
            readerList.add(0, fragment.coverItem)
            views.smartRefreshLayout.setEnableRefresh(false)
        } else {
            if ((fragment.mCurrentLayoutManager as IReaderLayoutManager).getReaderType() == 1) {
                views.smartRefreshLayout.setEnableRefresh(true)
                val layout = views.smartRefreshLayout
                layout.setEnableLoadMore(true)
            }
        }

        when (loadType) {
            -1 -> {
                views.smartRefreshLayout.finishRefresh()
                fragment.pageAdapter().addChapter(readerList, loadType, chapterId)
            }
            1 -> {
                views.smartRefreshLayout.finishLoadMore(true)
                fragment.pageAdapter().addChapter(readerList, loadType, chapterId)
            }
            0 -> {
                fragment.pageAdapter().setData(readerList)

                // Shows the page as 1-based: currentPage 2 of 7 pages reads 3/7.
                views.chapterProgress.text = "${chapter.currentPage + 1}/${pages.size}"
                fragment.viewModel().readEvents.add(1)

                views.chapterName.text = fragment.viewModel().currentChapterOrNull()?.name

                // scroll to the page that was read last
                var readPage = chapter.currentPage
                // Ad and cover items shift adapter positions, so the saved page index is looked up
                // among this chapter's page items. Page 0 keeps position 0 as is.
                if (readPage > 0) {
                    fragment.pageAdapter().items.forEachIndexed { i, item ->
                        if (item is PageDataItem) {
                            if (item.chapterId == chapterId && item.pageIndex == chapter.currentPage) {
                                readPage = i
                            }
                        }
                    }
                }

                views.readerPageList.scrollToPosition(
                    readPage
                )

                // After jumping to the page, the saved scroll offset within it is applied.
                views.readerPageList.smoothScrollBy(0, chapter.scrollOffset, null, 0)

                fragment.currentChapterIndex = chapterId
                fragment.showMenu(true, true)
                // Posted to the list's queue, so it runs after this method has returned.
                views.readerPageList.post(ReaderViewUpdater(fragment, 0))
                // A jump settles on no page (the list does not scroll), so the footer of the page
                // jumped to is bound here, once laid out, as a settle binds it.
                views.readerPageList.doOnNextLayout {
                    (views.readerPageList.findViewHolderForAdapterPosition(readPage) as? PageViewHolderNew)?.onItemClick = ReaderUiUpdater(15, fragment)
                }
                // Page views are counted and page info shown unless the reader opens on the first
                // page with a ReaderListItem at the top. In that case the bottom ad is hidden and
                // page info is turned off.
                if (readerList.isNotEmpty()) {
                    if (chapter.currentPage > 0 || readerList[0] !is ReaderListItem) {
                        fragment.countPageView()
                        fragment.showPageInfo(true)
                    } else {
                        fragment.hideBottomAd()
                        fragment.showPageInfo(false)
                    }
                }
            }
        }
        return Unit
    }

}
