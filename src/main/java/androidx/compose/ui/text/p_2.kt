/*
 * Packs many result callbacks into one Function1. The constructor fixes kind and target, and
 * invoke casts both its argument and target to the types the chosen branch expects, so a wrong
 * pairing throws a cast error at call time. The chapter branch does the most work: it breaks
 * content into paragraphs, measures them with the content paint, wraps and paginates them under
 * the title, and then maps a saved character offset to a page and a vertical position. The two
 * recommend branches rebuild a list with one entry replaced and hand a new ArrayList to their view
 * model. Only the chapter branch returns a value; every other branch falls through to Unit.
 */
package androidx.compose.ui.text

import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint

import androidx.compose.ui.graphics.k
import androidx.compose.ui.graphics.o0_2
import checks.ArgumentChecks
import app.loadmore.ChannelViewModel
import com.moloco.sdk.internal.publisher.v_2
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.ReadingReportModel
import app.data.dao.RoomQueryFunction
import app.player.AudioPlayController
import app.home.more.DatabaseProvider
import app.repository.UserDataRepository
import textlayout.SelectionLayout
import typesetting.TextTypesetter

import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem
import net.lorrefen.freenovel.app.home.HomeViewModel
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapter
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapterViewModel

import app.model.AudioDetail
import app.model.ChapterAudioInfo
import app.model.ChapterDetail
import app.model.RankTitle
import app.model.StoreRecommend

import kotlin.math.abs

/**
 * One callback whose behaviour is picked by kind: 5 lays out a chapter, 4 and the else branch
 * refresh recommend lists, 3 caches audio info, 2 builds an audio item, 1 runs two queries, 0
 * builds a selection path. target must match the type each branch casts it to.
 */
