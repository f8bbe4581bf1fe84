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
    private final List<coil.transform.Transformation> transformations = new ArrayList<>();

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return (T) this;
    }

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

    /** Takes over every option that the other set has set. */
    public T apply(BaseRequestOptions<?> other) {
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        centerCrop |= other.centerCrop;
        if (other.diskCacheStrategy != null) diskCacheStrategy = other.diskCacheStrategy;
        transformations.addAll(other.transformations);
        return (T) this;
    }

    /** Writes these options into a Coil request. */
    protected void applyTo(ImageRequest.Builder builder) {
        if (placeholderId != 0) builder.placeholder(placeholderId);
        if (errorId != 0) builder.error(errorId);
        if (centerCrop) builder.scale(Scale.FILL);
        if (diskCacheStrategy != null) builder.diskCachePolicy(diskCacheStrategy.cachesOnDisk ? CachePolicy.ENABLED : CachePolicy.DISABLED);
        if (!transformations.isEmpty()) builder.transformations(transformations);
    }
}
