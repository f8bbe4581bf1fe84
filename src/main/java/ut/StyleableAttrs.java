package ut;

import net.lorrefen.freenovel.R;

/** The app's declare-styleable arrays and indexes (R.styleable) under the name the widgets use. */
public final class StyleableAttrs {
    public static final int[] CustomBoldTextView = R.styleable.CustomBoldTextView;
    public static final int CustomBoldTextView_customTextBold = R.styleable.CustomBoldTextView_customTextBold;
}
