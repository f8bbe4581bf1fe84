package group.mix.ad.loader.admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import functions.Function0;

/**
 * The type Ad mob listener.
 */
public final class AdMobInitListener implements OnInitializationCompleteListener {
    /**
     * Kept so that completion can be passed on once initialization finishes; the adManager
     * argument is not stored.
     */
    public final Function0 initCallback;

    /**
     * Instantiates a new Ad mob listener.
     *
     * @param initCallback the init callback
     */
    public AdMobInitListener(AdMobAdLoader adManager, Function0 initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

        // The completion status and callback are passed to a shared handler with no instance.
        AdMobStrategy$initialize$1.onInitializationComplete(null, this.initCallback, initializationStatus);

    }
}
