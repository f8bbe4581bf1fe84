package app.audio;

import com.google.android.exoplayer2.f1_2;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.t1_2;
import com.google.android.exoplayer2.u_2;

import java.util.List;

import app.dispatch.DispatchingConsumer;

import functions.Function0;

import listeners.ListenerQueue;

import media.PlaybackConfig;

import net.lorrefen.freenovel.app.audio.service.ReaderAudioService;

import controller.ServiceController;

import util.ObjectUtil;
import util.StateChecks;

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

                // Builder settings must be made before builder.s is set, since each checkState
                // rejects changes after that point.
                j builder = new j(readerAudioService);
                StateChecks.checkState(!builder.s);
                // Both builder durations are set to 15000 before the builder is sealed.
                builder.l = 15000;
                StateChecks.checkState(!builder.s);
                builder.m = 15000;
                StateChecks.checkState(!builder.s);
                // Sealing the builder; it is then consumed once by the player constructor.
                builder.s = true;

                t1_2 player = new t1_2(builder);
                PlaybackConfig value = readerAudioService.playbackConfig;
                player.A0();
                u_2 impl = player.c;
                com.google.android.exoplayer2.b_2 audioFocusManager = impl.B;
                ListenerQueue listeners = impl.m;
                impl.W0();
                if (!impl.g0) {
                    // The playback config is only pushed and announced to listeners when it
                    // differs from the current one, avoiding duplicate events.
                    if (!ObjectUtil.areEqual(impl.a0, value)) {
                        impl.a0 = value;
                        impl.L0(1, 3, value);
                        listeners.queue(20, new DispatchingConsumer(value, 22));
                    }
                    audioFocusManager.b(value);
                    impl.i.p(value);
                    boolean playWhenReady = impl.getPlayWhenReady();
                    // Audio focus is re-evaluated for the new config; a result of 1, or not
                    // playing, maps to the first reason code, otherwise the second.
                    int d = audioFocusManager.d(impl.getPlaybackState(), playWhenReady);
                    impl.T0(d, (!playWhenReady || d == 1) ? 1 : 2, playWhenReady);
                    // Queued listener events are delivered together after the state update.
                    listeners.flush();
                }

                player.A0();
                impl.W0();
                // Both blocks are skipped when impl.g0 is set, leaving the player unchanged.
                if (!impl.g0) {
                    impl.A.g(true);
                }

                player.C(readerAudioService.playerListener);
                // Playback speed is taken from the lazily loaded list, indexed by the lazily
                // loaded position; an out-of-range index throws.
                player.l(new f1_2(((Number) ((List) readerAudioService.lazyLoadHelper.getValue()).get(((Number) readerAudioService.lazyFactory.getValue()).intValue())).floatValue()));


                return player;
            default:
                int defaultFlag = ReaderAudioService.FLAG_NONE;
                return new ServiceController(readerAudioService);
        }
    }
}
