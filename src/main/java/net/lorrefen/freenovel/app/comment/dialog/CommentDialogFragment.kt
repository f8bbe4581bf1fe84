/*
 * Shows a bottom-sheet dialog that lists a comment and its replies, themed for day or night.
 * setupViews builds the views, an Epoxy CommentDetailController, a load-more scroll listener and
 * seven view-model stream subscriptions. Those subscriptions deliver results on the main thread to
 * CommentDialogEventHandler actions. Configuration values come lazily from ArgProvider; each is
 * computed once and then cached. The lateinit controller and mStateHelper are set in setupViews
 * and released in onDestroyView, so setupViews must run before the view is destroyed.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.u_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CommentDialogBinding
import data.CommentDetailReplyTitle
import group.deny.highlight.ThemeCheckListener
import io.reactivex.internal.functions.Functions
import listeners.ModelBuildCallback
import app.callbacks.FunctionDispatcher
import app.model.Comment
import net.lorrefen.freenovel.BaseBottomSheetFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.CommentListCallback
import net.lorrefen.freenovel.app.comment.CommentDetailController
import net.lorrefen.freenovel.widgets.StateHelper
import schedulers.MainSchedulers
import app.comment.CommentViewModel
import java.util.concurrent.TimeUnit

class CommentDialogFragment : BaseBottomSheetFragment<CommentDialogBinding>() {
    /**
     * Kept so that RemoveBuildListenerTask can later detach this exact listener from the
     * controller.
     */
    var buildListener: ModelBuildCallback? = null

    /**
     * Assigned in setupViews; CommentScrollListener reads it back through this field to check and
     * set its load-more state.
     */
    lateinit var loadMoreListener: CommentScrollListener

    lateinit var replyTitle: CommentDetailReplyTitle

    var themeListener: ThemeCheckListener? = null
    var highlight: group.deny.highlight.a_2? = null

    lateinit var mStateHelper: StateHelper

    lateinit var controller: CommentDetailController

    lateinit var mParentComment: Comment

    /**
     * Created empty on first access; getList casts it to MutableList<Comment>, so every caller
     * mutates this one shared list.
     */
    val listLazy: Lazy<Any?> = lazy { ArrayList<Comment>() }

    /**
     * Each ArgProvider value is computed on first read from this fragment and the index shown,
     * then cached. The cast at the read site fixes its type; for example, bookIdLazy must yield a
     * Number and chapterLazy a String or null.
     */
    val commentCountLazy: Lazy<Any?> = lazy(ArgProvider(this, 5))

    val viewModelLazy: Lazy<Any?> = lazy(ArgProvider(this, 6))

    val sourceTypeLazy: Lazy<Any?> = lazy(ArgProvider(this, 7))

    val pageTypeLazy: Lazy<Any?> = lazy(ArgProvider(this, 8))

    val bookIdLazy: Lazy<Any?> = lazy(ArgProvider(this, 9))

    val chapterIdLazy: Lazy<Any?> = lazy(ArgProvider(this, 10))

    val countLazy: Lazy<Any?> = lazy(ArgProvider(this, 11))

    val userIdLazy: Lazy<Any?> = lazy(ArgProvider(this, 12))

    val replyIdLazy: Lazy<Any?> = lazy(ArgProvider(this, 13))

    val nightModeLazy: Lazy<Any?> = lazy(ArgProvider(this, 0))

    val ownerIdLazy: Lazy<Any?> = lazy(ArgProvider(this, 1))

    val chapterLazy: Lazy<Any?> = lazy(ArgProvider(this, 2))

    val visibleLazy: Lazy<Any?> = lazy(ArgProvider(this, 3))

    val scrollLazy: Lazy<Any?> = lazy(ArgProvider(this, 4))

    /**
     * Detaches the state helper from the view's lifecycle and releases the controller so they do not outlive the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the owner and releasing the controller here ties both to the view's lifetime;
        // this throws if setupViews never assigned them.
        mStateHelper.lifecycleOwner = null
        controller.release()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Both the dialog and its window are null-checked, and visibleLazy is read only once a
            // window exists.
            val window = dialog.window
            // Undimmed, transparent window when the flag is set.
            if (window != null && visibleLazy.value as Boolean) {
                window.clearFlags(2)
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun setupViews() {
        // Every themed colour and drawable below is chosen by isNightMode, which reads the cached
        // night-mode value.
        binding!!.container.background = ContextCompat.getDrawable(requireContext(), if (isNightMode()) R.drawable.bg_comment_dialog_night else R.drawable.bg_comment_dialog)
        binding!!.dialogTitle.setTextColor(ContextCompat.getColor(requireContext(), if (isNightMode()) R.color.color_CCFFFFFF else R.color.color_333333))
        binding!!.divider.setBackgroundColor(ContextCompat.getColor(requireContext(), if (isNightMode()) R.color.color_1afff else R.color.color_E7E7E7))
        binding!!.postCommentRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), if (isNightMode()) R.color.color_505050 else R.color.color_F6F6F6))
        binding!!.tvInput.background = ContextCompat.getDrawable(requireContext(), if (isNightMode()) R.drawable.bg_dialog_comment_list_edit_input_night else R.drawable.bg_dialog_comment_list_edit_input)
        val textView = binding!!.dialogTitle
        val pageType = (pageTypeLazy.value as Number).toInt()
        // Page type 2 gives the chapter title, 5 gives the paragraph title, and any other value
        // gives the generic comment-details title.
        textView.text = if (pageType != 2) {
            if (pageType != 5) resources.getString(R.string.comment_details)
            else resources.getString(R.string.paragraph_comment_details)
        } else {
            resources.getString(R.string.chapter_comment_details)
        }
        val stateHelper = StateHelper(binding!!.statusLayout)
        val viewLifecycleOwner = viewLifecycleOwner
        // The helper gets the view's lifecycle owner and observes that lifecycle; onDestroyView
        // clears the owner again.
        stateHelper.lifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(stateHelper)
        val emptyText = getString(R.string.space_is_empty)
        stateHelper.setEmptyState(emptyText, Color.parseColor(if (isNightMode()) "#CCFFFFFF" else "#333333"))
        val errorText = getString(R.string.there_is_nothing)
        // The error view's click handler is CommentDialogClickListener action 0 (retry).
        stateHelper.setErrorState(errorText, CommentDialogClickListener(0, this))
        mStateHelper = stateHelper
        // The close button and the post-comment bar use CommentDialogClickListener actions 1 and 2
        // on this fragment.
        binding!!.btnDialogClose.setOnClickListener(CommentDialogClickListener(1, this))
        val commentDetailController = CommentDetailController()
        commentDetailController.setNightMode(isNightMode())
        // More, item and reply clicks on comment rows all route back to this fragment through the
        // handlers set here.
        commentDetailController.bookCommentMoreClick = FunctionDispatcher(this, 4) as (android.view.View, Comment, Int) -> Unit
        commentDetailController.setOnEpoxyItemClickedListener(CommentItemClickHandler(target = this))
        commentDetailController.bookCommentReplyClick = u_2(this, 17) as (Int, Comment) -> Unit
        this.controller = commentDetailController
        val modelBuildCallback = ModelBuildCallback(this, 1)
        buildListener = modelBuildCallback
        // The build listener is both registered on the controller and stored, so it can later be
        // removed by reference.
        commentDetailController.addModelBuildListener(modelBuildCallback)
        val epoxyRecyclerView = binding!!.rvComments
        epoxyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        epoxyRecyclerView.adapter = this.controller.adapter
        // A null item animator turns off RecyclerView change animations for this list.
        epoxyRecyclerView.itemAnimator = null
        // The layout manager was just set above, so the fallback branch only runs if that set had
        // no effect. A fallback instance would not be attached to the list.
        var layoutManager = binding!!.rvComments.layoutManager
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        val scrollListener = CommentScrollListener(this, layoutManager)
        // Stored before it is added, so fetchMoreData can read loadMoreListener as soon as
        // scrolling begins.
        loadMoreListener = scrollListener
        epoxyRecyclerView.addOnScrollListener(scrollListener)
        binding!!.postCommentRoot.setOnClickListener(CommentDialogClickListener(2, this))
        // Each subject is hidden, moved to the main thread and consumed by a CommentListCallback
        // wrapping the handler action shown; each resulting subscription is added to disposables.
        val errorSubject = getViewModel().errorSubject
        val errorStream = errorSubject.hide().observeOn(MainSchedulers.mainThread())
        val errorConsumer = CommentListCallback(CommentDialogEventHandler(0, this), 27)
        // ON_ERROR_MISSING means an error reaching the two subscriptions that use it goes to
        // RxJavaPlugins as OnErrorNotImplementedException instead of being handled.
        val onError = Functions.ON_ERROR_MISSING
        val onComplete = Functions.EMPTY_ACTION
        val errorDisposable = errorStream.subscribe(errorConsumer, onError, onComplete)
        val disposables = this.disposables
        disposables.add(errorDisposable)
        val refreshLoadingSubject = getViewModel().refreshLoadingSubject
        val refreshLoadingStream = refreshLoadingSubject.hide().observeOn(MainSchedulers.mainThread())
        val refreshLoadingConsumer = CommentListCallback(CommentDialogEventHandler(5, this), 28)
        disposables.add(io.reactivex.internal.operators.observable.j(refreshLoadingStream, refreshLoadingConsumer, 0).b())
        val replySubject = getViewModel().replySubject
        val replyStream = replySubject.hide().observeOn(MainSchedulers.mainThread())
        val replyConsumer = CommentListCallback(CommentDialogEventHandler(6, this), 29)
        disposables.add(io.reactivex.internal.operators.observable.j(replyStream, replyConsumer, 0).b())
        val dataSubject = getViewModel().dataSubject
        val dataStream = dataSubject.hide().observeOn(MainSchedulers.mainThread())
        val dataConsumer = CommentListCallback(CommentDialogEventHandler(1, this), 23)
        disposables.add(io.reactivex.internal.operators.observable.j(dataStream, dataConsumer, 0).b())
        val refreshSubject = getViewModel().refreshSubject
        // The debounce unit is microseconds, so 1000 means 1 ms: of refresh events less than 1 ms
        // apart, only the last is delivered.
        val refreshStream = refreshSubject.hide().debounce(1000L, TimeUnit.MICROSECONDS)
                .observeOn(MainSchedulers.mainThread())
        val refreshConsumer = CommentListCallback(CommentDialogEventHandler(2, this), 24)
        disposables.add(io.reactivex.internal.operators.observable.j(refreshStream, refreshConsumer, 0).b())
        val statusSubject = getViewModel().toastSubject
        val statusStream = statusSubject.hide().observeOn(MainSchedulers.mainThread())
        disposables.add(statusStream.subscribe(CommentListCallback(CommentDialogEventHandler(3, this), 25), onError, onComplete))
        val actionSubject = getViewModel().actionSubject
        val actionStream = actionSubject.hide().observeOn(MainSchedulers.mainThread())
        val actionConsumer = CommentListCallback(CommentDialogEventHandler(4, this), 26)
        disposables.add(io.reactivex.internal.operators.observable.j(actionStream, actionConsumer, 0).b())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommentDialogBinding {
        // attachToRoot is false, so the root gets the container's layout params but is not added
        // to it.
        val commentDialogBinding = CommentDialogBinding.bind(inflater.inflate(R.layout.dialog_comment_detail, container, false))
        return commentDialogBinding
    }

    fun getViewModel(): CommentViewModel {
        // The cast runs on each call; the lazy value itself is created only once.
        return viewModelLazy.value as CommentViewModel
    }

    fun getList(): MutableList<Comment> {
        return listLazy.value as MutableList<Comment>
    }

    fun isNightMode(): Boolean {
        return nightModeLazy.value as Boolean
    }
}
