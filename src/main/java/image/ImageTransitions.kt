package image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The transition every loaded image and cover uses: a cross-fade from the placeholder. */
object ImageTransitions {
    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
