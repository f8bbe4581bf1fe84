/*
 * Copies the widgets' styleable arrays and attribute indexes from the app's R class into Java
 * constants. Each array is what obtainStyledAttributes takes, and each index reads one attribute
 * from the TypedArray it returns.
 */
package ut;

import net.lorrefen.freenovel.R;

/** The app's declare-styleable arrays and indexes (R.styleable) under the name the widgets use. */
public final class StyleableAttrs {
    public static final int[] CustomBoldTextView = R.styleable.CustomBoldTextView;
    /**
     * A position within the CustomBoldTextView array, not an attribute id.
     */
    public static final int CustomBoldTextView_customTextBold = R.styleable.CustomBoldTextView_customTextBold;
    /**
     * The CustomExpandableTextView indexes below are positions in this array, so each is
     * meaningful only on a TypedArray obtained with it.
     */
    public static final int[] CustomExpandableTextView = R.styleable.CustomExpandableTextView;
    public static final int CustomExpandableTextView_text = R.styleable.CustomExpandableTextView_text;
    public static final int CustomExpandableTextView_expandText = R.styleable.CustomExpandableTextView_expandText;
    public static final int CustomExpandableTextView_collapseText = R.styleable.CustomExpandableTextView_collapseText;
    public static final int CustomExpandableTextView_textColor = R.styleable.CustomExpandableTextView_textColor;
    public static final int CustomExpandableTextView_expandTextColor = R.styleable.CustomExpandableTextView_expandTextColor;
    public static final int CustomExpandableTextView_textSize = R.styleable.CustomExpandableTextView_textSize;
    public static final int CustomExpandableTextView_expandTextSize = R.styleable.CustomExpandableTextView_expandTextSize;
    public static final int CustomExpandableTextView_showLines = R.styleable.CustomExpandableTextView_showLines;
    public static final int CustomExpandableTextView_isExpand = R.styleable.CustomExpandableTextView_isExpand;
    public static final int CustomExpandableTextView_expandDrawable = R.styleable.CustomExpandableTextView_expandDrawable;
    public static final int CustomExpandableTextView_collapseDrawable = R.styleable.CustomExpandableTextView_collapseDrawable;
}
