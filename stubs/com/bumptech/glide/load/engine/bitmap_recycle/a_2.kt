package com.bumptech.glide.load.engine.bitmap_recycle

/** Stand-in for Glide's bitmap pool (see com.bumptech.glide.Glide; not served). */
interface a_2
