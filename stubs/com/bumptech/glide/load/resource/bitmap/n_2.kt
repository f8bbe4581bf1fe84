package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.a_2

/** Stand-in for Glide's decode callbacks (see com.bumptech.glide.Glide; not served): a decoded bitmap with its pool, and the bounds pass. */
interface n_2 {
    fun a(bitmap: Bitmap, pool: a_2)

    fun t()
}
