/*
 * Holds shared placeholder media session values, built once when the class is first loaded: a
 * playback state with state 0 (STATE_NONE), position 0, speed 0, no actions and no active queue
 * item, and metadata with an empty media ID and zero duration.
 */
package app.audio.session;

import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;

public abstract class MediaSessionDefaults {
    public static final MediaMetadataCompat EMPTY_METADATA;
    public static final PlaybackStateCompat EMPTY_PLAYBACK_STATE;

    static {
        ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
        // Read only once, so the empty state's update time stays fixed at class load.
        long elapsedRealtime = SystemClock.elapsedRealtime();

        EMPTY_PLAYBACK_STATE = new PlaybackStateCompat.Builder().setState(0, 0L, 0.0f, elapsedRealtime)
                .setBufferedPosition(0L).setActions(0L).setActiveQueueItemId(-1L).build();

        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString("android.media.metadata.MEDIA_ID", "");
        metadataBuilder.putLong("android.media.metadata.DURATION", 0L);

        EMPTY_METADATA = metadataBuilder.build();
    }
}
