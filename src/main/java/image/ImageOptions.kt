package image

import com.bumptech.glide.request.RequestOptions

/** Shows the drawable while the image loads, so the view is sized by it until the image arrives. */
fun sizeOptions(drawable: Int): RequestOptions = RequestOptions.placeholderOf(drawable)
