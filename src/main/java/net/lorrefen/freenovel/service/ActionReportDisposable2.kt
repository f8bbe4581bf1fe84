/*
 * Turns a stream of failed attempts into retry delays: each item is zipped with a number from
 * a0_2, and ActionReportDelay waits that many seconds.
 */
package net.lorrefen.freenovel.service

import cd.e_2
import cd.n_2
import cd.q_2
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.a0_2
import io.reactivex.internal.operators.observable.v0_2
import kotlin.jvm.internal.Lambda
import t2.b_2

internal class ActionReportDisposable2 : Lambda<q_2>(1), Function1<n_2, q_2> {

    // Pairs each failed attempt with a retry number and delays the retry by that number of seconds.
    override fun invoke(attempts: n_2): q_2 {
        if (1L + 2 <= 2147483647L) {
            val range = a0_2()
            // The zipper drops the Throwable and keeps only the number, so the delay ignores which
            // error occurred.
            val zipper = b_2 { e, i -> attemptCount(e as Throwable, i as Int) }
            val bufferSize = e_2.c
            val sources = arrayOf<q_2>(attempts, range)
            // verifyPositive throws IllegalArgumentException for a zero or negative bufferSize.
            ObjectHelper.verifyPositive(bufferSize, "bufferSize")
            val zipped: n_2 = v0_2(sources, zipper, bufferSize)
            val function: Function1<Int, q_2> = ActionReportDelay.INSTANCE
            // Each zipped number goes to ActionReportDelay; number 3 yields a 3-second wait.
            return zipped.a({ o -> function.invoke(o as Int) }, Int.MAX_VALUE)
        }
        throw IllegalArgumentException("Integer overflow")
    }

    private fun attemptCount(e: Throwable, attempts: Int): Int {
        return attempts
    }

    companion object {
        @JvmField
        val INSTANCE = ActionReportDisposable2()
    }
}
