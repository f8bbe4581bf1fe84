package androidx.compose.animation.core

/** A finite vectorized animation spec, under the short name the merged code uses. */
typealias n_2 = VectorizedFiniteAnimationSpec<AnimationVector>
