/*
 * Shows a bottom-anchored input dialog where the user writes a comment or reply, keeps an unsent
 * draft between openings, and posts the text through a view model shared with the parent fragment.
 * Every setting comes from the fragment arguments, read lazily with defaults; the first read
 * caches the value. onViewCreated styles the views for night mode, picks a hint, restores a
 * matching draft and wires three Rx streams: submit clicks, text changes and the post result.
 * onPause saves the draft to an activity-scoped view model, and onResume and onPause add and
 * remove a layout listener that infers keyboard visibility. A result from the view model's subject
 * clears the draft and dismisses the dialog.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import app.comment.CommentViewModel
import app.binding.CommentEditBinding2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.CommentSubmitViewModel

/**
 * Dialog for posting comments or replies.
 */
class PostCommentDialogFragment : DialogFragment() {

    // region Views & ViewBinding
    lateinit var mBinding: CommentEditBinding2

    // endregion

    // region Feature Dependencies
    val bookDetailViewModel: CommentSubmitViewModel by lazy {
        // Scoped to the parent fragment, so this dialog and that fragment share one instance and
        // its subject; requireParentFragment throws if the dialog has no parent fragment.
        ViewModelProvider(requireParentFragment(), app.account.ViewModelFactory(6)).get(CommentSubmitViewModel::class.java)
    }

    val draftStore: CommentViewModel by lazy {
        // Scoped to the activity, so lastRequest (target id and draft text) outlives this dialog
        // and is seen by the next one opened in the same activity.
        ViewModelProvider(requireActivity(), app.comment.CommentsViewModelFactory(app.comment.CommentParams(0, 0, 0, 0, 0, 0), false)).get(CommentViewModel::class.java)
    }

    private val rootView by lazy {
        // The activity window's decor view, not the dialog's; its visible display frame is what
        // the keyboard listener measures.
        requireActivity().window.decorView
    }

    // endregion

    // region Arguments
    val sourceType: Int by argument(SCENE_TYPE)
    private val replyToName: String by argument(REPLY_TO_USER_NAME)
    private val headerText: String by argument(PARAGRAPH_CONTENT)
    val pageSource: String by argument(KEY_PAGE_SOURCE)
    private val replyCount: Int by argument(KEY_REPLY_COUNT)
    val replyToId: Int by argument(KEY_REPLY_TO)
    val paragraphIndex: Int by argument(PARAGRAPH_INDEX)
    val chapterIndex: Int by argument(CHAPTER_INDEX)
    val bookId: Int by argument("book_id")
    val chapterId: Int by argument("chapter_id")
    val indexOfParagraph: Int by argument("index_of_paragraph")
    private val useTransparentBackground: Boolean by argument(FLAG_SHOW_BG_TRANSPARENT)
    private val chapterCommentFlag: Boolean by argument(KEY_CHAPTER_COMMEENT)
    private val nightModeEnabled: Boolean by argument(KEY_NIGHT_MODE)
    // endregion

    // region State & Utilities
    var callback: CommentSubmitListener? = null
    /**
     * Holds every subscription made in onViewCreated, so one dispose call ends them all.
     */
    private val disposables = CompositeDisposable()
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Written only by the layout listener; stays false until a later layout reports a different
     * height.
     */
    var isKeyboardShown = false

    private val maxLength: Int by argument(MAX_LENGTH)
    private val lengthLimit: Int by argument(LENGTH_LIMIT)
    private val minLength: Int by argument(MIN_LENGTH)

    val minLengthLazy by lazy {
        minLength
    }
    // endregion

