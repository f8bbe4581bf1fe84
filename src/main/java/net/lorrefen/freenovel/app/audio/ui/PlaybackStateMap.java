/*
 * Gives each PlaybackState ordinal a switch label: STATE_BUFFERING 1, STATE_PLAYING 2, any other
 * state 0.
 */
package net.lorrefen.freenovel.app.audio.ui;

import net.lorrefen.freenovel.app.audio.model.PlaybackState;

/** Ordinal lookup table for switches over playback states. */
public abstract class PlaybackStateMap {
    public static final int[] $SwitchMap$net$lorrefen$freenovel$app$audio$model$PlaybackState;

    static {
        int[] values = new int[PlaybackState.values().length];
        try {
            // A lookup reads values[state.ordinal()], so an unlisted state reads 0 and matches no
            // label.
            values[PlaybackState.STATE_BUFFERING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[PlaybackState.STATE_PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$lorrefen$freenovel$app$audio$model$PlaybackState = values;
    }
}
