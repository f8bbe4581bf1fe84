package com.google.android.exoplayer2

/**
 * exoplayer2's short name (as the merged code uses it) for the holder of a player's state: [a] is
 * the state, whose [Holder.P] is what player listeners are handed (i1_2.c).
 */
open class r_2 {
    @JvmField
    var a: Holder = Holder(s0_2())

    class Holder(@JvmField var P: s0_2)
}
