/*
 * Wraps Throwable.printStackTrace as a function value that prints the stack trace of the throwable
 * it is given.
 */
package net.lorrefen.freenovel.app.library

import kotlin.jvm.internal.FunctionReferenceImpl

internal object PrintStackTraceReference : FunctionReferenceImpl(1, Throwable::class.java, "printStackTrace", "printStackTrace()V", 0), (Throwable) -> Any? {
    override fun invoke(p0: Throwable) = p0.printStackTrace()
}
