/*
 * Shows the screen a reader reaches after finishing a book: a toolbar with the book name over an
 * Epoxy-driven list, plus a book score loaded from a review view model. startActivity packs the
 * book and chapter values into the intent. onCreate reads them back, builds the AiTagViewModel
 * from them and wires the controller's callbacks. Results reach the screen through two Rx streams
 * observed on the main thread and held in one CompositeDisposable until onDestroy. The visibility
 * tracker follows the list only between onResume and onPause.
 */
package net.lorrefen.freenovel.app.reader.end

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.snapshots.u_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.EventTracker
import app.binding.BookListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import listeners.ReaderEndListener
import models.Book
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailReviewViewModel
import net.lorrefen.freenovel.app.reader.end.epoxy.EndController
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import app.reader.end.AiTagViewModel
import readerend.AiTagViewModelFactory
import app.reader.end.EndActionHandler
import app.reader.end.EndClickListener
import app.reader.end.EndViewModelFactory
import app.reader.end.EndPageListener
import ui.PreDrawAction

class EndActivity : BaseActivity(), ScreenAutoTracker, ReaderEndListener {
    lateinit var mBinding: BookListBinding

    lateinit var mViewModel: AiTagViewModel
    lateinit var statusHelper: StateHelper
    /**
     * Holds -1 when the intent carries no book id, because onCreate reads it with that default.
     * The value is passed to the view model factory, to loadScore and to the reward event.
     */
    var bookId: Int = 0
    private var bookName: String = ""
    private var chapterId: Int = 0
    private var chapterCode: Int = 0
    /**
     * Chooses the screen name that getScreenUrl reports, and is passed to AiTagViewModelFactory.
     */
    private var existAiTag: Boolean = false

    /**
     * Collects every subscription made in onCreate, so onDestroy can end them all in one call.
     */
    private val disposables = CompositeDisposable()

    lateinit var controller: EndController

    /**
     * Created on first use; onCreate sets its threshold before onResume first attaches it to the
     * list.
     */
    val visibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * The factory object serves as the lazy initializer, so this view model is first built when
     * onCreate reads value to subscribe to scores.
     */
    private val bookDetailViewModelLazy: Lazy<BookDetailReviewViewModel> =
        lazy(EndViewModelFactory(this, 0)) as Lazy<BookDetailReviewViewModel>

    lateinit var modelBuildListener: EndPageListener

    var book: Book? = null

    val reviewLazy =
        lazy(EndViewModelFactory(this, 1)) as Lazy<Runnable>

    val extraLazy =
        lazy(EndViewModelFactory(this, 2))

    companion object {
        // Intent keys. EXIST_AI_TAG holds a Boolean even though it sits in this group.
        private object IntExtra {
            const val BOOK_ID = "book_id"
            const val EXIST_AI_TAG = "exist_ai_tag"
            const val CHAPTER_CODE = "chapter_code"
            const val CHAPTER_ID = "chapter_id"
        }

        private object StringExtra {
            const val BOOK_NAME = "book_name"
        }

        /** Opens the end page of a book the reader finished, at its last chapter. */
        @JvmStatic
        fun startActivity(context: Context, bookId: Int, bookName: String, chapterId: Int, chapterCode: Int, existAiTag: Boolean) {
            context.startActivity(
                Intent(context, EndActivity::class.java)
                    .putExtra(IntExtra.BOOK_ID, bookId)
                    .putExtra(StringExtra.BOOK_NAME, bookName)
                    .putExtra(IntExtra.CHAPTER_ID, chapterId)
                    .putExtra(IntExtra.CHAPTER_CODE, chapterCode)
                    .putExtra(IntExtra.EXIST_AI_TAG, existAiTag)
            )
        }
    }

    /**
     * Returns "is_ai_reader_end" when the book came with an AI tag and "reader_end" otherwise;
     * getTrackProperties reuses the result as the title.
     */
    override fun getScreenUrl(): String {
        return when {
            existAiTag -> "is_ai_reader_end"
            else -> "reader_end"
        }
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // screenUrl is the Kotlin property view of getScreenUrl, so the title follows existAiTag.
        // The dollar sign is escaped, so the key is literally $title.
        properties.put("\$title", screenUrl)
        return properties
    }

