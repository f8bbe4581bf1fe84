package app.media.item;

/**
 * Receives one boolean to turn playback-related behaviour on or off.
 */
public interface PlaybackListener {

    void setEnabled(boolean enabled);
}
