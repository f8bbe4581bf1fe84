package com.bumptech.glide

/** Part of the Glide stand-in (see com.bumptech.glide.Glide): GlideBuilder under the short name the app's code uses; the stand-in has no options to set. */
class h_2
