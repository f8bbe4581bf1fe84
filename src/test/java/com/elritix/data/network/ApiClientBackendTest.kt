/*
 * Calls BookApi through ApiClient against a fresh Backend per test. The tests cover a book read, a
 * signed-in shelf sync, and error answers, which must reach the caller as HttpException with their
 * JSON error body. Signing in works by setting a Bearer token on the client's header interceptor,
 * so every later call through the same api object carries it.
 */
package com.elritix.data.network

import backend.Backend
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.request.ShelfSyncModel
import lj.BookApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import retrofit2.HttpException

/** The app's BookApi through its HTTP stack (ApiClient: OkHttp, headers, Moshi, Rx adapter) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // no conscrypt native library for this machine's CPU
class ApiClientBackendTest {
    private lateinit var backend: Backend
    private lateinit var client: ApiClient
    private lateinit var api: BookApi

    @Before fun setUp() {
        // A new Backend per test keeps shelf changes from one test out of the next.
        backend = Backend.start(0)
        client = ApiClient(backend.baseUrl())
        api = client.create(BookApi::class.java)
    }

    @After fun tearDown() = backend.stop()

    @Test fun readsABook() {
        val book = api.getBook(101).blockingGet()
        assertEquals("The Iron Garden", book.name)
    }

    @Test fun signedInShelfChangeIsReadBack() {
        val auth = api.loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "ana-pass")).blockingGet()
        // This only affects calls made after this line through this client.
        client.mHeaderInterceptor.header = "Bearer " + auth.token
        // 102 and 104 are saved, 104 is then deleted, and an empty sync returns the shelf as it
        // now stands.
        api.syncShelf(ShelfSyncModel(save = intArrayOf(102, 104), del = intArrayOf())).blockingGet()
        api.syncShelf(ShelfSyncModel(save = intArrayOf(), del = intArrayOf(104))).blockingGet()
        val shelf = api.syncShelf(ShelfSyncModel(save = intArrayOf(), del = intArrayOf())).blockingGet() as List<*>
        // The shelf is decoded untyped, and Moshi reads untyped JSON numbers as Double, hence
        // 102.0.
        assertEquals(listOf(102.0), shelf.map { (it as Map<*, *>)["book_id"] })
    }

    @Test fun errorAnswersEndInHttpExceptionWithTheErrorBody() {
        // Two calls must both fail: user info with no sign-in, and a book id the backend does not
        // have.
        for (call in listOf<() -> Any>({ api.getUserInfo().blockingGet() }, { api.getBook(999).blockingGet() })) {
            try {
                call()
                // fail throws AssertionError, which the HttpException catch does not take, so a
                // successful call fails the test.
                fail("an error answer must not succeed")
            } catch (e: HttpException) {
                assertTrue(e.code() in 400..499)
                // The error body can be read only once; here it must hold a "code" key.
                assertTrue(e.response()!!.errorBody()!!.string().contains("\"code\""))
            }
        }
        val wrong = runCatching { api.loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "nope")).blockingGet() }
        // A wrong password is answered with 401.
        assertEquals(401, (wrong.exceptionOrNull() as HttpException).code())
    }
}
