package net.lorrefen.freenovel.app.reader

import cc.ReadLog

// Keeps only cloud read logs that point to a chapter other than the current one.
class RequestReadLogFromCloudDisposable1(private val chapterId: Int) : (ReadLog) -> Boolean {
    override fun invoke(p1: ReadLog): Boolean {
        // The log is filtered out when it matches the current chapter, for example 12 against 12.
        return p1.chapterId != chapterId
    }

}
