package ut;

import net.lorrefen.freenovel.R;

/** The app's colour ids (R.color) under the name the widgets use. */
public final class ColorResIds {
    public static final int color_666666 = R.color.color_666666;
    public static final int color_999999 = R.color.color_999999;
}
