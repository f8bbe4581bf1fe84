package net.lorrefen.freenovel.app.reader

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.base.BaseFragment
import app.base.ads.AdsListener
import app.base.databinding.ReaderFragmentBinding
import app.base.reader.ui.CatalogAdapter
import app.base.widget.StateHelper
import app.base.widget.notifier.Notifier
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import common.data.error.ErrorMessages
import common.data.model.DownloadState
import common.data.model.DownloadStateEvent
import common.data.reader.ChapterUpdate
import common.data.util.Toasts
import common.data.work.WorkManagerHolder
import group.deny.free.data.worker.DownloadBookWorker
import group.deny.free.reader.ChapterItem
import group.deny.reader.config.OptionConfig
import k2.b.f.a.r.c.x1_2
import net.lorrefen.freenovel.R
import store.data.model.BookDetail
import store.data.model.NoticeInfo

class ReaderFragment : BaseFragment<ReaderFragmentBinding>(), OptionConfig.Listener, AdsListener {
    private var minChapterIndex = 0

    private var maxChapterIndex = 0

    private var pivotChapterIndex = 0

    private var subscribeOnly = false

    private var isDataReady = false

    private var audioPlaybackActive = false

    private lateinit var mStateHelper: StateHelper

    private lateinit var mCatalogStateHelper: StateHelper

    private lateinit var mAdapter: CatalogAdapter

    private var restartOnCatalogLoaded = false

    private var currentChapterIndex = 0

    private var hasChapterLoaded = false

    // -1 上一章，0 当前章，1 下一章
    private var chapterJumpDirection = 0

    private var lastBottomChapter = -1

    private var currentPage = 1

    private var firstPageShown = false

    private var catalogLoaded = false

    private val chapterLoadListener = ChapterLoadListener()

    companion object {
        fun newInstance(bookId: Int, chapterId: Int): ReaderFragment {
            val fragment = ReaderFragment()
            fragment.arguments = bundleOf("book_id" to bookId, "chapter_id" to chapterId)
            return fragment
        }
    }

    // 判断下一章的位置是否需要预加载
    private fun shouldPreload(): Boolean {
        // Position of the chapter after the one being read. A position of -1 gives 0, which the
        // next check treats as "preload".
        val next = findChapterPosition(getPageModel().currentPosition().chapterId) + 1
        if (next == 0) {
            return true
        }
        if (next == pivotChapterIndex) {
            return false
        }
        // With min 1 and max 10 the midpoint is 5. A next of 3 preloads unless max equals the
        // pivot, and a next of 7 preloads only while min is still 1.
        if (next <= minChapterIndex) {
            return maxChapterIndex != pivotChapterIndex
        }
        if (next < maxChapterIndex) {
            return if (next < (minChapterIndex + maxChapterIndex) / 2) {
                maxChapterIndex != pivotChapterIndex
            } else {
                minChapterIndex == 1
            }
        }
        return minChapterIndex == 1
    }

