/*
 * Builds the media-style playback notification for the audio service and attaches it to a player.
 * The constructor wires a PlayerNotificationManager to the session token, to a MediaArtwork
 * description adapter that also gets a controller on that token, and to the listener the service
 * supplies. It then turns off fast-forward and rewind. setPlayer is the second step: nothing
 * reaches the notification until a player is attached, and that call must come from the main
 * thread.
 */
package net.lorrefen.freenovel.app.audio.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.Assertions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService


class AudioNotificationController(
    val service: ReaderAudioService,
    token: MediaSessionCompat.Token,
    playerNotificationListener: PlayerNotificationManager.NotificationListener
) {

    val playerNotificationManager: PlayerNotificationManager
    /**
     * Main-thread coroutine scope; its SupervisorJob keeps one failing child from cancelling the
     * rest.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        val mNotificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val adapter = MediaControllerCompat(service, token)
        val mediaArtwork = MediaArtwork(this, adapter)

        playerNotificationManager = PlayerNotificationManager.Builder(service, NOW_PLAYING_NOTIFICATION_ID, NOW_PLAYING_CHANNEL_ID)
            .setChannelNameResourceId(R.string.app_name)
            .setMediaDescriptionAdapter(mediaArtwork)
            .setNotificationListener(playerNotificationListener)
            .build()

        val mediaSessionCompat = token
        // Each setter only redraws when the value changed and the notification is already started,
        // so construction never posts a notification early.
        playerNotificationManager.setMediaSessionToken(mediaSessionCompat)
        playerNotificationManager.setSmallIcon(R.mipmap.ic_launcher)
        // Zero fast-forward and rewind steps: neither action is offered.
        playerNotificationManager.setUseFastForwardAction(false)
        playerNotificationManager.setUseRewindAction(false)
    }

    fun setPlayer(player: Player) {
        val notificationManager = playerNotificationManager
        // Called off the main thread, or with a player on another looper, these checks throw
        // IllegalStateException or IllegalArgumentException instead of attaching.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(player.applicationLooper == Looper.getMainLooper())
        // Attaching the same player twice is a no-op; the old player's listener is detached first.
        notificationManager.setPlayer(player)
    }

    companion object {
        const val NOW_PLAYING_CHANNEL_ID = "net.lorrefen.freenovel.reader.audio.NOW_PLAYING"
        /**
         * One fixed id, so every update replaces the same notification; the listener's
         * startForeground receives this id too.
         */
        const val NOW_PLAYING_NOTIFICATION_ID = 45881
    }


}
