package jn

/** An int progression from [a] up to [endInclusive] by step [c]; [b] is its last element. */
class h_2(@JvmField val a: Int, endInclusive: Int, @JvmField val c: Int) {
    @JvmField
    val b: Int = IntProgression.fromClosedRange(a, endInclusive, c).last
}
