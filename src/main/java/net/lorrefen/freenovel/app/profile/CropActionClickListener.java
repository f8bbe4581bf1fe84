/*
 * Handles the clicks for the crop screen's controls in one listener, with the mode fixed at
 * construction choosing the action. Mode 0 switches widget tabs, mode 1 starts the crop and save,
 * mode 2 applies an aspect ratio, mode 3 resets the rotation, and any other mode rotates by 90
 * degrees. Each action works on the activity's shared gestureCropImageView, and every click is
 * reported to SensorsData at the end.
 */
package net.lorrefen.freenovel.app.profile;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import group.deny.highlight.ThemeCheckListener;

import java.util.Iterator;

public final class CropActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 pick a specific action; every other value falls to the 90-degree rotation.
     */
    public final int mode;
    public final ImageUCopActivity activity;

    public CropActionClickListener(ImageUCopActivity imageUCopActivity, int i) {
        this.mode = i;
        this.activity = imageUCopActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ImageUCopActivity this_ = this.activity;
        switch (i) {
            case 0:
                // A click on the widget that is already selected changes nothing, so
                // setWidgetState runs only when the selection moves.
                if (!view.isSelected()) {
                    int id = view.getId();
                    final Bitmap.CompressFormat compressFormat = ImageUCopActivity.DEFAULT_COMPRESS_FORMAT;
                    this_.setWidgetState(id);
                    break;
                }
                break;
            case 1:
                // The blocking view becomes clickable before the crop starts; the only reset to
                // false in this code is in CropLoadListener.onLoadComplete.
                this_.blockingView.setClickable(true);
                this_.supportInvalidateOptionsMenu();
                this_.gestureCropImageView.cropAndSaveImage(this_.compressFormat, this_.compressQuality, new ThemeCheckListener(this_, 16));
                break;
            case 2:
                // Child 0 of the clicked group must be an AspectRatioTextView, and it gets the
                // selected state from before this click.
                this_.gestureCropImageView.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) view).getChildAt(0)).getAspectRatio(view.isSelected()));
                this_.gestureCropImageView.setImageToWrapCropBounds();
                if (!view.isSelected()) {
                    // The loop selects the clicked group and deselects every other one; it is
                    // skipped when the clicked group was already selected.
                    Iterator iterator = this_.aspectRatioViews.iterator();
                    while (iterator.hasNext()) {
                        ViewGroup next = (ViewGroup) iterator.next();
                        next.setSelected(next == view);
                    }
                    break;
                }
                break;
            case 3:
                // Rotating by the negated angle brings it to zero, e.g. at 37.5 degrees
                // postRotate(-37.5) returns to 0.
                this_.gestureCropImageView.postRotate((float) (-this_.gestureCropImageView.getCurrentAngle()));
                this_.gestureCropImageView.setImageToWrapCropBounds();
                break;
            default:
                this_.gestureCropImageView.postRotate(90.0f);
                this_.gestureCropImageView.setImageToWrapCropBounds();
                break;
        }
        // This runs after every branch, including a click that changed nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
