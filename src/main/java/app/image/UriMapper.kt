/*
 * Converts one piece of input data into another form, chosen by the mode given at construction.
 * Mode 0 wraps a byte array in a ByteBuffer. Mode 1 turns a scheme-less or file URI into a File,
 * or gives null. Mode 2 reads a property of the input. Modes 3 and 4 build android.resource URIs
 * that name a resource by its numeric id. Any other mode parses a string into a Uri. Each branch
 * casts the data to the type it expects, so data of the wrong type throws ClassCastException.
 */
package app.image

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.k
import coil.util.h_2
import java.io.File
import java.nio.ByteBuffer
import kt.collections.p_2
import kt.text.o_2
import okhttp3.v_2

/**
 * The mode stays fixed for the mapper's life, so each instance handles one kind of input.
 */
class UriMapper(private val mode: Int) {
    fun map(data: Any, options: k): Any? {
        when (mode) {
            0 -> {
                return ByteBuffer.wrap(data as ByteArray)
            }
            1 -> {
                val uri = data as Uri
                var file: File? = null
                if (!h_2.d(uri)) {
                    val scheme = uri.scheme
                    // Only URIs with no scheme or with the file scheme can become a File; other
                    // schemes fall through and the result is null.
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if (o_2.I0(path ?: "") && p_2.s0(uri.pathSegments) != null) {
                            // The scheme is removed so that the string passed to File carries no
                            // scheme prefix.
                            val fileUri = if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri
                            file = File(fileUri.toString())
                        }
                    }
                }
                return file
            }
            2 -> {
                return (data as v_2).i
            }
            3 -> {
                val id = (data as Number).toInt()
                val context = options.a
                try {
                    // A missing entry name or a NotFoundException means the id is not a resource
                    // in this app, so the data is not mapped.
                    if (context.resources.getResourceEntryName(id) == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$id")
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource" && !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                    val name = uri.authority ?: ""
                    // getResourcesForApplication throws NameNotFoundException when no installed
                    // package matches the authority.
                    val resources = options.a.packageManager.getResourcesForApplication(name)
                    val pathSegments = uri.pathSegments
                    val type = pathSegments[0]
                    val id = resources.getIdentifier(pathSegments[1], type, name)

                    // getIdentifier returns 0 when no resource has that type and name, and error()
                    // then throws IllegalStateException.
                    if (id == 0) error("Invalid android.resource URI: $uri")
                    return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$name/$id")
                }
                return null
            }
        }
        // Every mode other than 0 through 4 expects a String.
        return Uri.parse(data as String)
    }
}
