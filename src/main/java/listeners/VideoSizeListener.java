/*
 * Forwards a MediaPlayer video size change, with the player and the new width and height, to a
 * static method of the target's class: kind 0 calls d_2.a, kind 1 calls ie_2.a and any other kind
 * calls uc_2.a. The target must be of the type its kind names, or the cast fails.
 */
package listeners;

import android.media.MediaPlayer;

import com.inmobi.media.ie_2;
import com.inmobi.media.uc_2;
import com.vungle.ads.internal.ui.view.d_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    // Selects which target type the callback is forwarded to.
    public final int kind;
    public final Object target;

    public VideoSizeListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                d_2.a((d_2) obj, mp, width, height);
                return;
            case 1:
                ie_2.a((ie_2) obj, mp, width, height);
                return;
            default:
                uc_2.a((uc_2) obj, mp, width, height);
                return;
        }
    }
}
