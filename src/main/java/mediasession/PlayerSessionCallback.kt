/*
 * Turns media session requests into actions on the connector's player or playback preparer, and
 * keeps the session's playback state and queue in step with player events. Most request handlers
 * first call an availability check on SessionConnector with a handler-specific bit value and do
 * nothing when it returns false. The seek handlers G and u clamp their target between zero and the
 * duration. r() is the event listener. It compares the player with lastWindowIndex and
 * lastTimelineSize from the previous event batch, then asks the connector to update playback state
 * and queue at most once each per batch.
 */
package mediasession

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.i_2
import android.support.v4.media.session.r_2
import com.google.android.exoplayer2.f1_2
import com.google.android.exoplayer2.h1_2
import com.google.android.exoplayer2.i1_2
import com.google.android.exoplayer2.k1_2
import kotlin.math.max
import kotlin.math.min

internal class PlayerSessionCallback(
    val connector: SessionConnector,
) : r_2(), i1_2 {

    /**
     * Both fields hold values seen by the previous r() call and start at 0, so the first event
     * batch compares against zero.
     */
    var lastWindowIndex = 0
    var lastTimelineSize = 0

    override fun A(uri: Uri, extras: Bundle?) {
        // Only the availability check runs here.
        SessionConnector.isPreparerEnabled(connector, 8192L)
    }

    override fun B() {
        // Only the availability check runs here.
        SessionConnector.isPreparerEnabled(connector, 16384L)
    }

    override fun C(mediaId: String, extras: Bundle?) {
        if (SessionConnector.isPreparerEnabled(connector, 32768L)) {
            // Prepares the media without starting playback. y() passes true instead.
            connector.playbackPreparer.preparePlay(mediaId, /* playWhenReady = */ false, extras)
        }
    }

    override fun D(query: String, extras: Bundle?) {
        // Only the availability check runs here.
        SessionConnector.isPreparerEnabled(connector, 65536L)
    }

    override fun E(uri: Uri, extras: Bundle?) {
        // Only the availability check runs here.
        SessionConnector.isPreparerEnabled(connector, 131072L)
    }

    override fun F() {}

    override fun G() {
        if (SessionConnector.isPlayerEnabled(connector, 8L)) {
            (connector.player as i_2).let { forwardingPlayer ->
                val offset = -forwardingPlayer.L()
                // Subtracts L() from the current position. For example, position 3000 with L() of
                // 5000 gives a target of -2000.
                val target = forwardingPlayer.currentPosition + offset
                val duration = forwardingPlayer.duration
                // When the duration is known, the target is capped at it, and the result is never
                // below 0. The target of -2000 becomes 0. When the duration equals TIME_UNSET, the
                // cap is skipped so that an unknown length does not limit the seek.
                forwardingPlayer.n0(11, max(if (duration != TIME_UNSET) min(target, duration) else target, 0L))
            }
        }
    }

    override fun H(positionMs: Long) {
        if (SessionConnector.isPlayerEnabled(connector, 256L)) {
            val player = connector.player
            // Stays in the window index that F() returns and seeks to positionMs without any
            // clamping here.
            val windowIndex = player.F()
            (player as i_2).m0(windowIndex, 10, positionMs, false)
        }
    }

    override fun I() {}

    override fun J(speed: Float) {
        // A speed of zero or below is ignored.
        if (SessionConnector.isPlayerEnabled(connector, 4194304L) && speed > 0) {
            connector.player.let { forwardingPlayer ->
                val playbackParameters = forwardingPlayer.playbackParameters
                // Only the speed is replaced. The second field of the current playback parameters
                // is carried over unchanged.
                forwardingPlayer.l(f1_2(speed, playbackParameters.b))
            }
        }
    }

    override fun K() {}

    override fun L() {}

    override fun M(repeatMode: Int) {
        if (SessionConnector.isPlayerEnabled(connector, 262144L)) {
            // Session repeat modes 2 and 3 both map to the player's mode 2.
            val exoRepeatMode = when (repeatMode) {
                1 -> 1
                // Any other value, including 0 or an unknown mode, turns repeat off as mode 0.
                2, 3 -> 2
                else -> 0
            }
            connector.player.setRepeatMode(exoRepeatMode)
        }
    }

    override fun N(shuffleMode: Int) {
        if (SessionConnector.isPlayerEnabled(connector, 2097152L)) {
            // Modes 1 and 2 enable shuffle. Every other value disables it.
            val enabled = shuffleMode == 1 || shuffleMode == 2
            connector.player.setShuffleModeEnabled(enabled)
        }
    }

    override fun O() {
        if (SessionConnector.isQueueEnabled(connector, 32L)) {
            (connector.player as i_2).p0()
        }
    }

    override fun P() {
        if (SessionConnector.isQueueEnabled(connector, 16L)) {
            (connector.player as i_2).q0()
        }
    }

    override fun Q(id: Long) {
        if (SessionConnector.isQueueEnabled(connector, 4096L)) {
            val player = connector.player
            val timeline = player.currentTimeline
            if (!timeline.p() && !player.isPlayingAd) {
                // toInt keeps only the low 32 bits, so an id beyond the Int range can wrap. The
                // range check below then rejects it only if the result falls outside the bounds.
                val index = id.toInt()
                // Valid ids run from 0 to o() minus 1. With o() equal to 5, an id of 5 is ignored.
                if (0 <= index && index < timeline.o()) {
                    (player as i_2).m0(index, 10, /* positionMs = */ TIME_UNSET, false)
                }
            }
        }
    }

    override fun R() {
        if (SessionConnector.isPlayerEnabled(connector, 1L)) {
            connector.player.stop()
            // With resetOnStop, x() runs after stop().
            if (connector.resetOnStop) {
                (connector.player as i_2).x()
            }
        }
    }

    override fun m() {}

    override fun o() {}

    override fun p(command: String, extras: Bundle?, cb: ResultReceiver?) {
        if (connector.player != null) {
            // Every commandReceivers entry gets the command before any customCommandReceivers
            // entry. Nothing is sent when there is no player.
            for (commandReceiver in connector.commandReceivers) {
                commandReceiver.onCommand(connector.player, command)
            }
            for (commandReceiver in connector.customCommandReceivers) {
                commandReceiver.onCommand(connector.player, command)
            }
        }
    }

    override fun q(action: String) {
        if (connector.player != null && connector.customActions.containsKey(action)) {
            // A registered custom action cannot be run and always fails.
            throw ClassCastException()
        }
    }

    override fun r(player: k1_2, events: h1_2) {
        // The flags collect the results of all checks below, so each connector update runs at most
        // once per event batch.
        var notifyPlaybackState = false
        var notifyQueue = false

        if (events.a.flags.get(11)) {
            if (lastWindowIndex != player.F()) {
                connector.queueNavigator?.also { queueNavigator ->
                    if (queueNavigator.activeQueueItemId == -1L || player.currentTimeline.o() > 10) {
                        queueNavigator.publishQueue(player)
                    } else if (!player.currentTimeline.p()) {
                        queueNavigator.activeQueueItemId = player.F().toLong()
                    }
                }
                notifyQueue = true
            }
            notifyPlaybackState = true
        }

        if (events.a.flags.get(0)) {
            val currentTimelineSize = player.currentTimeline.o()
            val currentWindowIndex = player.F()
            connector.queueNavigator?.also { queueNavigator ->
                queueNavigator.publishQueue(player)
                notifyPlaybackState = true
            } ?: also {
                if (lastTimelineSize != currentTimelineSize || lastWindowIndex != currentWindowIndex) {
                    notifyPlaybackState = true
                }
            }
            lastTimelineSize = currentTimelineSize
            notifyQueue = true
        }

        // This must come after both checks above, because they compare against the previous index.
        // For example, if the last index is 2 and F() is now 3, the branch runs once, 3 is stored,
        // and a later batch with index 3 does not repeat it.
        lastWindowIndex = player.F()

        if (events.a(4, 5, 7, 8, 12)) {
            notifyPlaybackState = true
        }

        if (events.a(9)) {
            // Republishing uses connector.player, not the player given to the event, and needs
            // both it and the navigator to be non-null.
            connector.queueNavigator?.also { queueNavigator ->
                connector.player?.also { currentPlayer ->
                    queueNavigator.publishQueue(currentPlayer)
                }
            }
            notifyPlaybackState = true
        }

        if (notifyPlaybackState) {
            // Playback state is updated before the queue when both are needed.
            connector.updatePlaybackState()
        }
        if (notifyQueue) {
            connector.updateQueue()
        }
    }

    override fun u() {
        if (SessionConnector.isPlayerEnabled(connector, 64L)) {
            (connector.player as i_2).let { forwardingPlayer ->
                val offset = forwardingPlayer.B()
                val target = forwardingPlayer.currentPosition + offset
                val duration = forwardingPlayer.duration
                // The forward target is capped the same way. With duration 10000, position 9000
                // and B() of 15000, min(24000, 10000) gives 10000.
                forwardingPlayer.n0(12, max(if (duration != TIME_UNSET) min(target, duration) else target, 0L))
            }
        }
    }

    override fun v(mediaButtonEvent: Intent?): Boolean {
        return super.v(mediaButtonEvent)
    }

    override fun w() {
        if (SessionConnector.isPlayerEnabled(connector, 2L)) {
            (connector.player as i_2).setPlayWhenReady(false)
        }
    }

    override fun x() {
        // Whichever branch runs, setPlayWhenReady(true) follows.
        if (SessionConnector.isPlayerEnabled(connector, 4L)) {
            // In state 1, the preparer prepares to play when one is set, else c() runs. In state 4,
            // the player seeks back within the current window before play resumes.
            if (connector.player.playbackState == 1) {
                if (connector.playbackPreparer == null) {
                    connector.player.c()
                } else {
                    connector.playbackPreparer.onPrepare(/* playWhenReady = */ true)
                }
            } else if (connector.player.playbackState == 4) {
                val player = connector.player
                val windowIndex = player.F()
                (player as i_2).m0(windowIndex, 10, /* positionMs = */ TIME_UNSET, false)
            }
            (connector.player as i_2).setPlayWhenReady(true)
        }
    }

    override fun y(mediaId: String, extras: Bundle?) {
        if (SessionConnector.isPreparerEnabled(connector, 1024L)) {
            connector.playbackPreparer.preparePlay(mediaId, /* playWhenReady = */ true, extras)
        }
    }

    override fun z(query: String, extras: Bundle?) {
        // Only the availability check runs here.
        SessionConnector.isPreparerEnabled(connector, 2048L)
    }

    companion object {
        /**
         * Compared with the player's duration to detect an unknown length, which skips the upper
         * clamp in G() and u().
         */
        private const val TIME_UNSET = -9223372036854775807L
    }
}
