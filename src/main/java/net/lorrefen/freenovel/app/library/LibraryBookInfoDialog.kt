/*
 * A bottom-anchored dialog summarising one reading-history entry: title, finished or ongoing
 * status, intro, last chapter read and cover. It offers four actions that are forwarded to
 * assignable callbacks. Callers must open it with `showBook`, because plain `show()` throws.
 */
package net.lorrefen.freenovel.app.library

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.session.d_2
import android.view.Gravity
import android.widget.FrameLayout
import com.bumptech.glide.request.f_2
import databinding.BookInfoBinding
import imageloader.ImageLoaders
import model.BookHistoryItem
import net.lorrefen.freenovel.R
import options.ImageOptions

class LibraryBookInfoDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    /**
     * Lazy inflation lets `showBook` fill the views before `super.show()` triggers `onCreate`.
     * `onCreate` then installs this same root as the content.
     */
    private val mBinding: BookInfoBinding by lazy { BookInfoBinding.bind(layoutInflater.inflate(R.layout.dialog_book_info, null, false)) }

    /**
     * These default to no-ops. The click listeners read the properties at click time, so they may
     * be reassigned even after `showBook`.
     */
    var onOpenDetail: (BookHistoryItem) -> Unit = {}
    var onOpenCatelog: (BookHistoryItem) -> Unit = {}
    var onDelete: (BookHistoryItem) -> Unit = { }
    var onReadNow: (BookHistoryItem) -> Unit = {}

    /**
     * Runs on the first show and makes the window full width, wrapped in height, at the bottom,
     * and transparent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setCanceledOnTouchOutside(true)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.decorView.setBackgroundColor(Color.TRANSPARENT)
        window!!.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)
    }

    fun showBook(book: BookHistoryItem) {
        mBinding.tvBookName.text = book.book.name
        // Status 2 selects the finished text and drawable; any other value is shown as still
        // publishing.
        mBinding.tvStatus.text = context.getString(
            if(book.book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
        mBinding.tvStatus.background = f.a_2.a(context, if(book.book.status == 2) R.drawable.bg_book_detail_serial_status_done else R.drawable.bg_book_detail_serial_status_ing)
        mBinding.tvDesc.text = book.book.intro
        // The chapter index is zero-based, so an index of 4 is passed to the format string as 5.
        mBinding.tvLatest.text = String.format(context.getString(R.string.dialog_book_info_latest_read), book.chapter.index + 1)
        // The cover URL may be null and is loaded with a cross-fade.
        ImageLoaders.with(context)
            .load(book.book.cover?.url)
            .transition(ImageOptions().apply { crossFade() })
            .apply((d_2.f(R.drawable.place_holder_cover) as f_2).k(R.drawable.default_cover))
            .into(mBinding.ivBookCover)
        // Each call replaces the listeners, so they always act on the most recently shown book.
        mBinding.tvRead.setOnClickListener { onReadNow(book) }
        mBinding.llDetail.setOnClickListener { onOpenDetail(book) }
        mBinding.llCatalog.setOnClickListener { onOpenCatelog(book) }
        mBinding.tvDelete.setOnClickListener { onDelete(book) }
        // Calls the base `show()` directly, bypassing the override below.
        super.show()
    }

    override fun show() {
        throw NullPointerException("please use the method show(Book).")
    }
}
