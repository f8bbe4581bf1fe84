/*
 * Lists the five playback phases, from no state through buffering, playing, paused and stopped.
 */
package net.lorrefen.freenovel.app.audio.model

enum class PlaybackState {
    STATE_NONE,
    STATE_BUFFERING,
    STATE_PLAYING,
    STATE_PAUSED,
    STATE_STOPPED
}