    private fun showNotifier(notice: NoticeInfo) {
        // The old timer is stopped first, so a notice with timerSeconds of 0 leaves no reading
        // timer running.
        stopReadingTimer()

        // 开启阅读计时
        if (notice.timerSeconds > 0) {
            // Seconds become milliseconds, so 30 gives 30000. Converting to Long before
            // multiplying keeps large values from overflowing Int.
            startReadingTimer(notice.timerSeconds.toLong() * 1000)
        }

        // 展示顶部 Notifier
        if (notice.link.isNotEmpty() && notice.showNotice) {
            Notifier.with(this)
                .setIcon(R.drawable.ic_mission_checked_sp)
                .setMessage(notice.message)
                .setAutoHide(4000L)
                .setMargin(x1_2.x(8))
                .setOnButtonClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(notice.link)))
                }
                .show()
        }
    }

    private fun handleDownloadState(event: DownloadStateEvent<*>) {
        when (val state = event.state) {
            DownloadState.Complete -> {
                val chapterId = currentChapterIndex
                setLoadingVisible(true)
                // chapterJumpDirection picks which load to retry once the download completes: -1
                // previous, 0 current, 1 next.
                when (chapterJumpDirection) {
                    -1 -> getPageModel().loadPreviousChapter(chapterId, true)
                    0 -> getPageModel().loadChapter(chapterId, 0L, true)
                    1 -> getPageModel().loadNextChapter(chapterId, true)
                }
                val bookId = getBookId()
                val inputData = workDataOf(
                    "book_id" to bookId,
                    "ignore_cache" to false,
                    "subscribe_only" to !subscribeOnly
                )
                val request = OneTimeWorkRequestBuilder<DownloadBookWorker>()
                    .setInputData(inputData)
                    .addTag(bookId.toString())
                    .build()
                // The unique work is named by book id with REPLACE, so a pending or running
                // download for the same book is replaced by this request.
                WorkManagerHolder.workManager
                    .beginUniqueWork(bookId.toString(), ExistingWorkPolicy.REPLACE, request)
                    .enqueue()
            }
            is DownloadState.Error -> {
                setLoadingVisible(false)
                val message = ErrorMessages.describe(requireContext(), state.code, state.desc)
                Toasts.show(requireContext(), message)
            }
        }
    }

    private fun bindBookInfo(detail: BookDetail) {
        mBinding.btnAddLibrary.visibility = if (!detail.readingState.inLibrary) View.VISIBLE else View.GONE
        mBinding.readerControlPanel.setAutoUnlock(detail.readingState.autoUnlock)
        mBinding.readerControlPanel.setShowParagraphComments(getChapterModel().preferences.isParagraphCommentsEnabled())
        mBinding.toolbar.title = detail.book.name
        mBinding.readerBookName.text = detail.book.name
        mBinding.readerPageView.setCoverItem(detail.book)

        // A chapter argument of 0 or less means resume from the saved readChapterId.
        currentChapterIndex = if (getChapterId() <= 0) detail.readingState.readChapterId else getChapterId()

        // 书籍封面
        val coverUrl = detail.book.cover?.url ?: ""
        // The cover is half the screen width at a 3:4 ratio. A 1080 px screen gives 540 x 720.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val coverWidth = screenWidth / 2
        val coverHeight = coverWidth * 4 / 3
        Glide.with(this).load(coverUrl).centerCrop()
            .placeholder(R.drawable.default_cover)
            .into(object : CustomTarget<Drawable>(coverWidth, coverHeight) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Centers the cover horizontally. With 1080 and 540, left is 270.
                    val left = (screenWidth - coverWidth) / 2
                    resource.setBounds(left, 0, left + coverWidth, coverHeight)
                    mBinding.readerPageView.setCoverDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        val circleCoverRequest = Glide.with(this).load(coverUrl).thumbnail(0.1F).centerCrop()
            .placeholder(R.drawable.default_cover)
        circleCoverRequest.into(mBinding.readerControlPanel.getCircleBookCoverView())
        // Start reading timer
        startReadingTimer(0L)
    }

    private fun handleCatalogState(event: DownloadStateEvent<List<Any>>) {
        when (event.state) {
            DownloadState.Loading -> {
                mCatalogStateHelper.statusLayout.showLoading()
            }
            DownloadState.Success -> {
                // The flag is cleared before relaunching, so a later Success fills the catalog
                // instead of starting the activity again.
                if (restartOnCatalogLoaded) {
                    restartOnCatalogLoaded = false
                    ReaderActivity.start(requireContext(), getBookId())
                } else if (event.data.isNullOrEmpty()) {
                    mCatalogStateHelper.showEmpty()
                } else {
                    // 加载完成
                    mCatalogStateHelper.showContent()
                    val chapters = event.data!!
                    mAdapter.setChapters(chapters)
                    mBinding.chaptersTotalDes.text = String.format(
                        getString(R.string.reader_catalog_chapters_total_des),
                        chapters.size.toString()
                    )
                    // Scrolls the catalog to the chapter currently being read.
                    val position = findChapterPosition(getPageModel().currentPosition().chapterId)
                    mBinding.readerCatalogList.setSelection(position)
                    catalogLoaded = true
                }
            }
            is DownloadState.Error -> {
                mCatalogStateHelper.showError()
            }
        }
    }

    private fun updatePointerVisibility(isTop: Boolean) {
        // Exactly one pointer is visible. INVISIBLE keeps the hidden pointer's layout space.
        mBinding.readerCatalogPositionPointerBottom.visibility = if (isTop) View.VISIBLE else View.INVISIBLE
        mBinding.readerCatalogPositionPointerTop.visibility = if (!isTop) View.VISIBLE else View.INVISIBLE
    }

    private fun handleChapterUpdate(update: ChapterUpdate) {
        // Settings are applied before the layout calls below, so pages are measured with the
        // current reader settings.
        update.chapter.applySettings(getReaderSettings())
        val chapter = update.chapter
        mStateHelper.showContent()
        val direction = update.direction
        val position = update.position
        val refresh = update.refresh
        hasChapterLoaded = true
        val view = mBinding.readerPageView
        // Direction uses the same -1, 0, 1 convention as chapterJumpDirection. Any other value
        // only hides the loading indicator.
        when (direction) {
            -1 -> {
                view.previousChapter = chapter
                chapter.layout(view.contentWidth.toInt(), view.contentHeight)
                if (chapter.hasCustomPage) {
                    chapter.drawer = ChapterItem.Drawer { canvas, page -> view.drawCustomPage(canvas, page) }
                }
                if (refresh) {
                    view.layoutPreviousPages()
                    view.renderPreviousPage()
                }
            }
            0 -> {
                currentChapterIndex = 0
                // 初始章节只设置数据
                view.setCurrentChapter(chapter, position)
                if (chapter.hasCustomPage && position == 0L && firstPageShown) {
                    firstPageShown = false
                    view.setCurrentChapter(chapter, -1L)
                } else {
                    view.setCurrentChapter(chapter, position)
                }
                logChapterEvent(chapter.id)
                chapterLoadListener.onChapterLoaded()
                val isAudioPlayable = getAudioViewModel().hasAudio(chapter.id)
                mBinding.readerControlPanel.setPlayControllerVisible(isAudioPlayable)
            }
            1 -> {
                view.nextChapter = chapter
                chapter.layout(view.contentWidth.toInt(), view.contentHeight)
                if (refresh) {
                    view.layoutNextPages()
                    view.renderNextPage()
                }
            }
        }
        setLoadingVisible(false)
    }

    private fun updateProofreads(pair: Pair<Int, Map<String, Any>>) {
        val view = mBinding.readerPageView
        val item = view.currentChapter
        // Proofreads are dropped when they are for a chapter that is no longer current, or when
        // the map is empty.
        if (item != null && item.id == pair.first && pair.second.isNotEmpty()) {
            view.currentChapter!!.addProofreads(pair.second)
            // Pages are relaid out and redrawn only once the view is ready. postInvalidate may be
            // called off the main thread.
            if (view.isReady) {
                view.relayoutPages()
                view.postInvalidate()
            }
        }
    }
}
