package app.resources;

import net.lorrefen.freenovel.R;

/** View ids of the native ad layouts that the ad view binders name, listed by name. */
public abstract class AdIds {
    public static final int ad_btn = R.id.ad_btn;
    public static final int ad_icon = R.id.ad_icon;
    public static final int ad_options_view = R.id.ad_options_view;
    public static final int ad_title = R.id.ad_title;
    public static final int media_view = R.id.media_view;

    private AdIds() {
    }
}
