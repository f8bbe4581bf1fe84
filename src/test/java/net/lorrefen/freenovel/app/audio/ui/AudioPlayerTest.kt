package net.lorrefen.freenovel.app.audio.ui

import android.content.ComponentName
import android.content.Intent
import androidx.media.MediaBrowserServiceCompat
import backend.Backend
import config.AppConfig
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Audio books from the start: the floating mini-player on the Featured tab. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AudioPlayerTest {
    companion object {
        val backend: Backend get() = StartRun.backend
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun featuredShowsTheMiniPlayerWhileAnAudioBookIsSaved() {
        // The mini-player's MediaBrowser reaches the app's audio service as bindService would.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ReaderAudioService::class.java),
            Robolectric.setupService(ReaderAudioService::class.java).onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        com.facebook.appevents.k.E(AppConfig.userId(), 101, 10101L, 0L)
        val main = StartRun().launch() as MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag(main.tabPages[1])!!
        assertNotNull(featured.childFragmentManager.findFragmentByTag("AudioDialog"))
    }
}
