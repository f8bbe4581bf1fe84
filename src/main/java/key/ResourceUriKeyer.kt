package key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.k

internal class ResourceUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: k): String {
        // Only android.resource URIs get the suffix. In night mode the key is the URI plus "-32".
        // Every other URI is keyed by its plain string.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resources can differ between day and night mode, so the night bits are part of the key.
            val nightMode = options.a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$data-$nightMode"
        } else {
            data.toString()
        }
    }
}
