/*
 * Builds, posts and removes the media notification of the reader's audio service, and ties it to
 * the service's foreground state. The constructor prepares one broadcast PendingIntent per
 * transport button, each with a per-instance request code. It also builds an IntentFilter of those
 * actions, and stopReceiver is registered with it on the first post. updateNotification picks
 * buttons from the player's state, fills a custom layout from session metadata, fetches artwork in
 * a coroutine when no bitmap is at hand, posts, and promotes the service while playing; playback
 * state 1 cancels instead. cancelNotification reverses registration, posting and foreground state,
 * then stops the service.
 */
package net.lorrefen.freenovel.app.audio.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.i_2
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.h_2
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import callbacks.NotificationHandlerCallback
import com.google.android.exoplayer2.k1_2
import com.google.android.exoplayer2.z1_2
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import net.lorrefen.freenovel.app.audio.ui.AudioActivity
import notifycompat.NotificationAction
import notifycompat.NotificationBuilder
import notifycompat.NotificationPoster
import notifycompat.SideChannelConnection
import notifycompat.SideChannelNotifyTask
import playerstate.PlayerStateHolder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

/**
 * Each instance takes the next instanceCount value as its instanceId, so PendingIntents from
 * different instances use different request codes and don't replace one another.
 */
class PlaybackNotification(
    service: ReaderAudioService,
    sessionHolder: MediaArtwork,
    serviceCallback: group.deny.highlight.a_2?
) {
    companion object {

        /**
         * Shared across instances and only ever incremented, in init.
         */
        @JvmField
        var instanceCount: Int = 0

        private const val NOTIFICATION_CHANNEL_ID = "net.lorrefen.freenovel.reader.audio.NOW_PLAYING"
        /**
         * One fixed id is used for notify, cancel and startForeground, so each post replaces the
         * previous notification instead of stacking.
         */
        private const val NOTIFICATION_ID = 45881
        /**
         * Extra holding the creating instance's id in every button broadcast.
         */
        private const val EXTRA_INSTANCE_ID = "INSTANCE_ID"
        /**
         * The only message code this class posts; postUpdate checks for it to avoid queueing
         * duplicates.
         */
        private const val MSG_POST_UPDATE = 0

        /**
         * These strings serve as broadcast actions and as receiverFilter entries. All but dismiss
         * are also actionsMap keys.
         */
        private const val ACTION_PLAY = "com.google.android.exoplayer.play"
        private const val ACTION_PAUSE = "com.google.android.exoplayer.pause"
        private const val ACTION_STOP = "com.google.android.exoplayer.stop"
        private const val ACTION_REWIND = "com.google.android.exoplayer.rewind"
        private const val ACTION_FAST_FORWARD = "com.google.android.exoplayer.ffwd"
        private const val ACTION_PREVIOUS = "com.google.android.exoplayer.prev"
        private const val ACTION_NEXT = "com.google.android.exoplayer.next"
        /**
         * Dismiss is never a button: it is the notification's deleteIntent and the click target of
         * the close view.
         */
        private const val ACTION_DISMISS = "com.google.android.exoplayer.dismiss"

        /**
         * Forwards the window index and position to m0 of i_2; a player that is not an i_2 throws
         * ClassCastException.
         */
        @JvmStatic
        fun seekTo(player: k1_2, windowIndex: Int, positionMs: Long) {
            (player as i_2).m0(windowIndex, 10, positionMs, false)
        }

        /**
         * Moves by delta milliseconds and clamps the target to 0..duration. With duration 20,000
         * and position 10,000, a delta of 15,000 seeks to 20,000, and a delta of −15,000 seeks to
         * 0.
         */
        @JvmStatic
        fun seekRelative(player: k1_2, delta: Long) {
            val win = player.currentPosition + delta
            val duration = player.duration
            // When duration equals this sentinel, no upper clamp is applied and only the lower
            // bound of 0 holds.
            val positionMs =
                if (duration != -9223372036854775807L) min(win, duration)
                else win

            seekTo(player, (player as i_2).F(), max(positionMs, 0L))
        }

        @JvmStatic
        fun getBroadcastPendingIntent(context: Context, instanceId: Int, action: String): PendingIntent {
            // setPackage limits delivery of the broadcast to this app's own package.
            val intent = Intent(action).setPackage(context.packageName)
            intent.putExtra(EXTRA_INSTANCE_ID, instanceId)
            // Holds FLAG_IMMUTABLE on API 31 and up, where a mutability flag is required, and 0
            // below that.
            val updateCurrentFlag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
                else 0
            // FLAG_UPDATE_CURRENT makes a repeated call with the same action and request code
            // reuse the existing PendingIntent while replacing its extras.
            val flags = updateCurrentFlag or PendingIntent.FLAG_UPDATE_CURRENT
            // The PushAutoTrackHelper hooks receive the same arguments before and after creation;
            // the method returns the object that getBroadcast created.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, instanceId, intent, flags)
            val broadcast = PendingIntent.getBroadcast(context, instanceId, intent, flags)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, instanceId, intent, flags)
            return broadcast
        }
    }

    val context: Context
    val channelId: String
    val notificationId: Int
    val mediaListener: PlayerEventListener
    val sessionHolder: MediaArtwork
    val serviceCallback: group.deny.highlight.a_2?
    val period: z1_2
    val instanceId: Int
    val handler: Handler
    val notificationManager: NotificationPoster
    /**
     * Filled once in init with every button action; looked up by action string when the button
     * list is assembled.
     */
    val actionsMap: HashMap<String, NotificationAction>
    /**
     * Always empty here, yet still consulted as the fallback when an action is missing from
     * actionsMap.
     */
    val extraActions: Map<String, NotificationAction>
    /**
     * Registered on the first post and unregistered in cancelNotification; isForeground keeps the
     * two calls paired.
     */
    val stopReceiver: com.facebook.internal.e_2
    val receiverFilter: IntentFilter
    var player: k1_2? = null
    /**
     * Kept between updates and rebuilt only when the button list changes. It is set to null when
     * playback state 1 leads to cancellation.
     */
    var notificationBuilder: NotificationBuilder? = null
    /**
     * True from the first post until cancelNotification. It guards receiver registration and
     * cancellation so each runs once per cycle.
     */
    var isForeground: Boolean = false
    val dismissIntent: PendingIntent
    /**
     * The button list the cached builder was created with; it is compared with the new list to
     * decide whether the builder can be reused.
     */
    var customActions: ArrayList<NotificationAction>? = null
    val showPlayPause: Boolean
    val showPrevious: Boolean
    /**
     * A positive value adds the fast-forward button, and rewindMs does the same for rewind; zero
     * or less leaves the button out.
     */
    var fastForwardMs: Long
    var rewindMs: Long
    /**
     * Fixed at true and used only for colorized. The notification's ongoing flag comes from a
     * local value in updateNotification.
     */
    val ongoing: Boolean
    val showTimestamp: Boolean
    var smallIconRes: Int
    val category: Int
    val priority: Int
    val visibility: Int
    var sessionToken: MediaSessionCompat.Token? = null

    /**
     * Incremented on each update that arrives without a bitmap; the new value is handed to
     * NotificationInfo for that artwork request.
     */
    var artworkRequestCount = 0

    init {
        context = service.applicationContext
        channelId = NOTIFICATION_CHANNEL_ID
        notificationId = NOTIFICATION_ID
        this.sessionHolder = sessionHolder
        this.serviceCallback = serviceCallback
        period = z1_2()
        // Post-increment, so the first instance gets 0. It must be set before the
        // getBroadcastPendingIntent calls below, which use it as request code.
        instanceId = instanceCount++
        handler = Handler(Looper.getMainLooper(), NotificationHandlerCallback(this, 2))
        notificationManager = NotificationPoster(context)
        mediaListener = PlayerEventListener(this)
        stopReceiver = com.facebook.internal.e_2(this, 9)
        receiverFilter = IntentFilter()
        showPrevious = true
        showPlayPause = true
        ongoing = true
        showTimestamp = true
        smallIconRes = R.drawable.exo_notification_small_icon
        priority = 1
        fastForwardMs = 15000L
        rewindMs = 5000L
        visibility = NotificationCompat.VISIBILITY_PUBLIC
        category = 1
        actionsMap = HashMap()

        actionsMap[ACTION_PLAY] = NotificationAction(
            R.drawable.exo_notification_play,
            context.getString(R.string.exo_controls_play_description),
            getBroadcastPendingIntent(context, instanceId, ACTION_PLAY),
        )
        actionsMap[ACTION_PAUSE] =
            NotificationAction(
                R.drawable.exo_notification_pause,
                context.getString(R.string.exo_controls_pause_description),
                getBroadcastPendingIntent(context, instanceId, ACTION_PAUSE),
            )
        actionsMap[ACTION_STOP] =
            NotificationAction(
                R.drawable.exo_notification_stop,
                context.getString(R.string.exo_controls_stop_description),
                getBroadcastPendingIntent(context, instanceId, ACTION_STOP),
            )
        actionsMap[ACTION_REWIND] =
            NotificationAction(
                R.drawable.exo_notification_rewind,
                context.getString(R.string.exo_controls_rewind_description),
                getBroadcastPendingIntent(context, instanceId, ACTION_REWIND),
            )
        actionsMap[ACTION_FAST_FORWARD] =
            NotificationAction(
                R.drawable.exo_notification_fastforward,
                context.getString(R.string.exo_controls_fastforward_description),
                getBroadcastPendingIntent(context, instanceId, ACTION_FAST_FORWARD),
            )
        actionsMap[ACTION_PREVIOUS] =
            NotificationAction(
                R.drawable.exo_notification_previous,
                context.getString(R.string.exo_controls_previous_description),
                getBroadcastPendingIntent(context, instanceId, ACTION_PREVIOUS),
            )
        actionsMap[ACTION_NEXT] =
            NotificationAction(
                R.drawable.exo_notification_next,
                context.getString(R.string.exo_controls_next_description),
                getBroadcastPendingIntent(context, instanceId, ACTION_NEXT),
            )

        // Every button action goes into the filter, so stopReceiver hears every button press as
        // well as the dismiss broadcast.
        for (action: String in actionsMap.keys) {
            receiverFilter.addAction(action)
        }
        extraActions = Collections.emptyMap()
        // With extraActions empty, this loop adds nothing.
        for (action: String in extraActions.keys) {
            receiverFilter.addAction(action)
        }

        dismissIntent = getBroadcastPendingIntent(context, instanceId, ACTION_DISMISS)
        receiverFilter.addAction(ACTION_DISMISS)
    }

    /**
     * A burst of calls made before the handler runs collapses into a single queued message.
     */
    fun postUpdate() {
        if (!handler.hasMessages(MSG_POST_UPDATE)) handler.sendEmptyMessage(MSG_POST_UPDATE)
    }

    /**
     * Pass null as bitmap to use the cached artwork or start loading it; a non-null bitmap is
     * shown as given.
     */
    fun updateNotification(player: k1_2, bitmap: Bitmap?) {
        val playbackState = player.playbackState
        // True only in states 2 or 3 with playWhenReady set. For example, state 3 while paused
        // gives false, so the notification is not ongoing and the service is not promoted to the
        // foreground.
        val ongoing =
            (playbackState == 2 || playbackState == 3) && player.playWhenReady

        var notificationBuilder = this.notificationBuilder
        val context = this.context
        var builder: NotificationBuilder? = null

        // In state 1 no builder is made, so builder stays null and the code below cancels the
        // notification. Clearing customActions forces a new builder on the next update.
        if (player.playbackState == 1) {
            player.currentTimeline.p()
            customActions = null
        } else {
            val enablePrevious = showPrevious
            val window = period
            val timeline = player.currentTimeline
            val hasPrevious: Boolean
            val hasFastForward: Boolean
            val hasNext: Boolean
            val hasRewind: Boolean
            // Navigation buttons are considered only when timeline.p() is false and no ad is
            // playing; otherwise only play or pause remains.
            if (!timeline.p() && !player.isPlayingAd) {
                val basePlayer = player as i_2
                // The same period object is reused on every update; after this call its g and h
                // fields decide whether previous and next appear.
                timeline.n(basePlayer.F(), window)
                hasPrevious = !(!window.g && window.h && basePlayer.a0() == -1)
                hasRewind = rewindMs > 0L
                hasFastForward = fastForwardMs > 0L
                hasNext = !(!window.h && basePlayer.Z() == -1)
            } else {
                hasPrevious = false
                hasFastForward = false
                hasNext = false
                hasRewind = false
            }

            // The order here is previous, rewind, play/pause, fast-forward, next, and it fixes the
            // positions used for the compact indices below. showPrevious gates both previous and
            // next.
            val actions: MutableList<String> = ArrayList()
            if (enablePrevious && hasPrevious) actions.add(ACTION_PREVIOUS)
            if (hasRewind) actions.add(ACTION_REWIND)
            if (showPlayPause) {
                // Pause is offered when the state is neither 4 nor 1 and playWhenReady is set;
                // otherwise play is offered.
                if (
                    player.playbackState != 4 &&
                    player.playbackState != 1 &&
                    player.playWhenReady
                )
                    actions.add(ACTION_PAUSE) else actions.add(ACTION_PLAY)
            }
            if (hasFastForward) actions.add(ACTION_FAST_FORWARD)
            if (enablePrevious && hasNext) actions.add(ACTION_NEXT)

            // Actions found in neither map are skipped, so this list can be shorter than actions.
            val stringActions = ArrayList<NotificationAction>(actions.size)
            for (i in 0 until actions.size) {
                val action: String = actions.get(i)
                val notificationAction: NotificationAction? =
                    if (actionsMap.containsKey(action)) actionsMap[action] else extraActions[action]
                if (notificationAction != null) stringActions.add(notificationAction)
            }

            // A new builder is made when none exists or the buttons differ, as when pause turns
            // into play after the user pauses. Reusing it otherwise avoids adding the same actions
            // twice.
            if (notificationBuilder == null || stringActions != customActions) {
                notificationBuilder = NotificationBuilder(context, channelId)
                customActions = stringActions
                for (i in 0 until stringActions.size) {
                    val action: NotificationAction? = stringActions.get(i)
                    if (action != null) notificationBuilder.actions.add(action)
                }
            }

            // This is the builder's own Notification object; deleteIntent, icon and when are set
            // on it directly.
            val details = notificationBuilder.notification

            // Compact view shows the pause button while playing, otherwise the play button
            val compactIndices = IntArray(3)
            // With actions [PREVIOUS, REWIND, PAUSE, FAST_FORWARD, NEXT] while playing, pauseIndex
            // is 2, so one compact index, 2, is chosen.
            val pauseIndex = actions.indexOf(ACTION_PAUSE)
            val playIndex = actions.indexOf(ACTION_PLAY)
            val isPlaying = player.playbackState != 4 &&
                    player.playbackState != 1 &&
                    player.playWhenReady
            val compactIconIndicesCount: Int
            if (pauseIndex != -1 && isPlaying) {
                compactIndices[0] = pauseIndex
                compactIconIndicesCount = 1
            } else if (playIndex == -1 || isPlaying) {
                // Playing without a pause entry, or lacking a play entry, leaves no compact index.
                compactIconIndicesCount = 0
            } else {
                compactIndices[0] = playIndex
                compactIconIndicesCount = 1
            }

            compactIndices.copyOf(compactIconIndicesCount)
            // Swiping the notification away fires the dismiss broadcast.
            details.deleteIntent = dismissIntent

            // One RemoteViews serves as both the normal and the expanded content.
            val remoteViews: RemoteViews =
                RemoteViews(context.packageName, R.layout.chapter_reader_notification)
            // Metadata is read fresh from the session controller on every update, so title and
            // subtitle follow the current item.
            val titleMetadata =
                MediaMetadataCompat.fromMediaMetadata((sessionHolder.controller.b as h_2).a.metadata)
            remoteViews.setTextViewText(R.id.title, "${titleMetadata.description.title}")
            val contentMetadata =
                MediaMetadataCompat.fromMediaMetadata((sessionHolder.controller.b as h_2).a.metadata)
            remoteViews.setTextViewText(R.id.content, "${contentMetadata.description.subtitle}")

            notificationBuilder.contentView = remoteViews
            notificationBuilder.bigContentView = remoteViews

            notificationBuilder.visibility = visibility
            // The ongoing flag tracks the local playing state, so a paused notification can be
            // swiped away.
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, ongoing)
            notificationBuilder.color = 0
            notificationBuilder.colorized = this.ongoing
            notificationBuilder.colorizedSet = true
            details.icon = smallIconRes
            notificationBuilder.category = category
            notificationBuilder.priority = priority
            notificationBuilder.notification.defaults = 0

            // The chronometer is shown only on API 21 and up, with showTimestamp set, g0() true,
            // no ad playing, d0() false and parameter a at exactly 1.0.
            if (Build.VERSION.SDK_INT >= 21 && showTimestamp && (player as i_2).g0() && !player.isPlayingAd && !player.d0() && player.playbackParameters.a == 1.0f) {
                // This backdates when by the content position. At 90,000 ms the chronometer starts
                // from 1:30 and counts up with wall time.
                details.`when` = System.currentTimeMillis() - player.contentPosition
                notificationBuilder.showWhen = true
                notificationBuilder.useChronometer = true
            } else {
                notificationBuilder.showWhen = false
                notificationBuilder.useChronometer = false
            }

            val currentBitmap: Bitmap?

            if (bitmap == null) {
                val info = NotificationInfo(this, ++artworkRequestCount)
                val iconMetadata =
                    MediaMetadataCompat.fromMediaMetadata((sessionHolder.controller.b as h_2).a.metadata)
                val currentIconUri = iconMetadata.description.iconUri
                // Artwork is requested only when the icon URI changed or nothing is cached. While
                // the cache stays empty, each update launches another request.
                val cachedBitmap = sessionHolder.currentLargeIcon

                // Load the artwork asynchronously when the icon changed or nothing is cached
                if (sessionHolder.previousIconUri != currentIconUri || cachedBitmap == null) {
                    // The URI is recorded before the launch, so a later update with the same URI
                    // and a filled cache reuses the cached bitmap.
                    sessionHolder.previousIconUri = currentIconUri
                    sessionHolder.scopeOwner.scope.launch {
                        getCurrentLargeIcon(sessionHolder, currentIconUri, info)
                    }
                    // During this update the image view is given null.
                    currentBitmap = null
                } else currentBitmap = cachedBitmap
            } else currentBitmap = bitmap
            remoteViews.setImageViewBitmap(R.id.image, currentBitmap)

            val basePlayer = player as i_2
            // Both the icon and the click target of the play view depend on g0().
            remoteViews.setImageViewResource(
                R.id.play,
                if (basePlayer.g0()) R.drawable.ic_player_notification_pause
                else R.drawable.ic_player_notification_play
            )
            val audioController = PlayerStateHolder.controller
            val cmp = audioController.currentState().controlsEnabled
            // When controls are disabled, the play view gets the activity intent instead, further
            // down.
            if (cmp) {
                remoteViews.setOnClickPendingIntent(R.id.play, if (basePlayer.g0()) getBroadcastPendingIntent(context, instanceId, ACTION_PAUSE) else getBroadcastPendingIntent(context, instanceId, ACTION_PLAY))
            }
            // The close view sends the same dismiss broadcast as swiping.
            remoteViews.setOnClickPendingIntent(R.id.close, getBroadcastPendingIntent(context, instanceId, ACTION_DISMISS))

            val bookId = audioController.currentState().bookId
            val chapterId = audioController.currentState().chapterId
            // The extras carry the current book and chapter so the activity opens on them. With
            // FLAG_UPDATE_CURRENT and request code instanceId, each update replaces the previous
            // extras.
            val intent = Intent(context, AudioActivity::class.java).apply {
                putExtra("book_id", bookId)
                putExtra("chapter_id", chapterId)

                setPackage(context.packageName)
            }
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            val activityFlags = PendingIntent.FLAG_UPDATE_CURRENT or flags
            PushAutoTrackHelper.hookIntentGetActivity(context, instanceId, intent, activityFlags)
            val activity = PendingIntent.getActivity(context, instanceId, intent, activityFlags)
            PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, instanceId, intent, activityFlags)
            remoteViews.setOnClickPendingIntent(R.id.ll_audio_container, activity)
            if (!cmp) remoteViews.setOnClickPendingIntent(R.id.play, activity)
            // Tapping the notification body opens the session's activity, while the container view
            // inside the layout opens AudioActivity.
            notificationBuilder.contentIntent = (sessionHolder.controller.b as h_2).a.sessionActivity

            builder = notificationBuilder
        }

        // builder is null only after the state 1 branch.
        this.notificationBuilder = builder
        if (builder == null) {
            cancelNotification()
            return
        }

        val notification: Notification = builder.build()
        val extras = NotificationCompat.getExtras(notification)
        // When the extras ask for the side channel, the notification goes to a
        // SideChannelNotifyTask and any platform entry with this id is cancelled; otherwise it is
        // posted directly.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            val task = SideChannelNotifyTask(notificationManager.context.packageName, notificationId, notification)
            // The shared SideChannelConnection is created lazily under the lock, so concurrent
            // updates create only one.
            synchronized(NotificationPoster.sideChannelLock) {
                if (NotificationPoster.sideChannel == null) {
                    NotificationPoster.sideChannel = SideChannelConnection(notificationManager.context.applicationContext)
                }
                NotificationPoster.sideChannel!!.handler.obtainMessage(0, task).sendToTarget()
            }
            notificationManager.platformManager.cancel(null, notificationId)
        } else {
            val platformManager = notificationManager.platformManager
            platformManager.notify(null, notificationId, notification)
            PushAutoTrackHelper.onNotify(platformManager, null, notificationId, notification)
        }
        // The receiver is registered on the first post only. API 34 and up requires an export
        // flag, and RECEIVER_NOT_EXPORTED keeps other apps from sending these actions to it.
        if (!isForeground) {
            isForeground = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                this.context.registerReceiver(stopReceiver, receiverFilter, Context.RECEIVER_NOT_EXPORTED)
            else this.context.registerReceiver(stopReceiver, receiverFilter)
        }

        // Without a callback, the service is never promoted to the foreground.
        val callback = serviceCallback
        if (callback != null) {
            val service = callback.b as ReaderAudioService
            // Promotion happens once while ongoing, and isForegroundStarted stops repeats. Pausing
            // alone does not demote the service here.
            if (ongoing && !service.isForegroundStarted) {
                // The service is first started, then promoted with this notification under the
                // same id.
                ContextCompat.startForegroundService(
                    service.applicationContext,
                    Intent(service.applicationContext, ReaderAudioService::class.java)
                )
                service.startForeground(notificationId, notification)
                service.isForegroundStarted = true
            }
        }
    }

    /**
     * Returns at once unless isForeground is set, which keeps unregisterReceiver paired with the
     * registration in updateNotification.
     */
    fun cancelNotification() {
        if (!isForeground) return
        isForeground = false
        // Dropping pending messages leaves no queued update message after cancellation.
        handler.removeMessages(MSG_POST_UPDATE)
        notificationManager.platformManager.cancel(null, notificationId)
        context.unregisterReceiver(stopReceiver)

        val callback = serviceCallback
        if (callback != null) {
            val service = callback.b as ReaderAudioService
            // stopForeground(true) also removes the foreground notification, and stopSelf then
            // ends the service.
            service.stopForeground(true)
            service.isForegroundStarted = false
            service.stopSelf()
        }
    }
}
