/*
 * Listens to the crop view's load and transform callbacks. On a successful load it fades the crop
 * view in, stops the blocking view from taking clicks and sets the confirm label. A failed load is
 * stored as the activity's error result before the activity closes. Rotation and scale changes
 * update their labels as the user works.
 */
package net.lorrefen.freenovel.app.profile;

import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.yalantis.ucrop.view.TransformImageView;

import java.util.Locale;

import net.lorrefen.freenovel.R;

public final class CropLoadListener implements TransformImageView.TransformImageListener {

    public final ImageUCopActivity activity;

    public CropLoadListener(ImageUCopActivity imageUCopActivity) {
        this.activity = imageUCopActivity;
    }

    @Override
    public final void onLoadComplete() {
        ImageUCopActivity this_ = this.activity;
        // The fade to fully opaque takes 300 ms and speeds up as it goes.
        this_.cropView.animate().alpha(1.0f).setDuration(300).setInterpolator(new AccelerateInterpolator());
        this_.blockingView.setClickable(false);
        this_.confirmText.setText(this_.getString(R.string.confirm));
    }

    @Override
    public final void onLoadFailure(Exception exc) {
        ImageUCopActivity this_ = this.activity;
        // The error is stored before finish() so the caller gets it as the result.
        this_.setResultError(exc);
        this_.finish();
    }

    @Override
    public final void onRotate(float f) {
        ImageUCopActivity this_ = this.activity;
        TextView textView = this_.rotateAngleText;
        // A label may be null, and then the update is skipped.
        if (textView != null) {
            // Shows one decimal and a degree sign, formatted for the default locale, e.g. 12.34
            // becomes "12.3°".
            textView.setText(String.format(Locale.getDefault(), "%.1f\u00b0", new Object[]{Float.valueOf(f)}));
        }
    }

    @Override
    public final void onScale(float f) {
        ImageUCopActivity this_ = this.activity;
        TextView textView = this_.scalePercentText;
        if (textView != null) {
            // The scale is shown as a whole percentage, cut off rather than rounded, e.g. 1.5
            // gives "150%" and 0.999 gives "99%".
            textView.setText(String.format(Locale.getDefault(), "%d%%", new Object[]{Integer.valueOf((int) (f * 100.0f))}));
        }
    }
}
