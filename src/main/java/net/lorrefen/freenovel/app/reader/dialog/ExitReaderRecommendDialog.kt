/*
 * Bottom sheet that lists recommended books loaded by a BookLoadViewModel for the book_id
 * argument. setupViews wires a StateHelper for the loading, empty and error states, and a
 * CommonListController whose adapter feeds bookList. It also adds a model-build listener that
 * switches the helper to content whenever the list is rebuilt. onViewCreated subscribes to the
 * view model's results on the main thread and passes each one to an ActionDispatcher. The
 * visibility tracker is attached in onResume and detached in onPause. The read-now button only
 * closes the sheet, while the exit text closes it and then runs onConfirm.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.InsetsControllerImpl35
import androidx.core.view.InsetsControllerImpl
import androidx.core.view.InsetsControllerImpl20
import androidx.core.view.InsetsControllerImpl26
import androidx.core.view.InsetsControllerImpl30
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.EpoxyVisibilityTracker
import app.binding.ReaderExitDialogBinding
import holder.DecorViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.ScreenPartSupplier
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.dialog.epoxy.CommonListController
import net.lorrefen.freenovel.widgets.StateHelper
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import config.AppConfig
import app.reader.BookLoadViewModel
import ui.ParagraphCommentItem

class ExitReaderRecommendDialog : BaseDialogFragment<ReaderExitDialogBinding>() {

    lateinit var controller: CommonListController

    /**
     * If the arguments or the book_id key are absent, the id is 0; it is read only when the view
     * model is first created.
     */
    private val bookIdLazy = lazy { arguments?.getInt("book_id") ?: 0 }
    /**
     * The factory builds the view model from that id and the repository in AppConfig; viewModels
     * keeps one instance for this fragment, so the factory runs once.
     */
    val viewModelLazy = viewModels<BookLoadViewModel> {
        viewModelFactory {
            initializer { BookLoadViewModel(bookIdLazy.value, AppConfig.bookRepository()) }
        }
    }
    var statusHelper: StateHelper? = null

    var modelBuildListener: OnModelBuildFinishedListener? = null
    /**
     * Created on first access and then reused across every pause and resume.
     */
    private val visibilityTrackerLazy = lazy {
        EpoxyVisibilityTracker()
    }
    private val statusLazy = lazy {
        statusHelper!!
    }

    val visibilityTracker: EpoxyVisibilityTracker
        get() = visibilityTrackerLazy.value

    var recommendListener: ScreenPartSupplier? = null

    var adCount: Int = 0

    /** Runs when the reader is left from the dialog (the reader's exit: ad, then finish). */
    var onConfirm: app.repository.FunctionAdapter? = null

    override fun onDestroyView() {
        // The controller field outlives the view, so clearing the adapter here releases it from
        // this RecyclerView before the view is torn down.
        binding.bookList.adapter = null
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so impressions are tracked only while the dialog is
        // resumed.
        visibilityTracker.detach(binding.bookList)
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(binding.bookList)
        val root = binding.root
        // The listener runs once, just before the next draw, and then removes itself; the isAdded
        // check skips the layout request if the fragment was removed in the meantime.
        androidx.core.view.OneShotPreDrawListener.add(root, Runnable {
            if (isAdded) root.requestLayout()
        })
    }

    override fun onStart() {
        super.onStart()
        // Example: on a 2400-pixel-tall screen the sheet is 2400 * 0.88 = 2112 pixels tall.
        val height = (requireContext().resources.displayMetrics.heightPixels * 0.88F).toInt()
        dialog?.apply {
            window?.also { window ->
                InsetsControllerImpl.setDecorFitsSystemWindows(window, false)
                val decorViewHolder = DecorViewHolder(window.decorView)
                // Pick the insets controller implementation for the running API level
                val insetsController: InsetsControllerImpl = when {
                    Build.VERSION.SDK_INT >= 35 -> InsetsControllerImpl35(window, decorViewHolder)
                    Build.VERSION.SDK_INT >= 30 -> InsetsControllerImpl30(window, decorViewHolder)
                    Build.VERSION.SDK_INT >= 26 -> InsetsControllerImpl26(window, decorViewHolder)
                    else -> InsetsControllerImpl20(window, decorViewHolder)
                }
                insetsController.hide(2)
                insetsController.showTransientBarsBySwipe()
                // The attributes are edited and then assigned back, because the window applies
                // changed LayoutParams only when they are set on it.
                val lp = window.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = height
                lp.gravity = Gravity.BOTTOM
                lp.windowAnimations = R.style.dialogAnim
                window.attributes = lp
            }
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ParagraphCommentItem.applyBarColor(requireActivity(), Color.parseColor("#FFFFFF"))
        // The subscription goes into disposables instead of being dropped, and observeOn delivers
        // each result on the main thread before the dispatcher handles it.
        disposables.add(
            viewModelLazy.value.results
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    ActionDispatcher(this, 8).invoke(it)
                }
                .subscribe()
        )
    }

    override fun setupViews() {
        // The helper observes the view's lifecycle rather than the fragment's, so it follows this
        // view instance.
        statusHelper = StateHelper(binding.resultStatus)
        statusHelper?.lifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(statusHelper!!)
        statusHelper?.setEmptyState(
            R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)
        )
        // The retry action on the error state reloads from the same view model.
        statusHelper?.setErrorState(
            getString(R.string.something_went_wrong)
        ) { viewModelLazy.value.load() }
        controller = CommonListController().apply {
            setOnBookItemClickedListener { bookId, _, _, _ ->
                BookDetailActivity.start(requireContext(), bookId, "reader")
            }
            // Visibility changes of book items are ignored here.
            bookItemVisibleChangeListener = { _, _, _ -> }

            // Shows the loading state before the reload, and the model-build listener below
            // switches back to content once the controller rebuilds.
            mFlItemClick = { _, _ ->
                statusHelper?.apply {
                    showLoading()
                }
                viewModelLazy.value.load()
            }
        }
        // An item counts as partially visible once 75% of it is on screen.
        visibilityTracker.partialImpressionThresholdPercentage = 75
        // Every finished build shows content, including one with no items.
        modelBuildListener = OnModelBuildFinishedListener {
            statusHelper?.showContent()
        }.apply {
            controller.addModelBuildListener(this)
        }
        binding.bookList.apply {
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            // Keeps the delay before the adapter is removed on detach at 1 ms.
            setDelayMsWhenRemovingAdapterOnDetach(1)
            layoutManager = LinearLayoutManager(this@ExitReaderRecommendDialog.requireContext())
            adapter = controller.adapter
        }

        binding.readNow.setOnClickListener {
            // dismissAllowingStateLoss avoids the exception that a plain dismiss throws after the
            // fragment's state has been saved.
            dismissAllowingStateLoss()
        }
        binding.tvExitReader.setOnClickListener {
            dismissAllowingStateLoss()
            // onConfirm receives null and runs after the dismiss has been requested.
            onConfirm?.accept(null)
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderExitDialogBinding {
        return inflater.inflate(R.layout.dialog_exit_reader_recommend, container, false).let { view ->
            ReaderExitDialogBinding.bind(view)
        }
    }

}
