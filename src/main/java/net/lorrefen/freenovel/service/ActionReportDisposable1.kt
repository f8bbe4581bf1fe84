package net.lorrefen.freenovel.service

import cd.b0_2
import kotlin.jvm.internal.Lambda

internal class ActionReportDisposable1(
    private val outer: ReadingAnalysisService
) : Lambda<b0_2>(1), Function1<Int, b0_2> {
    /**
     * Reads the shared action count and then always throws NullPointerException, so no b0_2 is
     * ever returned.
     */
    override fun invoke(it: Int): b0_2 {
        val count = ReadingAnalysisService.actionCount
        throw NullPointerException()
    }
}
