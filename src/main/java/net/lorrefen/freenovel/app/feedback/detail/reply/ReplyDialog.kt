/*
 * Bottom dialog for answering a feedback thread with text and images. onCreate reads feedId,
 * feedType and isReply from the arguments. onViewCreated builds the loading dialog, the image
 * grid, the button listeners and two streams. The first carries the view model's reply result: it
 * closes the loading dialog, calls detailCallback and dismisses. The second carries text changes
 * and refreshes the 500-character counter through ReplyDialogCallback. ReplyClickListener and
 * ReplyDialogCallback reach back into the public fields here, so mLoadingDialog and binding must
 * exist before they run.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ReplyFeedbackBinding
import group.deny.platform_google.payment.FunctionAdapter
import app.support.StaticHelpers
import app.discount.ListItemClickListener
import app.loading.LoadingDialog
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.ScreenPartSupplier
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogSupplier
import net.lorrefen.freenovel.app.feedback.detail.DetailLambda
import net.lorrefen.freenovel.app.feedback.detail.ImageClickListener
import net.lorrefen.freenovel.app.feedback.submit.FeedbackImageItem
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackImgAdapter
import net.lorrefen.freenovel.app.featured.FeaturedDispatcher
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers

class ReplyDialog : BaseDialogFragment<ReplyFeedbackBinding>() {

    /**
     * Assigned in onViewCreated; any click or callback that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLoadingDialog: LoadingDialog

    //弹窗打开的时候是回复  还是上传图片
    var isReply = false;
    var feedId = 0
    var detailCallback: DetailLambda? = null
    /**
     * Cast to ReplyViewModel on first use in onViewCreated.
     */
    val viewModel = lazy(ScreenPartSupplier(this, 4))
    /**
     * Public so ReplyClickListener can add the submit work. It is cleared, not disposed, in
     * onDestroyView, so it still accepts new work if the view is recreated.
     */
    val viewDisposables = io.reactivex.disposables.CompositeDisposable()
    private val imageAdapterLazy = lazy(CommentDialogSupplier(7))
    /**
     * Stays 1 when the argument is missing.
     */
    var feedType = 1
    /**
     * Registered as a field initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. The PickVisualMedia result goes to FeaturedDispatcher
     * along with this dialog.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), FeaturedDispatcher(this, 18))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            isReply = getBoolean("reply", false)
            feedId = getInt("feed_id", 0)
            feedType = getInt("feed_type", 1)
        }
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog_Loading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window takes the full width and the
            // content's height, pinned to the bottom edge.
            window?.setLayout(-1, -2)
            window?.setGravity(Gravity.BOTTOM)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun setupViews() {}
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReplyFeedbackBinding {
        return ReplyFeedbackBinding.bind(inflater.inflate(R.layout.dialog_reply_feed_back, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val liveAction = (viewModel.value as ReplyViewModel).subject
        // ReplyDialogCallback type 0 is attached to this stream and dismisses the loading dialog
        // that the submit click showed. The subscriber below then calls detailCallback and closes
        // this dialog.
        val replyUpdates = io.reactivex.internal.operators.observable.j(
            StaticHelpers.asObservable(liveAction, liveAction).observeOn(AndroidSchedulers.mainThread()),
            FeaturedDispatcher(ReplyDialogCallback(this, 0), 19),
            0
        )
        viewDisposables.add(
            replyUpdates.subscribe(
                // The detail screen's callback reloads the thread with the reply.
                FunctionAdapter({ detailCallback?.invoke(); dismiss() }, 10),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION
            )
        )

        binding.replyFeedBackEditInput.clearFocus()
        // Created before the submit listener is set, because ReplyClickListener shows it and
        // ReplyDialogCallback dismisses it.
        mLoadingDialog = LoadingDialog(requireContext())
        mLoadingDialog.text = getString(R.string.feed_back_img_uploading)

        // Four columns, matching the "/4" shown by updateImageCount.
        binding.replyImgGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.replyImgGrid.adapter = imageAdapter
        binding.replyImgGrid.addOnItemTouchListener(ListItemClickListener(this, 3))

        binding.replyImgGrid.addOnItemTouchListener(ImageClickListener(this, 1))

        binding.replyFeedBackSubmit.setOnClickListener(ReplyClickListener(this, 0))
        binding.replyClose.setOnClickListener(ReplyClickListener(this, 1))

        // Updates the character counter whenever the input text changes
        val counterUpdates = io.reactivex.internal.operators.observable.j(
            binding.replyFeedBackEditInput.textChangeEvents(),
            FeaturedDispatcher(ReplyDialogCallback(this, 1), 20),
            0
        )
        // The counter stream passes through two ErrorConsumer stages before it is subscribed. This
        // subscription is not added to viewDisposables.
        val processed = io.reactivex.internal.operators.observable.j(
            counterUpdates,
            FeaturedDispatcher(ErrorConsumer(12), 16),
            1
        )
        io.reactivex.internal.operators.observable.j(
            processed,
            FeaturedDispatcher(ErrorConsumer(13), 17),
            0
        ).subscribe()
    }

    /**
     * Built by the lazy supplier on first access and cast on every read.
     */
    val imageAdapter: SubmitFeedBackImgAdapter get() = imageAdapterLazy.value as SubmitFeedBackImgAdapter

    /**
     * Only FeedbackImageItem entries count, so other adapter items leave the number unchanged.
     * With 3 images the label reads "3/4" and the span from 0 to 1 makes the "3" red. With none,
     * it is plain "0/4" with no span.
     */
    fun updateImageCount() {
        val count = imageAdapter.data.filterIsInstance<FeedbackImageItem>().size

        if (count <= 0) {
            binding.imgGridCount.text = "0/4"
        } else {
            val textColor = SpannableStringBuilder("$count/4")
            textColor.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFeedbackRed)),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.imgGridCount.text = textColor
        }
    }

}
