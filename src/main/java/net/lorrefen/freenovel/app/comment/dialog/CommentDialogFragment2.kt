/*
 * Shows a bottom-sheet list of comments for a chapter or paragraph, styled for day or night. Its
 * settings come from the arguments Bundle through lazy ArgumentProvider properties, and its
 * CommentViewModel comes from the fragment's ViewModelStore. setupViews themes the views and
 * builds the StateHelper, the CommentDetailController and the RecyclerView with its load-more
 * listener. It then subscribes to the view model's subjects on the main thread. controller and
 * mStateHelper are lateinit, so setupViews must run before onDestroyView, which releases the
 * controller.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.u_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DelayedPostResultListener
import app.callbacks.FunctionDispatcher
import app.binding.PostCommentDialogBinding
import group.deny.highlight.ThemeCheckListener
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseBottomSheetFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.CommentDetailController
import net.lorrefen.freenovel.widgets.StateHelper
import data.CommentDetailReplyTitle
import app.support.StaticHelpers
import app.comment.CommentParams
import app.comment.CommentViewModel
import app.model.Comment
import java.util.concurrent.TimeUnit

class CommentDialogFragment2 : BaseBottomSheetFragment<PostCommentDialogBinding>() {

    /**
     * Registered on the controller in setupViews; RemoveBuildListenerTask2 takes it off again only
     * while the fragment is attached and visible.
     */
    internal lateinit var modelBuildListener: DelayedPostResultListener
    /**
     * CommentLoadMoreListener reads its load-more flags through this field, so it must be the same
     * listener that is added to the RecyclerView.
     */
    internal lateinit var loadMoreListener: CommentLoadMoreListener
    /**
     * Built once from bookId, type, chapterId and paragraphIndex on first access, which the first
     * viewModel access causes.
     */
    internal val detailParams: CommentParams by lazy(ArgumentProvider<CommentParams>(this, 3))
    /**
     * Resolving this reads detailParams for the factory, so the params are fixed when the view
     * model is first created.
     */
    val viewModel: CommentViewModel by lazy(ArgumentProvider<CommentViewModel>(this, 4))
    internal lateinit var controller: CommentDetailController
    var highlight: group.deny.highlight.a_2? = null
    val bookId: Int by lazy(ArgumentProvider<Int>(this, 5))
    val type: Int by lazy(ArgumentProvider<Int>(this, 6))
    val chapterId: Int by lazy(ArgumentProvider<Int>(this, 7))
    @JvmField val chapterCode = lazy(ArgumentProvider<Int>(this, 8))
    val paragraphIndex: Int by lazy(ArgumentProvider<Int>(this, 9))
    /**
     * Selector 11 has no case of its own in ArgumentProvider and is served by its else branch.
     */
    internal val nightMode: Boolean by lazy(ArgumentProvider<Boolean>(this, 11))
    /** The comments shown; CommentDialogSupplier(0) gives a new empty list on first access. */
    @Suppress("UNCHECKED_CAST")
    internal val commentList: MutableList<Comment> by lazy { CommentDialogSupplier(0).invoke() as MutableList<Comment> }
    @JvmField val isAuthor = lazy(ArgumentProvider<Boolean>(this, 10))
    @JvmField val paragraphContent = lazy(ArgumentProvider<String>(this, 0))
    @JvmField val sourcePage = lazy(ArgumentProvider<String>(this, 1))
    internal val removeListenerTask: RemoveBuildListenerTask2 by lazy(ArgumentProvider<RemoveBuildListenerTask2>(this, 2))


    val isNightMode: Boolean get() = nightMode
    lateinit var replyTitle: CommentDetailReplyTitle
    /** Told (chapter id, paragraph index) when a comment is deleted; nothing sets it yet. */
    var changeListener: ((Int, Int) -> Unit)? = null

    lateinit var mStateHelper: StateHelper
    lateinit var contentHelper: CommentDetailReplyTitle
    lateinit var highlightHelper: ThemeCheckListener
    lateinit var adapterHelper: CommentSubmitListener
    lateinit var tracker: CommentItemListener

    /**
     * Clearing statusLayout drops the helper's hold on the view that was just destroyed. Both
     * statements throw if setupViews never ran, since these properties are lateinit.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.statusLayout = null
        controller.release()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PostCommentDialogBinding {
        // Inflated with attachToRoot false so the base class decides where the root goes, while
        // container still supplies layout parameters.
        return PostCommentDialogBinding.bind(inflater.inflate(R.layout.dialog_chapter_comments, container, false))
    }

    override fun setupViews() {
        // Each of the next five choices swaps a day resource for a night one based on nightMode,
        // which is read once from the arguments.
        binding!!.contentLayout.background = if (!nightMode) {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_dialog)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_dialog_night)
        }

        binding!!.title.setTextColor(
            if (!nightMode) ContextCompat.getColor(requireContext(), R.color.color_333333)
            else ContextCompat.getColor(requireContext(), R.color.color_CCFFFFFF)
        )

        binding!!.divider.setBackgroundColor(
            if (!nightMode) ContextCompat.getColor(requireContext(), R.color.color_E7E7E7)
            else ContextCompat.getColor(requireContext(), R.color.color_1afff)
        )

        binding!!.commentRoot.setBackgroundColor(
            if (!nightMode) ContextCompat.getColor(requireContext(), R.color.color_F6F6F6)
            else ContextCompat.getColor(requireContext(), R.color.color_505050)
        )

        binding!!.input.background = if (!nightMode) {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_dialog_comment_list_edit_input)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_dialog_comment_list_edit_input_night)
        }

        // Only types 2 and 5 set titles, using the chapter and paragraph strings respectively; any
        // other type keeps the layout's text.
        when (type) {
            2 -> {
                binding!!.title.text = resources.getString(R.string.comment_chapter)
                binding!!.input.text = resources.getString(R.string.post_chapter_comments)
            }
            5 -> {
                binding!!.title.text = resources.getString(R.string.paragraph_comment)
                binding!!.input.text = resources.getString(R.string.post_paragraph_comments)
            }
        }

        // The helper observes the view lifecycle. Its empty message uses the same light or dark
        // text colour as the title, and its error state gets a click listener that leads back to
        // this fragment.
        binding!!.statusLayout.let { statusLayout ->
            StateHelper(statusLayout).apply {
                lifecycleOwner = viewLifecycleOwner
                viewLifecycleOwner.lifecycle.addObserver(this)
                this.setEmptyState(getString(R.string.space_is_empty), Color.parseColor(if (nightMode) "#CCFFFFFF" else "#333333"))
                this.setErrorState(getString(R.string.there_is_nothing), CommentListClickListener(this@CommentDialogFragment2, 0))
            }
        }.also { mStateHelper = it }

        binding!!.closeButton.rotation = 270F
        binding!!.closeButton.setOnClickListener(CommentListClickListener(this, 1))
        // Night mode and every item click handler are set on the controller before its adapter is
        // attached below; each handler is created with this fragment and a selector number.
        controller = CommentDetailController().apply {
            setNightMode(this@CommentDialogFragment2.nightMode)
            this.bookCommentMoreClick = FunctionDispatcher(this@CommentDialogFragment2, 5) as (android.view.View, app.model.Comment, Int) -> Unit
            setOnEpoxyItemClickedListener(ThemeCheckListener(this@CommentDialogFragment2, 14))
            this.bookCommentReplyClick = u_2(this@CommentDialogFragment2, 18) as (Int, app.model.Comment) -> Unit
            this.bookCommentDetailClick = CommentListEventHandler(this@CommentDialogFragment2, 4)
        }
        modelBuildListener = DelayedPostResultListener(
            this@CommentDialogFragment2, 2)
        // Added right after creation; removeListenerTask is what detaches it later.
        controller.addModelBuildListener(modelBuildListener)

        binding!!.comments.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            // A null animator turns off RecyclerView's change and move animations for this list.
            itemAnimator = null
            // layoutManager was set two lines above, so the fallback is not reached and the
            // load-more listener tracks that same manager.
            val manager: RecyclerView.LayoutManager = binding!!.comments.layoutManager ?: LinearLayoutManager(requireContext())
            loadMoreListener = net.lorrefen.freenovel.app.comment.dialog.CommentLoadMoreListener(this@CommentDialogFragment2, manager)
            addOnScrollListener(loadMoreListener)
        }

        binding!!.commentRoot.setOnClickListener(CommentListClickListener(this, 2))

        // Every view model stream below is observed on the main thread so its handler can touch
        // views. Each subscription goes into disposables so they can all be disposed together.
        disposables.add(StaticHelpers.createObservable(viewModel.errorSubject, viewModel.errorSubject).observeOn(AndroidSchedulers.mainThread()).subscribe(CommentListDialogCallback(CommentListEventHandler(this@CommentDialogFragment2, 5), 1)))

        disposables.add(io.reactivex.internal.operators.observable.j(StaticHelpers.createObservable(viewModel.loadingSubject, viewModel.loadingSubject).observeOn(AndroidSchedulers.mainThread()), CommentListDialogCallback(CommentListEventHandler(this@CommentDialogFragment2, 0), 2), 0).b())

        disposables.add(io.reactivex.internal.operators.observable.j(StaticHelpers.createObservable(viewModel.toastSubject, viewModel.toastSubject).observeOn(AndroidSchedulers.mainThread()), CommentListDialogCallback(CommentListEventHandler(this@CommentDialogFragment2, 1), 3), 0).b())

        disposables.add(io.reactivex.internal.operators.observable.j(viewModel.voteSubject.hide().observeOn(AndroidSchedulers.mainThread()), CommentListDialogCallback(CommentListEventHandler(this@CommentDialogFragment2, 2), 4), 0).b())

        // Refresh events are debounced before reaching their handler, so a burst of them is
        // handled once.
        disposables.add(io.reactivex.internal.operators.observable.j(viewModel.refreshSubject.hide().debounce(1000L, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()), CommentListDialogCallback(CommentListEventHandler(this@CommentDialogFragment2, 3), 5), 0).b())

        // Each stream has its own CommentListEventHandler selector, paired with its own
        // CommentListDialogCallback selector.
        disposables.add(viewModel.dataSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(CommentListDialogCallback(CommentListEventHandler(this@CommentDialogFragment2, 6), 6)))

        disposables.add(io.reactivex.internal.operators.observable.j(viewModel.actionSubject.hide().observeOn(AndroidSchedulers.mainThread()), CommentListDialogCallback(CommentListEventHandler(this@CommentDialogFragment2, 7), 0), 0).b())


    }


    // rfrag: the reader is told when its chapter-end comment list closes.
    /** Run once the dialog is dismissed (ReaderFragmentNew's chapter-end comments). */
    var onDialogDismissed: (() -> Unit)? = null

    /**
     * super runs first, then the reader's callback if one was set; with none set, dismissal only
     * closes the dialog.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed?.invoke()
    }
}
