/*
 * Each option is kept in a field and reaches a Coil request only in applyTo(); a zero id, a false
 * flag or a null strategy counts as unset.
 */
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.size.Scale;
import coil.transform.CircleCropTransformation;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Glide's BaseRequestOptions (see com.bumptech.glide.Glide): the options shared by RequestOptions and RequestBuilder. */
@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    private int placeholderId;
    private int errorId;
    private boolean centerCrop;
    private DiskCacheStrategy diskCacheStrategy;
    private int overrideWidth;
    private boolean skipMemoryCache;
    private int overrideHeight;
    private final List<coil.transform.Transformation> transformations = new ArrayList<>();

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return (T) this;
    }

    /**
     * Unlike Glide, which crops the bitmap with a CenterCrop transformation, this only asks Coil
     * to scale the image to fill the requested size.
     */
    public T centerCrop() {
        centerCrop = true;
        return (T) this;
    }

    public T circleCrop() {
        transformations.add(new CircleCropTransformation());
        return (T) this;
    }

    public T transform(Transformation<Bitmap> transformation) {
        transformations.add(transformation.toCoil());
        return (T) this;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return (T) this;
    }

    /** Loads the image at this size (in pixels) instead of the target's. */
    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return (T) this;
    }

    /** Whether the load bypasses the in-memory cache. */
    public T skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return (T) this;
    }

    // The app's code calls these options under short names.

    /** As error(int). */
    public T f(int resourceId) {
        return error(resourceId);
    }

    /** As skipMemoryCache(true). */
    public T v() {
        return skipMemoryCache(true);
    }

    /** As error(int). */
    public T g(int resourceId) {
        return error(resourceId);
    }

    /** As error(int). */
    public T j(int resourceId) {
        return error(resourceId);
    }

    /** As error(int). */
    public T k(int resourceId) {
        return error(resourceId);
    }

    /** As centerCrop(). */
    public T i() {
        return centerCrop();
    }

    /** As centerCrop(). */
    public T j() {
        return centerCrop();
    }

    /** As circleCrop(). */
    public T f() {
        return circleCrop();
    }

    /** As diskCacheStrategy(strategy). */
    public T e(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    /** As override(width, height). */
    public T n(int width, int height) {
        return override(width, height);
    }

    /** Takes over every option that the other set has set. */
    public T apply(BaseRequestOptions<?> other) {
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        centerCrop |= other.centerCrop;
        if (other.diskCacheStrategy != null) diskCacheStrategy = other.diskCacheStrategy;
        transformations.addAll(other.transformations);
        skipMemoryCache |= other.skipMemoryCache;
        if (other.overrideWidth > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        return (T) this;
    }

    /** Writes these options into a Coil request. */
    protected void applyTo(ImageRequest.Builder builder) {
        if (placeholderId != 0) builder.placeholder(placeholderId);
        if (errorId != 0) builder.error(errorId);
        if (centerCrop) builder.scale(Scale.FILL);
        if (diskCacheStrategy != null) builder.diskCachePolicy(diskCacheStrategy.cachesOnDisk ? CachePolicy.ENABLED : CachePolicy.DISABLED);
        if (!transformations.isEmpty()) builder.transformations(transformations);
        if (skipMemoryCache) builder.memoryCachePolicy(CachePolicy.DISABLED);
        if (overrideWidth > 0 && overrideHeight > 0) builder.size(overrideWidth, overrideHeight);
    }
}
