package transition

/** Glide's Transition, under the short name ObjectHolder uses. */
typealias Transition = com.bumptech.glide.request.transition.Transition<Any?>
