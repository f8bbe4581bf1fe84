/*
 * Runnable that passes its stored zb_2 target to the static b method of the banner, interstitial
 * or rewarded loader class. The choice is made by the kind code fixed at construction.
 */
package app.adloader;

import com.ironsource.zb_2;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoadTask implements Runnable {
    public final zb_2 target;
    public final int kind;

    public AdLoadTask(zb_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BannerAdLoader.b(this.target);
                return;
            case 1:
                InterstitialAdLoader.b(this.target);
                return;
            // Any kind other than 0 or 1, negative values included, goes to the rewarded loader.
            default:
                RewardedAdLoader.b(this.target);
                return;
        }
    }
}
