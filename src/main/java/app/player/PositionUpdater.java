/*
 * Recomputes the controller's playback position from its last PlaybackStateCompat and calls
 * positionData.i only when the result differs from what positionData.d() returns. Both modes run
 * identical code, so mode only picks the branch.
 */
package app.player;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.r0_2;

public final class PositionUpdater implements Runnable {

    public final int mode;
    public final AudioPlayController owner;

    public PositionUpdater(AudioPlayController audioPlayController, int mode) {
        this.mode = mode;
        this.owner = audioPlayController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // lastPlaybackState is dereferenced without a null check, so it must be set before
                // this runs.
                PlaybackStateCompat playbackState = this.owner.lastPlaybackState;
                r0_2 positionData = this.owner.positionData;
                int state = playbackState.getState();
                long position = playbackState.getPosition();
                // State 3 is playing: position advances by the realtime elapsed since the last
                // update times the playback speed. For example, 10000 ms saved, 2000 ms elapsed
                // and speed 1.5 give 13000; the long cast drops any fraction.
                if (state == 3) {
                    position = (long) ((SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime()) * playbackState.getPlaybackSpeed() + position);
                }
                Long value = Long.valueOf(position);
                Long current = (Long) positionData.d();
                // A null current value counts as changed, so the first run always calls i.
                if (current == null || current.longValue() != position) {
                    positionData.i(value);
                    return;
                }
                return;
            }
            default: {
                PlaybackStateCompat playbackState2 = this.owner.lastPlaybackState;
                r0_2 positionData2 = this.owner.positionData;
                int state2 = playbackState2.getState();
                long position2 = playbackState2.getPosition();
                if (state2 == 3) {
                    // Same extrapolation as mode 0; any other state keeps the saved position
                    // unchanged.
                    position2 = (long) ((SystemClock.elapsedRealtime() - playbackState2.getLastPositionUpdateTime()) * playbackState2.getPlaybackSpeed() + position2);
                }
                long newPosition = position2;
                Long value2 = Long.valueOf(newPosition);
                Long current2 = (Long) positionData2.d();
                if (current2 == null || current2.longValue() != newPosition) {
                    positionData2.i(value2);
                    return;
                }
                return;
            }
        }
    }
}
