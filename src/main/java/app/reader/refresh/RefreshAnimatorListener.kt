/*
 * Finishes a SmartRefreshLayout animation. Mode 0 applies the loading flag directly. Any other
 * mode stamps z0 with the current time, moves the layout into Refreshing and, when W is set and
 * loading is true, asks the reader page callbacks to load the previous chapter. If nothing loads,
 * it clears B on the reader's refresh layout, calls p() in page mode 1 and shows a toast. Any
 * footer then receives onReleased.
 */
package app.reader.refresh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.binding.ReaderActivityBinding
import com.bumptech.glide.c_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import layoutmanager.ReaderLayoutManager
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderPageCallbacks

class RefreshAnimatorListener(
    val layout: SmartRefreshLayout,
    val loading: Boolean,
    val mode: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        if (mode == 0) {
            // A zero-duration animation skips all work in either mode, while a null animation
            // still runs it.
            if (animation == null || animation.duration != 0L) {
                layout.setStateDirectLoading(loading)
            }
        } else {
            if (animation == null || animation.duration != 0L) {
                layout.z0 = System.currentTimeMillis()
                layout.v(RefreshState.Refreshing)
                val refreshListener = layout.W
                if (refreshListener != null) {
                    // The previous chapter is requested only when loading is true; when W is set
                    // and loading is false, nothing happens here.
                    if (loading) {
                        val fragment = refreshListener.fragment
                        // No earlier chapter could be loaded: stop pulling and tell the reader
                        if (!(fragment.pageCallbacks() as ReaderPageCallbacks).loadPreviousChapter()) {
                            val owner = (fragment.pageCallbacks() as ReaderPageCallbacks).fragment
                            (owner.viewBinding!! as ReaderActivityBinding).refreshLayout.B = false
                            if ((owner.mCurrentLayoutManager as ReaderLayoutManager).pageMode() == 1) {
                                (owner.viewBinding!! as ReaderActivityBinding).refreshLayout.p()
                            }
                            c_2.showToast(owner.requireContext(), owner.getString(R.string.message_reach_starting))
                        }
                    }
                } else {
                    layout.q(3000, true, false)
                }
                val refreshFooter = layout.r0
                if (refreshFooter != null) {
                    // Percent is m0 times g0 when m0 is below 10, and m0 itself otherwise: an m0
                    // of 2.5 with a g0 of 200 gives 500, and an m0 of 60 gives 60; fractions are
                    // truncated.
                    val percent =
                        (if (layout.m0 < 10f) layout.m0 * layout.g0 else layout.m0).toInt()

                    refreshFooter.onReleased(layout, layout.g0, percent)
                }
            }
        }
    }
}
