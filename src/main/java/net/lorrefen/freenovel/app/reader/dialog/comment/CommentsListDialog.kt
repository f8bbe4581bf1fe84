/*
 * Shows a bottom-anchored dialog that lists comments for the book, chapter and paragraph given by
 * the fragment arguments, pages through them, and lets the user post a new comment. The arguments
 * feed AdsDataRepository, which backs CommentsViewModel (mViewModel) for listing and votes, while
 * CommentEditViewModel (mCommentViewModel) sends new comments. The view model streams are
 * subscribed in onViewCreated and rendered on the main thread into the adapter and a StatusHelper.
 * Every subscription goes into one CompositeDisposable, which is cleared in onDestroyView. Sending
 * locks the input until resultSubject reports back, and a tap on a row's child view goes through
 * AddLikeAction to proofreadSubject.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.ComponentResource
import base.EmptyState
import base.ErrorState
import base.LoadingState
import base.NoMoreState
import base.SuccessState
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import databinding.CommentListDialogBinding
import factory.ViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.text.Regex
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.CommentEditViewModel
import net.lorrefen.freenovel.widgets.StatusHelper
import rx.AppSchedulers
import toast.ToastUtils
import util.ErrorMessageUtil

class CommentsListDialog : DialogFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider and created on first use.
     */
    private val mCommentViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(3)).get(CommentEditViewModel::class.java)
    }

    /**
     * Created on first access from the four argument values, so the arguments must already be set
     * when mViewModel is first touched.
     */
    private val requestCommentModel by lazy {
        AdsDataRepository(mBookId, mType, mChapterId, mIndexOfParagraph)
    }

    /**
     * Internal rather than private so AddLikeAction can reach proofreadSubject;
     * ChangeEmailViewModel is the factory that receives the repository.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this, ChangeEmailViewModel(requestCommentModel)).get(CommentsViewModel::class.java)
    }

    private lateinit var mBinding: CommentListDialogBinding
    private lateinit var mStateHelper: StatusHelper

    /**
     * Each id falls back to 0 when the arguments are absent or lack the key, and is read once,
     * then cached by lazy.
     */
    private val mBookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    private val mType by lazy { arguments?.getInt("type", 0) ?: 0 }
    private val mChapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    private val mIndexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
    private val mAdapter by lazy {
        CommentsListAdapter()
    }

    /**
     * Holds every Rx subscription made in onViewCreated, so they all end together with the view.
     */
    private val disposables = CompositeDisposable()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. On that result for request code 2020 the list is emptied and
        // the offset reset to 0, so paging restarts rather than appending to stale rows.
        if (requestCode == 2020 && resultCode == -1) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.apply {
                offset = 0
                requestComments()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do not close the dialog; the close icon's dismiss call is
        // the way out in this code.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
            .apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so no container layout params apply; the window size is set
        // in onStart instead.
        mBinding =
            CommentListDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_list, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the container usable if the view is created again.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // Fills the width, wraps the height and sits at the bottom, with the keyboard shown and
        // the window resized above it so the input stays visible.
        dialog?.window?.also {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)//弹出位置
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Heading shown before data arrives: one string when mType is 2, a loading text otherwise.
        // For mType 5 it is later replaced by the total.
        mBinding.tvCommentCount.text = if (mType == 2) {
            resources.getString(R.string.reader_setting_send_comments)
        } else {
            resources.getString(R.string.dialog_comment_loading_des)
        }

        // The empty and error views share the status layout. The error view's retry requests again
        // without resetting the offset.
        mStateHelper = StatusHelper(mBinding.statusLayout).apply {
            setEmptyView(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorView(getString(R.string.something_went_wrong)) {
                mViewModel.requestComments()
            }
        }

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.rvComments.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        // The same requestComments call serves the first page and later ones; which page comes
        // back depends on the view model's offset.
        mAdapter.setOnLoadMoreListener({
            mViewModel.requestComments()
        }, mBinding.rvComments)

        //输入框文本监听
        mBinding.etComment.apply {
            // textChanges emits the current text on subscription, so an empty box starts with
            // submit disabled. The check reads the EditText's own text, not the emitted value.
            textChanges()
                .doOnNext {
                    mBinding.btnSubmit.isEnabled = !text.isNullOrEmpty()
                }
                .subscribe()
                .also {
                    disposables.add(it)
                }

            // Comments are capped at 500 characters
            afterTextChangeEvents()
                .filter {
                    // Only text over 500 passes. Deleting from 500 to the end fires another event
                    // of length 500, which this filter stops, so the truncation does not loop.
                    // Example: pasting 620 characters removes the last 120.
                    val editable = it.editable
                    editable != null && editable.length > 500
                }
                .doOnNext {
                    it.editable?.let { editable -> editable.delete(500, editable.length) }
                }
                .subscribe()
                .also {
                    disposables.add(it)
                }
        }
        //提交按钮点击事件
        mBinding.btnSubmit.clicks()
            .throttleFirst(400, TimeUnit.MICROSECONDS)
            .map {
                // Whitespace is trimmed before both the spam check and sending.
                mBinding.etComment.text.toString().trim()
            }
            .filter {
                // Matching text is dropped with a toast and never reaches sendComment.
                if (spamRegex.matches(it)) {
                    ToastUtils.showToast(context, context?.getString(R.string.message_comment_error_rule))
                    false
                } else {
                    true
                }
            }
            .doOnNext {
                // Both controls stay disabled until resultSubject emits, which re-enables them
                // whatever the outcome.
                mBinding.btnSubmit.isEnabled = false
                mBinding.etComment.isEnabled = false
                mCommentViewModel.sendComment(mType, it, mBookId, mChapterId, mIndexOfParagraph)
            }
            .subscribe()
            .also {
                disposables.add(it)
            }

        mAdapter.apply {
            setOnItemChildClickListener { _, _, position ->
                val comment = getItem(position) ?: return@setOnItemChildClickListener
                // Invokes the action at once; it forwards the position and comment to
                // proofreadSubject.
                AddLikeAction(this@CommentsListDialog, position, comment)()
            }
        }

        // observeOn moves handling to the main thread, since every branch touches views.
        mViewModel.commentsSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { resource ->
                val data = resource.data
                when (val state = resource.state) {
                    SuccessState -> {
                        mBinding.loadingLayout.visibility = View.GONE
                        mStateHelper.showContent()
                        if (data != null) {
                            val comments = data.comments
                            // For mType 5 the heading shows the reported total, for example 25.
                            if (mType == 5) {
                                mBinding.tvCommentCount.text = String.format(
                                    getString(R.string.dialog_comment_total_des),
                                    data.total.toString()
                                )
                            }
                            // While a load-more is pending the page is appended. Otherwise it
                            // replaces the list, as on the first load or after a reset.
                            if (mAdapter.isLoading) {
                                mAdapter.addData(comments)
                            } else {
                                mAdapter.setNewData(comments)
                            }
                            // Paging ends once the adapter holds at least total items. Example:
                            // total 25 with 20 shown keeps load-more open; the next page of 5
                            // brings the count to 25 and ends it.
                            if (data.total <= mAdapter.data.size) {
                                mAdapter.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                        }
                    }
                    is NoMoreState -> {
                        // The empty view shows only when nothing was loaded. Otherwise the rows
                        // stay, and load-more is closed either way.
                        if (mAdapter.data.size == 0) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                        }
                        mAdapter.loadMoreEnd()
                    }
                    is ErrorState -> {
                        // With no rows, the error view replaces the list. With rows, the list
                        // stays and only the load-more footer shows the failure. A toast appears
                        // in both cases.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.showError()
                            if (mType == 5) {
                                mBinding.tvCommentCount.text = getString(R.string.dialog_comment_error)
                            }
                        }
                        mAdapter.loadMoreFail()
                        ToastUtils.showToast(
                            context,
                            ErrorMessageUtil.getErrorMessage(
                                requireContext(), state.code, state.desc
                            )
                        )
                    }
                    LoadingState -> {
                        // Hides an earlier empty or error view when a new load starts on an empty
                        // list.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.showContent()
                        }
                    }
                    EmptyState -> {
                        mStateHelper.showEmpty()
                        // For mType 5 the heading shows a total of 0.
                        if (mType == 5) {
                            mBinding.tvCommentCount.text = String.format(
                                getString(R.string.dialog_comment_total_des),
                                "0"
                            )
                        }
                    }
                }
            }
            .subscribe()
            .also {
                disposables.add(it)
            }


        mCommentViewModel.resultSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                // Runs before dispatchResult, so the input is unlocked and cleared after both
                // success and error.
                mBinding.btnSubmit.isEnabled = true
                mBinding.etComment.isEnabled = true
                mBinding.etComment.text?.clear()
            }
            .subscribe(::dispatchResult)
            .also {
                disposables.add(it)
            }



        // On success the affected row is redrawn, on error a toast is shown; other states are
        // ignored.
        mViewModel.voteSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { resource ->
                val data = resource.data
                when (val state = resource.state) {
                    is SuccessState -> {
                        data?.let {
                            // The pair's first value is used as the adapter position to redraw.
                            mAdapter.notifyItemChanged(it.first)
                        }
                    }
                    is ErrorState -> {
                        ToastUtils.showToast(
                            context,
                            ErrorMessageUtil.getErrorMessage(
                                requireContext(), state.code, state.desc
                            )
                        )
                    }
                }
            }
            .subscribe()
            .also {
                disposables.add(it)
            }

        // Taps from AddLikeAction arrive here. Repeats within the throttle window are dropped, and
        // each surviving tap marks its comment voted in place and redraws that row.
        mViewModel.proofreadSubject
            .hide()
            .throttleFirst(1000, TimeUnit.MICROSECONDS)
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { (index, comment) ->
                comment.voted = true
                mAdapter.notifyItemChanged(index)
            }
            .subscribe()
            .also {
                disposables.add(it)
            }

    }

    /**
     * Turns the send result into a toast. States other than error and success show nothing.
     */
    private fun dispatchResult(resource: ComponentResource<*>) {
        when (val state = resource.state) {
            is ErrorState -> {
                ToastUtils.showToast(
                    context,
                    ErrorMessageUtil.getErrorMessage(requireContext(), state.code, state.desc)
                )
            }
            SuccessState -> {
                ToastUtils.showToast(context, resources.getString(R.string.detail_comment_success))
            }
        }
    }

    /**
     * Checked with matches, so the whole trimmed text must fit one branch. Examples: 1234 is
     * rejected; hahahaha is rejected as ha plus three repeats; 12345abc is rejected but abc12345
     * is not, because the digit branch must start the text; three spaces in a row anywhere are
     * rejected.
     */
    companion object {
        // Rejects digit-only text, repeated words, long digit runs and runs of whitespace
        val spamRegex = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
    }
}
