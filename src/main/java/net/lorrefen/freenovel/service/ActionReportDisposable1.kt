package net.lorrefen.freenovel.service

import io.reactivex.SingleSource
import kotlin.jvm.internal.Lambda

internal class ActionReportDisposable1(
    private val outer: ReadingAnalysisService
) : Lambda<SingleSource<*>>(1), Function1<Int, SingleSource<*>> {
    /**
     * Reads the shared action count and then always throws NullPointerException, so no SingleSource is
     * ever returned.
     */
    override fun invoke(it: Int): SingleSource<*> {
        val count = ReadingAnalysisService.actionCount
        throw NullPointerException()
    }
}
