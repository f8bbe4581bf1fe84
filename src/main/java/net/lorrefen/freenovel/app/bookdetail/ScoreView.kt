/*
 * Wraps a star bar that holds a story-development score. Moving the stars or calling submit()
 * passes the whole-number score to the BookDetailCallback. setViewModel links the view to a
 * BookDetailReviewViewModel: loaded scores are shown on the stars, and any event on the comment
 * subject hides the view when submitAutoGone is set. It then asks the model to load the score for
 * bookId, so bookId must be set before that call. The Score enum maps values 1 to 5 to emoji
 * drawables.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.ScoreViewLayoutBinding
import io.reactivex.internal.operators.observable.j
import net.lorrefen.freenovel.R
import schedulers.MainThreadSchedulers

class ScoreView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

  /**
   * The layout is inflated without a parent, and the init block then adds its root as this frame's
   * only child.
   */
  val binding: ScoreViewLayoutBinding = ScoreViewLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.score_view_layout, null, false))
  lateinit var mViewModel: BookDetailReviewViewModel
  var bookId = 0
  var submitListener: BookDetailCallback? = null

  private var scoreListener: (Int, Int) -> Unit = { oldScore, newScore -> }

  var submitAutoGone = true

  init {
    addView(binding.root)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // The float rating is truncated, so 3.5 stars is reported as 3.
    binding.storyDevelopmentRating.setOnRatingChangeListener { rating ->
      submitListener?.scoreChanged(rating.toInt())
    }
  }

  fun getStarView(): StarView = binding.storyDevelopmentRating

  fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
    scoreListener = listener
  }

  fun setOnSubmitListener(listener: BookDetailCallback) {
    submitListener = listener
  }

  /** Hands the score picked on the stars to the submit listener. */
  fun submit() {
    submitListener?.scoreChanged(binding.storyDevelopmentRating.rating.toInt())
  }

  fun setViewModel(viewModel: BookDetailReviewViewModel) {
    mViewModel = viewModel
    j(viewModel.observeScore().a(MainThreadSchedulers.mainThread()), { score: Any? ->
      // The loaded score (a Resource of app.model.Score) shows its story development on the stars.
      ((score as resource.Resource<*>).data as app.model.Score?)?.let { binding.storyDevelopmentRating.setRating(it.scoreInfo.storyDevelopment.toFloat()) }
    }, 0).b()
    val commentSubject = mViewModel.commentSubject
    // Every emission hides the view, whatever its payload, as long as submitAutoGone is true.
    j(commentSubject.hide().observeOn(MainThreadSchedulers.mainThread()), { _: Any? ->
      if (submitAutoGone) visibility = View.GONE
    }, 0).b()
    // Runs after both observers are set up and reads bookId as it stands now, so with the default
    // 0 it loads for id 0.
    mViewModel.loadScore(bookId)
  }

  enum class Score(val score: Int, val iconRes: Int) {
    HEAT(1, R.drawable.score_view_emoji_heat),
    BAD(2, R.drawable.score_view_emoji_bad),
    GENERAL(3, R.drawable.score_view_emoji_general),
    HAPPY(4, R.drawable.score_view_emoji_happy),
    LOVE(5, R.drawable.score_view_emoji_love);

    companion object {
      /**
       * Linear search over the five entries: of(3) gives GENERAL, and any value outside 1 to 5,
       * such as 0, gives null.
       */
      fun of(value: Int): Score? {
        for (score in values()) {
          if (score.score == value) return score
        }
        return null
      }
    }
  }

}
