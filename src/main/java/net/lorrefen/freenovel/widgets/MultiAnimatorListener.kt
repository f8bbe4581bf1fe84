package net.lorrefen.freenovel.widgets

import android.animation.Animator
import net.lorrefen.freenovel.app.reader.end.epoxy.ReaderEndBookInfoItem
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderFlipLayoutManager

/**
 * handlerRef must match type: a () -> Unit for 0, a ReaderEndBookInfoItem for 1, and a
 * ReaderFlipLayoutManager for any other value.
 */
class MultiAnimatorListener(
    private val handlerRef: Any,
    private val type: Int
) : Animator.AnimatorListener {

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> (handlerRef as () -> Unit).invoke()
            1 -> (handlerRef as ReaderEndBookInfoItem).apply {
                // Replays the item's animation one second after it ends; a cancel removes this
                // pending replay.
                mainHandler.postDelayed(replayRunnable, 1000)
            }

            else -> {
                // The flip animation's end settles the pages, as the manager's own offset
                // animation does when it ends.
                (handlerRef as ReaderFlipLayoutManager).finishFlip()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            1 -> (handlerRef as ReaderEndBookInfoItem).apply {
                mainHandler.removeCallbacks(replayRunnable)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    companion object {
        /** A listener that runs [onEnd] when the animation ends (kind 0). */
        @JvmStatic
        fun adapter(onEnd: () -> Unit): Animator.AnimatorListener = MultiAnimatorListener(onEnd, 0)
    }
}
