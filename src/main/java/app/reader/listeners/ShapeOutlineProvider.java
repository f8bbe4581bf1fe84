package app.reader.listeners;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import net.lorrefen.freenovel.widgets.FansCircleImageView;

/**
 * Outline of a view, chosen by kind: 2 is FansCircleImageView's circle (its border bounds, or the
 * background's outline while the circular transformation is off).
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final View view;
    public final int kind;

    public ShapeOutlineProvider(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void getOutline(View v, Outline outline) {
        if (kind == 2 && view instanceof FansCircleImageView
                && !((FansCircleImageView) view).disableCircularTransformation) {
            Rect bounds = new Rect();
            ((FansCircleImageView) view).borderBounds.roundOut(bounds);
            outline.setRoundRect(bounds, bounds.width() / 2.0f);
        } else {
            ViewOutlineProvider.BACKGROUND.getOutline(v, outline);
        }
    }
}
