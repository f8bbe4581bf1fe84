package com.moloco.sdk.internal.publisher

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** The app's own merged helpers (not Moloco's API): the in-app review state and small conversions. */
object v_2 {
    /** The review info requested for the in-app review flow; null until a request succeeds. */
    @JvmField
    var reviewInfo: ReviewInfo? = null

    /** The review manager that requested [reviewInfo]. */
    @JvmField
    var reviewManager: ReviewManager? = null

    /** A position or duration narrowed to the Int that progress views take. */
    @JvmStatic
    fun toProgressInt(value: Long): Int = value.toInt()

    /** The saved-state registry owner set on [view]'s tree, if any. */
    @JvmStatic
    fun findSavedStateRegistryOwner(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    /** Sets [owner] as the saved-state registry owner of [view]'s tree. */
    @JvmStatic
    fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) = view.setViewTreeSavedStateRegistryOwner(owner)
}
