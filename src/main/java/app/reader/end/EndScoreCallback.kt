/*
 * One callback serves three uses of an EndScoreView, chosen by mode: MODE_SUBMIT, MODE_GET, and
 * any other value for a submission result.
 */
package app.reader.end

import android.view.View
import app.model.Score
import net.lorrefen.freenovel.app.reader.end.EndScoreView
import state.LoadError
import state.Resource
import state.Success

class EndScoreCallback(private val scoreView: EndScoreView, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            MODE_SUBMIT -> {
                value as Float
                // The Float argument is not used; the bar's rating is read and truncated, so 3.5
                // stars sends 3.
                val newRating = scoreView.binding.developmentRating.rating.toInt()
                scoreView.scoreChangeListener(0, newRating)
            }
            MODE_GET -> {
                value as Resource<Score?>
                // Only a Success makes the view visible; null data leaves it shown with its rating
                // unchanged.
                if (value.state is Success) {
                    scoreView.visibility = View.VISIBLE
                    value.data?.let {
                        scoreView.binding.developmentRating.rating = it.scoreInfo.storyDevelopment.toFloat()
                    }
                }
            }

            else -> {
                value as Resource<Any>
                when (val state = value.state) {
                    Success -> {//提交成功
                    }
                    is LoadError -> {//错误信息处理
                        // Only a LoadError produces a toast; Success and other states do nothing.
                        val message = com.facebook.appevents.k.errorText(scoreView.context, state.code, state.message)
                        com.bumptech.glide.c_2.showToast(scoreView.context, message)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        const val MODE_SUBMIT: Int = 0
        const val MODE_GET: Int = 1
    }
}
