package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/** Stand-in for Glide's CustomTarget (see com.bumptech.glide.Glide): a target that is not a view, loaded at a given or the original size. */
public abstract class CustomTarget<T> implements Target<T> {
    private final int width;
    private final int height;

    public CustomTarget() {
        this(-1, -1);
    }

    public CustomTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    /** Width and height to load at; non-positive for the original size. */
    public final int[] getSize() {
        return new int[] {width, height};
    }
}
