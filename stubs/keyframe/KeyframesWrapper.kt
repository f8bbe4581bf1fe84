package keyframe

import com.airbnb.lottie.value.Keyframe

/** Stand-in for Lottie's keyframe list of an animation (private in the served jar): only the members the app's merged AppUtils implements. */
interface KeyframesWrapper {
    fun isEmpty(): Boolean
    fun isValueChanged(f: Float): Boolean
    fun getCurrentKeyframe(): Keyframe<Any>
    fun getStartDelayProgress(): Float
    fun getEndProgress(): Float
    fun isCachedValueEnabled(f: Float): Boolean
}