    // region Lifecycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.InputDialog).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so window size and gravity are set in onStart instead.
        mBinding = CommentEditBinding2.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        rootView.viewTreeObserver?.let {
            // Built once per instance and reused, so each resume adds the same listener and each
            // pause removes it.
            if (!this::globalLayoutListener.isInitialized) {
                var previousVisibleHeight = 0
                val visibleRect = Rect()
                // Tracks the visible window height to tell whether the soft keyboard is shown
                globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    rootView.getWindowVisibleDisplayFrame(visibleRect)
                    val currentHeight = visibleRect.height()
                    // The first callback only records the height. Example: 1800 then 1000 sets
                    // true, back to 1800 sets false; an unchanged height keeps the flag.
                    if (previousVisibleHeight != 0 && previousVisibleHeight != currentHeight) {
                        isKeyboardShown = currentHeight < previousVisibleHeight
                    }
                    previousVisibleHeight = currentHeight
                }
            }
            it.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drafts from the reader page or empty input are not kept; the id uses the same formula as
        // onViewCreated so the restore check can match it.
        if (pageSource != "reader" && mBinding.commentEditInput.text.isNotEmpty()) {
            val commentId =  if (isChapterComment()) paragraphIndex else chapterIndex
            draftStore.lastRequest = Pair(commentId, mBinding.commentEditInput.text.toString())
        }
        // Removal here pairs with the add in onResume.
        rootView.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full width, content height, pinned to the bottom of the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // Drops the dim and the window background only when the caller asked for it.
            if (useTransparentBackground) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        mBinding.commentEditInput.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply night mode styles
        mBinding.root.setBackgroundColor(ContextCompat.getColor(requireContext(),
            if (!isNightMode()) R.color.color_F6F6F6 else R.color.color_505050))
        mBinding.line.setBackgroundColor(ContextCompat.getColor(requireContext(),
            if (!isNightMode()) R.color.color_E7E7E7 else R.color.color_1afff))
        mBinding.commentEditInput.background = ContextCompat.getDrawable(requireContext(),
            if (!isNightMode()) R.drawable.input_text_background else R.drawable.input_text_background_night)

        mBinding.commentEditInput.setTextColor(if (!isNightMode()) {
            ContextCompat.getColor(requireContext(), R.color.color_313131)
        } else {
            ContextCompat.getColor(requireContext(), R.color.color_CCFFFFFF)
        })

        mBinding.paragraphContent.setTextColor(
            ContextCompat.getColor(requireContext(),
            if (!isNightMode()) R.color.color_333333 else R.color.color_CCFFFFFF))

        mBinding.commentEditSubmit.background = ContextCompat.getDrawable(requireContext(),
            if (!isNightMode()) R.drawable.bg_comment_dialog_submit_gradient else R.drawable.bg_comment_dialog_submit_gradient_night)

        // Set hint text based on scene type: 2 = chapter comment, 4 = reply, 5 = paragraph comment
        when (sourceType) {
            // A reply hint needs both a positive id and a name; otherwise, and for types other
            // than 2, 4 and 5, the layout's own hint stays.
            4 ->  if(replyToId > 0) {
                if (replyToName.isNotEmpty()) {
                    mBinding.commentEditInput.hint = context?.getString(R.string.comment_reply_to, replyToName)
                }
            }
            2 -> mBinding.commentEditInput.hint = context?.getString(R.string.post_chapter_comments)
            5 -> mBinding.commentEditInput.hint = context?.getString(R.string.post_paragraph_comments)
        }

        val commentId =  if (isChapterComment()) paragraphIndex else chapterIndex

        // Restore the saved draft if it belongs to the same target
        if(this.draftStore.lastRequest.first == commentId) {
            // Example: a stored pair (7, "hi") with commentId 7 puts "hi" back in the box.
            mBinding.commentEditInput.setText(this.draftStore.lastRequest.second)
        } else {
            // A draft for a different target is discarded, so it can't reappear later.
            this.draftStore.lastRequest = Pair(0, "")
        }

        // A blank header hides the whole quoted block, not only the text.
        mBinding.paragraphContentRoot.visibility = if (headerText.isBlank()) View.GONE else View.VISIBLE
        mBinding.paragraphContent.text = headerText

