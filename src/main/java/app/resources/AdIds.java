/*
 * Mirrors each R.id view id under the same name as a static int, so code reading these fields gets
 * exactly the id that the generated R class holds.
 */
package app.resources;

import net.lorrefen.freenovel.R;

/** View ids of the native ad layouts that the ad view binders name, listed by name. */
public abstract class AdIds {
    public static final int ad_btn = R.id.ad_btn;
    public static final int ad_icon = R.id.ad_icon;
    public static final int ad_options_view = R.id.ad_options_view;
    public static final int ad_title = R.id.ad_title;
    public static final int media_view = R.id.media_view;
    public static final int ad_card_view = R.id.ad_card_view;
    public static final int ad_flag = R.id.ad_flag;
    public static final int ad_mark_view = R.id.ad_mark_view;
    public static final int ad_medium_view = R.id.ad_medium_view;
    public static final int ad_view_root = R.id.ad_view_root;
    public static final int bottom_shadow = R.id.bottom_shadow;
    public static final int media_view_mark = R.id.media_view_mark;
    public static final int reader_native_ad_view = R.id.reader_native_ad_view;

    /**
     * Private, and the class is abstract, so it is never instantiated; it holds only static
     * fields.
     */
    private AdIds() {
    }
}
