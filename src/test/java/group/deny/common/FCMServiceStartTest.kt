/*
 * Starts FCMService through Robolectric after launching the app, and calls its Firebase callbacks
 * directly. A new token must be stored in preferences and reach the backend for the signed-in
 * user. A notification message must be posted, with its title, text and flags, through the
 * shadowed NotificationManager.
 */
package group.deny.common

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import com.facebook.appevents.k
import com.google.firebase.messaging.RemoteMessage
import net.lorrefen.freenovel.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Push from the start: a new FCM token is saved and sent for the signed-in user; a notification message is shown. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FCMServiceStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    /**
     * Signing out after each test stops the signed-in state from leaking into later tests.
     */
    @After fun signOut() = StartRun.signOut()

    @Test fun aNewTokenIsSavedAndSentForTheSignedInUser() {
        StartRun().launch()
        StartRun.signIn("ana@example.org", "ana-pass")
        // setupService runs the service's creation lifecycle before onNewToken is called on it.
        Robolectric.setupService(FCMService::class.java).onNewToken("token-ana-1")
        // The token is read back under the key fcm_token.
        assertEquals("token-ana-1", k.mainPreferences.getString("fcm_token", null))
        // The upload is asynchronous, so the backend's stored push_id is polled for.
        StartRun.waitFor("the token sent") { StartRun.backend.userField(1, "push_id") == "token-ana-1" }
    }

    @Test fun aNotificationMessageIsPosted() {
        StartRun().launch()
        // gcm.n.title and gcm.n.body carry the title and text that the assertions read back.
        val data = bundleOf("gcm.n.e" to "1", "gcm.n.title" to "New chapter", "gcm.n.body" to "The Iron Garden goes on")
        Robolectric.setupService(FCMService::class.java).onMessageReceived(RemoteMessage(data))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() requires exactly one posted notification.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("New chapter", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("The Iron Garden goes on", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The flags are masked to these two, so any other flags set on the notification do not
        // affect the check.
        assertEquals(Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONLY_ALERT_ONCE, posted.flags and (Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONLY_ALERT_ONCE))
    }
}
