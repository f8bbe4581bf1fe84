/*
 * Shows the media notification for the audio service. A MediaControllerCompat bound to the session
 * token feeds an inner adapter that supplies the title, subtitle, click intent and cover art. A
 * PlayerNotificationManager built from that adapter, the token and the listener displays them, and
 * it has no player until setPlayer is called. Cover art loads on a main-thread coroutine scope
 * with the fetch moved to IO, and the result is cached for the icon URI last requested.
 */
package net.lorrefen.freenovel.app.audio.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import o6.l_2

/**
 * Helper class to encapsulate code for setting up and interacting with an instance of
 * [PlayerNotificationManager]. In particular, it has code for creating a
 * [MediaControllerCompat] and linking it to the [MediaSessionCompat.Token].
 *
 * From the service, create a new instance, passing it the required [Context],
 * [MediaSessionCompat.Token] and [ReaderAudioService.NotificationListener]. The local
 * [MediaControllerCompat] will be used as the source for the notification's data. To enable
 * the notification on an active [Player], call [setPlayer].
 */
class UampNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: ReaderAudioService.NotificationListener,
) {

    /**
     * SupervisorJob keeps one failed cover load from cancelling the scope for later loads, and the
     * Main dispatcher makes the cache updates and bitmap callbacks run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val playerNotificationManager: PlayerNotificationManager
    /**
     * The adapter reads the session's current metadata from this controller on every call, so the
     * notification follows whatever the session publishes.
     */
    private val mediaController: MediaControllerCompat = MediaControllerCompat(context, sessionToken)

    init {
        val mediaDescriptionAdapter =
            DescriptionAdapter(mediaController)

        l_2.a(context)
        playerNotificationManager = PlayerNotificationManager(
            context,
            mediaDescriptionAdapter,
            notificationListener
        ).apply {
            setMediaSessionToken(sessionToken)
            setSmallIcon(R.mipmap.ic_launcher)
            setFastForwardIncrementMs(0L)
            setRewindIncrementMs(0L)
        }
    }

    /**
     * Until this is called, the notification manager has no player to reflect.
     */
    fun setPlayer(player: Player) {
        playerNotificationManager.setPlayer(player)
    }

    /**
     * Each getter reads mediaController.metadata afresh instead of keeping its own copy of the
     * text.
     */
    private inner class DescriptionAdapter(private val mediaController: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * lastIconUri is set when a load starts, not when it finishes, so it also names the load
         * in flight, while largeIcon holds the last bitmap delivered.
         */
        var lastIconUri: Uri? = null
        var largeIcon: Bitmap? = null

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            mediaController.sessionActivity

        override fun getCurrentContentText(player: Player) =
            mediaController.metadata.description.subtitle

        /**
         * The title falls back to an empty string, but the subtitle is passed on as is, even when
         * null.
         */
        override fun getCurrentContentTitle(player: Player) =
            mediaController.metadata.description.title ?: ""

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val description = mediaController.metadata.description
            val iconUri = description.iconUri
            // A new load starts when the URI changed or nothing is cached yet. Asking twice for
            // the same URI after a load finished returns the cached bitmap, but asking again while
            // the first load is still running launches a second load, because largeIcon is still
            // null.
            if (lastIconUri != iconUri || largeIcon == null) {

                // Load the artwork in the background and hand it to the callback when ready.
                lastIconUri = iconUri
                scope.launch {
                    // A null icon URI yields a null bitmap, so nothing is cached and the callback
                    // is not invoked.
                    val bitmap = iconUri?.let {
                        withContext(Dispatchers.IO) {
                            try {
                                val density = context.resources.displayMetrics.density
                                // With density 2.0 the target is 80 by 106 pixels with 8-pixel
                                // rounded corners.
                                val size = (40 * density).toInt()
                                val cornerSize = (4 * density).toInt()
                                // submit(...).get() blocks until decoding ends, which is why this
                                // runs on Dispatchers.IO.
                                Glide.with(context)
                                    .asBitmap()
                                    .apply(RequestOptions())
                                    .transform(RoundedCorners(cornerSize))
                                    .load(it)
                                    .submit(size, (53 * density).toInt())
                                    .get()
                            } catch (e: Exception) {
                                // Any failure to load or transform the artwork falls back to the
                                // bundled default cover.
                                BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.default_cover
                                )
                            }
                        }
                    }
                    // If a load for a different URI started meanwhile, this stale result is
                    // dropped so an older cover cannot replace the newer one.
                    if (lastIconUri != iconUri) return@launch
                    largeIcon = bitmap
                    largeIcon?.also { callback.onBitmap(it) }
                }
                // Null means no large icon for now, and the bitmap arrives later through the
                // callback.
                return null
            }
            return largeIcon
        }
    }
}
