// Stand-in for the LINE SDK's URI helper (the SDK is not served).
package app.uri

import android.net.Uri

object UriUtils {
    /** [base] with [paths] appended as path segments. */
    @JvmStatic
    fun buildUri(base: Uri, vararg paths: String): Uri =
        paths.fold(base.buildUpon()) { builder, path -> builder.appendEncodedPath(path) }.build()
}
