package res;

import net.lorrefen.freenovel.R;

/** The app's drawables (R.drawable) that BannerView reads. */
public final class Drawables {
    public static final int bg_banner_mask = R.drawable.bg_banner_mask;
}
