package com.elritix.data.network

import backend.Backend
import io.reactivex.Single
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's HTTP stack (ApiClient: OkHttp, headers, Moshi, Rx adapter) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // no conscrypt native library for this machine's CPU
class ApiClientBackendTest {
    // The BookApi endpoints used here, with untyped bodies (lj.BookApi waits for its models).
    interface Api {
        @GET("v1/book.show") fun getBook(@Query("book_id") bookId: Int): Single<Map<String, Any>>
        @POST("v1/user.email_login") fun loginWithEmail(@Body request: Map<String, String>): Single<Map<String, Any>>
        @POST("v1/shelf.sync") fun syncShelf(@Body shelf: Map<String, @JvmSuppressWildcards List<Int>>): Single<List<Map<String, Any>>>
        @GET("v1/user.info") fun getUserInfo(): Single<Map<String, Any>>
    }

    private lateinit var backend: Backend
    private lateinit var client: ApiClient
    private lateinit var api: Api

    @Before fun setUp() {
        backend = Backend.start(0)
        client = ApiClient(backend.baseUrl())
        api = client.create(Api::class.java)
    }

    @After fun tearDown() = backend.stop()

    @Test fun readsABook() {
        val book = api.getBook(101).blockingGet()
        assertEquals("The Iron Garden", book["book_name"])
        assertEquals(5.0, book["book_chapters"])
    }

    @Test fun signedInShelfChangeIsReadBack() {
        val auth = api.loginWithEmail(mapOf("email" to "ana@example.org", "password" to "ana-pass")).blockingGet()
        client.mHeaderInterceptor.header = "Bearer " + auth["token"]
        api.syncShelf(mapOf("save" to listOf(102, 104), "del" to listOf())).blockingGet()
        api.syncShelf(mapOf("save" to listOf(), "del" to listOf(104))).blockingGet()
        val shelf = api.syncShelf(mapOf("save" to listOf(), "del" to listOf())).blockingGet()
        assertEquals(listOf(102.0), shelf.map { it["book_id"] })
    }

    @Test fun errorAnswersEndInHttpExceptionWithTheErrorBody() {
        for (call in listOf<() -> Any>({ api.getUserInfo().blockingGet() }, { api.getBook(999).blockingGet() })) {
            try {
                call()
                fail("an error answer must not succeed")
            } catch (e: HttpException) {
                assertTrue(e.code() in 400..499)
                assertTrue(e.response()!!.errorBody()!!.string().contains("\"code\""))
            }
        }
        val wrong = runCatching { api.loginWithEmail(mapOf("email" to "ana@example.org", "password" to "nope")).blockingGet() }
        assertEquals(401, (wrong.exceptionOrNull() as HttpException).code())
    }
}
