/*
 * Forwards a MediaPlayer completion to the target along with the player: kind 0 casts the target
 * to d_2 and calls d_2.b, and any other kind casts it to En and calls En.a. A target of the wrong
 * type for its kind fails the cast.
 */
package listeners;

import android.media.MediaPlayer;

import com.inmobi.media.En;
import com.vungle.ads.internal.ui.view.d_2;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    // Selects which target type the callback is forwarded to.
    public final int kind;
    public final Object target;

    public CompletionListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                d_2.b((d_2) obj, mp);
                return;
            default:
                En.a((En) obj, mp);
                return;
        }
    }
}
