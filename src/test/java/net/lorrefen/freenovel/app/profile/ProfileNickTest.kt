package net.lorrefen.freenovel.app.profile

import android.view.View
import android.view.inputmethod.EditorInfo
import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import lj.BookApi
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.EmailLoginTest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Signed in as Ana: the Mine tab's header opens the profile, where a new nickname is saved on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfileNickTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = EmailLoginTest.backend()
    }

    @Test fun nicknameEnteredOnTheProfileIsSaved() {
        EmailLoginTest.signIn()
        val main = EmailLoginTest.main
        main.findViewById<View>(R.id.header_view).performClick()
        EmailLoginTest.waitFor(2) { false }
        val profile = EmailLoginTest.next(main, ProfileActivity::class.java)
        val page = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val nick = page.binding!!.nickName
        nick.setText("Anna")
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val client = ApiClient(System.getProperty("freenovel.api.url"))
        val api = client.create(BookApi::class.java)
        client.mHeaderInterceptor.header = "Bearer " + api.loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "ana-pass")).blockingGet().token
        EmailLoginTest.waitFor { api.getUserInfo().blockingGet().nick == "Anna" }
        assertEquals("Anna", api.getUserInfo().blockingGet().nick)
        api.setNickname("Ana").blockingGet() // the stand-in is shared by the test classes that follow
    }
}
