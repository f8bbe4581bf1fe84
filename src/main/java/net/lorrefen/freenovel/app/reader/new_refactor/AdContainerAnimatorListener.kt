/*
 * Sets the ad container's final visibility when its animation ends: type 0 leaves it GONE, and any
 * other type leaves it VISIBLE.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Animation listener for ad container show/hide.
 */
class AdContainerAnimatorListener(private val mFragment: ReaderFragmentNew, private val type: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                // This check stops an animation that ends after the fragment detaches, or after
                // its view is destroyed, from touching the binding.
                if (!mFragment.isDetached() && !mFragment.isViewDestroyed()) {
                    mFragment.binding.adContainerRoot.visibility = View.GONE
                }
            }
            else -> {
                if (!mFragment.isDetached() && !mFragment.isViewDestroyed()) {
                    mFragment.binding.adContainerRoot.visibility = View.VISIBLE
                }
            }
        }
    }
}
