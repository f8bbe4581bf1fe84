/*
 * Re-exports the ArcEdgeLayout attribute array and its three index constants from R.styleable.
 */
package xr;

import net.lorrefen.freenovel.R;

/** The ArcEdgeLayout declare-styleable (R.styleable) under the name the widget uses. */
public final class ArcAttrs {
    /**
     * Pass this to obtainStyledAttributes; the three indices below read its result.
     */
    public static final int[] ArcEdgeLayout = R.styleable.ArcEdgeLayout;
    public static final int ArcEdgeLayout_elritix_arc_direction = R.styleable.ArcEdgeLayout_elritix_arc_direction;
    public static final int ArcEdgeLayout_elritix_arc_height = R.styleable.ArcEdgeLayout_elritix_arc_height;
    public static final int ArcEdgeLayout_elritix_arc_color = R.styleable.ArcEdgeLayout_elritix_arc_color;
}
