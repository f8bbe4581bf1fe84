package androidx.compose.animation.core

/** An animation vector, under the short name the merged code uses. */
typealias m_2 = AnimationVector
