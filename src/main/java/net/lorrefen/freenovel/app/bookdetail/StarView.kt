package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** A row of stars the user rates with; tells its listener the rating the user picked. */
class StarView(context: Context, attrs: AttributeSet?) : RatingBar(context, attrs) {
    fun interface OnRatingChangeListener {
        fun onRatingChange(rating: Float)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) listener.onRatingChange(rating) }
    }
}
