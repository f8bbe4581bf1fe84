/*
 * Receives MediaPlayer buffering progress and hands the stored target, the player and the percent
 * to ln.a on every update.
 */
package app.support;

import android.media.MediaPlayer;

import com.inmobi.media.ln;
import com.inmobi.media.x9_2;
import com.inmobi.media.y9_2;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final x9_2 target;

    public BufferingListener(y9_2 target) {
      this.target = target;
   }

   @Override
    public final void onBufferingUpdate(MediaPlayer player, int percent) {
      ln.a(this.target, player, percent);
   }
}
