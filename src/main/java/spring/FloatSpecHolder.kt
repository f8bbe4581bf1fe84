/*
 * Adapts a float animation spec to the vectorized finite spec interface by handing each query to a
 * VectorizedFloatAnimationSpec built from spec. Set spec before the first query, since the wrapper
 * is made on first use.
 */
package spring

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec

/** A vectorized animation over the float [spec] set after construction. */
class FloatSpecHolder : VectorizedFiniteAnimationSpec<AnimationVector> {
    @JvmField
    var spec: FloatAnimationSpec? = null

    /**
     * Built once on first access; a null spec at that moment throws, and later changes to spec are
     * not seen.
     */
    private val vectorized by lazy { VectorizedFloatAnimationSpec<AnimationVector>(spec!!) }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        vectorized.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        vectorized.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        vectorized.getDurationNanos(initialValue, targetValue, initialVelocity)
}
