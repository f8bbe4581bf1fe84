/*
 * Builds the screen for sending new feedback or a reply: the user picks a type from a string-array
 * list, types up to 500 characters and attaches up to four images, then submits through
 * SubmitFeedBackViewModel. Arguments read in onCreate decide reply mode, the target feed id and
 * the starting type, and onViewCreated uses them for titles, labels and the first selection.
 * Results come back as Message values from the view model's subject; each one dismisses the
 * loading dialog and is handled by setupCallBack. Every Rx subscription goes into one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.elritix.domain.model.Message

import kotlinx.serialization.json.internal.l_2

import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.RecyclerScrollListener
import net.lorrefen.freenovel.app.comment.LoadMoreListener

import databinding.FeedBackFragBinding
import dialog.LoadingDialog
import scheduler.AppSchedulers
import util.ToastUtils
import viewmodel.ViewModelFactory

class SubmitFeedBackFragment : BaseFragment<FeedBackFragBinding>() {
    /**
     * Created on first use, which is when onViewCreated reads its subject.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(11))
            .get(SubmitFeedBackViewModel::class.java)
    }
    /**
     * clear() in onDestroyView disposes the held subscriptions but keeps the container usable, so
     * a recreated view can add new ones.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var isReply = false
    /**
     * Stays 0 unless given; submitFeed sends 0 as the reply id whenever reply mode is off.
     */
    private var feedId = 0
    /**
     * One-based: selectFeedType stores index + 1 and onViewCreated subtracts 1, so the default 1
     * selects the first row.
     */
    private var feedType = 1
    private lateinit var mLoadingDialog: LoadingDialog
    private val mViewImgAdapter by lazy {
        SubmitFeedBackImgAdapter()
    }
    /**
     * Slot i holds the check icon of type row i, filled as the rows are inflated; empty slots are
     * skipped by the null-safe call in selectFeedType.
     */
    private val typeSelectedViews = arrayOfNulls<AppCompatImageView>(5)

    /**
     * A null uri means the user closed the picker without choosing, so nothing is added and the
     * counter is left as it is.
     */
    private val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(e.f_2()) { uri ->
        if (uri != null) {
            mViewImgAdapter.addData(FeedImageItem(uri))
            updateImgCount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults above stay in force.
        arguments?.run {
            isReply = getBoolean("reply", false)
            feedId = getInt("feed_id", 0)
            feedType = getInt("feed_type", 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each message first dismisses the loading dialog and then goes to setupCallBack; the
        // subscription is tracked so it ends with the view.
        val messageSubject = mViewModel.subject
        val subscription = com.google.android.gms.internal.ads.a.j(messageSubject, messageSubject)
            .b(AppSchedulers.mainThread())
            .doOnNext {
                mLoadingDialog.dismiss()
            }.subscribe(::setupCallBack)
        disposables.add(subscription)

        binding.toolbar.title = getString(if (isReply) R.string.feed_back_reply_title else R.string.feed_back_title_replay)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mLoadingDialog = LoadingDialog(requireContext())
        mLoadingDialog.message = getString(R.string.feed_back_img_uploading)
        binding.commitButton.text = getString(if (isReply) R.string.feed_back_commit_reply else R.string.feed_back_commit)
        // The tip is shown only for new feedback, not for replies.
        binding.replyTip.visibility = if (isReply) View.GONE else View.VISIBLE
        val layoutManager = GridLayoutManager(requireContext(), 4)
        binding.imageRecycler.layoutManager = layoutManager
        binding.imageRecycler.adapter = mViewImgAdapter
        binding.imageRecycler.j(RecyclerScrollListener(this, 2))
        binding.imageRecycler.j(LoadMoreListener(this, 3))
        binding.addImageButton.setOnClickListener {
            // Only FeedImageItem entries count, so the picker opens only while fewer than four
            // images are attached; a fifth tap does nothing.
            if (mViewImgAdapter.data.filterIsInstance<FeedImageItem>().size < 4) {
                imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
        binding.commitButton.setOnClickListener {
            submitFeed()
        }
        // Emptied first so a recreated view does not end up with duplicate rows.
        binding.typeContainer.removeAllViews()
        var index = 0
        // index++ yields the old value, so the first row gets itemIndex 0 and each click handler
        // keeps its own index.
        resources.getStringArray(R.array.use_feed_items).forEach { textStr ->
            val itemIndex = index++
            val itemView = layoutInflater.inflate(R.layout.item_feedback_type, binding.typeContainer, false)
            val text = itemView.findViewById<TextView>(R.id.item_type_name)
            val selectedIcon = itemView.findViewById<AppCompatImageView>(R.id.item_type_selected)
            typeSelectedViews[itemIndex] = selectedIcon
            text.text = textStr
            itemView.setOnClickListener {
                selectFeedType(itemIndex, textStr)
            }
            binding.typeContainer.addView(itemView)
        }
        // With feedType 2, index 1 is highlighted and the second string is shown as the selected
        // type.
        selectFeedType(feedType - 1, resources.getStringArray(R.array.use_feed_items)[feedType - 1])
        // The first step redraws the counter on every edit; the filter lets through only text over
        // 500 characters, which is then cut back, and that edit fires a new event showing 500/500.
        disposables.add(binding.feedBackEditInput.afterTextChangeEvents().doOnNext {
            val shouldAddColor = (it.editable?.length ?: 0) > 0
            val countStr = String.format("%s/500", it.editable?.length ?: 0)
            val text = SpannableStringBuilder(countStr).apply {
                if (shouldAddColor) {
                    // "/500" is four characters, so the span covers just the count; for 12
                    // characters it colours positions 0 to 2, the "12".
                    this.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFeedbackRed)), 0, countStr.length - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            binding.inputCountText.text = text
        }.filter {
            val currentCharCount = it.editable?.length ?: 0
            currentCharCount > 500
        }.doOnNext { event ->
            // cut the input back to 500 characters
            event.editable?.let { editable ->
                editable.delete(500, editable.length)
            }
        }.subscribe())
    }

    private fun setupCallBack(message: Message) {
        // Code 200 counts as success: the activity is finished with RESULT_OK; any other code
        // shows the server's message and the screen stays open.
        if (message.code == 200) {
            ToastUtils.show(requireContext(), getString(if (isReply) R.string.feed_back_reply_success else R.string.feed_back_success))
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            ToastUtils.show(requireContext(), message.message)
        }
    }

    /**
     * index is zero-based, matching both the string array and typeSelectedViews.
     */
    private fun selectFeedType(index: Int, text: String) {
        feedType = index + 1
        binding.selectedTypeText.text = text
        typeSelectedViews.forEachIndexed { idx, appCompatImageView ->
            appCompatImageView?.setImageResource(if (idx == index) R.drawable.ic_feedback_item_selected else R.drawable.ic_feedback_item_unselected)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FeedBackFragBinding.bind(inflater.inflate(R.layout.feed_back_frag, container, false))
    }

    /**
     * Runs in the button's click handler; each attached image is decoded to a Bitmap from its
     * content uri, and use closes the stream even when decoding fails.
     */
    private fun submitFeed() {
        val content = binding.feedBackEditInput.text.toString().trim()
        val reply = if (isReply) feedId else 0
        val osVersion = Build.VERSION.RELEASE
        val imageData = mViewImgAdapter.data.filterIsInstance<FeedImageItem>().map {
            l_2.i(requireContext().contentResolver.openInputStream(it.uri).use { stream -> BitmapFactory.decodeStream(stream) })
        }
        mViewModel.postFeed(content, reply, feedType, osVersion, imageData)
    }

    /**
     * The count is at most 4, so span 0 to 1 covers the single digit; 3 images give "3/4" with the
     * "3" in red.
     */
    private fun updateImgCount() {
        val imgCount = mViewImgAdapter.data.filterIsInstance<FeedImageItem>().size
        if (imgCount <= 0) {
            binding.imageCountText.text = "0/4"
        } else {
            val text = "$imgCount/4"
            binding.imageCountText.text = SpannableStringBuilder(text).apply {
                this.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFeedbackRed)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }
}
