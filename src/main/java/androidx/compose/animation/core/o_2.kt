package androidx.compose.animation.core

/** One arc of an arc spline: its [mode], time span [time1]..[time2] and end points ([x1], [y1]) to ([x2], [y2]). */
class o_2(
    @JvmField val mode: Int,
    @JvmField val time1: Float,
    @JvmField val time2: Float,
    @JvmField val x1: Float,
    @JvmField val y1: Float,
    @JvmField val x2: Float,
    @JvmField val y2: Float,
)
