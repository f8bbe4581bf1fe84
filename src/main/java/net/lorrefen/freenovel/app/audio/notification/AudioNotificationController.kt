package net.lorrefen.freenovel.app.audio.notification

import control.SessionController

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.support.v4.media.session.`MediaSessionCompat$Token`

import com.google.android.exoplayer2.k

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService

import util.AssociateByCollector
import util.Assertions
import util.DrawableProvider

import group.deny.highlight.ThemeCheckListener

/**
 * Builds the player notification for the audio service and binds it to the session token and a
 * player; only one player is attached at a time.
 */
class AudioNotificationController(
    val service: ReaderAudioService,
    token: `MediaSessionCompat$Token`,
    playerNotificationListener: ThemeCheckListener
) {

    val playerNotificationManager: HighlightImpl
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        val mNotificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val adapter = SessionController(service, token)
        val mediaArtwork = MediaArtwork(this, adapter)
        val notificationProvider = DrawableProvider.of(service)

        playerNotificationManager = HighlightImpl(
            service,
            mediaArtwork,
            playerNotificationListener

        )

        val mediaSessionCompat = token
        // Each setter below runs the same pattern: assign only when the value differs, and redraw
        // only if the notification is already started, so construction never posts a notification
        // early.
        if (!AssociateByCollector.areEqual(playerNotificationManager.token, mediaSessionCompat)) {
            playerNotificationManager.token = mediaSessionCompat
            if (playerNotificationManager.isStarted) {
                playerNotificationManager.updateNotification()
            }
        }

        if (playerNotificationManager.smallIconRes != R.mipmap.ic_launcher) {
            playerNotificationManager.smallIconRes = R.mipmap.ic_launcher
            if (playerNotificationManager.isStarted) playerNotificationManager.updateNotification()
        }

        // Zero resets both the update time and the position fields.
        var flagsCheck = 0L
        if (playerNotificationManager.lastUpdateTime != flagsCheck) {
            playerNotificationManager.lastUpdateTime = flagsCheck
            if (playerNotificationManager.isStarted) playerNotificationManager.updateNotification()
        }

        if (playerNotificationManager.lastPosition != flagsCheck) {
            playerNotificationManager.lastPosition = flagsCheck
            if (playerNotificationManager.isStarted) playerNotificationManager.updateNotification()
        }
    }

    fun setPlayer(player: k) {
        val notificationManager = playerNotificationManager
        val playerListener = notificationManager.playerStateListener
        // Both the caller and the player must be on the main looper, because listener registration
        // and redraws happen on the calling thread.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(player.t() == Looper.getMainLooper())
        // Attaching the same player twice is a no-op, so the listener is never registered twice.
        if (notificationManager.currentPlayer === player) {
            return
        }
        val currentPlayer = notificationManager.currentPlayer
        // The listener is detached from the old player first, so it stops receiving events from a
        // player that is no longer shown.
        currentPlayer?.p(playerListener)
        notificationManager.currentPlayer = player
        player.C(playerListener)
        notificationManager.updateNotification()
    }


}
