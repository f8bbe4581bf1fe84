/*
 * Shows a reading-end screen with a five-column grid of books, a detail panel and an action
 * button. Tapping a grid item marks it as selected, and the button copies that item into the
 * panel, which shows its title, author, rating, cover and first tag. The view model's currentBook
 * stream also fills the panel, and its openBook stream starts BookDetailActivity for positive ids.
 * Both subscriptions live in one composite disposable that is released in onDestroy. The status
 * helper's error state retries through reload.
 */
package net.lorrefen.freenovel.app.reader

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.applovin.impl.r8_2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import databinding.ActivityEndBinding
import decoration.GridItemDecoration
import image.ImageTransitions
import io.reactivex.internal.functions.Functions
import model.Book

import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel
import net.lorrefen.freenovel.app.bookdetail.BookViewModelFactory
import net.lorrefen.freenovel.widgets.StatusHelper

import org.json.JSONObject

import rx.SubjectObservables
import scheduler.MainThreadSchedulers

class EndActivity : BaseActivity(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var mViewModel: EndViewModel

    lateinit var mBinding: ActivityEndBinding
    /**
     * Holds both stream subscriptions made in onCreate so they can be disposed together when the
     * activity is destroyed.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    var statusHelper: StatusHelper? = null
    var bookId = 0
    /**
     * Built with the default factory, unlike mViewModel, and handed to bookActionView.
     */
    val bookViewModel: BookDetailViewModel by lazy {
        ViewModelProvider(this).get(BookDetailViewModel::class.java)
    }

    val adapter by lazy { EndAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityEndBinding.bind(layoutInflater.inflate(net.lorrefen.freenovel.R.layout.activity_end, null, false))
        setContentView(mBinding.root)

        // A missing extra yields -1, which is still passed on to the factory and to
        // bookActionView.
        bookId = intent.getIntExtra("book_id", -1)

        // Scoped to this activity, so the same instance is returned across configuration changes
        // while the factory arguments apply only on first creation.
        mViewModel = ViewModelProvider(this, BookViewModelFactory(bookId, 5)).get(EndViewModel::class.java)
        mBinding.bookActionView.setBookId(bookId)
        mBinding.bookActionView.setViewModel(bookViewModel)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        mBinding.recommendList.layoutManager = GridLayoutManager(this, 5)
        mBinding.recommendList.addItemDecoration(GridItemDecoration())
        mBinding.recommendList.adapter = adapter
        // Selection is stored in each item's selected flag rather than as a remembered position;
        // see selectItem.
        adapter.setOnItemClickListener { _, _, position ->
            selectItem(position)
        }


        val statusLayout = mBinding.statusLayout
        statusHelper = StatusHelper(statusLayout).apply {
            val emptyString = getString(net.lorrefen.freenovel.R.string.there_is_nothing)
            setEmptyState(net.lorrefen.freenovel.R.drawable.img_list_empty_state, emptyString)
            val errorString = getString(net.lorrefen.freenovel.R.string.something_went_wrong)
            setErrorState(errorString) {
                mViewModel.reload()
            }
        }


        mBinding.actionButton.setOnClickListener {
            // Takes the first item whose flag is true and skips null entries, so with nothing
            // tapped the button does nothing.
            val selectedBook = adapter.data.find {
                it?.selected == true
            }
            if (selectedBook == null) {
                return@setOnClickListener
            }
            bindBook(selectedBook)
        }
        val openBook = mViewModel.openBook
        disposables.add(SubjectObservables.from(openBook, openBook).observeOn(MainThreadSchedulers.mainThread()).subscribe({ book ->
            if (book <= 0) return@subscribe
            startActivity(net.lorrefen.freenovel.app.bookdetail.BookDetailActivity.intent(this, book))
        }, Functions.e, Functions.d))
        val currentBook = mViewModel.currentBook
        disposables.add(SubjectObservables.from(currentBook, currentBook).observeOn(MainThreadSchedulers.mainThread()).subscribe({
           // A null book leaves the panel showing whatever was bound last.
           bindBook(it ?: return@subscribe)
        }, Functions.e, Functions.d))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun getScreenUrl(): String {
        return "reader_end";
    }

    override fun getTrackProperties(): JSONObject {
        return r8_2.s("\$title", "reader_end")
    }


    fun selectItem(position: Int) {
        // Sets every item's flag: tapping position 2 gives item 2 true and all others false, while
        // an out-of-range position clears them all.
        adapter.data.forEachIndexed { index, item ->
            item?.selected = (index == position)
        }
        adapter.notifyDataSetChanged()
    }

    fun bindBook(book: Book) {
        mBinding.titleText.text = book.name
        // The bound book is kept as the title view's tag so it can be read back from the view.
        mBinding.titleText.setTag(book)
        mBinding.authorText.text = book.authorName
        mBinding.ratingBar.rating = book.score
        Glide.with(this)
            .load(book.cover?.url)
            .transition(ImageTransitions.defaultTransition())
            .into(mBinding.coverImage)
        // Only the first tag is ever shown, and with no tags the whole tag panel is hidden.
        if (book.tags.isNotEmpty()) {
            mBinding.tagLayout.visibility = View.VISIBLE
            mBinding.tagNameText.text = book.tags[0].name
            // An empty description clears the previous book's text.
            if (book.tags[0].description.isNotEmpty()) {
                mBinding.tagDescText.text = book.tags[0].description
            } else {
                mBinding.tagDescText.text = ""
            }
        } else {
            mBinding.tagLayout.visibility = View.GONE
        }
    }

    class EndAdapter : BaseQuickAdapter<Book, com.chad.library.adapter.base.BaseViewHolder>(net.lorrefen.freenovel.R.layout.layout_end_adapter) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            Glide.with(mContext)
                .load(item.cover?.url)
                .transition(ImageTransitions.defaultTransition())
                .into(helper.getView<ImageView>(net.lorrefen.freenovel.R.id.cover))
            // Both properties are set on every bind, so a recycled row never keeps a previous
            // item's selected look.
            helper.getView<ImageView>(net.lorrefen.freenovel.R.id.cover).isSelected = item.selected
            helper.getView<CardView>(net.lorrefen.freenovel.R.id.background).cardElevation = if (item.selected) 10f else 0f
        }
    }
}
