/*
 * Lets the user write a feedback or a reply, pick its type and attach up to four images, then
 * submits it and reacts to the result. Launch arguments set the reply mode, the feed id and the
 * 1-based type before the view is built. The submit button hands the work to an io thread and
 * shows a loading dialog. The view model's subject then delivers the result on the main thread,
 * which dismisses the dialog. On success the screen finishes with RESULT_OK; on failure it stays
 * open.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.binding.FeedbackBinding2
import app.dispatch.SwitchRunnable
import app.loading.LoadingDialog
import io.reactivex.schedulers.Schedulers
import app.model.MessageInfo
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import com.jakewharton.rxbinding3.widget.textChanges
import scheduling.AppSchedulers
import streams.SubjectHelper

class FeedbackSubmitFragment : BaseFragment<FeedbackBinding2>() {

    companion object{
        /**
         * Value used for feedId when the "feed_id" argument is absent.
         */
        const val DEFAULT_VALUE = 0
    }
    var loadingDialog: LoadingDialog?=null

    var isReply: Boolean = false

    var feedId=0

    /**
     * 1-based feedback type; the matching row in use_feed_items is at feedType - 1.
     */
    var feedType=1

    val viewModel: FeedbackSubmitViewModel by lazy {
        ViewModelProvider(this, app.account.ViewModelFactory(15)).get(FeedbackSubmitViewModel::class.java)
    }


    val imgAdapterLazy = lazy {  SubmitFeedBackImgAdapter()}
    /**
     * Each read resolves to the same adapter instance that is held by imgAdapterLazy.
     */
    val imgAdapter :SubmitFeedBackImgAdapter get() = imgAdapterLazy.value

    /**
     * Holds one selection icon per type row, stored at that row's index in use_feed_items, so that
     * selectFeedType can repaint them.
     */
    val typeIcons = arrayOfNulls<AppCompatImageView>(5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the defaults stay in place: not a reply, id 0 and type 1.
        arguments?.run {
            isReply = getBoolean("reply",false)
            feedId = getInt("feed_id", DEFAULT_VALUE)
            feedType = getInt("feed_type",1)
        }
    }

    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): FeedbackBinding2 {
        return FeedbackBinding2.bind(inflater.inflate(R.layout.feed_back_frag, container, false))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the result and text-change subscriptions made in onViewCreated, because both of
        // them touch the binding and the context.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val submitResult = viewModel.subject
        // A failure only shows a toast, so the text and images stay on screen for another attempt.
        val callback: (Boolean) -> Unit = { success ->
            if (success) {
                Toast.makeText(requireContext(), getString(R.string.feed_back_commit_success), Toast.LENGTH_SHORT).show()
                // The feedback list (request 100) reloads on RESULT_OK.
                requireActivity().setResult(android.app.Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                Toast.makeText(requireContext(), getString(R.string.feed_back_commit_failure), Toast.LENGTH_SHORT).show()
            }
        }
        // The loading dialog is dismissed here before the result is tested, so it closes on
        // failure as well as on success; a code of 0 counts as success.
        disposables.add(
            SubjectHelper.asObservable(submitResult, submitResult)
                .observeOn(AppSchedulers.mainThread())
                .map { result ->
                    loadingDialog?.dismiss()
                    (result as MessageInfo).code == 0
                }
                .subscribe { callback(it) }
        )

        binding!!.toolbar.run{
            title = when(isReply){
                true ->getString(R.string.feed_back_reply_title)
                else ->getString(R.string.feed_back_title_replay)
            }
            setNavigationIcon(R.drawable.ic_arrow_back_black)
            // Back navigation finishes the activity without setting a result.
            setNavigationOnClickListener { requireActivity().finish() }
        }
        loadingDialog = LoadingDialog(requireContext()).apply { text = getString(R.string.feed_back_img_uploading) }
        binding!!.run {
            feedBackSubmit.text = when (isReply) {
                true -> getString(R.string.feed_back_commit_reply)
                else ->getString(R.string.feed_back_commit)
            }
            // Replies have no type, so the type picker is hidden.
            typeGroup.visibility=if(isReply){ View.GONE }else{View.VISIBLE}
            imgGrid.layoutManager =GridLayoutManager(requireContext(), 4)
            imgGrid.adapter = imgAdapter
            imgGrid.addOnItemTouchListener(object : OnItemChildClickListener() {
                override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Only a tap on the tile's remove control deletes the image, and the counter
                    // is then refreshed.
                    if (view?.id == R.id.item_icon_block) {
                        imgAdapter.remove(position)
                        updateImageCount()
                    }
                }
            })
            imgGrid.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Tapping the tile that is not an image opens the image picker
                    if (imgAdapter.getItem(position) !is FeedbackImageItem) {
                        pickImageLauncher.launch("image/*")
                    }
                }
            })
            typeTitleContainer.setOnClickListener {
                typeListGroup.visibility = if (typeListGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            feedBackSubmit.setOnClickListener {
                // The dialog is shown on the main thread before the work moves to the io
                // scheduler.
                loadingDialog?.show()
                // SwitchRunnable kind 6 reads the text, type and images off this screen and sends
                // them; the images are decoded there, off the main thread.
                Schedulers.io().scheduleDirect { SwitchRunnable(this@FeedbackSubmitFragment, 6).run() }
            }
            // Clearing the rows first keeps a rebuilt view from listing each type twice.
            typeListGroup.removeAllViews()
            resources.getStringArray(R.array.use_feed_items).forEachIndexed { index, item ->
                val inflate = layoutInflater.inflate(R.layout.item_feedback_type, typeListGroup, false)
                val txt = inflate.findViewById<TextView>(R.id.item_type_name)
                val icon = inflate.findViewById<AppCompatImageView>(R.id.item_type_selected)
                typeIcons[index]=icon
                txt.text = item
                inflate.setOnClickListener {
                    selectFeedType(index,item)
                }
                typeListGroup.addView(inflate)
            }
            // Marks the type passed in the arguments; for example, feedType 2 selects index 1, the
            // second entry.
            selectFeedType(feedType - 1, resources.getStringArray(R.array.use_feed_items)[feedType-1])
        }

        val editInput = binding!!.feedBackEditInput
        // The length is checked on every edit and the button state is set from it; for example,
        // "hello" (5 characters) keeps the button disabled, while "hello!" enables it.
        disposables.add(editInput.textChanges()
            .map {
                // The submit button is enabled once the input is longer than five characters
                val enabled = (binding!!.feedBackEditInput.text?.length ?: 0) > 5
                binding!!.feedBackSubmit.isEnabled = enabled
                enabled
            }
            .filter { enabled -> enabled }
            .map { }
            .subscribe())

    }

    /**
     * Converts the 0-based row index back to the 1-based feedType, shows the name, and gives the
     * selected icon only to the row at newIndex; empty slots are skipped.
     */
    fun selectFeedType(newIndex: Int, name: String) {
        feedType = newIndex + 1
        binding!!.curType.setText(name)
        typeIcons.forEachIndexed { index, appCompatImageView -> appCompatImageView?.setImageResource(when(index){newIndex-> R.drawable.ic_feedback_item_selected else-> R.drawable.ic_feedback_item_unselected}) }
    }


    /**
     * Registered as a field initializer so that it exists before the fragment starts, which the
     * Activity Result API requires.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
        // Images past the limit of 4 are dropped.
        val filter = uris.filter { !it.path.isNullOrBlank() }.take(4 - imgAdapter.data.count { it is FeedbackImageItem })
        if(filter.isNotEmpty()){
            // New images are inserted at the front of the adapter data.
            imgAdapter.addData(0, filter.map { FeedbackImageItem(it) })
            updateImageCount()
        }
    }

    fun updateImageCount(){
        val imgCount = imgAdapter.data.filter { it is FeedbackImageItem }.size
        // The count is at most 4, so it is a single digit, and span 0..1 colours only that digit;
        // for example, 3 gives "3/4" with "3" in red. Zero images show plain "0/4".
        if (imgCount > 0) {
            val text = "${imgCount}/4"
            val spannableString = SpannableStringBuilder(text)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFeedbackRed)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding!!.imgGridCount.text = spannableString
        }else{
            binding!!.imgGridCount.text = "0/4"
        }
    }

}
