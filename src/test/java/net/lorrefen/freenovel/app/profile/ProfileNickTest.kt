package net.lorrefen.freenovel.app.profile

import net.lorrefen.freenovel.StartRun
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import lj.BookApi
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.EmailLoginTest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Signed in as Ana: the Mine tab's header opens the profile, where a new nickname or avatar is saved on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfileNickTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = EmailLoginTest.backend()
    }

    private fun openProfile(): ProfileActivity {
        EmailLoginTest.signIn()
        val main = EmailLoginTest.main
        StartRun.click(main.findViewById<View>(R.id.header_view))
        EmailLoginTest.waitFor(2) { false }
        return EmailLoginTest.next(main, ProfileActivity::class.java)
    }

    private fun api(): BookApi {
        val client = ApiClient(System.getProperty("freenovel.api.url"))
        val api = client.create(BookApi::class.java)
        client.mHeaderInterceptor.header = "Bearer " + api.loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "ana-pass")).blockingGet().token
        return api
    }

    @Test fun nicknameEnteredOnTheProfileIsSaved() {
        val profile = openProfile()
        val page = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val nick = page.binding!!.nickName
        nick.setText("Anna")
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val api = api()
        EmailLoginTest.waitFor { api.getUserInfo().blockingGet().nick == "Anna" }
        assertEquals("Anna", api.getUserInfo().blockingGet().nick)
        try {
            // The app takes the new nickname too: the stored user, and with it the Mine header.
            net.lorrefen.freenovel.StartRun.waitForTexts({ EmailLoginTest.main.findViewById(R.id.account_center_header_nick) }, "Anna")
            assertEquals("Anna", config.AppConfig.currentUser()?.nick)
        } finally {
            api.setNickname("Ana").blockingGet() // the stand-in is shared by the test classes that follow
        }
    }

    @Test fun avatarPickedAndCroppedIsUploaded() {
        val profile = openProfile()
        val page = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val before = api().getUserInfo().blockingGet().avatar
        // The avatar opens the picker in edit mode, which the toolbar's edit item turns on.
        page.binding!!.toolbar.menu.performIdentifierAction(R.id.mode_edit, 0)
        StartRun.click(page.binding!!.avatar)
        // The picker gives back one image.
        val picked = Uri.parse("content://pictures/face.png")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(profile.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The crop screen runs (writing the file the profile asked for) and its result goes back, as the system would hand it.
        val request = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(ImageUCopActivity::class.java.name, request.component?.className)
        val output = request.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        shadowOf(profile.contentResolver).registerOutputStream(output, FileOutputStream(output.path!!))
        val crop = Robolectric.buildActivity(ImageUCopActivity::class.java, request).setup().get()
        shadowOf(profile).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        val api = api()
        EmailLoginTest.waitFor { api.getUserInfo().blockingGet().avatar != before }
        assertTrue(api.getUserInfo().blockingGet().avatar.contains("/uploads/avatar/"))
        // The app keeps the new avatar: the stored user's.
        EmailLoginTest.waitFor { config.AppConfig.currentUser()?.avatar == api.getUserInfo().blockingGet().avatar }
        assertEquals(api.getUserInfo().blockingGet().avatar, config.AppConfig.currentUser()?.avatar)
    }
}
