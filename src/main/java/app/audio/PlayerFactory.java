/*
 * Builds, on each invoke, one of two new objects for ReaderAudioService, chosen by kind. Kind 0
 * gives a configured ExoPlayer; every other kind gives a ProgressiveMediaSource.Factory over a
 * DefaultDataSource.Factory. The service supplies the context, the audio attributes, the player
 * listener and two lazy values that together pick the playback speed.
 */
package app.audio;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.audio.AudioAttributes;

import java.util.List;

import functions.Function0;

import net.lorrefen.freenovel.app.audio.service.ReaderAudioService;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;


public final class PlayerFactory implements Function0 {

    public final int kind;
    public final ReaderAudioService service;

    public PlayerFactory(ReaderAudioService readerAudioService, int kind) {
        this.kind = kind;
        this.service = readerAudioService;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;

        ReaderAudioService readerAudioService = this.service;
        switch (kind) {
            case 0:
                int flagNone = ReaderAudioService.FLAG_NONE;

                // Seeking back and forward both move 15000 ms; the builder is consumed once.
                ExoPlayer player = new ExoPlayer.Builder(readerAudioService)
                        .setSeekBackIncrementMs(15000)
                        .setSeekForwardIncrementMs(15000)
                        .build();
                // The service's audio attributes, with audio focus handled by the player.
                AudioAttributes value = readerAudioService.playbackConfig;
                player.setAudioAttributes(value, true);
                // Playback pauses when the output becomes noisy (headphones unplugged).
                player.setHandleAudioBecomingNoisy(true);

                player.addListener(readerAudioService.playerListener);
                // The speed comes from a list: the lazyLoadHelper value is cast to List and
                // indexed by the lazyFactory value as an int, and that element's float is the
                // speed. For example, index 2 of [0.5, 1.0, 1.5] gives 1.5; an index outside the
                // list throws.
                player.setPlaybackParameters(new PlaybackParameters(((Number) ((List) readerAudioService.lazyLoadHelper.getValue()).get(((Number) readerAudioService.lazyFactory.getValue()).intValue())).floatValue()));

                return player;
            default:
                int defaultFlag = ReaderAudioService.FLAG_NONE;
                // A fresh factory is made on each call, with the service passed as the Android
                // Context for DefaultDataSource.
                return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(readerAudioService));
        }
    }
}
