/*
 * Shows one library book at the bottom of the screen: cover, title, serial status, category and
 * last-read chapter, plus actions that report back through five replaceable callbacks. Callers set
 * the callbacks, then call bindBook, which fills the lazily created binding, wires the buttons and
 * shows the dialog, because the plain show() throws. Dialog runs onCreate on the first show, and
 * it attaches that same binding root, so the views filled beforehand are the ones displayed.
 */
package net.lorrefen.freenovel.app.library

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.binding.BookItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import image.sizeOptions
import com.bumptech.glide.Glide
import app.model.Book
import app.model.BookAndExtension
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks

class BookInfoDialog(context: Context) : Dialog(context, R.style.BottomDialog) {
    /**
     * Inflated once on first use, whether that is bindBook or onCreate, and reused on every later
     * bind.
     */
    private val binding by lazy { BookItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_library_book_item, null, false)) }

    /**
     * The listeners read these fields only when clicked, so a callback assigned after bindBook
     * still takes effect.
     */
    var onReadClick: (bookId: String) -> Unit = ErrorConsumer(22) as (String) -> Unit
    var onDownloadClick: (book: Book) -> Unit = ErrorConsumer(23) as (Book) -> Unit
    var onCloseClick: (book: Book) -> Unit = ErrorConsumer(24) as (Book) -> Unit
    var onRemoveClick: (bookId: String) -> Unit = ErrorConsumer(20) as (String) -> Unit
    var onCancelClick: (book: Book) -> Unit = ErrorConsumer(21) as (Book) -> Unit

    fun bindBook(bookWithExtension: BookAndExtension) {
        val extension = bookWithExtension.extension
        val bookId = extension.bookId
        val book = bookWithExtension.book
        binding.bookTitle.text = book.name
        // Status 2 selects the finished label and background, and any other value selects the
        // publishing style.
        binding.bookSerialStatus.text = context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
        binding.bookSerialStatus.background = androidx.core.content.ContextCompat.getDrawable(context, if (book.status == 2) R.drawable.bg_book_detail_serial_status_done else R.drawable.bg_book_detail_serial_status_ing)
        binding.bookCategory.text = book.subclassName
        // indexPosition counts from zero, so a position of 0 is shown as 1.
        binding.bookLatestReading.text = String.format(context.getString(R.string.dialog_book_info_latest_read), (extension.indexPosition + 1).toString())
        val transition = DrawableTransitionOptions.withCrossFade()
        Glide.with(context)
            .load(book.cover?.vert)
            .transition(transition)
            .apply(sizeOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(binding.bookCover)

        // A positive id shows delete and a negative id shows dislike. An id of 0 hides both.
        binding.actionBookDelete.visibility = if (bookId > 0) View.VISIBLE else View.GONE
        binding.actionBookDislike.visibility = if (bookId < 0) View.VISIBLE else View.GONE

        // Each action dismisses first, then passes the book, or its id as a string, to its
        // callback. The listeners are replaced on every bind, so they always capture the latest
        // book.
        binding.actionBookDetail.setOnClickListener {
            dismiss()
            onCancelClick(book)
        }
        binding.actionBookCatelog.setOnClickListener {
            dismiss()
            onDownloadClick(book)
        }
        binding.actionBookDelete.setOnClickListener {
            dismiss()
            onRemoveClick(bookId.toString())
        }
        binding.readNow.setOnClickListener {
            dismiss()
            onReadClick(bookId.toString())
        }
        binding.actionBookDislike.setOnClickListener {
            dismiss()
            onCloseClick(book)
        }
        // Calls the parent's show directly, because this class's own show() throws.
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // Both the window and decor backgrounds are cleared, so only the layout's own background
        // is visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.decorView.setBackgroundColor(Color.TRANSPARENT)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, ReplyCallbacks(10))
        }
    }

    override fun show() {
        throw NullPointerException("please use the method show(Book).")
    }
}
