/*
 * Draws a spinner of twelve rounded spokes around the centre and turns it in 30-degree jumps. A
 * repeating ValueAnimator supplies values that onAnimationUpdate snaps to multiples of 30 and
 * stores in angle before invalidating, and draw rotates the whole wheel by that angle. start
 * registers this drawable as the animator's update listener and stop removes all listeners, so the
 * two are used as a pair.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import v5.PaintedDrawable;

public final class SpinnerDrawable extends PaintedDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int cachedWidth;

    public int cachedHeight;

    public int angle;

    public final Path circlePath;

    public final ValueAnimator animator;

    public SpinnerDrawable() {
        super(1);
        this.cachedWidth = 0;
        this.cachedHeight = 0;
        this.angle = 0;
        this.circlePath = new Path();
        // Going from 30 to 3600 over 10 seconds makes ten turns, one per second; with a null
        // interpolator the value grows linearly, and it restarts forever.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(30, 3600);
        valueAnimator.setDuration(10000);
        valueAnimator.setInterpolator(null);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.animator = valueAnimator;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = (Paint) this.paint;
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Example: width 220 gives radius 10; for tiny bounds the radius is at least 1.
        float radius = Math.max(1, (float) width / 22);
        if (this.cachedWidth != width || this.cachedHeight != height) {
            float x = (float) width - radius;
            float y = (float) height / 2;
            // rebuild the path only when the size changes
            Path.Direction dir = Path.Direction.CW;
            Path circlePath = this.circlePath;
            circlePath.reset();
            circlePath.addCircle(x, y, radius, dir);
            // With width 220, the spoke is a circle at x 210, a bar from 170 to 210 and a circle
            // at 170, which together make a pill touching the right edge.
            circlePath.addRect((float) width - 5 * radius, y - radius, x, y + radius, dir);
            circlePath.addCircle((float) width - 5 * radius, y, radius, dir);
            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        canvas.save();
        float pivotX = (float) width / 2;
        float pivotY = (float) height / 2;
        canvas.rotate(angle, pivotX, pivotY);

        for (int i = 0; i < 12; ++i) {
            // Alpha starts at 85 and climbs by 17 per spoke up to 255, so each later spoke is
            // drawn more opaque.
            paint.setAlpha(Math.min((i + 5) * 17, 255));
            // Rotating before each draw adds 30 degrees per spoke, so twelve spokes cover the full
            // circle; save and restore keep these rotations off the caller's canvas.
            canvas.rotate(30, pivotX, pivotY);
            canvas.drawPath(circlePath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // snap the angle to whole 30-degree steps
        int steps = (Integer) animator.getAnimatedValue() / 30;
        this.angle = steps * 30;

        invalidateSelf();
    }

    @Override
    public void start() {
        ValueAnimator animator = this.animator;
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        ValueAnimator animator = this.animator;
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
