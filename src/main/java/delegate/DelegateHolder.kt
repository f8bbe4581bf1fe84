/*
 * Wraps one untyped payload and, through A, r, c and k, forwards to the VectorizedAnimationSpec it
 * must hold. A and r give the value and velocity at a play time in nanoseconds, c gives the
 * duration in nanoseconds, and k gives the end velocity, all for the same start, end and start
 * velocity.
 */
package delegate

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

/** Holds [payload] for a merged holder's role; A/r/c/k answer for it when it is a vectorized animation. */
class DelegateHolder(@JvmField val payload: Any?) {
    /**
     * The payload is re-cast on every call, and the type argument is unchecked. A null or non-spec
     * payload fails only when one of the four methods is first called, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    private val spec: VectorizedAnimationSpec<AnimationVector>
        get() = payload as VectorizedAnimationSpec<AnimationVector>

    fun A(playTime: Long, start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector =
        spec.getValueFromNanos(playTime, start, end, startVelocity)

    fun r(playTime: Long, start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector =
        spec.getVelocityFromNanos(playTime, start, end, startVelocity)

    fun c(start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): Long =
        spec.getDurationNanos(start, end, startVelocity)

    fun k(start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector): AnimationVector =
        spec.getEndVelocity(start, end, startVelocity)
}
