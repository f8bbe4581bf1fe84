/*
 * A FrameLayout for the end-of-book info block: bind() shows a completed or ongoing status icon,
 * shows the wish layout only for books that are not completed, maps clicks to listener codes 0 for
 * wish, 1 for gift and 2 for share, and starts a Lottie animation. Each run plays once; on its end
 * the animator listener posts replayRunnable one second later, which rewinds and plays again,
 * giving a loop with a one-second pause. unbind() removes the pending replay and the listener and
 * cancels the animation, so it pairs with each bind().
 */
package net.lorrefen.freenovel.app.reader.end.epoxy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ReaderEndBinding
import models.Book
import net.lorrefen.freenovel.R

class ReaderEndBookInfoItem(
    context: Context,
) : FrameLayout(context, null, 0) {
    /**
     * Replays are posted to the main looper, where the Lottie view is touched.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // Restarts the animation from the beginning
    val replayRunnable =
        Runnable {
            binding.lottieView.run {
                progress = 0f
                playAnimation()
            }
        }
    private val animatorListener =
        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mainHandler.postDelayed(replayRunnable, 1000)
            }
        }
    private val binding: ReaderEndBinding by lazy {
        ReaderEndBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var listener: ((Int) -> Unit)? = null
    /**
     * Must be assigned before bind(), which reads its status.
     */
    lateinit var book: Book

    fun unbind() {
        mainHandler.removeCallbacks(replayRunnable)
        binding.lottieView.removeAnimatorListener(animatorListener)
        binding.lottieView.cancelAnimation()
    }

    fun bind() {
        // Status 2 means the book is completed
        binding.ivEndStatus.setImageResource(
            if (book.status == 2) R.drawable.ic_end_statues_completed else R.drawable.ic_end_statues_ongoing,
        )
        binding.layoutWish.visibility = if (book.status != 2) View.VISIBLE else View.GONE
        binding.layoutWish.setOnClickListener { listener?.invoke(0) }
        binding.tvEndGift.setOnClickListener { listener?.invoke(1) }
        binding.tvEndShare.setOnClickListener { listener?.invoke(2) }
        val lottieView = binding.lottieView
        // With no repeats each run ends and fires onAnimationEnd, which drives the delayed replay
        // in place of Lottie's own looping.
        lottieView.repeatCount = 0
        lottieView.addAnimatorListener(animatorListener)
        lottieView.playAnimation()
    }
}
