package repository

import config.AppConfig
import net.lorrefen.freenovel.StartRun
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The store home's rows are kept per section: a later visit shows the kept rows before the backend's. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StoreRecommendCacheTest {
    @Before fun setUp() {
        StartRun.backend
        AppConfig.init(RuntimeEnvironment.getApplication())
    }

    @Test fun aVisitShowsTheRowsKeptFromTheLastFetchFirst() {
        val repository = BookStoreRepository(AppConfig.dataStore())
        val refreshed = repository.getStoreRecommends(7, true, 0).toList().blockingGet()
        assertEquals(1, refreshed.size)
        val visit = repository.getStoreRecommends(7, false, 0).toList().blockingGet()
        assertEquals(2, visit.size)
        assertEquals(refreshed[0].map { it.name }, visit[0].map { it.name })
        // Another section has nothing kept yet.
        assertEquals(1, repository.getStoreRecommends(8, false, 0).toList().blockingGet().size)
    }
}