        // Submit on click, throttled against repeated taps
        mBinding.commentEditSubmit.clicks().throttleFirst(400, TimeUnit.MILLISECONDS)
            .filter {
                // Input is read at tap time; taps within 400 ms of a passed tap were already
                // dropped, e.g. taps at 0, 100 and 450 ms give two checks. Blank or
                // pattern-matching text is ignored without notice.
                val content = mBinding.commentEditInput.text.toString()
                content.isNotBlank() && !SPAM_PATTERN.matches(content)
            }
            .map { mBinding.commentEditInput.text.toString() }
            // the dialog posts the comment itself; the view model's result closes it (below)
            .doOnNext { content -> bookDetailViewModel.postComment(sourceType, bookId, chapterId.takeIf { it > 0 }, content, null, paragraphIndex.takeIf { it > 0 }, chapterIndex.takeIf { it > 0 }, replyToId.takeIf { it > 0 }) }
            // the listener is told the chapter and the paragraph (counted from one) the comment went to
            .doOnNext { content -> callback?.onSubmit(chapterId, indexOfParagraph, replyToName, content) }
            .apply {
                // Nothing runs until this subscribe; the resulting disposable goes into the shared
                // set.
                disposables.add(subscribe())
            }

        // Keep the submit button state in line with the input
        val commentDisposable = mBinding.commentEditInput.textChanges()
            .doOnNext { mBinding.commentEditInput.error = null }
            .map { it.isNotBlank() }
            .doOnNext { valid -> mBinding.commentEditSubmit.isEnabled = valid }
            .subscribe()

        // textChanges emits the current text on subscribe, so the button starts disabled when the
        // box is empty.
        disposables.add(commentDisposable)

        // React to the result of posting the comment
        bookDetailViewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mBinding.commentEditSubmit.isEnabled = true }
            .subscribe {
                // Runs on the main thread; clearing the stored pair makes the next dialog open
                // empty.
                draftStore.lastRequest = Pair(0, "")
                mBinding.commentEditInput.setText("")
                dismiss()
            }.also { disposables.add(it) }
    }
    // endregion

    /** The argument [key] as newCommentDialog put it; 0, false or "" when it is absent. */
    private inline fun <reified T> argument(key: String): Lazy<T> = lazy {
        // Example: a missing key gives null, so an Int reads 0; a value of another type fails the
        // safe cast and also falls back.
        val value = arguments?.get(key) as? T
        value ?: when (T::class) {
            Boolean::class -> false
            String::class -> ""
            else -> 0
        } as T
    }

    private fun isNightMode(): Boolean {
        return nightModeEnabled
    }

    /**
     * Also decides whether paragraphIndex or chapterIndex keys the draft.
     */
    fun isChapterComment(): Boolean {
        return chapterCommentFlag
    }

    /**
     * Values are read by these exact strings, which differ from the constant names, so callers
     * must use the constants.
     */
    companion object {
        // The argument keys (CommentDialogFactory.newCommentDialog puts them).
        const val SCENE_TYPE = "type"
        const val REPLY_TO_USER_NAME = "user_name"
        const val PARAGRAPH_CONTENT = "paragraph_content"
        const val KEY_PAGE_SOURCE = "source_page"
        const val KEY_REPLY_COUNT = "reply_count"
        const val KEY_REPLY_TO = "user_id"
        const val PARAGRAPH_INDEX = "parent_comment_id"
        const val CHAPTER_INDEX = "reply_comment_id"
        const val FLAG_SHOW_BG_TRANSPARENT = "background_alpha"
        const val KEY_CHAPTER_COMMEENT = "is_reply_parent"
        const val KEY_NIGHT_MODE = "night_mode"
        const val MAX_LENGTH = "max_length"
        const val LENGTH_LIMIT = "length_limit"
        const val MIN_LENGTH = "min_length"

        @JvmField
        val SPAM_PATTERN: Regex = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
    }
}
