package androidx.compose.animation.core

/** A float spring spec, under the short name the merged code uses. */
typealias b0_2 = FloatSpringSpec
