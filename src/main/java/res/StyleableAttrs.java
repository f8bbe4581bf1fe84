/*
 * Copies the app's generated R.styleable values into constants, so code in package res can read
 * BannerView and ExpandableTextView attributes without importing the app's R class.
 */
package res;

import net.lorrefen.freenovel.R;

/** The app's declare-styleable arrays and indexes (R.styleable) that BannerView and ExpandableTextView read. */
public final class StyleableAttrs {
    /**
     * Each index constant below is a position in its own array, meant for a TypedArray obtained
     * with that array, so BannerView indexes don't apply to ExpandableTextView.
     */
    public static final int[] BannerView = R.styleable.BannerView;
    public static final int BannerView_elritix_indicator_size = R.styleable.BannerView_elritix_indicator_size;
    public static final int BannerView_elritix_indicator_bottom_margin = R.styleable.BannerView_elritix_indicator_bottom_margin;
    public static final int BannerView_elritix_indicator_color_default = R.styleable.BannerView_elritix_indicator_color_default;
    public static final int BannerView_elritix_indicator_color_selected = R.styleable.BannerView_elritix_indicator_color_selected;
    public static final int BannerView_elritix_indicator_newshap = R.styleable.BannerView_elritix_indicator_newshap;
    public static final int BannerView_elritix_ratio = R.styleable.BannerView_elritix_ratio;
    /**
     * The android_ entries index framework attributes declared in this styleable, read from the
     * same TypedArray as the custom ones.
     */
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int ExpandableTextView_android_textColor = R.styleable.ExpandableTextView_android_textColor;
    public static final int ExpandableTextView_android_textSize = R.styleable.ExpandableTextView_android_textSize;
    public static final int ExpandableTextView_android_maxLines = R.styleable.ExpandableTextView_android_maxLines;
    public static final int ExpandableTextView_android_text = R.styleable.ExpandableTextView_android_text;
}
