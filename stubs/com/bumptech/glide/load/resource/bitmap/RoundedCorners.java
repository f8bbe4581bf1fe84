package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Transformation;
import coil.transform.RoundedCornersTransformation;

/** Stand-in for Glide's RoundedCorners (see com.bumptech.glide.Glide): rounds the image's corners by a radius in pixels. */
public final class RoundedCorners implements Transformation<Bitmap> {
    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    public coil.transform.Transformation toCoil() {
        return new RoundedCornersTransformation(roundingRadius);
    }
}
