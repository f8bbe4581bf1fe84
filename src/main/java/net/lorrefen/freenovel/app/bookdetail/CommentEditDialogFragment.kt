/*
 * A bottom-anchored dialog where the user writes a comment and rates a book. Close clicks, submit
 * clicks, text changes, submit results and score updates are each wired as RxJava streams in
 * onViewCreated. Every view access goes through mBinding, which onCreateView must assign before
 * onViewCreated and onStart run. The submit-result and score subscriptions are added to
 * disposables, which is cleared in onDestroyView. Submit-button state is recomputed by
 * updateSubmitState whenever the score view reports a change.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import com.facebook.appevents.cloudbridge.c_2
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.CommentEditBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.j
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.CommentSubmitListener
import resource.ApiError
import resource.LoadSuccess
import resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding2.widget.RxTextView
import java.util.concurrent.TimeUnit

class CommentEditDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so it must not be touched from onCreateDialog.
     */
    lateinit var mBinding: CommentEditBinding

    /**
     * Baseline compared with the story-development stars in updateSubmitState; zero selects the
     * branch that checks text and rating changes, and any other value keeps submit enabled.
     */
    var rating = 0
    /**
     * Resolved on first access and typed loosely, so each use site casts it to the view model type
     * it needs.
     */
    val submitViewModel by lazy(CommentEditInitializer(this, 0))
    val scoreViewModel by lazy(CommentEditInitializer(this, 1))

    val disposables = CompositeDisposable()
    /**
     * Cast to Number and converted with toInt at each use, here and in ScoreViewCallback.
     */
    val bookId by lazy(CommentEditInitializer(this, 2))

    val source by lazy(CommentEditInitializer(this, 3))

    var commentDialog: CommentSubmitListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog can be dismissed with back or by tapping outside it.
        val dialog = Dialog(requireContext(), R.style.InputDialog)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's width and gravity come from the window settings
        // applied in onStart.
        mBinding = CommentEditBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable if the fragment creates a new view
        // later.
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is built, so sizing happens here rather than in
        // onCreateDialog.
        dialog?.window?.run {
            setLayout(MATCH_PARENT, WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        mBinding.input.requestFocus()
        androidx.compose.ui.graphics.layer.n_2.setKeyboardShown(mBinding.input, true)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        j(c_2.clicks(mBinding.closeButton), BookDetailCallbackAdapter(CommentEditUiHandler(this@CommentEditDialogFragment, 0), 23), 0)
            .subscribe()

        val submitClicks = c_2.clicks(mBinding.submitButton)
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
        val submitMapped = io.reactivex.internal.operators.observable.n_2(
            submitClicks,
            BookDetailCallbackAdapter(CommentEditUiHandler(this@CommentEditDialogFragment, 1), 24),
            2
        )
        val submitFiltered = j(submitMapped, BookDetailCallbackAdapter(CommentEditUiHandler(this@CommentEditDialogFragment, 2), 25), 1)
        j(submitFiltered, BookDetailCallbackAdapter(CommentEditUiHandler(this@CommentEditDialogFragment, 3), 26), 0)
            .subscribe()

        val textChanges = j(
            RxTextView.afterTextChangeEvents(mBinding.input),
            BookDetailCallbackAdapter(CommentEditUiHandler(this@CommentEditDialogFragment, 4), 27),
            0
        )
        val checkedText = j(textChanges, BookDetailCallbackAdapter(io.ktor.http.cio.b_2(26), 28), 1)
        j(checkedText, BookDetailCallbackAdapter(CommentEditUiHandler(this@CommentEditDialogFragment, 5), 29), 0)
            .subscribe()

        // hide exposes the subject as a plain Observable, and results are moved to the main thread
        // because the handler touches views.
        val submitResult = (submitViewModel as CommentSubmitViewModel).subject
        val result = j(
            submitResult.hide().observeOn(AndroidSchedulers.mainThread()),
            CommentEditUiHandler(this@CommentEditDialogFragment, 6),
            0
        ).subscribe(Consumer<Any?> { value ->
            // Closes the dialog once the comment is posted, otherwise reports the error and unlocks the input
            val resource = value as Resource<*>
            val state = resource.state
            if (state == LoadSuccess) {
                dismissAllowingStateLoss()
            } else if (state is ApiError) {
                // Submit and input are re-enabled so the user can correct the text and retry.
                val message = com.facebook.appevents.k.errorText(requireContext(), state.code, state.message)
                com.bumptech.glide.c_2.showToast(requireContext(), message)
                mBinding.submitButton.isEnabled = true
                mBinding.input.isEnabled = true
            }
            Unit
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(result)

        mBinding.scoreView.run {
            // submitAutoGone false keeps the score view visible after a successful score submit,
            // because ScoreViewCallback hides it only when that flag is true.
            bookId = (this@CommentEditDialogFragment.bookId as Number).toInt()
            submitAutoGone = false
            setViewModel(this@CommentEditDialogFragment.scoreViewModel as ScoreViewModel)
            // Any star change re-evaluates whether submit is enabled and dimmed.
            setOnScoreChangeListener { _, _ -> updateSubmitState() }
        }

        // Score results are delivered on the main thread so the handler can update views.
        val scoreUpdates = (scoreViewModel as ScoreViewModel).observeScore()
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            j(scoreUpdates, BookDetailCallbackAdapter(CommentEditUiHandler(this@CommentEditDialogFragment, 7), 22), 0)
                .subscribe()
        )
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Worked case with rating 0: text "good" and stars 4 gives enabled, textEmpty false,
     * ratingChanged true, so not dimmed and alpha 1.
     */
    fun updateSubmitState() {
        if (rating == 0) {
            mBinding.run {
                // Elvis binds tighter than ||, so this reads as (text non-blank or false) or stars
                // differ from rating.
                submitButton.isEnabled = input.text?.trim()?.isNotEmpty()
                        ?: false || scoreView.binding.storyDevelopmentRating.rating.toInt() != rating
                val textEmpty = (input.text?.trim()?.length ?: 0) == 0
                val ratingChanged = scoreView.binding.storyDevelopmentRating.rating.toInt() != rating
                // Dimmed when the text is empty but the rating changed, or the text is set but the rating did not change
                val dimmed = textEmpty && ratingChanged || !textEmpty && !ratingChanged
                submitButton.alpha = if (dimmed) 0.3f else 1f
            }
        } else {
            mBinding.run {
                // With a nonzero baseline the button is always tappable, and only its alpha
                // reflects whether the text is blank.
                submitButton.isEnabled = true
                submitButton.alpha = if (input.text?.trim()?.isNotEmpty() == true) 1f else 0.3f
            }
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        // Digits only, a token repeated four or more times, five or more digits, or three or more whitespace characters in a row
        val INVALID_CONTENT_REGEX =
            "(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()

        /** The dialog to rate and review a book, opened from [sourcePage]. */
        fun newInstance(bookId: Int, sourcePage: String) = CommentEditDialogFragment().apply {
            // Values go through arguments because the system restores them when it recreates the
            // fragment.
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putString("source_page", sourcePage)
            }
        }
    }
}
