package app.audio

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.i_2
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.z
import com.google.android.exoplayer2.a2_2
import com.google.android.exoplayer2.k
import com.google.android.exoplayer2.k1_2
import com.google.android.exoplayer2.z1_2
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService

class QueueNavigator(
    val service: ReaderAudioService,
    val mediaSession: z,
) : ia.a_2 {

    val window: z1_2 = z1_2()
    var activeQueueItemId = -1L

    override fun a(player: k, command: String) {
    }

    fun getMediaDescription(player: k1_2, windowIndex: Int): MediaDescriptionCompat {
        // Indexes mediaMetadataList directly, so windowIndex must be below its size.
        return service.mediaMetadataList[windowIndex].description
    }

    fun getSupportedQueueNavigatorActions(player: k): Long {
        var actions = 0L
        val timeline: a2_2 = player.getCurrentTimeline()
        var enableSkipTo = false
        var enablePrevious = false
        var enableNext = false
        // An empty timeline or a playing ad reports no navigation actions.
        if (!timeline.p() && !player.isPlayingAd()) {
            val windowIndex: Int = player.F()
            timeline.n(windowIndex, window)
            val windowCount: Int = timeline.o()
            // Skipping to a queue item needs at least two windows.
            enableSkipTo = windowCount > 1
            val basePlayer = player as i_2
            enablePrevious = basePlayer.c0(5) || !window.a() || basePlayer.c0(6)
            if (window.a() && window.h || basePlayer.c0(8)) {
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

    fun publishQueue(player: k1_2) {
        var isSkipToNextEnabled = false
        val timeline = player.getCurrentTimeline()
        // An empty timeline publishes an empty queue and resets the active id to UNKNOWN_ID.
        if (timeline.p()) {
            mediaSession.B(Collections.emptyList())
            activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID.toLong()
            return
        }
        val queue = ArrayDeque<QueueItem>()
        // At most 10 items are published, however long the timeline is.
        val queueSize = Math.min(10, timeline.o())
        val currentIndex = player.F()
        val activeQueueItemId = currentIndex.toLong()
        // Item ids are window indices, so the active id equals the current index.
        queue.add(QueueItem(null, getMediaDescription(player, currentIndex), activeQueueItemId))

        var firstIndex = currentIndex
        var lastIndex = currentIndex
        val shuffleModeEnabled = player.getShuffleModeEnabled()
        isSkipToNextEnabled = (firstIndex != -1 || lastIndex != -1) && queue.size < queueSize
        // Grows outward from the current item, one after and then one before per pass, until both
        // ends run out or the cap is reached.
        while (isSkipToNextEnabled) {
            if (lastIndex != -1) {
                lastIndex = timeline.e(lastIndex, 0, shuffleModeEnabled)
                if (lastIndex != -1) {
                    queue.add(
                        QueueItem(
                            null,
                            getMediaDescription(player, lastIndex),
                            lastIndex.toLong()
                        )
                    )
                }
            }
            // Checked again because the item just added after may have reached the cap.
            if (firstIndex != -1 && queue.size < queueSize) {
                firstIndex = timeline.k(firstIndex, 0, shuffleModeEnabled)
                if (firstIndex != -1) {
                    // addFirst keeps earlier items ahead of the current one in queue order.
                    queue.addFirst(
                        QueueItem(
                            null,
                            getMediaDescription(player, firstIndex),
                            firstIndex.toLong()
                        )
                    )
                }
            }
            isSkipToNextEnabled = (firstIndex != -1 || lastIndex != -1) && queue.size < queueSize
        }
        mediaSession.B(ArrayList(queue))
        this.activeQueueItemId = activeQueueItemId
    }
}
