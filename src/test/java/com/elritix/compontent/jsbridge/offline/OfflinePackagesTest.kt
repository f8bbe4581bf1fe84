/*
 * Tests two parts of the offline H5 package support against a fresh Backend per test.
 * OfflineResourceClient's enqueueRequest is bridged from its OkHttp callback to the test thread
 * through a CompletableFuture. The headers on the request that was actually sent are then compared
 * with AppConfig and the stored channel. JsonUtils.parseOfflineModels is checked on a JSON array
 * whose second entry has no filePath, both with and without paths required.
 */
package com.elritix.compontent.jsbridge.offline

import android.content.Context
import org.robolectric.RuntimeEnvironment
import backend.Backend
import com.elritix.compontent.jsbridge.offline.net.OfflineResourceClient
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import config.AppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The H5 offline-package pieces: the resource client against the backend stand-in, and the package-list parser. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // no conscrypt native library for this machine's CPU
class OfflinePackagesTest {
    private lateinit var backend: Backend

    @Before fun setUp() {
        // Each test gets its own Backend, which tearDown stops, so no state carries over between
        // tests.
        backend = Backend.start(0)
    }

    @After fun tearDown() = backend.stop()

    @Test fun resourceRequestReachesTheServerWithTheAppHeaders() {
        val context = RuntimeEnvironment.getApplication()
        // AppConfig is initialised before the request, because the header assertions below compare
        // against its values.
        AppConfig.init(context)
        // commit writes synchronously, so the channel value "27" is stored before the request
        // reads it and can come back as X-App-Fc.
        context.getSharedPreferences("channel", Context.MODE_PRIVATE).edit().putString("fc", "27").commit()
        // Completed from OkHttp's callback thread; get waits at most 10 seconds and throws
        // TimeoutException if neither callback fires.
        val answer = CompletableFuture<Pair<Response, String>>()
        OfflineResourceClient().enqueueRequest(backend.baseUrl() + "v1/book.show?book_id=101", object : Callback {
            override fun onFailure(call: Call, e: IOException) { answer.completeExceptionally(e) }
            // The body must be read inside use, because use closes the response; code and request
            // stay readable afterwards.
            override fun onResponse(call: Call, response: Response) { response.use { answer.complete(it to it.body!!.string()) } }
        })
        val (response, body) = answer.get(10, TimeUnit.SECONDS)
        assertEquals(200, response.code)
        assertTrue(body, body.contains("The Iron Garden"))
        // This is the request the response answers, so it carries the headers the client added,
        // not only those the test passed in.
        val sent = response.request
        assertEquals("27", sent.header("X-App-Fc"))
        assertEquals(AppConfig.DEVICE_ID, sent.header("Device-Uuid"))
        assertEquals(AppConfig.UA, sent.header("User-Agent"))
        assertEquals(AppConfig.APP_VERSION, sent.header("X-App-Version"))
    }

    @Test fun packageListParsingStopsAtTheFirstBrokenEntry() {
        val list = JSONArray("""[
            {"update_time": 3, "name": "help", "url": "http://h/help.zip", "size": 120, "filePath": "/p/help"},
            {"update_time": 4, "name": "vip", "url": "http://h/vip.zip", "size": 80},
            {"update_time": 5, "name": "event", "url": "http://h/event.zip", "size": 60, "filePath": "/p/event"}]""")
        // With paths not required, all three entries come back.
        val withoutPaths = JsonUtils.parseOfflineModels(list, false)
        assertEquals(listOf("help", "vip", "event"), withoutPaths.map { it.modelName })
        // Even the first entry, which has a filePath in the JSON, comes back with a null filePath
        // when paths are not required.
        assertNull(withoutPaths[0].filePath)
        // The JSON "size" comes back as the Long packageSize.
        assertEquals(120L, withoutPaths[0].packageSize)
        // With paths required, the second entry lacks one: only the first comes back.
        val withPaths = JsonUtils.parseOfflineModels(list, true)
        // Parsing stops at the second entry, so the third is dropped even though it has a path.
        assertEquals(listOf("help"), withPaths.map { it.modelName })
        assertEquals("/p/help", withPaths[0].filePath)
        assertEquals(3, withPaths[0].updateTime)
        assertEquals("http://h/help.zip", withPaths[0].url)
    }
}
