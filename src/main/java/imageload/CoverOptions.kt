package imageload

import com.bumptech.glide.request.RequestOptions

/** Request options that show the given drawable while the image loads. */
object CoverOptions {
    @JvmStatic
    fun placeholder(resourceId: Int): RequestOptions = RequestOptions.placeholderOf(resourceId)
}
