package ut;

import net.lorrefen.freenovel.R;

/** The app's view ids (R.id) under the name the widgets use. */
public final class ViewResIds {
    public static final int tvFirst = R.id.tvFirst;
    public static final int tvSecond = R.id.tvSecond;
    public static final int expand = R.id.expand;
    public static final int collapse = R.id.collapse;
    public static final int parent = R.id.parent;
}
