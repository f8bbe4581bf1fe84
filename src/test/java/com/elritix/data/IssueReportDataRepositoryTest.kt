/*
 * Sends chapter error reports through IssueReportDataRepository to the backend, which accepts a
 * chapter of the given book and answers 404 for a chapter outside it.
 */
package com.elritix.data

import org.robolectric.RuntimeEnvironment
import net.lorrefen.freenovel.StartRun
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import retrofit2.HttpException

/** The reader's "report a text error" job: the report goes through the app's repository to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class IssueReportDataRepositoryTest {
    @Before fun setUp() {
        // StartRun.backend is read for its side effect before AppConfig is initialised with the
        // Robolectric application.
        StartRun.backend
        AppConfig.init(RuntimeEnvironment.getApplication())
    }

    @Test fun aChapterTextErrorIsReportedForTheBooksChapterOnly() {
        val repository = IssueReportDataRepository(AppConfig)
        // Chapter 10102 of book 101 is accepted with code 200.
        val result = repository.reportChapterIssues(101, 10102, 1, "a typo", "The story of The Iron Garden goes on.").blockingGet()
        assertEquals(200, result.code)
        val wrongChapter = runCatching { repository.reportChapterIssues(101, 10201, 1, "a typo", "text").blockingGet() }
        // Chapter 10201 is not part of book 101; the 404 reaches the caller as a retrofit
        // HttpException from blockingGet.
        assertEquals(404, (wrongChapter.exceptionOrNull() as HttpException).code())
    }
}
