package androidx.compose.animation.core

/**
 * A vectorized animation as the merged holder answers it: A the value and r the velocity at a
 * play time (nanoseconds), c the duration, k the end velocity, a() whether it never ends.
 */
interface l1_2 {
    fun A(playTime: Long, start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector

    fun r(playTime: Long, start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector

    fun c(start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): Long

    fun k(start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector

    fun a(): Boolean
}
