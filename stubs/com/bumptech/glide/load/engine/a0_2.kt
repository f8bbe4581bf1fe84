package com.bumptech.glide.load.engine

/** Part of the Glide stand-in (see com.bumptech.glide.Glide): a pooled resource holder, made empty by the pool's factory. */
class a0_2
