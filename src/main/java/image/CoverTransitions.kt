package image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The transition book covers load with: a cross-fade from the placeholder. */
object CoverTransitions {
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
