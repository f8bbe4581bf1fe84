/*
 * Calls the chapter endpoint directly through BookApi, with no screen involved, on a new Backend
 * for each test. The free test checks the chapter's text and its neighbour links. The paid test
 * takes one chapter from refused without sign-in, to locked (empty text, with price and balance
 * shown), to bought. At that point the balance drops once and the chapter is listed among the
 * ordered ones.
 */
package net.lorrefen.freenovel.app.reader

import backend.Backend
import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import lj.BookApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import retrofit2.HttpException

/** A chapter as the reader fetches it (BookApi.getFreeChapter; its text is sent encoded, for DbOperation kind 19): free, locked, and bought with coins. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChapterUnlockTest {
    private lateinit var backend: Backend
    private lateinit var client: ApiClient
    private lateinit var api: BookApi

    @Before fun setUp() {
        // Port 0 lets any free port be chosen, and baseUrl() then gives the address the client
        // must use.
        backend = Backend.start(0)
        client = ApiClient(backend.baseUrl())
        api = client.create(BookApi::class.java)
    }

    @After fun tearDown() = backend.stop()

    /**
     * The result pairs the whole answer with the chapter's text. The `!!` fails the test when the
     * answer has no chapter. The third argument asks for the chapter to be bought.
     */
    private fun text(bookId: Int, chapterId: Int, autoSubscribe: Int) = api.getFreeChapter(bookId, chapterId, autoSubscribe, 1).blockingGet().let { answer ->
        answer to answer.chapter!!.content
    }

    @Test fun freeChapterReadsWithItsNeighbours() {
        val (answer, content) = text(101, 10101, 0)
        assertTrue(content.isNotEmpty())
        assertEquals(null, answer.chapter!!.prevChapter)
        assertEquals(10102, answer.chapter!!.nextChapter!!.id)
    }

    @Test fun paidChapterIsLockedUntilBoughtWithCoins() {
        // Before sign-in, a purchase request must fail with HTTP 401. Any other outcome, including
        // success, makes the cast throw.
        assertEquals(401, (runCatching { text(101, 10105, 1) }.exceptionOrNull() as HttpException).code())
        val auth = api.loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "ana-pass")).blockingGet()
        // The token goes into the client's header interceptor, so every later call in this test is
        // made as Ana.
        client.mHeaderInterceptor.header = "Bearer " + auth.token

        // An autoSubscribe of 0 reads without buying, so the paid chapter comes back empty with
        // its price.
        val (locked, lockedText) = text(101, 10105, 0)
        assertEquals("", lockedText)
        assertEquals(30, locked.chapter!!.hint!!.coin)
        assertEquals(100, locked.balance!!.coin)

        val (bought, boughtText) = text(101, 10105, 1)
        assertTrue(boughtText.isNotEmpty())
        // The balance after buying is 100 minus the price of 30, which gives 70.
        assertEquals(70, bought.balance!!.coin)
        assertEquals(listOf(10105), api.getOrderedChapters(101, null).blockingGet().chapterIds.toList())
        // A bought chapter costs nothing again.
        assertEquals(70, text(101, 10105, 1).first.balance!!.coin)
    }
}
