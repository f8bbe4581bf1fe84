package transition

/** Glide's TransitionFactory, under the short name ObjectHolder uses. */
typealias TransitionFactory = com.bumptech.glide.request.transition.TransitionFactory<Any?>
