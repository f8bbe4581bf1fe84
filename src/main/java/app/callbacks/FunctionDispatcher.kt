/*
 * Routes a three-argument callback to one of twelve behaviours chosen by the integer `kind`, then
 * casts `captured` and the arguments to the types that branch expects. Most branches take an id or
 * item, a visibility flag and a position, and forward them to tracking calls on view models or
 * controllers. Kinds 4 and 5 open a delete-or-block and report popup anchored on a comment's view.
 * Kind 9 resolves a tap in the reader into a paragraph comment action, a menu toggle or a page
 * turn, and returns whether the tap was consumed. A `kind` that does not match the captured type
 * fails with a cast exception on the first cast.
 */
package app.callbacks

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppConfig
import app.model.Comment
import app.model.RankBook
import app.reader.ui.CommentCoverViewHolder as BookCoverViewHolder
import app.reader.ui.ChapterEndAdViewHolder
import app.reader.ui.ChapterViewHolder
import app.reader.ui.InnerAdViewHolder
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.CommentActionListener
import net.lorrefen.freenovel.app.comment.CommentDialogClickListener
import net.lorrefen.freenovel.app.comment.HighlightConfigFactory
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.ranking.RankingController
import net.lorrefen.freenovel.app.ranking.RankingFragment2 as RankingListFragment
import net.lorrefen.freenovel.app.reader.dialog.ExitReaderRecommendDialog
import net.lorrefen.freenovel.app.reader.dialog.epoxy.CommonListController
import net.lorrefen.freenovel.app.reader.end.EndActivity
import net.lorrefen.freenovel.app.reader.new_refactor.LineOffsetMatcher
import net.lorrefen.freenovel.app.reader.new_refactor.PageItemTextView
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentClickData
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentDialogListener
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentListener
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager
import pageturn.PageTurnController as ReaderManagerInterface

/**
 * Three-argument callback whose behaviour is selected by [kind] and which works on the
 * [captured] object.
 */
