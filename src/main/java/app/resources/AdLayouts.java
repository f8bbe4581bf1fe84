package app.resources;

import net.lorrefen.freenovel.R;

/** Layout resource ids of the native ad views, listed by name. */
public abstract class AdLayouts {
    public static final int fullscreen_native_ad_max_layout = R.layout.fullscreen_native_ad_max_layout;
    public static final int player_native_ad_max_layout = R.layout.player_native_ad_max_layout;
    public static final int reader_chapter_end_max_layout = R.layout.reader_chapter_end_max_layout;

    private AdLayouts() {
    }
}
