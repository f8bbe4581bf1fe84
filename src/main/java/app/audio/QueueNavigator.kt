/*
 * Publishes the player's timeline to the media session as a queue and decides which skip buttons
 * are offered. Every description comes from service.mediaMetadataList at the same index as its
 * timeline window, so that list has to stay aligned with the player's items. Queue item ids are
 * window indices, capped at ten entries around the current item. activeQueueItemId records the
 * current item after each publish.
 */
package app.audio

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import android.os.Bundle
import android.os.ResultReceiver
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService

class QueueNavigator(
    val service: ReaderAudioService,
    val mediaSession: MediaSessionCompat,
) : TimelineQueueNavigator(mediaSession, 10) {

    val window: Timeline.Window = Timeline.Window()
    var activeQueueItemId = -1L

    override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean = false

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        // Throws IndexOutOfBoundsException when the player has more windows than the list has
        // entries.
        return service.mediaMetadataList[windowIndex].description
    }

    override fun getSupportedQueueNavigatorActions(player: Player): Long {
        var actions = 0L
        val timeline: Timeline = player.getCurrentTimeline()
        var enableSkipTo = false
        var enablePrevious = false
        var enableNext = false
        // An empty timeline or a playing ad leaves all three flags false, so no skip action is
        // reported.
        if (!timeline.isEmpty && !player.isPlayingAd()) {
            val windowIndex: Int = player.currentMediaItemIndex
            timeline.getWindow(windowIndex, window)
            val windowCount: Int = timeline.windowCount
            enableSkipTo = windowCount > 1
            val basePlayer = player
            // Because the checks are joined by or, previous stays available for any non-live
            // window even without seek commands.
            enablePrevious = basePlayer.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) || !window.isLive() || basePlayer.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
            if (window.isLive() && window.isDynamic || basePlayer.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)) {
                enableNext = true
            }
        }
        if (enableSkipTo) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
        }
        if (enablePrevious) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        if (enableNext) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
        return actions
    }

    fun publishQueue(player: Player) {
        var isSkipToNextEnabled = false
        val timeline = player.getCurrentTimeline()
        // An empty timeline clears the session queue and marks no item as active.
        if (timeline.isEmpty) {
            mediaSession.setQueue(Collections.emptyList())
            activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID.toLong()
            return
        }
        val queue = ArrayDeque<QueueItem>()
        val queueSize = Math.min(10, timeline.windowCount)
        val currentIndex = player.currentMediaItemIndex
        val activeQueueItemId = currentIndex.toLong()
        queue.add(QueueItem(getMediaDescription(player, currentIndex), activeQueueItemId))

        var firstIndex = currentIndex
        var lastIndex = currentIndex
        val shuffleModeEnabled = player.getShuffleModeEnabled()
        // Grows the queue outward from the current item, one step forward and then one back per
        // pass, until it holds ten items or both ends return -1. For example, with 15 windows and
        // current 3, the passes add 4 and 2, then 5 and 1, then 6 and 0, then only 7, 8 and 9,
        // giving windows 0 to 9.
        isSkipToNextEnabled = (firstIndex != -1 || lastIndex != -1) && queue.size < queueSize
        while (isSkipToNextEnabled) {
            if (lastIndex != -1) {
                lastIndex = timeline.getNextWindowIndex(lastIndex, 0, shuffleModeEnabled)
                if (lastIndex != -1) {
                    queue.add(
                        QueueItem(
                            getMediaDescription(player, lastIndex),
                            lastIndex.toLong()
                        )
                    )
                }
            }
            if (firstIndex != -1 && queue.size < queueSize) {
                firstIndex = timeline.getPreviousWindowIndex(firstIndex, 0, shuffleModeEnabled)
                if (firstIndex != -1) {
                    queue.addFirst(
                        QueueItem(
                            getMediaDescription(player, firstIndex),
                            firstIndex.toLong()
                        )
                    )
                }
            }
            isSkipToNextEnabled = (firstIndex != -1 || lastIndex != -1) && queue.size < queueSize
        }
        mediaSession.setQueue(ArrayList(queue))
        // The field is written only after setQueue, from the local variable of the same name.
        this.activeQueueItemId = activeQueueItemId
    }
}