class p_2(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Function1<Any?, Any?> {
    /**
     * Fixes kind at 5, so the result is always the chapter layout branch.
     */
    constructor(b: Int, c: Int, target: ReaderChapterViewModel) : this(b, c, 5, target)

    /**
     * value may be null only where the branch casts to a nullable type (4, 3 and the default).
     * Branches 5, 2, 1 and 0 cast to non-null types and throw on null.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            5 -> {
                val viewModel = target as ReaderChapterViewModel
                val detail = value as ChapterDetail
                // b and c go straight into the chapter alongside the detail fields. The flag
                // passed after the content is true when detail.prevChapter is null, and the view
                // model's retryCount is carried over.
                val chapter = ReaderChapter(
                    detail.id,
                    b,
                    c,
                    detail.name,
                    detail.content,
                    detail.prevChapter == null,
                    detail.likeNum,
                    viewModel.retryCount
                )
                val layout = viewModel.layout
                val style = layout.style
                val pages = chapter.paragraphs
                // The paragraphs list is cleared before refilling, so afterwards it holds only
                // what breakText returns.
                pages.clear()
                // Language used for line breaking
                val language: String = when (chapter.endPosition) {
                    1 -> "zh"
                    2 -> "zh"
                    7 -> "en"
                    9 -> "es"
                    11 -> "id"
                    13 -> "pt"
                    17 -> "th"
                    21 -> "ru"
                    25 -> "fr"
                    27 -> "de"
                    else -> ""
                }
                pages.addAll(layout.breakText(chapter.content, language))
                val indent: Boolean = style.indent
                val paints = layout.paints
                val headerPaint = paints.headerPaint as Paint
                val titlePaint = paints.titlePaint as TextPaint
                val contentPaint = paints.contentPaint as TextPaint
                // This width bounds the content wrap, and a fresh getAvailableWidth call bounds
                // the title wrap; indentWidth applies only to content.
                val columnWidth = layout.getAvailableWidth()
                val indentWidth = if (indent) layout.indentWidth else 0f
                // TextTypesetter.hyphenWidth is shared static state. It is set from the content
                // paint before the content wrap and set again from the title paint before the
                // title wrap, so each wrapLines call must follow its own assignment.
                TextTypesetter.hyphenWidth =
                    contentPaint.measureText("-")
                for (line in pages) {
                    // Each paragraph's width is measured over its first line.length characters
                    // with the same paint whose hyphen width was just set.
                    line.width = contentPaint.measureText(line.text, 0, line.length)
                }
                val contentLines = TextTypesetter.wrapLines(
                    pages,
                    indentWidth,
                    columnWidth
                )
                val title = layout.breakText(chapter.title)
                val titleColumnWidth = layout.getAvailableWidth()
                TextTypesetter.hyphenWidth =
                    titlePaint.measureText("-")
                for (line in title) {
                    line.width = titlePaint.measureText(line.text, 0, line.length)
                }
                var titleHeight = 0.0f
                val titleLines = TextTypesetter.wrapLines(
                    title,
                    0f,
                    titleColumnWidth
                )
                // Title lines are stored even when the content yields no lines. Pagination and the
                // position lookup run only for non-empty content, and otherwise chapter.pages is
                // left untouched.
                val chapterTitleLines = chapter.titleLines
                chapterTitleLines.clear()
                chapterTitleLines.addAll(titleLines)
                if (contentLines.isNotEmpty()) {
                    val titleLineCount = titleLines.size
                    val fontMetrics = contentPaint.fontMetrics
                    // Line height is the ascent-to-descent distance; for example, ascent -30 and
                    // descent 8 give 38.
                    val lineHeight = abs(fontMetrics.ascent - fontMetrics.descent)
                    if (titleLineCount != 0) {
                        val titleMetrics = titlePaint.fontMetrics
                        // titleHeight stays 0 when the title wrapped to no lines, so no header
                        // margins are added. Two lines of height 40 with margins 20 and 10 give
                        // 110.
                        titleHeight = abs(titleMetrics.ascent - titleMetrics.descent) * titleLineCount +
                            style.headerMarginTop + style.headerMarginBottom
                    }
                    val height = layout.height
                    val marginTop = style.marginTop
                    // The extra top margin counts twice; for example, marginTop 16 and
                    // marginTopExtra 8 give 32.
                    val topSpace = (style.marginTopExtra * 2 + marginTop).toFloat()
                    val headerMetrics = headerPaint.fontMetrics
                    // Usable height removes the header line and top space here, then the
                    // footerMetrics line and twice marginBottomExtra in the paginate call. For
                    // example, height 1000, lines of 30, topSpace 32 and marginBottomExtra 10
                    // leave 888.
                    val heightBelowHeader = height - (abs(headerMetrics.ascent - headerMetrics.descent) + topSpace)
                    val footerMetrics = headerPaint.fontMetrics
                    val lineSpaceExtra = style.lineSpaceExtra.toFloat()
                    val paragraphSpaceExtra = style.paragraphSpaceExtra.toFloat()
                    val paragraphSpaceMulti = style.paragraphSpaceMulti
                    val textPages = TextTypesetter.paginate(
                        titleHeight,
                        heightBelowHeader - (abs(footerMetrics.ascent - footerMetrics.descent) +
                            style.marginBottomExtra * 2),
                        contentLines,
                        lineHeight,
                        lineSpaceExtra,
                        paragraphSpaceExtra,
                        paragraphSpaceMulti
                    )
                    val paragraphs = chapter.pages
                    paragraphs.clear()
                    paragraphs.addAll(textPages)
                    // The saved-position lookup runs only when chapterCode is 0; for other codes,
                    // pageCount and currentPage keep their earlier values.
                    if (chapter.chapterCode == 0) {
                        val wordCount = chapter.wordCount
                        // Pages and then lines are scanned in order, so the earliest line whose
                        // offsetInText is at least wordCount wins. With lines starting at 0, 120
                        // and 260, a wordCount of 200 picks the line at 260.
                        if (wordCount > 0) {
                            // Find the first line that reaches the saved position
                            paragraphs.forEachIndexed { pageIndex, page ->
                                page.lines.forEachIndexed { lineIndex, line ->
                                    if (line.offsetInText >= wordCount) {
                                        if (pageIndex == 0) {
                                            // On the first page, the first line maps to position
                                            // 0; any other line uses its top as the position.
                                            val position = if (lineIndex == 0) 0 else line.top.toInt()
                                            chapter.currentPage = position
                                            // For example, a second line with top 48 gives
                                            // currentPage 48, and pageCount 1 if the chapter is
                                            // locked or 0 if it is not.
                                            chapter.pageCount = if (position > 0 && chapter.locked) 1 else 0
                                            return chapter
                                        }
                                        // On any later page, pageCount takes the page index and
                                        // currentPage the matched line's top truncated to Int;
                                        // page 3 with top 412.7 gives 3 and 412.
                                        chapter.pageCount = pageIndex
                                        chapter.currentPage = line.top.toInt()
                                        return chapter
                                    }
                                }
                            }
                            // When no line reaches wordCount, the chapter returns with pageCount
                            // and currentPage unchanged.
                            return chapter
                        }
                        chapter.pageCount = 0
                        chapter.currentPage = 0
                    }
                }
                return chapter
            }

            4 -> {
                val viewModel = target as HomeViewModel
                // A null list passes the cast, but the !! below throws as soon as index b exists
                // in bookList.
                val books = value as List<Nothing>?
                val recommends =
                    viewModel.bookList.map { it as StoreRecommend }
                        .mapIndexed { position, recommend ->
                            if (position == b) recommend.copy(
                                books = books!!,
                                rankTitleList = (recommend.rankTitleList as Iterable<RankTitle>)
                                    .map {
                                        // Rank titles are mutated in place, so the old entry's
                                        // objects change too; only the title whose rankId equals c
                                        // ends up selected.
                                        it.selected = c == it.rankId
                                        it
                                    }
                            ) else recommend
                        }
                viewModel.updateBooks(ArrayList(recommends))
            }

            3 -> {
                val controller = target as AudioPlayController
                val audioInfo = value as ChapterAudioInfo?
                audioInfo?.toString()
                // Only non-null info is cached, under b and c joined by a colon, so b 12 and c 3
                // give the key "12:3".
                if (audioInfo != null) controller.audioInfoCache.put(
                    (b).toString() + ":" + c,
                    audioInfo
                )
            }

            2 -> {
                val callback = target as (ChapterAudioItem?) -> Unit
                val audioDetail: AudioDetail =
                    (value as ChapterAudioInfo).audioDetail
                // A non-positive duration or an empty timePoints list sends null to the callback,
                // so the callback runs exactly once on either path.
                if (audioDetail.during <= 0 || audioDetail.timePoints.size == 0) {
                    callback.invoke(null)
                } else {
                    // b and c fill two constructor slots, chapterId is passed as text, and the
                    // cover falls back to an empty string when bookCover or its vert is null.
                    val chapterAudioItem =
                        ChapterAudioItem(
                            audioDetail.chapterName,
                            audioDetail.bookName,
                            v_2.toProgressInt(
                                audioDetail.during.toLong()
                            ),
                            audioDetail.filePath,
                            audioDetail.chapterId.toString(),
                            b,
                            audioDetail.bookCover?.vert
                                ?: "",
                            c
                        )
                    callback.invoke(chapterAudioItem)
                }
            }

            1 -> {
                val repository = target as UserDataRepository
                val readingReportModel: ReadingReportModel =
                    value as ReadingReportModel
                // The DAO is reached through chained casts, so the store's database target must be
                // a DatabaseProvider whose wrapped value is an AppDatabase.
                val dao =
                    ((repository.store.database.target as DatabaseProvider).wrapped as AppDatabase).getSearchHistoryDao()
                val db = dao.database
                val chapterId = c
                // Two blocking calls run in sequence on the DAO's database. Both use c as the
                // first argument and 8 as the last, while the middle argument is 0 for the first
                // call and b for the second.
                androidx.room.util.performBlocking(
                    db,
                    false,
                    true,
                    RoomQueryFunction(chapterId, 0, 8))
                val db2 = dao.database
                val position = b
                androidx.room.util.performBlocking(
                    db2,
                    false,
                    true,
                    RoomQueryFunction(chapterId, position, 8))
            }

            0 -> {
                val path = target as k
                val paragraphInfo = value as s_2
                val paragraph = paragraphInfo.paragraph
                // b and c go through toLocalIndex before the range check, so the check applies to
                // the converted values.
                val start = paragraphInfo.toLocalIndex(b)
                val end =
                    paragraphInfo.toLocalIndex(c)
                val text = paragraph.text as CharSequence
                // The check requires 0 <= start <= end <= text.length; start 5 with end 3 is
                // reported through ArgumentChecks.fail.
                if (((start < 0 || (start > end) || (end > text.length)))) {
                    ArgumentChecks.fail(
                        "start($start) or end($end) is out of range [0..${text.length}], or start > end!"
                    )
                }
                val selectionPath = Path()
                val textLayout = paragraph.layout as SelectionLayout
                textLayout.layout.getSelectionPath(start, end, selectionPath)
                val topPadding = textLayout.topPadding
                // The shift by topPadding runs only when the padding is non-zero and the path has
                // content, so an empty selection is left as it is.
                if ((topPadding != 0) && !selectionPath.isEmpty) selectionPath.offset(0.0f, (topPadding).toFloat())
                val composePath = k(selectionPath)
                // Translating by top places the path at its paragraph's vertical position. x
                // occupies the high 32 bits and y's float bits the low 32, and the mask keeps sign
                // extension from spilling into x.
                val top = paragraphInfo.top
                // Packed offset (x = 0, y = top)
                composePath.translate((0.0f.toRawBits()
                    .toLong() shl 32) or (top.toRawBits().toLong() and 4294967295L))
                // The offset path is passed with target to o0_2.addPath; this branch produces no
                // value of its own.
                o0_2.addPath(path, composePath)
            }

            else -> {
                // Any other kind, including negative values, lands here. Like branch 4, it puts
                // the books into entry b and marks rank c, but it works on ChannelViewModel.items
                // and replaceItems.
                val viewModel = target as ChannelViewModel
                val books = value as List<Nothing>?
                val recommends =
                    viewModel.items.map { it as StoreRecommend }
                        .mapIndexed { position, recommend ->
                            if (position == b) recommend.copy(
                                books = books!!,
                                rankTitleList = (recommend.rankTitleList as Iterable<RankTitle>)
                                    .map {
                                        it.selected = c == it.rankId
                                        it
                                    }
                            ) else recommend
                        }
                viewModel.replaceItems(ArrayList(recommends))
            }
        }
        // Reached by every branch except 5, whose paths all return the chapter earlier.
        return Unit
    }
}
