/*
 * Shows a popup with a title and a vertical list of recommended books taken from a
 * UserActionPopDetail; tapping a row opens that book's detail page with its id, vertical cover and
 * the source tag "popup". inflateLayout builds the binding and hands its root to initDialog,
 * bindListeners wires the single button, and bindData fills the title and list. Because binding is
 * lateinit, bindListeners and bindData both need inflateLayout to have run first, or reading
 * binding throws UninitializedPropertyAccessException. The nested adapter draws each row and maps
 * a position to the book id.
 */
package net.lorrefen.freenovel.view.actiondialog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import actiondialog.BaseActionDialog
import actionpop.ActionPopClick
import app.binding.ActionDialogBinding
import app.model.UserActionPopDetail
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import image.ImageTransitions
import image.sizeOptions
import model.Book
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity

class DialogType4(context: FragmentActivity) : BaseActionDialog(context) {
    lateinit var binding: ActionDialogBinding
    private var callback: ActionPopClick? = null

    override fun bindListeners() {
        // Confirms: dismisses, then calls the confirm listener.
        binding.cancel.setOnClickListener {
            dismiss()
            confirmListener?.onClick(it)
        }
    }

    override fun setCallback(callback: ActionPopClick) {
        this.callback = callback
    }

    override fun inflateLayout() {
        // Inflated with no parent and attachToRoot false; the root is passed to initDialog
        // afterwards.
        binding = ActionDialogBinding.bind(LayoutInflater.from(activity).inflate(R.layout.dialog_user_action_type4, null, false))
        initDialog(binding.rootView)
    }

    override fun bindData(data: UserActionPopDetail) {
        binding.title.text = data.title
        // Each bindData call builds a fresh layout manager, adapter and click listener; the
        // listener captures this call's adapter, so tapped positions resolve against the books set
        // below.
        val llm = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.list.layoutManager = llm
        val adapter = ExitDialogUserActionPopActionDetailAdapter()
        binding.list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // The book id comes from getItemId, which returns the book id as a Long; it is
                // turned into a string to open the detail page.
                val data = adapter.getItemId(position).toString()
                // The cover is read with a safe call, so a book without one passes null here
                // instead of throwing.
                BookDetailActivity.start(activity, data, adapter.getData()[position].cover?.vert, "popup") }
        })
        adapter.setNewData(data.books as List<Book>)
        binding.list.adapter = adapter
    }

    class ExitDialogUserActionPopActionDetailAdapter :
        BaseQuickAdapter<Book, BaseViewHolder>( R.layout.dialog_recommend_grid_lite) {

        override fun convert(helper: BaseViewHolder, book: Book) {

            // Unlike the click path, this requires cover to be non-null: !! throws
            // NullPointerException for a book without one. The placeholder shows while the image
            // loads and default_cover if loading fails.
            Glide.with(helper.itemView.context).load(book.cover!!.vert)
                    .apply(sizeOptions(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover))
                    .transition(ImageTransitions.defaultTransition()).into(helper.getView<View>(R.id.dialog_item_book_cover) as AppCompatImageView)

            helper.setText(R.id.dialog_item_book_name,book.name)
                .setText(R.id.dialog_item_book_category,book.className)
        }

        public override fun getItemId(position: Int): Long {
            // getItem yields null for a position outside the data, and !! turns that into a
            // NullPointerException.
            return getItem(position)!!.id.toLong()
        }

    }
}
