package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry this build reaches
 * serves. Written from this app's use only: an ImageView whose picture starts fitted to the view
 * and can be pinched between 1x and 3x, dragged while zoomed, double-tapped back to fit, and
 * report a tap outside the picture.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (currentScale() <= 1f) return false;
                // Unlike PhotoView, the drag is not held within the picture's edges, and there is
                // no fling.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Drawable drawable = getDrawable();
                RectF shownRect = new RectF(0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(),
                        drawable == null ? 0 : drawable.getIntrinsicHeight());
                shown.mapRect(shownRect);
                // Unlike PhotoView, which calls the click listener on every tap and then the
                // outside-tap listener when the tap misses the picture, each tap here triggers
                // only one of the two.
                if (outsidePhotoTapListener != null && !shownRect.contains(e.getX(), e.getY())) {
                    outsidePhotoTapListener.onOutsidePhotoTap(PhotoView.this);
                } else {
                    performClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Unlike PhotoView, which steps a double tap through its medium and maximum zoom
                // levels, this always returns to the fitted picture.
                zoom.reset();
                apply();
                return true;
            }
        });
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    private float currentScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        shown.set(base);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    private void fit() {
        Drawable drawable = getDrawable();
        base.reset();
        zoom.reset();
        int dw = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int dh = drawable == null ? 0 : drawable.getIntrinsicHeight();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (dw > 0 && dh > 0 && vw > 0 && vh > 0) {
            float scale = Math.min((float) vw / dw, (float) vh / dh);
            base.postScale(scale, scale);
            base.postTranslate((vw - dw * scale) / 2, (vh - dh * scale) / 2);
        }
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (scaleDetector != null) fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