class FunctionDispatcher(
    @JvmField val captured: Any,
    @JvmField val kind: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only the mutex is captured; `owner` is accepted but not stored, and the instance always runs
     * branch 2.
     */
    constructor(mutex: kotlinx.coroutines.sync.d_2, owner: kotlinx.coroutines.sync.b_2) : this(mutex, 2)

    /**
     * Returns `Unit` from most branches, the listener's result from kinds 6 and 10, and a Boolean
     * from kind 9. Every argument is cast without a check, so a null or mistyped argument throws
     * instead of being skipped.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (kind) {
            // The arguments arrive as (id, visible, position), but `trackRecommend` takes the
            // position first, so they are reordered here and tagged with the "channel" source.
            0 -> {
                val channel = captured as ChannelFragment
                val recommendId = arg1 as String
                val visible = arg2 as Boolean
                val position = arg3 as Int
                channel.homeViewModel.trackRecommend(position, recommendId, visible, "channel")
                Unit
            }
            // `captured` must be a one-argument function of `Throwable`; its result is dropped and
            // `Unit` is returned. A null `arg1` fails the non-null cast.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val block = captured as (Throwable) -> Any?
                block.invoke(arg1 as Throwable)
                Unit
            }
            // Works only on the captured object; `arg1` to `arg3` are ignored. The owner slot is
            // cleared before `unlock` runs.
            2 -> {
                val mutex = captured as kotlinx.coroutines.sync.d_2
                kotlinx.coroutines.sync.d_2.OWNER.set(mutex, null)
                mutex.unlock(null)
                Unit
            }
            // All three arguments are ignored here.
            3 -> {
                (captured as kotlinx.coroutines.sync.g_2).release()
                Unit
            }
            // Builds the per-comment popup for `CommentDialogFragment`. Kind 5 repeats the same
            // steps for `CommentDialogFragment2`, passing 2 instead of 1 to the listeners and the
            // factory, and using that binding's `root`.
            4 -> {
                val fragment = captured as CommentDialogFragment
                val view = arg1 as View
                val comment = arg2 as Comment
                val position = arg3 as Int
                val commentId = comment.id
                val userId = comment.userId
                // Inflating with a null parent leaves the popup detached, so the layout params of
                // its root element are ignored and the popup is sized by the highlight view that
                // shows it.
                val popupView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.book_comment_popup_more, null)
                val deleteView = popupView.findViewById<TextView>(R.id.tooltips_delete)
                val reportView = popupView.findViewById<TextView>(R.id.tooltips_report)
                // The same first action changes by ownership. On the signed-in user's own comment
                // it reads Delete with the delete icon; on anyone else's comment it reads Block
                // with the block icon. `userId` is compared against the current user twice, once
                // here and once for the icon.
                deleteView.text = if (userId == AppConfig.currentUserId()) fragment.getString(R.string.delete) else fragment.getString(R.string.block)
                deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userId == AppConfig.currentUserId()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block,
                    0, 0, 0
                )
                reportView.text = fragment.getString(R.string.report_upper)
                deleteView.setOnClickListener(CommentDialogClickListener(userId, fragment, position, commentId, 1))
                reportView.setOnClickListener(CommentActionListener(commentId, 1, fragment))
                // `binding!!` throws if the fragment's view binding has already been cleared, for
                // example after its view is destroyed.
                val root: FrameLayout = fragment.binding!!.rootView
                val highlight = group.deny.highlight.a_2(root)
                val highlightImpl = highlight.b as group.deny.highlight.c_2
                highlight.o(HighlightConfigFactory(view, popupView, 1))
                highlightImpl.e.`setEnableHighlight$highlight_release`(false)
                highlightImpl.e.`setInterceptBackPressed$highlight_release`(true)
                // The highlight is kept on the fragment, so it stays reachable after this callback
                // returns.
                fragment.highlight = highlight
                highlightImpl.b()
                Unit
            }
            5 -> {
                val fragment = captured as CommentDialogFragment2
                val view = arg1 as View
                val comment = arg2 as Comment
                val position = arg3 as Int
                val commentId = comment.id
                val userId = comment.userId
                val popupView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.book_comment_popup_more, null)
                val deleteView = popupView.findViewById<TextView>(R.id.tooltips_delete)
                val reportView = popupView.findViewById<TextView>(R.id.tooltips_report)
                deleteView.text = if (userId == AppConfig.currentUserId()) fragment.getString(R.string.delete) else fragment.getString(R.string.block)
                deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userId == AppConfig.currentUserId()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block,
                    0, 0, 0
                )
                reportView.text = fragment.getString(R.string.report_upper)
                deleteView.setOnClickListener(CommentDialogClickListener(userId, fragment, position, commentId, 2))
                reportView.setOnClickListener(CommentActionListener(commentId, 2, fragment))
                val root: ConstraintLayout = fragment.binding!!.root
                val highlight = group.deny.highlight.a_2(root)
                val highlightImpl = highlight.b as group.deny.highlight.c_2
                highlight.o(HighlightConfigFactory(view, popupView, 2))
                highlightImpl.e.`setEnableHighlight$highlight_release`(false)
                highlightImpl.e.`setInterceptBackPressed$highlight_release`(true)
                fragment.highlight = highlight
                highlightImpl.b()
                Unit
            }
            // Returns whatever the controller's listener returns, not a fixed `Unit`.
            6 -> (captured as RankingController).onItemVisibleChangeListener(
                arg1 as RankBook,
                arg2 as Boolean,
                arg3 as Int
            )
            7 -> {
                val fragment = captured as RankingListFragment
                val book = arg1 as RankBook
                val visible = arg2 as Boolean
                val position = arg3 as Int
                val viewModel = fragment.homeViewModel
                val bookId = book.bookId.toString()
                val sectionId = book.sectionId.toString()
                // Rank id and rank type come from the adapter's currently selected tab when the
                // event fires, not from the book. `getSelectedItem()` is called twice, once for
                // each value.
                val rankId = fragment.adapter.getSelectedItem().rankId.toString()
                val rankType = fragment.adapter.getSelectedItem().rankType
                val traceId = book.traceId
                // `position` fills both positional fields of `ItemSensorData`. For a book at
                // position 3 on the "main_ranking" page, both fields are 3.
                viewModel.trackSensor(
                    visible, "main_ranking",
                    ItemSensorData(
                        bookId, position, position,
                        section = sectionId,
                        rankId = rankId,
                        rankingType = rankType,
                        traceId = traceId
                    )
                )
                Unit
            }
            8 -> {
                val dialog = captured as ExitReaderRecommendDialog
                val bookId = arg1 as String
                val visible = arg2 as Boolean
                val position = arg3 as Int
                // A `ViewModelProvider` scoped to the dialog returns the same `HomeViewModel2`
                // instance on every call while the dialog's store lives. Repeated visibility
                // events therefore reach one view model, not a new one each time.
                androidx.lifecycle.ViewModelProvider(dialog, app.account.ViewModelFactory(18))[net.lorrefen.freenovel.app.home.HomeViewModel2::class.java].trackSensor(visible, "stop_read", ItemSensorData(bookId, position, position))
                Unit
            }
            // Handles a tap on the reader list. `arg2` is the child view under the touch and may
            // be null; `arg3` is its adapter position. Returns true when the tap is consumed by a
            // menu toggle, a forward page turn or a comment action, and false otherwise.
            9 -> {
                val fragment = captured as ReaderFragmentNew
                val centerRect = fragment.touchRect
                val event = arg1 as MotionEvent
                val view = arg2 as View?
                val position = arg3 as Int
                run handled@{
                    // With no child view, the centre rect is tested first, so a tap there always
                    // opens the menu. A tap that hits neither a zone nor the centre falls through
                    // to the holder lookup below with `view` still null.
                    if (view == null) {
                        if (centerRect.contains(event.x, event.y)) {
                            fragment.toggleMenu()
                            return@handled true
                        }
                        // With no holder, only the layout manager's page-turn zones are tested.
                        val layoutManager = fragment.binding!!.readerPageList.layoutManager as ReaderManagerInterface
                        if (layoutManager.isNextZone(fragment.touchDownX, fragment.touchDownY, event.rawX, event.rawY, centerRect)) {
                            fragment.turnToNextPage()
                            return@handled true
                        }
                        if (layoutManager.isPrevZone(fragment.touchDownX, fragment.touchDownY, event.rawX, event.rawY, centerRect)) {
                            fragment.previousPage()
                            // A backward turn here reports the tap as not consumed, while a
                            // forward turn above reports it as consumed.
                            return@handled false
                        }
                    }
                    // The holder type then picks the hit-testing rules. Chapter pages check
                    // paragraph comments first, and any other holder type, or no holder, falls to
                    // the generic checks at the end.
                    val holder = fragment.binding!!.readerPageList.findViewHolderForAdapterPosition(position)
                    if (holder is ChapterViewHolder) {
                        // Stays null when there is no child view or no page text view, and then
                        // the comment handling below is skipped entirely.
                        var clickData: ReaderCommentClickData? = null
                        val pageView = view?.findViewById<PageItemTextView>(R.id.page_text_view)
                        if (view != null && pageView != null) {
                            // The event is relative to the list, so it is shifted by the child
                            // view's left and the page text's top to get page-local coordinates
                            // for the line and icon tests.
                            val x = event.x - view.left
                            // Example: with `event.y` 500, a child scrolled to top -200 and page
                            // text at top 40, y = 500 + 200 - 40 = 660 in page coordinates.
                            val y = event.y - view.top - pageView.top
                            clickData = if (!pageView.showParagraphComments) {
                                ReaderCommentClickData()
                            } else {
                                val page = pageView.pageData
                                if (page != null) {
                                    val lines = page.lines
                                    // Finds the line whose vertical extent holds y. A negative
                                    // result means no line matched, for example a tap in a margin,
                                    // and gives an empty click.
                                    var index = com.bumptech.glide.c_2.binarySearch(lines, lines.size, LineOffsetMatcher(y, pageView))
                                    if (index < 0) {
                                        ReaderCommentClickData()
                                    } else {
                                        val line = lines[index]
                                        val paragraphEnd = line.paragraphEnd
                                        val paragraphIndex = line.paragraphIndex
                                        // A comment hit area is only looked up when the tapped
                                        // line ends a paragraph. Taps on earlier lines of a
                                        // paragraph produce an empty click.
                                        val rect = if (paragraphEnd) pageView.rectCache[paragraphIndex] else null
                                        if (rect != null) {
                                            val config = pageView.textLayout
                                            // The hit rect is in text-layout coordinates, so x is
                                            // shifted left by the style's start margin. With x 620
                                            // and a margin of 48, the test uses 572. Without a
                                            // text layout the shift is 0.
                                            val offset = if (config != null) config.style.marginStart.toFloat() else 0f
                                            if (RectF(rect).contains(x - offset, y)) {
                                                val builder = StringBuilder()
                                                // The slice ends on the tapped line. With a tap on
                                                // line 5, the index drops to 4, so end is 5. If
                                                // line 1 is the last paragraph end among lines 0 to
                                                // 4, start is 2 and lines 2 to 5 are joined.
                                                index--
                                                val end = index + 1
                                                // Lines after the previous paragraph end, up to the tapped one.
                                                val start = lines.subList(0, end).indexOfLast { it.paragraphEnd } + 1
                                                // With `start` 2 and `end` 5, `slice(2..5)` takes
                                                // four lines, and their words are joined with no
                                                // separator into the paragraph text.
                                                val words = lines.slice(start..end).flatMap { it.words }
                                                for (word in words) {
                                                    builder.append(word.text)
                                                }
                                                val content = builder.toString()
                                                val postDirectly = pageView.isParagraphUncommented(line)
                                                // `indexOfParagraph` is one-based: a tap on
                                                // paragraph index 0 yields 1.
                                                ReaderCommentClickData(true, paragraphIndex + 1, content, postDirectly)
                                            } else {
                                                ReaderCommentClickData()
                                            }
                                        } else {
                                            ReaderCommentClickData()
                                        }
                                    }
                                } else {
                                    ReaderCommentClickData()
                                }
                            }
                        }
                        if (clickData != null) {
                            val content = clickData.content
                            val paragraphIndex = clickData.indexOfParagraph
                            if (clickData.clickComment) {
                                // Only clicks marked `clickComment` reach this point; an empty
                                // `ReaderCommentClickData()` falls through to the page handling
                                // below.
                                if (clickData.firstParagraphEmpty) {
                                    // Posting straight away is gated behind login. The dialog path
                                    // below is not.
                                    // The paragraph has no comment yet: the post dialog opens
                                    // straight away, as a new top-level paragraph comment.
                                    fragment.runWithLogin(100, "reader") { fragment.postParagraphComment(paragraphIndex, content) }
                                    return@handled true
                                }
                                // A missing current chapter gives chapter code 0 rather than
                                // failing.
                                val bookId = fragment.bookId()
                                val chapterId = fragment.viewModel().currentChapterId()
                                val chapterCode = fragment.viewModel().currentChapterOrNull()?.chapterCode ?: 0
                                val isAuthor = fragment.viewModel().isAuthor()
                                val nightMode = fragment.readerConfig().settings.theme.isNight()
                                val paragraphContent = content.trim()
                                // The list dialog receives the book, the chapter, the one-based
                                // paragraph index, the theme and the author flag as arguments. The
                                // reader fragment supplies its tracker and its adapter helper.
                                val dialog = CommentDialogFragment2()
                                val bundle = Bundle()
                                bundle.putInt("type", 5)
                                bundle.putInt("book_id", bookId)
                                bundle.putInt("chapter_id", chapterId)
                                bundle.putInt("chapter_code", chapterCode)
                                bundle.putInt("index_of_paragraph", paragraphIndex)
                                bundle.putBoolean("night_mode", nightMode)
                                bundle.putBoolean("isAuthor", isAuthor)
                                bundle.putString("paragraph_content", paragraphContent)
                                bundle.putString("source_page", "paragraph_comment")
                                dialog.arguments = bundle
                                dialog.tracker = ReaderCommentListener(fragment)
                                dialog.adapterHelper = ReaderCommentDialogListener(fragment, 1)
                                dialog.show(fragment.childFragmentManager, "CommentsListDialog")
                                fragment.bookId().toString()
                                fragment.viewModel().chapterPosition.toString()
                                paragraphIndex.toString()
                                return@handled true
                            }
                        }
                        val layoutManager = fragment.binding!!.readerPageList.layoutManager
                        // A tap on the chapter's bottom layout is left unconsumed and triggers no
                        // page action.
                        if (ReaderFragmentNew.isViewHit(holder.bottomLayout, event.rawX, event.rawY)) {
                            return@handled false
                        }
                        // Outside the holder's tap rect the tap can only turn pages; inside it,
                        // the tap toggles the menu.
                        if (!fragment.isTapInRect(event.x, event.y, holder, event.rawX, event.rawY)) {
                            if (fragment.isPrevPageTap(holder, event.rawX, event.rawY)) {
                                fragment.previousPage()
                                return@handled false
                            }
                            if (fragment.isNextPageTap(holder, event.rawX, event.rawY)) {
                                fragment.turnToNextPage()
                            }
                            return@handled false
                        }
                        fragment.toggleMenu()
                        return@handled true
                    }
                    // The cover holder checks its rect before the page zones, the reverse of the
                    // chapter branch, but each tap still reaches exactly one of menu, previous,
                    // next or nothing.
                    if (holder is BookCoverViewHolder) {
                        val layoutManager = fragment.binding!!.readerPageList.layoutManager
                        val binding = holder.binding
                        // The cover page of this reader shows the comment area only.
                        val views = listOf<View>(binding.commentRoot)
                        val rawX = event.rawX
                        val rawY = event.rawY
                        // A tap on any listed view returns false before the menu and page checks,
                        // so that view keeps the tap.
                        for (item in views) {
                            if (ReaderFragmentNew.isViewHit(item, rawX, rawY)) {
                                return@handled false
                            }
                        }
                        if (fragment.isTapInRect(event.x, event.y, holder, event.rawX, event.rawY)) {
                            fragment.toggleMenu()
                            return@handled true
                        }
                        if (fragment.isPrevPageTap(holder, event.rawX, event.rawY)) {
                            fragment.previousPage()
                            return@handled false
                        }
                        if (fragment.isNextPageTap(holder, event.rawX, event.rawY)) {
                            fragment.turnToNextPage()
                        }
                        return@handled false
                    }
                    if (holder is ChapterEndAdViewHolder) {
                        val layoutManager = fragment.binding!!.readerPageList.layoutManager
                        // Taps on the gift view are not consumed, and the menu and page handling
                        // are skipped.
                        if (ReaderFragmentNew.isViewHit(holder.giftView, event.rawX, event.rawY)) {
                            return@handled false
                        }
                        if (!fragment.isTapInRect(event.x, event.y, holder, event.rawX, event.rawY)) {
                            if (fragment.isPrevPageTap(holder, event.rawX, event.rawY)) {
                                fragment.previousPage()
                                return@handled false
                            }
                            if (fragment.isNextPageTap(holder, event.rawX, event.rawY)) {
                                fragment.turnToNextPage()
                            }
                            return@handled false
                        }
                        fragment.toggleMenu()
                        return@handled true
                    }
                    if (holder is InnerAdViewHolder) {
                        val layoutManager = fragment.binding!!.readerPageList.layoutManager
                        // In any layout other than horizontal paging, inner ad pages consume no
                        // tap and turn no page.
                        if (layoutManager !is ReaderHorizontalManager) {
                            return@handled false
                        }
                        if (!fragment.isTapInRect(event.x, event.y, holder, event.rawX, event.rawY)) {
                            if (fragment.isPrevPageTap(holder, event.rawX, event.rawY)) {
                                fragment.previousPage()
                                return@handled false
                            }
                            if (fragment.isNextPageTap(holder, event.rawX, event.rawY)) {
                                fragment.turnToNextPage()
                            }
                            return@handled false
                        }
                        fragment.toggleMenu()
                        return@handled true
                    }
                    // Fallback for other holder types or no holder at all: the tap rect is tested,
                    // then the centre rect, then the next and previous zones.
                    if (holder != null && fragment.isTapInRect(event.x, event.y, holder, event.rawX, event.rawY)) {
                        fragment.toggleMenu()
                        return@handled true
                    }
                    if (centerRect.contains(event.x, event.y)) {
                        fragment.toggleMenu()
                        return@handled true
                    }
                    // Only a forward turn returns true here; a backward turn or a miss returns
                    // false.
                    if (!(holder != null && fragment.isNextPageTap(holder, event.rawX, event.rawY))) {
                        if (holder != null && fragment.isPrevPageTap(holder, event.rawX, event.rawY)) {
                            fragment.previousPage()
                        }
                        return@handled false
                    }
                    val layoutManager = fragment.binding!!.readerPageList.layoutManager
                    fragment.turnToNextPage()
                    true
                }
            }
            // Returns the controller listener's result.
            10 -> (captured as CommonListController).onItemVisibleChangeListener(
                arg1 as String,
                arg2 as Boolean,
                arg3 as Int
            )
            else -> {
                // Any `kind` outside 0 to 10 lands here and expects an `EndActivity`.
                val activity = captured as EndActivity
                val bookId = arg1 as String
                val visible = arg2 as Boolean
                val position = arg3 as Int
                (activity.extraLazy.value as net.lorrefen.freenovel.app.home.HomeViewModel2).trackSensor(visible, activity.getScreenUrl(), ItemSensorData(bookId, 0, position))
                Unit
            }
        }
    }
}
