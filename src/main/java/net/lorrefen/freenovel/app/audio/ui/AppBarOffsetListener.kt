/*
 * Turns app bar scroll offsets into an expanded, collapsed or in-between state and, only when that
 * state changes, sets the collapsing toolbar's collapsed title colour. The title is visible only
 * in the collapsed state, white on the audio page and black on the book detail page, and
 * transparent in every other state, so it appears only once the header has scrolled away. kind
 * decides which fragment and binding types are cast to, so the attached fragment must match it.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.graphics.Color
import app.binding.BookDetailAudioBinding
import app.binding.BookDetailBinding
import com.google.android.material.appbar.AppBarLayout
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.bookdetail.AppBarStateChangeListener.State
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import kotlin.math.abs

// kind 0 serves the audio page, any other value the book detail page
class AppBarOffsetListener(val fragment: BaseFragment, val kind: Int) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Last state seen. It starts as IDLE, so a first callback that is also IDLE leaves the title
     * colour untouched.
     */
    var state: State = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState = when {
            verticalOffset == 0 -> State.EXPANDED
            // The offset is zero when the bar is fully expanded and grows more negative while it
            // collapses. With a scroll range of 300, an offset of -300 gives COLLAPSED and -150
            // gives IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        // The colour is reapplied only on a transition, not on every scroll frame.
        if (state != newState) {
            updateTitleColor(appBarLayout, newState)
        }
        state = newState
    }

    fun updateTitleColor(appBarLayout: AppBarLayout, currentState: State) {
        when (kind) {
            0 -> {
                when (currentState) {
                    State.EXPANDED -> {
                        (fragment as AudioFragment).run {
                            val collapsedColor = Color.TRANSPARENT
                            (binding as BookDetailAudioBinding).collapsingToolbar.setCollapsedTitleTextColor(
                                collapsedColor
                            )
                        }
                    }
                    State.COLLAPSED -> {
                        (fragment as AudioFragment).run {
                            val collapsedColor = Color.WHITE
                            (binding as BookDetailAudioBinding).collapsingToolbar.setCollapsedTitleTextColor(
                                collapsedColor
                            )
                        }
                    }
                    else -> {
                        (fragment as AudioFragment).run {
                            (binding as BookDetailAudioBinding).collapsingToolbar.setCollapsedTitleTextColor(
                                Color.TRANSPARENT
                            )
                        }
                    }
                }
            }
            else -> {
                with(fragment as BookDetailFragment) {
                    with(binding as BookDetailBinding) {
                        if (currentState == State.EXPANDED) {
                            collapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT)
                        } else if (currentState == State.COLLAPSED) {
                            collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK)
                        } else {
                            collapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT)
                        }
                    }
                }
            }
        }
    }
}
