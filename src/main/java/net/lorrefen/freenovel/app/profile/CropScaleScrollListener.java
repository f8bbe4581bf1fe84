/*
 * Drives image zoom from a scroll wheel. Starting a scroll cancels running animations, each scroll
 * step moves the scale by an amount proportional to the distance, and ending the scroll fits the
 * image back to the crop bounds.
 */
package net.lorrefen.freenovel.app.profile;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class CropScaleScrollListener implements HorizontalProgressWheelView.ScrollingListener {

    public final ImageUCopActivity activity;

    public CropScaleScrollListener(ImageUCopActivity imageUCopActivity) {
        this.activity = imageUCopActivity;
    }

    @Override
    public final void onScroll(float f, float f2) {
        ImageUCopActivity imageUCopActivity = this.activity;
        // A positive delta zooms in, and zero or a negative delta zooms out. The target is current
        // + (max − min) / 15000 × f, e.g. min 1, max 10, current 2 and f 300 give
        // zoomInImage(2.18), while f −300 gives zoomOutImage(1.82).
        if (f > 0.0f) {
            GestureCropImageView gestureCropImageView = imageUCopActivity.gestureCropImageView;
            gestureCropImageView.zoomInImage(gestureCropImageView.getCurrentScale() + ((imageUCopActivity.gestureCropImageView.getMaxScale() - imageUCopActivity.gestureCropImageView.getMinScale()) / 15000.0f * f));
            return;
        }
        GestureCropImageView gestureCropImageView2 = imageUCopActivity.gestureCropImageView;
        gestureCropImageView2.zoomOutImage(gestureCropImageView2.getCurrentScale() + ((imageUCopActivity.gestureCropImageView.getMaxScale() - imageUCopActivity.gestureCropImageView.getMinScale()) / 15000.0f * f));
    }

    @Override
    public final void onScrollStart() {
        // Cancelling first stops an animation that is still running from fighting the scroll.
        this.activity.gestureCropImageView.cancelAllAnimations();
    }

    @Override
    public final void onScrollEnd() {
        this.activity.gestureCropImageView.setImageToWrapCropBounds();
    }
}
