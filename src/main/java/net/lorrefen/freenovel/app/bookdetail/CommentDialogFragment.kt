/*
 * Shows a bottom-anchored comment editor for a book, chapter or paragraph and posts the text
 * through CommentEditViewModel. The creation arguments pick the comment type and target ids, and
 * type 1 also wires up a rating view backed by ScoreViewModel. Submit clicks are turned into
 * trimmed text, spam-checked, and either sent as a plain comment or passed to the rating view
 * first. Each commentResult emission re-enables the inputs and is routed to dispatchResult, which
 * toasts and, on success, runs onSubmitSuccess and dismisses.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.appevents.g_2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import databinding.DialogCommentEditBinding
import factory.ViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.R
import resource.ComponentResource
import resource.ErrorState
import resource.SuccessState
import schedulers.AppSchedulers
import toast.ToastUtils
import utils.ErrorMessageUtil

class CommentDialogFragment : DialogFragment() {

    lateinit var mBinding: DialogCommentEditBinding
    private val disposables = CompositeDisposable()
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(3)).get(CommentEditViewModel::class.java)
    }

    /**
     * Defaults to 1 only when the fragment has no arguments, because newInstance always writes all
     * four keys; type 1 is the case that turns on the rating view in onViewCreated.
     */
    private val type: Int by lazy {
        arguments?.getInt("type", 1) ?: 1
    }
    private val mBookId: Int by lazy {
        arguments?.getInt("book_id", 0) ?: 0
    }
    private val mChapterId: Int by lazy {
        arguments?.getInt("chapter_id", 0) ?: 0
    }
    private val mIndexOfParagraph: Int by lazy {
        arguments?.getInt("index_of_paragraph", 0) ?: 0
    }

    private val mScoreViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(5)).get(ScoreViewModel::class.java)
    }
    var onSubmitSuccess: (() -> Unit)? = null

    companion object {
        /**
         * Used with matches, so the whole trimmed text must fit one branch: all digits ("42"), a
         * token repeated at least four times in a row ("okokokok"), five or more leading digits
         * ("12345 hi"), or three consecutive whitespace characters anywhere.
         */
        val spamRegex = "(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()

        /** The comment dialog of a [type] (2 a chapter, 5 a paragraph) on a book's chapter. */
        fun newInstance(type: Int, bookId: Int, chapterId: Int, paragraphIndex: Int = 0) = CommentDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putInt("book_id", bookId)
                putInt("chapter_id", chapterId)
                putInt("index_of_paragraph", paragraphIndex)
            }
        }

        @JvmStatic
        fun updateSubmitEnabled(fragment: CommentDialogFragment) {
            // Reads mBinding, so it must only be called after onCreateView has assigned it; null
            // text leaves the button disabled, and empty text disables it whatever the rating.
            fragment.mBinding.run {
                commentEditSubmit.isEnabled = commentEditInput.text?.run {
                    if (length > 0) {
                        if (scoreView.visibility == View.VISIBLE) {
                            // A zero rating still allows submitting the comment alone
                            scoreView.binding.ratingBar.rating.toInt() >= 0
                        } else {
                            true
                        }
                    } else false
                } ?: false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            // With both flags off, neither back nor an outside tap closes the dialog, so only the
            // close button or a successful submit dismisses it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = DialogCommentEditBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the commentResult subscription so a late result cannot touch a binding whose view
        // is gone.
        disposables.clear()
    }

    // 使其填充满屏幕
    override fun onStart() {
        super.onStart()
        // Stretches the window to full width at the bottom of the screen and asks for the soft
        // keyboard, so the input opens ready for typing.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        mBinding.commentEditInput.run {
            requestFocus()
            g_2.setKeyboardShown(this, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.commentEditClose.clicks()
            .subscribe {
                dismiss()
            }
        mBinding.commentEditSubmit.clicks()
            .throttleFirst(400, TimeUnit.MICROSECONDS)
            .map {
                mBinding.commentEditInput.text.toString().trim()
            }
            .filter {
                // Rejected text leaves the inputs enabled, since the subscriber below, which
                // disables them, never runs.
                if (spamRegex.matches(it)) {
                    ToastUtils.showToast(context, context?.getString(R.string.message_comment_error_rule))
                    return@filter false
                }
                return@filter true
            }
            .subscribe {
                // Both controls stay disabled until commentResult emits, which prevents a second
                // post while one is pending.
                mBinding.commentEditSubmit.isEnabled = false
                mBinding.commentEditInput.isEnabled = false
                mBinding.scoreView.run {
                    // A positive rating goes through the rating view's own submit, with
                    // CommentSubmitListener carrying the comment text; a zero rating or a hidden
                    // rating view posts the comment alone.
                    if (visibility == View.VISIBLE && binding.ratingBar.rating.toInt() > 0) {
                        setOnSubmitListener(CommentSubmitListener(this@CommentDialogFragment, it))
                        submit()
                    } else {
                        mViewModel.postComment(type, it, mBookId, mChapterId, mIndexOfParagraph)
                    }
                }
            }
        // Every edit updates the counter and its colour before the length check; for 503
        // characters the counter shows 503, then the subscriber cuts the text to 500.
        mBinding.commentEditInput.afterTextChangeEvents()
            .doOnNext {
                mBinding.commentEditCount.text = (it.editable?.length ?: 0).toString()
                mBinding.commentEditCount.setTextColor(if (!it.editable.isNullOrEmpty()) Color.parseColor("#1B1B1B") else Color.parseColor("#898989"))
                updateSubmitEnabled(this)
            }
            .filter { (it.editable?.length ?: 0) > 500 }
            .subscribe {
                mBinding.commentEditCount.text = "500"
                // Deleting the excess fires another afterTextChange event, which resets the
                // counter from the shortened text and rechecks the submit button.
                it.editable?.let { editable -> editable.delete(500, editable.length) }
            }
        val result = mViewModel.commentResult
            .observeOn(AppSchedulers.main())
            .doOnNext {
                // Runs for errors and successes alike, so the user can edit and retry after a
                // failed post.
                mBinding.commentEditSubmit.isEnabled = true
                mBinding.commentEditInput.isEnabled = true
            }
            .subscribe(::dispatchResult)
        disposables.add(result)

        // Only type 1 sets up the rating view; re-checking on score changes keeps the submit
        // button in step with the rating.
        if (type == 1) {
            mBinding.scoreView.setBookId(mBookId)
            mBinding.scoreView.setSubmitAutoGone(false)
            mBinding.scoreView.setViewModel(mScoreViewModel)
            mBinding.scoreView.setOnScoreChangeListener { _, _ ->
                updateSubmitEnabled(this)
            }
        }
    }

    private fun dispatchResult(resource: ComponentResource) {
        val load = resource.load
        if (load is ErrorState) {
            ToastUtils.showToast(context, ErrorMessageUtil.getErrorMessage(requireContext(), load.code, load.message))
        } else if (load == SuccessState) {
            type
            ToastUtils.showToast(context, resources.getString(R.string.detail_comment_success))
            // The callback runs before dismiss, while the fragment is still attached.
            onSubmitSuccess?.invoke()
            dismiss()
        }
    }
}
