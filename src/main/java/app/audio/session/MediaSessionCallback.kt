/*
 * Once the browser connects, builds a controller from the session token, attaches a
 * SessionEventHandler, stores the controller on the PlaybackSession and prepares playback; a
 * suspended or failed connection hands false to connected.
 */
package app.audio.session

import android.content.Context
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat

class MediaSessionCallback(
    val player: PlaybackSession, val context: Context,
) : MediaBrowserCompat.ConnectionCallback() {

    override fun onConnected() {
        val controller = MediaControllerCompat(context, player.browser.sessionToken)
        val eventHandler = SessionEventHandler(player)
        // Handler() binds to the calling thread's looper, so controller callbacks arrive on that
        // thread.
        controller.registerCallback(eventHandler, Handler())
        player.mediaController = controller
        player.mediaController.transportControls.prepare()
        player.connected.i(true)
    }

    override fun onConnectionSuspended() {
        player.connected.i(false)
    }

    override fun onConnectionFailed() {
        player.connected.i(false)
    }

}
