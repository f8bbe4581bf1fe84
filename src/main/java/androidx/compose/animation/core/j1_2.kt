package androidx.compose.animation.core

/** A vectorized spring spec, under the short name the merged code uses. */
typealias j1_2 = VectorizedSpringSpec<AnimationVector>
