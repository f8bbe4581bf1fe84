package net.lorrefen.freenovel.service

import cd.n_2
import cd.q_2
import java.util.concurrent.TimeUnit
import jd.e_2
import kotlin.jvm.internal.Lambda

internal class ActionReportDelay : Lambda<q_2>(1), Function1<Int, q_2> {
    // Waits as many seconds as the attempt number before the next retry.
    override fun invoke(i: Int): q_2 {
        // Uses the retry number directly as the delay in seconds, so retry 3 waits three seconds;
        // e_2.b supplies the scheduler.
        return n_2.g(i.toLong(), TimeUnit.SECONDS, e_2.b)
    }

    companion object {
        /**
         * One shared stateless instance, reused wherever this delay function is passed.
         */
        @JvmField
        val INSTANCE = ActionReportDelay()
    }
}
