package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdContainerBinding
import app.binding.BookCoverBinding
import app.binding.ChapterEndBinding
import app.binding.ReaderItemBinding
import app.reader.ui.ChapterEndAdViewHolder
import app.reader.ui.ChapterViewHolder
import app.reader.ui.CommentCoverViewHolder
import app.reader.ui.InnerAdViewHolder
import group.mix.ad.view.native_.MixNativeAdView
import group.mix.ad.view.native_.NativeAdRenderScene
import net.lorrefen.freenovel.R
import textlayout.ReaderTextLayout as ReaderConfig

/**
 * The reader's page list: the text pages, ad pages, chapter ends and the book cover that the
 * fragment hands over, each bound by its holder.
 */
class ReaderPageAdapter(
    val readerConfig: ReaderConfig,
    val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ReaderItem>()

    /** The same list under the name the fragment uses. */
    val pages: ArrayList<ReaderItem> get() = items

    /** The loaded chapters, one group of items each. */
    val groups = ArrayList<ReaderChapterGroupData>()

    /** 0: vertical scrolling, otherwise page flipping. */
    var flipMode = 0
    var showParagraphComments = true

    /** Whether ad pages follow a page interval from the ad config (the scroll listener switches it). */
    var showIntervalAd = false
    var listener: ReaderListener? = null
    var mRecyclerView: RecyclerView? = null

    fun setData(list: List<ReaderItem>) {
        items.clear()
        items.addAll(list)
        groups.clear()
        addGroups(list, false)
        notifyDataSetChanged()
    }

    /** Adds a chapter's items above (loadType -1) or below the loaded ones. */
    fun addChapter(
        list: List<ReaderItem>,
        loadType: Int,
        chapterId: Int,
    ) {
        if (isChapterLoaded(chapterId)) {
            return
        }
        if (loadType == -1) {
            items.addAll(0, list)
            addGroups(list, true)
            notifyItemRangeInserted(0, list.size)
        } else {
            val start = items.size
            items.addAll(list)
            addGroups(list, false)
            notifyItemRangeInserted(start, list.size)
        }
    }

    private fun addGroups(
        list: List<ReaderItem>,
        atStart: Boolean,
    ) {
        val added = LinkedHashMap<Int, ReaderChapterGroupData>()
        for (item in list) {
            val chapterId = chapterIdOf(item) ?: continue
            added.getOrPut(chapterId) { ReaderChapterGroupData(chapterId) }.items.add(item)
        }
        if (atStart) groups.addAll(0, added.values) else groups.addAll(added.values)
    }

    fun isChapterLoaded(chapterId: Int): Boolean = groups.any { it.chapterId == chapterId }

    /** Replaces the item at the update's position and rebinds it. */
    fun updatePage(update: UpdatePageData) {
        val position = update.position
        if (position !in items.indices) {
            return
        }
        val data = update.adItemData
        if (data != null) {
            items[position] = data
        }
        notifyItemChanged(position, update)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> InnerAdViewHolder(AdContainerBinding.bind(inflater.inflate(R.layout.item_reader_ad_page, parent, false)))
            3 -> CommentCoverViewHolder(BookCoverBinding.bind(inflater.inflate(R.layout.item_reader_book_cover, parent, false)))
            7 -> ChapterEndAdViewHolder(ChapterEndBinding.bind(inflater.inflate(R.layout.item_reader_chapter_end, parent, false)))
            // The footer's actions (comment, gift, wish) take their own taps, not the page's.
            else -> ChapterViewHolder(ReaderItemBinding.bind(inflater.inflate(R.layout.item_reader_page, parent, false)))
                .apply { bottomLayout = binding.fragmentReaderItemOperate.root }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = items[position]
        when (holder) {
            is ChapterViewHolder -> {
                val page = item as PageDataItem
                holder.chapter = page
                holder.pageIndex = page.pageIndex
                val textView = holder.binding.pageTextView
                textView.textLayout = readerConfig
                textView.pageData = page.page
                textView.text = page.content
                textView.showParagraphComments = showParagraphComments
                // The chapter's paragraph comments as last loaded or posted: a paragraph with some opens its list.
                textView.setComments(cache.ChapterCache.get(page.chapterId)?.paragraphCommentData, false)
                textView.setTitle(page.title)
                textView.lines = page.titleLines
                holder.bindBadge()
                holder.bindGiftButton()
                // A chapter's last page shows the native ad the scroll listener attached (chapter_end_native), as the chapter-end holder does.
                val ad = holder.binding.fragmentReaderItemAd
                page.nativeAd?.let { MixNativeAdView.renderAd(it, ad.adContainer, false, NativeAdRenderScene.CHAPTER_END) }
                ad.root.visibility = if (page.nativeAd != null) View.VISIBLE else View.GONE
            }
            is InnerAdViewHolder -> holder.bind(item as ChapterNativeAdItemData)
            is ChapterEndAdViewHolder -> holder.bind(item as ChapterEndNativeAdItemData)
            is CommentCoverViewHolder -> {
                holder.layout = readerConfig
                holder.bindComments(flipMode, (item as ReaderListItem).items as List<Nothing>?)
            }
        }
    }

    companion object {
        fun chapterIdOf(item: ReaderItem): Int? =
            when (item) {
                is PageDataItem -> item.chapterId
                is ChapterNativeAdItemData -> item.chapterId
                is ChapterEndNativeAdItemData -> item.chapterId
                else -> null
            }

        /** Releases the ad views the given items hold. */
        @JvmStatic
        fun recycle(items: List<ReaderItem>) {
            for (item in items) {
                when (item) {
                    is ChapterNativeAdItemData -> item.nativeAd?.releaseRenderer()
                    is ChapterEndNativeAdItemData -> item.nativeAd?.releaseRenderer()
                    is PageDataItem -> item.nativeAd?.releaseRenderer()
                }
            }
        }

        /** Whether the view shows inside the adapter's list, and the shown share of its height. */
        @JvmStatic
        fun computeVisibleFraction(
            adapter: ReaderPageAdapter,
            view: View,
        ): Pair<Boolean, Float> {
            val list = adapter.mRecyclerView
            val rect = Rect()
            if (list == null || view.height == 0 || !view.getGlobalVisibleRect(rect)) {
                return Pair(false, 0f)
            }
            val listRect = Rect()
            list.getGlobalVisibleRect(listRect)
            if (!rect.intersect(listRect)) {
                return Pair(false, 0f)
            }
            return Pair(true, rect.height().toFloat() / view.height)
        }
    }
}
