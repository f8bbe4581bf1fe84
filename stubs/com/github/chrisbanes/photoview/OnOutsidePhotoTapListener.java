package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Stand-in for PhotoView's listener (see PhotoView.java): a tap that lands outside the shown picture. */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
