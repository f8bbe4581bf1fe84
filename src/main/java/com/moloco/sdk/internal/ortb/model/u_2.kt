package com.moloco.sdk.internal.ortb.model

/** Stand-in (Moloco SDK internals, not served): the horizontal alignment of an ad overlay control; [b] lists the values. */
enum class u_2 {
    Start,
    Center,
    End;

    companion object {
        @JvmStatic
        fun b(): Array<u_2> = values()
    }
}
