package com.bumptech.glide.load.engine

/** Part of the Glide stand-in (see com.bumptech.glide.Glide): the disk cache strategies under the short names the app's code uses. */
object m_2 {
    /** Caches the fetched data on disk. */
    @JvmField
    val c: DiskCacheStrategy = DiskCacheStrategy.DATA
}
