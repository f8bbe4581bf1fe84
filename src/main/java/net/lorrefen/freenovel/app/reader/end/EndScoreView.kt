/*
 * Wraps a star-rating layout in a FrameLayout and connects it to BookDetailReviewViewModel. The
 * caller sets bookId first and then calls setViewModel. That call subscribes to the score stream
 * and the comment subject on the main thread, and only then asks for the score of that id. Star
 * rating changes and stream values go to EndScoreCallback handlers with codes 0, 1 and 2.
 */
package net.lorrefen.freenovel.app.reader.end

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.moloco.sdk.publisher.b_2
import app.binding.StoryRatingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailReviewViewModel
import net.lorrefen.freenovel.app.bookdetail.StarView
import app.reader.end.EndScoreCallback
import net.lorrefen.freenovel.app.bookdetail.BookDetailCallback

class EndScoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflated with no parent, so init adds the root as this view's only child.
     */
    val binding =
        StoryRatingBinding.bind(LayoutInflater.from(context).inflate(R.layout.end_score_view_layout, null, false))
    /**
     * setViewModel reads this when it calls loadScore, so it must be set first; it stays 0
     * otherwise. The JvmName annotations here and on setBookId keep the property setter and the
     * function from both compiling to setBookId(int).
     */
    @set:JvmName("setBookIdValue") var bookId: Int = 0
    var scoreChangeListener: Function2<Int, Int, Any?> = b_2(27)
    lateinit var mViewModel: BookDetailReviewViewModel
    private val disposables = CompositeDisposable()

    init {
        addView(binding.root)
    }

    fun getStarView(): StarView = binding.developmentRating

    /**
     * Runs only after the view is inflated from XML, so a view built in code gets no rating
     * listener here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.developmentRating.setOnRatingChangeListener(EndScoreCallback(this, 0))
    }

    @JvmName("assignBookId")
    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    fun setOnScoreChangeListener(listener: Function2<Int, Int, Any?>) {
        scoreChangeListener = listener
    }

    fun setOnSubmitListener(listener: BookDetailCallback) {
    }

    /**
     * Subscribes to the score stream and the subject before requesting the score, so the loaded
     * value reaches the handlers. Each call replaces earlier subscriptions.
     */
    fun setViewModel(viewModel: BookDetailReviewViewModel) {
        this.mViewModel = viewModel
        // Clearing, rather than disposing, leaves the container usable for the new subscriptions
        // added below.
        disposables.clear()

        disposables.add(viewModel.observeScore()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(EndScoreCallback(this, 1))
            .subscribe())

        disposables.add(mViewModel.commentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(EndScoreCallback(this, 2))
            .subscribe())

        mViewModel.loadScore(bookId)
    }
}
