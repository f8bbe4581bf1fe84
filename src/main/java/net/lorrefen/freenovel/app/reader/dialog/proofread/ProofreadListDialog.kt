/*
 * Shows a non-cancelable dialog, pinned to the bottom of the screen, that lists proofread entries
 * page by page. Fragment arguments build a request, and the view model factory receives that
 * request. onCreateView sets mBinding first. onViewCreated then wires the list, the load-more
 * callbacks and the click listeners, and subscribes on the main thread to three view model
 * streams: list pages, vote results and vote clicks. All three subscriptions share disposables and
 * end in onDestroyView.
 */
package net.lorrefen.freenovel.app.reader.dialog.proofread

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cc.PaginatedComments
import c4.ToastUtils
import ed.AppSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import nc.EmptyState
import nc.ErrorState
import nc.FeedIdle
import nc.ShowEmptyState
import nc.SuccessState
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.dialog.comment.ProofreadViewModelFactory
import net.lorrefen.freenovel.widgets.StatusHelper
import qe.ProofreadListBinding
import v8.ErrorMessageUtil

class ProofreadListDialog : DialogFragment() {

    companion object {
        private val invalidContentRegex =
            Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
    }

    /**
     * Each value is read on first use, once arguments are attached; a missing bundle or key yields
     * 0, or an empty string for content.
     */
    internal val mBookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    internal val mChapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    internal val mIndexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
    internal val mContent by lazy { arguments?.getString("content", "") ?: "" }
    /**
     * Built once from the four argument values; it is first read when mViewModel is created.
     */
    internal val requestProofreadListModel by lazy { ProofreadListRequest(mBookId, mChapterId, mIndexOfParagraph, mContent) }

    internal lateinit var mBinding: ProofreadListBinding

    /**
     * ViewModelProvider returns the instance already stored for this fragment if one exists, so
     * the factory and its request are used only when none exists yet.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this, ProofreadViewModelFactory(requestProofreadListModel)).get(
            ProofreadViewModel::class.java
        )
    }
    internal val mAdapter: ProofreadsListAdapter by lazy { ProofreadsListAdapter() }
    /**
     * Cleared rather than disposed in onDestroyView, so a recreated view can add fresh
     * subscriptions to the same container.
     */
    internal val disposables = CompositeDisposable()

    private lateinit var mStateHelper: StatusHelper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancel is turned off on both the dialog and the fragment, so back presses and outside
        // taps do not close it.
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCancelable(false)
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ProofreadListBinding.bind(layoutInflater.inflate(R.layout.dialog_proofread_list, container, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the window exists only after the dialog is created;
        // ADJUST_RESIZE with ALWAYS_VISIBLE keeps the keyboard shown and shrinks the window above
        // it.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = StatusHelper(mBinding.conState).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ProofreadClickListener(this@ProofreadListDialog, 0))
        }
        mBinding.conTitle.setOnClickListener(ProofreadClickListener(this@ProofreadListDialog, 1))

        mBinding.rvContent.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            // With no item animator, notifyItemChanged from votes rebinds rows without a change
            // animation.
            itemAnimator = null
        }
        mBinding.tvSendLike.setOnClickListener(ProofreadClickListener(this@ProofreadListDialog, 2))

        mAdapter.setOnLoadMoreListener(ProofreadListListener(this@ProofreadListDialog), mBinding.rvContent)
        mAdapter.onItemChildClickListener = ProofreadListListener(this@ProofreadListDialog)

        // hide() hands the subscriber a plain Observable, so it cannot reach the view model's
        // underlying subject.
        disposables.add(mViewModel.proofreadInfos.hide().observeOn(AppSchedulers.mainThread()).doOnNext {
            when (val status = it.status) {
                SuccessState -> {
                    mBinding.loadingLayout.visibility = View.GONE

                    mStateHelper.showContent()
                    // A null payload returns here after the content view is already shown, and the
                    // adapter is left unchanged.
                    val result = it.data as PaginatedComments? ?: return@doOnNext

                    // When isLoading is true, this page answers a load-more request and is
                    // appended; otherwise it replaces the whole list.
                    if (mAdapter.isLoading) {
                        mAdapter.addData(result.data)
                    } else {
                        mAdapter.setNewData(result.data)
                    }

                    val size = mAdapter.data.size
                    // For example, with total 25 and 20 rows loaded, loadMoreComplete allows
                    // another page; once 25 rows are loaded, loadMoreEnd stops further requests.
                    if (result.total <= size) {
                        mAdapter.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                }
                is EmptyState -> {
                    // The empty view appears only when no rows were loaded earlier; later pages
                    // that come back empty just end load-more.
                    if (mAdapter.data.size == 0) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }
                    mAdapter.loadMoreEnd()
                }
                is ErrorState -> {
                    // The error view replaces the list only when nothing is shown yet; existing
                    // rows stay, and the pending page is marked failed.
                    if (mAdapter.data.isEmpty()) {
                        mStateHelper.showError()
                    }
                    mAdapter.loadMoreFail()
                    ToastUtils.showToast(
                        context, ErrorMessageUtil.getErrorMessage(requireContext(), status.code, status.message)
                    )
                }
                FeedIdle -> {
                    if (mAdapter.data.isEmpty()) {
                        mStateHelper.showContent()
                    }
                }
                ShowEmptyState -> {
                    mStateHelper.showEmpty()
                }
                else -> Unit
            }
        }.subscribe())

        disposables.add(mViewModel.voteResult.hide().observeOn(AppSchedulers.mainThread()).doOnNext {
            when (val status = it.status) {
                is SuccessState -> {
                    // data.first is the adapter position of the voted item, so only that row is
                    // rebound.
                    val data = it.data ?: return@doOnNext
                    mAdapter.notifyItemChanged(data.first)
                }
                is ErrorState -> {
                    ToastUtils.showToast(
                        context, ErrorMessageUtil.getErrorMessage(requireContext(), status.code, status.message)
                    )
                }
                else -> Unit
            }
        }.subscribe())

        // throttleFirst passes the first click and drops any others within 1000 ms, so rapid taps
        // mark and redraw the row at most once a second.
        disposables.add(mViewModel.clickVote.hide()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                println()
                val (i, c) = it
                // The flag is set on the item object itself before the rebind, so the adapter sees
                // it when it redraws position i.
                c._isAddTemp = true
                mAdapter.notifyItemChanged(i)
            }
            .subscribe())
    }
}
