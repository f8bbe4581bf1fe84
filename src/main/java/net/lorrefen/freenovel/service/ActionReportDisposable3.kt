/*
 * Handles a c3_2 value by reading ReadingAnalysisService's shared actionCount, then throwing
 * NullPointerException, so it never returns normally.
 */
package net.lorrefen.freenovel.service

import cc.c3_2
import kotlin.jvm.internal.Lambda

internal class ActionReportDisposable3(
    private val outer: ReadingAnalysisService
) : Lambda<Unit>(1), Function1<c3_2, Unit> {
    override fun invoke(it: c3_2) {
        val count = ReadingAnalysisService.actionCount
        throw NullPointerException()
    }
}
