package com.moloco.sdk.internal.ortb.model

/** Stand-in (Moloco SDK internals, not served): the vertical alignment of an ad overlay control; [b] lists the values. */
enum class F {
    Top,
    Bottom;

    companion object {
        @JvmStatic
        fun b(): Array<F> = values()
    }
}
