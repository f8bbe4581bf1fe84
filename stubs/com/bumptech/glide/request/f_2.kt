package com.bumptech.glide.request

/** Part of the Glide stand-in (see com.bumptech.glide.Glide): RequestOptions under the short name the app's code uses. */
typealias f_2 = RequestOptions
