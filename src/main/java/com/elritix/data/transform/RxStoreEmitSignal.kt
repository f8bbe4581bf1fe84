/*
 * Ignores the string and passes Signal.value to emitter.onNext on every call.
 */
package com.elritix.data.transform

import cd.f_2

internal class RxStoreEmitSignal(private val emitter: f_2<Signal>) : (String) -> Unit {
    override fun invoke(s: String) {
        emitter.onNext(Signal.value)
    }
}
