package net.lorrefen.freenovel.app.login

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.LoginBinding2
import app.login.ui.EmailLoginFragment
import backend.Backend
import config.AppConfig
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Sign-in by email from the start: Mine -> settings -> sign in -> email form, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EmailLoginTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }

        /** Idles the main looper until [done] holds (the app's Rx work runs on other threads). */
        fun waitFor(seconds: Int = 10, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Opens the activity that [from] started last, as the system would. */
        fun <T : Activity> next(from: Activity, type: Class<T>): T {
            val intent = shadowOf(from).nextStartedActivity
            assertEquals(type.name, intent?.component?.className)
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /** From the start to the settings screen: Mine tab, then its setting row. */
        lateinit var main: MainActivity

        fun openSettings(): SettingsActivity {
            val run = StartRun()
            return (run.openSettings() as SettingsActivity).also { s ->
                main = run.opened.map { it.get() }.filterIsInstance<MainActivity>().last()
                waitFor { s.findViewById<View>(R.id.btn_login) != null }
            }
        }

        lateinit var settings: SettingsActivity
        lateinit var login: LoginActivity

        /** From the settings screen, its sign-in row and the email button: the email form. */
        fun emailForm(): LoginBinding2 = emailFormFrom(openSettings())

        /** The email form from the settings screen [from]. */
        fun emailFormFrom(from: SettingsActivity): LoginBinding2 {
            settings = from
            StartRun.click(settings.findViewById<View>(R.id.btn_login))
            login = next(settings, LoginActivity::class.java)
            StartRun.click(login.findViewById<View>(R.id.login_email))
            waitFor { form(login) != null }
            return form(login)!!.binding as LoginBinding2
        }

        /** Types Ana's email and [password] on the form and submits it. */
        fun submit(form: LoginBinding2, password: String) {
            form.editEmail.setText("ana@example.org")
            form.editPwd.setText(password)
            StartRun.click(form.btnLogin)
            waitFor(if (password == "ana-pass") 10 else 3) { AppConfig.userId() == 1 }
        }

        /** Signs in as Ana through settings' sign-in row and the email form; returns the settings screen. */
        fun signIn(): SettingsActivity {
            submit(emailForm(), "ana-pass")
            return settings
        }

        fun form(activity: FragmentActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<EmailLoginFragment>().firstOrNull()
    }

    @Test fun signsInWithEmailAndPasswordAndRefusesAWrongPassword() {
        val form = emailForm()
        val guest = AppConfig.userId()
        submit(form, "wrong-pass")
        assertEquals(guest, AppConfig.userId())
        submit(form, "ana-pass")
        assertEquals(1, AppConfig.userId())
        // The screen tells of it and closes, its spinner gone.
        waitFor { login.isFinishing }
        assertTrue(login.isFinishing)
        assertEquals(View.GONE, form.loginLoadingProgress.visibility)
        assertEquals("Login successful", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The screen turned while the email form is open keeps the form. */
    @Test fun theEmailFormStaysWhenTheScreenTurns() {
        val from = openSettings()
        StartRun.click(from.findViewById<View>(R.id.btn_login))
        val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        StartRun.click(screen.get().findViewById<View>(R.id.login_email))
        waitFor { form(screen.get()) != null }
        screen.recreate()
        waitFor { form(screen.get()) != null }
        assertTrue(form(screen.get()) != null)
    }
}
