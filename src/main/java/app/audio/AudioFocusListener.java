/*
 * Receives audio focus changes from AudioManager; the callback only reads
 * ReaderAudioService.FLAG_NONE into a local.
 */
package app.audio;

import android.media.AudioManager;

import net.lorrefen.freenovel.app.audio.service.ReaderAudioService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public final void onAudioFocusChange(int i) {
        int flag = ReaderAudioService.FLAG_NONE;
    }
}
