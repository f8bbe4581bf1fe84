package net.lorrefen.freenovel.view.actiondialog

import android.support.v4.media.session.d_2
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.q_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import databinding.DialogUserActionType4Binding
import imageloader.ImageLoaders
import imagetransition.ImageOptions
import listener.DialogClickListener
import model.BookInfo
import model.UserActionPopData
import net.lorrefen.freenovel.DialogCallback
import net.lorrefen.freenovel.DialogHost
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity

/**
 * Dialog that lists recommended books; tapping a row opens that book's detail page.
 */
class DialogType4(context: q_2) : ActionDialog(context) {
    lateinit var binding: DialogUserActionType4Binding

    override fun setupClickListeners() {
        binding.actionButton.setOnClickListener(DialogClickListener(this, 1))
    }

    override fun setCallback(callback: DialogCallback?) {
        this.callback = callback
    }

    override fun inflateView() {
        // Inflated with no parent and attachToRoot false; the root is passed to setRootView
        // afterwards.
        binding = DialogUserActionType4Binding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type4, null, false))
        setRootView(binding.root)
    }

    override fun bindData(data: UserActionPopData) {
        binding.titleText.text = data.title
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.bookList.layoutManager = llm
        val adapter = ExitDialogUserActionPopActionDetailAdapter()
        binding.bookList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // The book id comes from getItemId, which returns the BookInfo id as a Long; it is
                // turned into a string to open the detail page.
                val data = adapter.getItemId(position).toString()
                BookDetailActivity.start(context, data, adapter.getData()[position].cover?.url, "popup") }
        })
        // The list is filled before the adapter is attached, so the first layout already has all
        // books.
        adapter.setNewData(data.books)
        binding.bookList.adapter = adapter
    }

    override fun setHost(host: DialogHost?) {
        this.host = host
    }

    class ExitDialogUserActionPopActionDetailAdapter :
        BaseQuickAdapter<BookInfo, BaseViewHolder>( R.layout.dialog_recommend_grid_lite) {

        override fun convert(helper: BaseViewHolder, book: BookInfo) {

            // Each book must have a non-null cover; a null cover throws here while binding the
            // row.
            ImageLoaders.with(helper.itemView.context).load(book.cover!!.url)
                    .apply((d_2.f(R.drawable.place_holder_cover) as f_2?)!!
                            .k(R.drawable.default_cover))
                    .transition(ImageOptions.defaultTransition()).into(helper.getView<View>(R.id.dialog_item_book_cover) as AppCompatImageView)

            helper.setText(R.id.dialog_item_book_name,book.name)
                .setText(R.id.dialog_item_book_category,book.category)
        }

        /**
         * Overridden so the click handler gets the book id instead of the row position; the
         * position must lie within the current data.
         */
        public override fun getItemId(position: Int): Long {
            return getItem(position)!!.id.toLong()
        }

    }
}
