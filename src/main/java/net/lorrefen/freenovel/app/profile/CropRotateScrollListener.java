/*
 * Drives image rotation from a scroll wheel. Starting a scroll cancels running animations, each
 * scroll step rotates the image, and ending the scroll fits the image back to the crop bounds.
 */
package net.lorrefen.freenovel.app.profile;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class CropRotateScrollListener implements HorizontalProgressWheelView.ScrollingListener {

    public final ImageUCopActivity activity;

    public CropRotateScrollListener(ImageUCopActivity imageUCopActivity) {
        this.activity = imageUCopActivity;
    }

    @Override
    public final void onScroll(float f, float f2) {
        // Every 42 units of scroll turn the image one degree, e.g. 84 gives 2 degrees; the second
        // argument is ignored.
        this.activity.gestureCropImageView.postRotate(f / 42.0f);
    }

    @Override
    public final void onScrollStart() {
        this.activity.gestureCropImageView.cancelAllAnimations();
    }

    @Override
    public final void onScrollEnd() {
        this.activity.gestureCropImageView.setImageToWrapCropBounds();
    }
}