    /**
     * Forwards a granted reward to the wish-update event, with both ids turned into strings.
     */
    override fun onRewardGiven(position: Int, result: String) {
        EventTracker.trackUpdateWish(
            chapterCode,
            position,
            bookId.toString(),
            chapterId.toString(),
            result
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and then set as the content view, so the
        // binding's root is the whole screen.
        mBinding = BookListBinding.bind(layoutInflater.inflate(R.layout.activity_end, null, false))
        setContentView(mBinding.root)
        // A missing book id falls back to -1, missing chapter values fall back to 0, and the AI
        // tag flag falls back to false.
        bookId = intent.getIntExtra(IntExtra.BOOK_ID, -1)
        bookName = intent.getStringExtra(StringExtra.BOOK_NAME).orEmpty()
        chapterCode = intent.getIntExtra(IntExtra.CHAPTER_CODE, 0)
        chapterId = intent.getIntExtra(IntExtra.CHAPTER_ID, 0)
        existAiTag = intent.getBooleanExtra(IntExtra.EXIST_AI_TAG, false)

        // The factory takes the intent values, so the reads above must stay before this call.
        mViewModel = ViewModelProvider(
            this,
            AiTagViewModelFactory(bookId, existAiTag, chapterId)
        )[AiTagViewModel::class.java]
        mBinding.toolbar.title = bookName
        mBinding.toolbar.setNavigationOnClickListener(EndClickListener(this, 0))
        controller = EndController().apply {
            setOnBookItemClickedListener { id, a, b, index -> androidx.sqlite.db.framework.a_2(this@EndActivity, 4).invoke(id, a, b, index); Unit }

            bookItemVisibleChangeListener = { id, visible, index -> app.callbacks.FunctionDispatcher(this@EndActivity, 11).invoke(id, visible, index) }

            mFlItemClick = u_2(this@EndActivity, 24)

            mBookInfoClick = EndActionHandler(this@EndActivity, 0)
        }

        // A list item counts as partly seen once 75 percent of it is visible.
        visibilityTracker.partialImpressionThresholdPercentage = 75
        modelBuildListener = EndPageListener(this)
        // Epoxy calls this listener after each model build of the controller.
        controller.addModelBuildListener(modelBuildListener)

        mBinding.bookList.apply {
            // No item animator is used, and there is a 1 ms delay when the adapter is removed on
            // detach. Because the adapter is the controller's, list content changes only through
            // the controller's data.
            setItemAnimator(null)
            setDelayMsWhenRemovingAdapterOnDetach(1)
            layoutManager = LinearLayoutManager(this@EndActivity)
            setAdapter(controller.adapter)
        }
        // Configures the placeholder shown over the list for empty and error results; the error
        // view gets its click handler from EndClickListener with code 1.
        statusHelper = StateHelper(mBinding.resultStatus)
        statusHelper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        statusHelper.setErrorState(
            getString(R.string.something_went_wrong),
            EndClickListener(this, 1)
        )

        // Values from the AI tag view model's subject are handled on the main thread. hide() keeps
        // the subject itself out of reach through this stream.
        disposables.add(
            mViewModel.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EndActionHandler(this, 1))
        )

        disposables.add(
            bookDetailViewModelLazy.value.observeScore()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(EndActionHandler(this, 2))
                .subscribe()
        )

        // The score is requested only after the score subscription above is in place, so the
        // loaded value reaches that handler.
        bookDetailViewModelLazy.value.loadScore(bookId)
    }

    override fun onPause() {
        super.onPause()
        // The tracker is detached on pause and reattached on resume, so impressions are only
        // tracked while the screen is in front.
        visibilityTracker.detach(mBinding.bookList)
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(mBinding.bookList)
        val root = mBinding.root
        // The action runs once just before the root view's next draw, and then the listener
        // removes itself.
        androidx.core.view.OneShotPreDrawListener.add(root, PreDrawAction(root, 1, this, false))
    }

    override fun onRewardSent() {
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so no stream delivers to these handlers once the
        // activity is being torn down.
        disposables.dispose()
        super.onDestroy()
    }
}
