/*
 * Mutable settings for one highlight: target and anchor views, shape, radius, bounds and padding,
 * with index starting at -1 and a list of allowed shape types.
 */
package app.highlight;

import android.graphics.RectF;
import android.view.View;

import app.spacing.Padding;

import java.util.ArrayList;

public final class HighlightParams {
    public int index = -1;

    public View targetView;

    public View anchorView;

    public group.deny.highlight.shape.HighlightShape shape;

    public float radius;

    public RectF bounds = new RectF();

    public Padding padding = new Padding(0, 0, 15);

    public final ArrayList shapeTypes = com.bumptech.glide.c_2.I(new HighlightShape[]{ShapeType.none, ShapeType.rounded});
}
