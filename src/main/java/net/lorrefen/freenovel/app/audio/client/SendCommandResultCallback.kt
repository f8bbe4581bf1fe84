/*
 * A two-argument function object that ignores any command result code and bundle it receives.
 */
package net.lorrefen.freenovel.app.audio.client

import android.os.Bundle

internal object SendCommandResultCallback: kotlin.jvm.functions.Function2<Int, Bundle?, Unit> {
    override fun invoke(resultCode: Int, resultData: Bundle?) {
        return
    }
}
