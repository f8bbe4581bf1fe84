/*
 * Tests AuthManager's routing of sign-ins when no provider SDK is present. manager() builds an
 * activity and an AuthBuilder carrying the Google client id and, as redirectUrl, the LINE channel
 * id. Its listeners write one line per outcome into events. Each test calls login and idles the
 * main looper before reading the latest event. The LINE test feeds a result back to the activity,
 * and the Google test dismisses the dialog that is shown.
 */
package group.deny.snsauth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** Provider sign-in through AuthManager up to the provider, with no provider SDK present. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // no conscrypt native library for this machine's CPU
class AuthManagerTest {
    /**
     * Entries read "SUCCEED TYPE token", "fail TYPE code" or "cancel TYPE", where TYPE is
     * AuthType.values()[platId]. This means platId has to be an AuthType ordinal.
     */
    private val events = mutableListOf<String>()

    private fun manager(clientId: String?, channelId: String?): Pair<AppCompatActivity, AuthManager> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The AppTheme is applied before setup(), because AppCompatActivity refuses to create
            // its views without an AppCompat theme.
            it.get().setTheme(net.lorrefen.freenovel.R.style.AppTheme)
        }.setup().get()
        val builder = AuthBuilder(activity.supportFragmentManager).apply {
            this.clientId = clientId
            // The channel id travels in redirectUrl; the LINE test expects it to come back as the
            // "channel_id" extra.
            redirectUrl = channelId
        }
        val manager = AuthManager(activity.supportFragmentManager, builder).apply {
            statusListener = object : StatusListener {
                override fun onSuccess(platId: Int, accessToken: String?, uId: String?, nickName: String?,
                                       avatarURL: String?, gender: String?, additionInfo: Map<String, Any>?) {
                    events += "SUCCEED ${AuthType.values()[platId]} $accessToken"
                }
                override fun onPlatformMsg(platId: Int, status: Any?) {}
                override fun onLoginFailed(platId: Int, errorCode: String?, errorData: Any?) {
                    events += "fail ${AuthType.values()[platId]} $errorCode"
                }
            }
            cancelListener = object : CancelListener {
                override fun onCancel(platId: Int) { events += "cancel ${AuthType.values()[platId]}" }
            }
        }
        return activity to manager
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun aProviderThatIsNotSetUpEndsAsACancel() {
        // With both ids null, neither provider is configured, and each login ends as a cancel, not
        // a failure.
        val (_, manager) = manager(null, null)
        manager.login(AuthType.AUTH_TYPE_GOOGLE)
        idle()
        assertEquals("cancel AUTH_TYPE_GOOGLE", events.last())
        manager.login(AuthType.AUTH_TYPE_LINE)
        idle()
        assertEquals("cancel AUTH_TYPE_LINE", events.last())
    }

    @Test fun lineSignInReportsTheTokenOrTheCancelOfItsScreen() {
        val (activity, manager) = manager(null, "channel-1")
        manager.login(AuthType.AUTH_TYPE_LINE)
        idle()
        // Takes the intent the manager started for a result. receiveResult needs that same intent
        // to route the answer back to whoever asked for it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LineAuthenticationActivity::class.java.name, started.intent.component!!.className)
        assertEquals("channel-1", started.intent.getStringExtra("channel_id"))

        // An OK result whose data holds "access_token" is reported as a success carrying that
        // token.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("access_token", "line-token"))
        idle()
        assertEquals("SUCCEED AUTH_TYPE_LINE line-token", events.last())
        manager.login(AuthType.AUTH_TYPE_LINE)
        idle()
        // The second login started a fresh screen. Cancelling it with no data yields a cancel
        // event.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("cancel AUTH_TYPE_LINE", events.last())
    }

    @Test fun googleWithoutPlayServicesAsksForTheUpdateAndADismissCancels() {
        // A client id makes Google configured. With no Play Services, the manager shows an update
        // dialog instead of signing in.
        val (_, manager) = manager("client-1", null)
        manager.login(AuthType.AUTH_TYPE_GOOGLE)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        // Nothing is reported while the dialog is up.
        assertEquals(listOf<String>(), events)
        dialog.dismiss()
        idle()
        // Dismissing the dialog yields exactly one event, a cancel.
        assertEquals(listOf("cancel AUTH_TYPE_GOOGLE"), events)
    }
}
