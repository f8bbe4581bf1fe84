/*
 * Shows a centred, full-width dialog recommending books in a horizontal, page-snapping list, each
 * with a cover, a name and an add-to-library button. The host passes in the pop-up detail and
 * click callback through the ActionDialogView setters. mActionDetail must be set before the view
 * is created, because onViewCreated and the lazily built ActionTypeSixViewModel both read it. Taps
 * go to Type6ClickListener, and results from resultSubject go to a CallbackDispatcher on the main
 * thread. Subscriptions are cleared with the view, and lifecycle overrides report to
 * FragmentTrackHelper.
 */
package net.lorrefen.freenovel.view.actiondialog

import actiondialog.ActionDialogView
import actiondialog.Type6ClickListener
import actionpop.ActionPopClick
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.RecommendBookListBinding
import app.callbacks.ItemSpacingDecoration
import image.sizeOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import model.Book
import app.model.UserActionPopDetail
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.view.actiondialog.viewmodel.ActionTypeSixViewModel
import androidx.recyclerview.widget.PagerSnapHelper
import image.ImageTransitions

/**书籍推荐*/
class DialogType6 : DialogFragment(), ActionDialogView {

    lateinit var mBinding: RecommendBookListBinding
    private var callback: ActionPopClick? = null
    /** Run after the dialog is dismissed by a click on its button (ProfileClickListener kind 16). */
    var clickListener: View.OnClickListener? = null
    lateinit var mAdapter: BookListAdapter
    /**
     * Because this is lateinit, reading it before setActionDetail throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActionDetail: UserActionPopDetail

    val disposables = CompositeDisposable()

    val viewModel: ActionTypeSixViewModel by lazy {
        // The view model is built on first use, with a factory that captures mActionDetail at that
        // moment, so the detail must already be set; later setActionDetail calls do not reach a
        // view model that already exists.
        ViewModelProvider(this, viewModelFactory { initializer { ActionTypeSixViewModel(config.AppConfig.userDataRepository(), mActionDetail) } })[ActionTypeSixViewModel::class.java]
    }

    override fun setCallback(callback: ActionPopClick) {
        this.callback = callback
    }

    override fun setActionDetail(actionDetail: UserActionPopDetail) {
        this.mActionDetail = actionDetail
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RecommendBookListBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        // Calling clear rather than dispose keeps the composite usable, so a recreated view can
        // add new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // The transparent background lets the layout draw its own frame instead of the theme's
            // window background, and MATCH_PARENT stretches the dialog across the screen width.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
        }
    }

    @SuppressLint("CheckResult")
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The added-ids set starts empty; any id placed in it changes how that book's button is
        // drawn the next time its row is bound.
        mAdapter = BookListAdapter(mActionDetail.title, LinkedHashSet())
        mBinding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
            addItemDecoration(ItemSpacingDecoration(6))
            // The snap helper leaves one card aligned after each fling, so the list scrolls like a
            // pager.
            PagerSnapHelper().attachToRecyclerView(this)
        }
        mAdapter.setNewData(mActionDetail.books as List<Book>)
        // Separate listener instances handle whole-item taps and, through addOnClickListener in
        // convert, taps on the add-to-library button.
        mAdapter.setOnItemClickListener(Type6ClickListener(this))
        // 这里处理item内子控件的点击事件
        mAdapter.setOnItemChildClickListener(Type6ClickListener(this))

        mBinding.btnClose.setOnClickListener {
            dismiss()
        }

        // 观察viewModel的结果
        viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The ids of the books on the shelf mark their add-to-library buttons added.
                    callbacks2.CallbackDispatcher(this, 1).invoke(it)
                }.subscribe().run { disposables.add(this) }
        // This reports the view creation to analytics; the overrides below report hidden changes,
        // visibility hints, resume and pause in the same way.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    class BookListAdapter(
            val title: String,
            val addedIds: LinkedHashSet<Int>
    ) : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_user_action_dialog_book) {

        override fun convert(helper: BaseViewHolder, item: Book?) {
            // A null item looks up a null id, which the Int set never holds, so that row shows as
            // not yet added. For example, with 42 in addedIds, the row for book 42 shows the
            // "added" text and its button is disabled, while every other row stays clickable.
            val k0 = addedIds.contains(item?.id)
            helper.setText(R.id.tv_title, title).setText(R.id.book_name, item?.name) //
                    .setText(R.id.btn_add_library, helper.itemView.context.getString(if (k0) R.string.reader_setting_added else R.string.reader_setting_add_library)) //
                    .setEnabled(R.id.btn_add_library, k0.not()) //
                    .addOnClickListener(R.id.btn_add_library)
            Glide.with(helper.itemView.context) //
                    .load(item?.cover?.vert) //
                    .apply(sizeOptions(R.drawable.place_holder_cover) //
                            .error(R.drawable.default_cover)) //
                    .transition(ImageTransitions.defaultTransition()) //
                    .into(helper.getView<View>(R.id.book_cover) as AppCompatImageView)
        }

        override fun getItemId(position: Int): Long {
            // Row ids come from the book id; because of !!, a position with no item throws instead
            // of returning an id.
            return getItem(position)!!.id.toLong()
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden )
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun show() {

    }

    override fun onCloseRequested(callback: ActionPopClick) {

    }
}
