package ut;

import net.lorrefen.freenovel.R;

/** The app's layout ids (R.layout) under the name the widgets use. */
public final class LayoutResIds {
    public static final int widget_expand_textview = R.layout.widget_expand_textview;
}
