package net.lorrefen.freenovel.app.reader

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.core.error.ErrorMessages
import app.framework.core.state.LoadState
import app.framework.core.util.ToastUtils
import com.novel.data.model.AdEvent
import com.novel.data.model.AdsConfig
import com.novel.data.model.ReadLog
import group.deny.reader.config.OptionConfig
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.ads.AdInteractionChangedListener
import net.lorrefen.freenovel.ads.AdsCacheManager
import net.lorrefen.freenovel.ads.AdsDelegateFragment
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.reader.audio.ReaderAudioViewModel
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveSuccessDialog
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveTipsDialog
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadDialog
import net.lorrefen.freenovel.databinding.ReaderFragmentBinding
import net.lorrefen.freenovel.widget.StateHelper
import per.goweii.anylayer.DialogLayer
import unnamed.ReaderDialogClickListener

class ReaderFragment :
        BaseFragment<ReaderFragmentBinding>(),
        OptionConfig.Listener,
        AdInteractionChangedListener {

    private var readerInitialized = false

    private var hasChapterEndAd = false

    private var audioPlaybackActive = false

    private var hasNewChapterAd = false

    private var audioState: Int = 0

    private lateinit var mStateHelper: StateHelper
    private lateinit var catalogStateHelper: StateHelper

    private var shouldShowAddLibrary = false
    private var addLibraryTipShown = false
    private var bookPageLoader: l2.a.a.d? = null
    private var adTop: z1.g.b.e.a.z.k? = null
    private var adController: z1.g.b.e.a.z.k? = null
    private var adPending = false
    private var adsConfigHandler: AdsConfig? = null
    private var adsConfigHandlerSecondary: AdsConfig? = null

    private lateinit var adsDelegateFragment: AdsDelegateFragment
    private var isDataReady = false

    private var isLoading = false
    private var isResumed = false

    private lateinit var mAdapter: ReaderCatalogAdapter

    private var isSwitchingChapter = false

    private var currentChapterIndex: Int = 0

    private var chapterChanged = false

    private var adInteractionListener: Float = 0f

    private var chapterId: Int = -1

    private var currentPage: Int = 1

    /**
     * Stays -1 until a page index is set; resumeAudioIfNeeded needs 0.
     */
    private var currentPageIndex: Int = -1

    private var lastBottomChapter: Int = -1

    private var playbackState: Int = 0

    private lateinit var pageModel: Lazy<ReaderViewModel>

    private lateinit var audioViewModel: Lazy<ReaderAudioViewModel>

    private var firstPageShown = false

    private var chapterContent: String = ""

    private fun handleChapterState(state: LoadState) {
        if (state is LoadState.Loading) {
            mStateHelper.statusLayout.showLoading()
        } else if (state is LoadState.Success) {
            setLoadingVisible(false)
            if (shouldShowAddLibrary && !addLibraryTipShown) {
                // Marked as shown before the visibility check, so a hidden button still uses up
                // the one prompt.
                addLibraryTipShown = true
                if (mBinding.btnAddLibrary.visibility == View.VISIBLE) {
                    AddLibraryDialog(requireContext(), ReaderAddLibraryListener(this)).show()
                }
            }
        } else if (state is LoadState.Error) {
            when (state.code) {
                5002 -> {
                    // Sign-in required
                    mStateHelper.showError()
                    AlertDialog
                            .Builder(requireContext())
                            .setMessage("Please Sign In.")
                            .setPositiveButton("Sign In", ReaderDialogClickListener(2, this))
                            .setNegativeButton("Cancel", null)
                            .create()
                            .show()
                }
                6003 -> {
                    AlertDialog
                            .Builder(requireContext())
                            .setMessage(state.desc)
                            .setNegativeButton(getString(R.string.cancel), ReaderDialogClickListener(0, this))
                            .setPositiveButton(getString(R.string.confirm), ReaderDialogClickListener(1, this))
                            .setOnCancelListener(ReaderDialogCancelListener(this))
                            .show()
                }
                9006 -> {
                    // Auto-subscribe is turned off before jumping. For 9008 the jump happens with
                    // the setting unchanged.
                    getPageModel().autoSubscribe.onNext(false)
                    jumpToChapter()
                }
                9008 -> {
                    jumpToChapter()
                }
                else -> {
                    setLoadingVisible(false)
                    // After a chapter change the full error page is not shown, but the toast
                    // always is.
                    if (!chapterChanged) {
                        mStateHelper.showError()
                    }
                    val message = ErrorMessages.getMessage(requireContext(), state.code, state.desc)
                    ToastUtils.show(requireContext(), message)
                }
            }
        }
        // Cleared after every state, Loading included, so only the first state delivered after the
        // flag is set can show the add-library prompt.
        shouldShowAddLibrary = false
    }

    private fun updateChapterComments(pair: Pair<Int, Map<String, String>>) {
        val view = mBinding.bookPageView
        val chapter = view.curChapterItem
        // Results for a chapter other than the one on screen are dropped, and an empty map keeps
        // the comments already shown.
        if (chapter != null && chapter.chapterId == pair.first && pair.second.isNotEmpty()) {
            val chapterItem = view.curChapterItem!!
            val comments = pair.second
            // Cleared first so the new map replaces the old comments rather than merging with
            // them.
            chapterItem.comments.clear()
            chapterItem.comments.putAll(
                    comments.map {
                        // Keys must be decimal integers; any other key makes parseInt throw
                        // NumberFormatException.
                        Integer.parseInt(it.key) to it.value
                    }
            )

            // No redraw while a scroll is running; the new comments appear at the next page
            // refresh.
            if (!view.isScrollingNow) {
                view.refreshCurPageData()
                view.postInvalidate()
            }
        }
    }

    private fun showCheckModeTooltip(
            isTop: Boolean,
            x: Float,
            y: Float,
            height: Int,
            isEnter: Boolean
    ) {
        val dialog = l2.a.a.f(requireContext())
        dialog.D(x)
        dialog.E(y)
        dialog.s().j =
                if (isTop) R.layout.layout_reader_popup_check_mode_tooltip else R.layout.layout_reader_popup_check_mode_tooltip_bottom
        dialog.s().h = DialogLayer.AnimStyle.ALPHA
        val bindListeners = dialog.q
        // The listener lists start out null and are created on first use.
        if (bindListeners.c == null) {
            bindListeners.c = ArrayList(1)
        }
        bindListeners.c.add(CheckModeTooltipBinder(this, isEnter, height))
        val dismissListeners = dialog.q
        if (dismissListeners.f == null) {
            dismissListeners.f = ArrayList(1)
        }
        dismissListeners.f.add(CheckModeTooltipDismissListener(this))
        // Kept in a field so the open tooltip can be reached later.
        bookPageLoader = dialog
        dialog.n(true)
    }

    private fun showPostProofreadDialog(paragraphIndex: Int) {
        PostProofreadDialog.newInstance(
                getBookId(),
                getPageModel().currentChapter().id,
                paragraphIndex,
                chapterContent
        ).apply {
            // this@ReaderFragment is needed because plain this inside apply is the dialog.
            onPostProofreadSuccessListener = ReaderPostProofreadSuccessListener(this@ReaderFragment)
        }
                .show(childFragmentManager, "PostProofreadDialog")
    }

    private fun showReadLogDialog(readLogData: ReadLog) {
        // A read log with chapter id 0 shows no dialog.
        if (readLogData.chapterId == 0) {
            return
        }

        AlertDialog
                .Builder(requireContext())
                .setTitle(R.string.tips)
                .setMessage(
                        getString(
                                R.string.dialog_message_readlog,
                                readLogData.chapterTitle
                        )
                )
                .setPositiveButton(
                        R.string.dialog_message_readlog_submit,
                        ReadLogSubmitListener(this, readLogData)
                )
                .setNegativeButton(
                        R.string.cancel,
                        null
                )
                .show()
    }

    private fun showTooltip(
            isTop: Boolean,
            x: Float,
            y: Float,
            height: Int
    ) {
        val dialog = l2.a.a.f(requireContext())
        dialog.D(x)
        dialog.E(y)
        dialog.s().j =
                if (isTop) R.layout.layout_reader_popup_tooltip else R.layout.layout_reader_popup_tooltip_bottom
        dialog.s().h = DialogLayer.AnimStyle.ALPHA
        val bindListeners = dialog.q
        if (bindListeners.c == null) {
            bindListeners.c = ArrayList(1)
        }
        bindListeners.c.add(TooltipBinder(this))
        val dismissListeners = dialog.q
        if (dismissListeners.f == null) {
            dismissListeners.f = ArrayList(1)
        }
        dismissListeners.f.add(TooltipDismissListener(this))
        bookPageLoader = dialog
        dialog.n(true)
    }

    private fun onAdEvent(event: AdEvent) {}

    private fun showProofreadList(paragraphIndex: Int) {

        // Read before apply, where this is the dialog; the local chapterId hides the field of the
        // same name.
        val bookId = getBookId()
        val chapterId = getPageModel().currentChapter().id
        val content = chapterContent
        ProofreadListDialog()
                .apply {
                    arguments =
                            Bundle().apply {
                                putInt("book_id", bookId)
                                putInt("chapter_id", chapterId)
                                putInt("index_of_paragraph", paragraphIndex)
                                putString("content", content)
                            }
                    onPostProofreadBtnClickListener =
                            ReaderPostProofreadBtnClickListener(this@ReaderFragment, paragraphIndex)
                }
                .show(childFragmentManager, "ProofreadListDialog")
    }

    private fun startLogin() {
        startActivityForResult(LoginActivity.getStartIntent(requireContext()), RC_LOGIN)
    }

    private fun showAdsDelegate(isHome: Boolean) {
        // Looked up by tag so repeated calls add the delegate only once; later calls change only
        // isHome.
        if (childFragmentManager.findFragmentByTag("AdsDelegateFragment") == null) {
            adsDelegateFragment =
                    AdsDelegateFragment.newInstance(
                            listOf("reader_ad_page", "reader_bottom", "chapter_end", "chapter_audio", "new_chapter"),
                            isHome
                    ).apply {
                        adInteractionChangedListener = this@ReaderFragment
                    }
            childFragmentManager.commit {
                add(
                        adsDelegateFragment,
                        "AdsDelegateFragment"
                )
            }
        } else {
            adsDelegateFragment.isHome = isHome
        }
    }

    private fun resumeAudioIfNeeded() {
        // All three must hold: the player is stopped, the first page is shown (index 0, not the
        // initial -1), and the audio state is 2.
        if (!getChapterModel().audioPlayer.isPlaying() && currentPageIndex == 0 && audioState == 2) {
            showGuideTips(true)
            getChapterModel().audioPlayer.play()
        }
    }

    private fun setupToolbarMenu() {
        mBinding.toolbar.apply {
            // Cleared first so calling this again does not add the menu items twice.
            menu.clear()
            inflateMenu(R.menu.reader_check_mode_menu)
            setOnMenuItemClickListener(
                    CheckModeMenuClickListener(
                            this@ReaderFragment
                    )
            )
        }
    }

    private fun seekAudio(forward: Boolean) {
        val currentPositionMillis = getAudioViewModel().progress.value ?: return
        val currentPosition = getAudioViewModel().getTextPosition(chapterId, currentPage, currentPositionMillis.toInt())
        // Seeks only when the playing text is on the page now shown, so the step is measured from
        // there.
        if (mBinding.bookPageView.isPositionInPage(chapterId, currentPosition)) {
            // Seek 15 seconds forward or back
            val newPositionMillis =
                    getAudioViewModel()
                            .getTextPosition(
                                    chapterId,
                                    currentPage,
                                    if (forward) {
                                        // The player position is in milliseconds and each step is
                                        // 15 seconds, e.g. 42000 becomes 57000. Going back from
                                        // under 15000 passes a negative value on.
                                        currentPositionMillis.plus(15000)
                                    } else {
                                        currentPositionMillis.minus(15000)
                                    }.toInt()
                            )
            val newPosition = mBinding.bookPageView.findPositionIndex(chapterId, newPositionMillis)
            // An index of -1 means the target text was not found, so the page stays put.
            if (newPosition != -1) {
                mBinding.bookPageView.jumpToPosition(newPosition)
            }
        }
    }

    override fun onPageEvent(page: String) {
        if (page == "chapter_audio") {
            AdRemoveSuccessDialog().apply {
                arguments = Bundle()
            }.show(childFragmentManager, "AdRemoveSuccessDialog")
        }
    }

    fun checkNeedShowAdsRemoveDialog(): Boolean {
        if (!getMVipState2()) {
            // The ad option is offered only after a chapter_audio config has arrived and that ad
            // is cached.
            val showTips = audioPlaybackActive && AdsCacheManager.getInstance().isAdReady("chapter_audio")
            AdRemoveTipsDialog().apply {
                arguments =
                        Bundle().apply {
                            putBoolean("show_ad_tips", showTips)
                        }
                clickConfirmCallback = {
                    dismiss()
                }
                clickAdTipsCallback = {
                    this@ReaderFragment.isResumed = playbackState == 2
                    getAdsDelegateFragment().showAd("chapter_audio")
                    audioPlaybackActive = false
                }
            }.show(childFragmentManager, "AdRemoveTipsDialog")
            // True means the dialog was shown, which is only for users without the VIP state.
            return true
        }
        return false
    }

    override fun onAdsConfigUpdated(adsConfigs: Pair<String, AdsConfig?>) {
        if (adsConfigs.first == "reader_ad_page") {
            // A null config leaves any earlier value in place; none of these flags is ever reset
            // here.
            adsConfigs.second?.let {
                adsConfigHandler = it
            }
        } else if (adsConfigs.first == "chapter_end") {
            adsConfigs.second?.let {
                hasChapterEndAd = true
                mBinding.adContainerRoot.btnRemoveAd.text = it.desc
                // Pages are refreshed so the new chapter-end ad is included in the layout.
                mBinding.bookPageView.refreshPages(false, false, false)
            }
        } else if (adsConfigs.first == "chapter_audio") {
            if (adsConfigs.second != null) {
                audioPlaybackActive = true
            }
        } else if (adsConfigs.first == "new_chapter") {
            adsConfigs.second?.let {
                adsConfigHandlerSecondary = it
                hasNewChapterAd = true
            }
        }
    }

    fun findChapterPosition(chapterId: Int): Int {
        mAdapter.data.forEachIndexed { index, it ->
            if (it.id == chapterId) {
                return index
            }
        }
        // An id that is not found gives 0, the same as the first chapter.
        return 0
    }

    fun getAdsDelegateFragment(): AdsDelegateFragment {
        return adsDelegateFragment
    }

    companion object {
        /**
         * Request code that startLogin passes to startActivityForResult.
         */
        private const val RC_LOGIN = 100

        fun newInstance(
                bookId: Int,
                chapterId: Int
        ): ReaderFragment {
            return ReaderFragment()
                    .apply {
                        // The same book_id and chapter_id keys are used for the proofread list
                        // dialog arguments.
                        arguments =
                                bundleOf(
                                        "book_id" to bookId,
                                        "chapter_id" to chapterId
                                )
                    }
        }
    }
}
