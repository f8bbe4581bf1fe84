package com.google.android.exoplayer2

import callbackargs.CallbackArgs
import listenerargs.ListenerArgs

/**
 * exoplayer2's short name (as the merged code uses it) for a player listener; each event does
 * nothing unless a listener overrides it.
 */
interface i1_2 {
    fun c(state: s0_2) {}

    fun f(args: ListenerArgs) {}

    fun j(args: CallbackArgs) {}
}
