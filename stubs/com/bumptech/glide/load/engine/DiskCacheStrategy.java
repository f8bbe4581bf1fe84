package com.bumptech.glide.load.engine;

/** Stand-in for Glide's DiskCacheStrategy (see com.bumptech.glide.Glide): whether a load may use the disk cache. */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true);
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    /** Caches the fetched data, not the decoded result: on disk all the same here. */
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true);

    public final boolean cachesOnDisk;

    private DiskCacheStrategy(boolean cachesOnDisk) {
        this.cachesOnDisk = cachesOnDisk;
    }
}
