/*
 * Finds or creates a media cache directory under the app's external or internal cache. The result
 * is an AdLoadResult holding either the directory or a MolocoError with a numeric code, and each
 * failure is logged. Both lookups use the same subdirectory name and the same code scheme, and
 * differ only in their cache root and log levels. The class also assembles a TransportComponent
 * from the context through a chain of providers, and its companion maps file names to MIME types.
 * The context is optional at construction. With a null context, every method that uses it ends in
 * an error result or an exception.
 */
package app.media

import android.content.Context
import androidx.work.impl.model.EmptyModel
import bundles.DependencyBundle
import com.facebook.applinks.SchedulerFactory
import com.google.common.reflect.RuntimeFactory
import com.moloco.sdk.internal.AdLoadResult
import com.moloco.sdk.internal.MolocoError
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.PaymentDialogBinding
import com.moloco.sdk.internal.TextStyleBox
import factories.ValueFactory
import io.reactivex.internal.operators.single.SingleSelector
import providers.Providers
import schema.SchemaSource
import sources.ContextSource
import stores.StoreFactory
import sync.SyncBundle
import tasks.PairFactory
import transport.DefaultBindings
import transport.TransportComponent
import wiring.CompositeFactory
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.Locale

/**
 * Provides the directories at which media is cached.
 * @param context the context whose cache directories are used
 */
class MediaCacheLocationProvider(
    private val context: Context? = null
) {

    /**
     * Get the external cache location.
     * @return a [TextStyleBox] with the cache directory or a [PaymentDialogBinding] with a [MolocoError]
     */
    fun getExternalCacheLocation(): AdLoadResult {
        // The error code follows the path taken. Code 102 means there is no cache root, or the
        // directory is still missing after mkdir. Code 101 is for IOException, 100 for
        // SecurityException and 200 for anything else. The specific catches must stay ahead of the
        // catch-all Exception, which would otherwise take them. A null context throws
        // NullPointerException at context!!, which lands in the last catch and gives 200.
        return try {
            // use external storage (extCache) in this case
            val externalCacheDir = context!!.externalCacheDir
            // externalCacheDir is null when shared storage is not currently available to the app.
            if (externalCacheDir != null) {
                val tempDir = File(externalCacheDir, CACHE_DIR_FOR_MEDIA)
                // mkdir returns false when the directory already exists, so exists() rather than
                // mkdir's result decides success. A directory left by an earlier call is simply
                // reused.
                tempDir.mkdir()
                when (tempDir.exists()) {
                    // TextStyleBox carries the usable directory as the success result.
                    true -> TextStyleBox(tempDir)
                    false -> {
                        // The external path logs its non-exception failures as warnings. The
                        // catches below log errors with the exception attached.
                        MolocoLogger.warn(TAG, "Failed to create cache directory in external storage")
                        PaymentDialogBinding(
                            MolocoError(
                                "Failed to create cache directory in external storage",
                                102
                            )
                        )
                    }
                }
            } else {
                MolocoLogger.warn(TAG, "Failed to create cache directory in external storage")
                PaymentDialogBinding(
                    MolocoError(
                        "Failed to create cache directory in external storage",
                        102
                    )
                )
            }
        } catch (e: IOException) {
            MolocoLogger.error(TAG, "Failed to create cache directory in external storage", e)
            PaymentDialogBinding(
                MolocoError(
                    "Failed to create cache directory in external storage",
                    101
                )
            )
        } catch (e: SecurityException) {
            MolocoLogger.error(TAG, "Failed to create cache directory in external storage", e)
            PaymentDialogBinding(
                MolocoError(
                    "Failed to create cache directory in external storage",
                    100
                )
            )
        } catch (e: Exception) {
            MolocoLogger.error(TAG, "Failed to create cache directory in external storage", e)
            PaymentDialogBinding(
                MolocoError(
                    "Failed to create cache directory in external storage",
                    200
                )
            )
        }
    }

    /**
     * Get the internal cache location.
     * @return a [TextStyleBox] with the cache directory or a [PaymentDialogBinding] with a [MolocoError]
     */
    fun getInternalCacheLocation(): AdLoadResult {
        return try {
            // Because context is a stable private val, context!! here smart-casts it. The
            // context.cacheDir call below needs no further null handling.
            when (context!!.cacheDir != null) {
                true -> {
                    val tempDir = File(context.cacheDir, CACHE_DIR_FOR_MEDIA)
                    // As on the external path, exists() decides success. Only this success branch
                    // logs at debug level.
                    tempDir.mkdir()
                    when (tempDir.exists()) {
                        true -> {
                            MolocoLogger.debug(TAG, "Able to write to internal storage cache directory")
                            TextStyleBox(tempDir)
                        }
                        false -> {
                            // The internal path logs its non-exception failures at error level,
                            // unlike the external path's warnings.
                            MolocoLogger.error(TAG, "Failed to create cache directory in internal storage")
                            PaymentDialogBinding(
                                MolocoError(
                                    "Failed to create cache directory in internal storage",
                                    102
                                )
                            )
                        }
                    }
                }
                // This branch is reached only when cacheDir is null, and it gives the same code
                // 102 as a failed mkdir.
                false -> {
                    MolocoLogger.error(TAG, "Failed to create cache directory in internal storage")
                    PaymentDialogBinding(
                        MolocoError(
                            "Failed to create cache directory in internal storage",
                            102
                        )
                    )
                }
            }
        } catch (e: IOException) {
            // The codes map as on the external path: 101, 100 and 200 for IOException,
            // SecurityException and any other exception. That includes the NullPointerException
            // from a null context.
            MolocoLogger.error(TAG, "Failed to create cache directory in internal storage", e)
            PaymentDialogBinding(
                MolocoError(
                    "Failed to create cache directory in internal storage",
                    101
                )
            )
        } catch (e: SecurityException) {
            MolocoLogger.error(TAG, "Failed to create cache directory in internal storage", e)
            PaymentDialogBinding(
                MolocoError(
                    "Failed to create cache directory in internal storage",
                    100
                )
            )
        } catch (e: Exception) {
            MolocoLogger.error(TAG, "Failed to create cache directory in internal storage", e)
            PaymentDialogBinding(
                MolocoError(
                    "Failed to create cache directory in internal storage",
                    200
                )
            )
        }
    }

    /**
     * Wires the providers of a [TransportComponent] for the set context.
     * @return the built [TransportComponent]
     */
    fun createCacheComponent(): TransportComponent = context?.let { context ->
        val component = TransportComponent()
        // Later statements read contextFactory, contextSource, baseProvider and registryProvider
        // back from the component, so each must be assigned before it is read. With a null context
        // the let block is skipped and the elvis throws IllegalStateException naming Context's
        // canonical class name.
        component.baseProvider = Providers.cached(DefaultBindings.instance)
        // the numeric arguments select the variant each shared factory builds
        val contextFactory = ValueFactory(context, 28)
        component.contextFactory = contextFactory
        // The selector and the PairFactory both receive the same contextFactory instance that is
        // stored on the component.
        val selector = SingleSelector(contextFactory, 19)
        component.registryProvider = Providers.cached(PairFactory(3, contextFactory, selector))
        val factory = component.contextFactory
        component.contextSource = ContextSource(factory)
        val schemaProvider = Providers.cached(SchemaSource(factory))
        val source = component.contextSource
        // The factory's source and schema are set before it is wrapped, because the wrapped
        // provider is built from this instance.
        val storeFactory = StoreFactory()
        storeFactory.source = source
        storeFactory.schema = schemaProvider
        // This one store provider is reused as the bundle's store, guard and monitor and as the
        // sync bundle's store and guard. It is also passed twice to CompositeFactory.
        val storeProvider = Providers.cached(storeFactory)
        component.storeProvider = storeProvider
        val emptyModel = EmptyModel()
        val sharedFactory = component.contextFactory
        val scheduler = SchedulerFactory(sharedFactory, 23, storeProvider, emptyModel)
        val base = component.baseProvider
        val registry = component.registryProvider
        val composite = CompositeFactory(base, registry, scheduler, storeProvider, storeProvider, 21)
        // The bundle and the sync bundle hold the same base, scheduler and store provider
        // references, so every consumer shares one instance of each.
        val bundle = DependencyBundle()
        bundle.context = sharedFactory
        bundle.registry = registry
        bundle.store = storeProvider
        bundle.scheduler = scheduler
        bundle.base = base
        bundle.guard = storeProvider
        bundle.monitor = storeProvider
        val syncBundle = SyncBundle()
        syncBundle.base = base
        syncBundle.store = storeProvider
        syncBundle.scheduler = scheduler
        syncBundle.guard = storeProvider
        // runtimeProvider is assigned last, once every provider it takes has been built.
        component.runtimeProvider = Providers.cached(RuntimeFactory(composite, 18, bundle, syncBundle))
        component
    } ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")

    /**
     * The companion holds the log tag and the subdirectory name that both lookups share, plus the
     * static MIME helper.
     */
    companion object {
        private const val TAG = "MediaCacheLocationProviderImpl"
        // Both getExternalCacheLocation and getInternalCacheLocation create a subdirectory with
        // this name, each under its own cache root.
        private const val CACHE_DIR_FOR_MEDIA = "com.moloco.sdk.xenoss.sdkdevkit.android.cache"

        // JvmStatic lets Java callers reach this helper as a static method on the class.
        @JvmStatic
        fun getMimeTypeFromName(filename: String): String {
            // The platform lookup answers first, and the table is used only when it returns null.
            // The extension is the text after the last dot, lowercased with the default locale. So
            // when the lookup returns null, "Clip.WEBM" maps to "video/webm" and "archive.tar.gz"
            // to "application/gzip". A name with no dot, a name ending in a dot, or an unlisted
            // extension gives "text/plain".
            return URLConnection.guessContentTypeFromName(filename)
                ?: when (val dotIndex = filename.lastIndexOf('.')) {
                    -1 -> "text/plain"
                    else -> when (filename.substring(dotIndex + 1).lowercase(Locale.getDefault())) {
                        "apng" -> "image/apng"
                        "bmp" -> "image/bmp"
                        "css" -> "text/css"
                        "htm" -> "text/html"
                        "ehtml" -> "text/html"
                        "shtml" -> "text/html"
                        "shtm" -> "text/html"
                        "xht" -> "application/xhtml+xml"
                        "xhtm" -> "application/xhtml+xml"
                        "xhtml" -> "application/xhtml+xml"
                        "html" -> "text/html"
                        "gif" -> "image/gif"
                        "gz" -> "application/gzip"
                        "tgz" -> "application/gzip"
                        "ico" -> "image/x-icon"
                        "jfif" -> "image/jpeg"
                        "jpeg" -> "image/jpeg"
                        "jpg" -> "image/jpeg"
                        "pjpeg" -> "image/jpeg"
                        "pjp" -> "image/jpeg"
                        "js" -> "text/javascript"
                        "json" -> "application/json"
                        "mjs" -> "text/javascript"
                        "m4a" -> "audio/x-m4a"
                        "mp3" -> "audio/mpeg"
                        "oga" -> "audio/ogg"
                        "ogg" -> "audio/ogg"
                        "opus" -> "audio/ogg"
                        "wav" -> "audio/wav"
                        "flac" -> "audio/flac"
                        "mp4" -> "video/mp4"
                        "m4v" -> "video/mp4"
                        "mpeg" -> "video/mpeg"
                        "mpg" -> "video/mpeg"
                        "ogm" -> "video/ogg"
                        "ogv" -> "video/ogg"
                        "webm" -> "video/webm"
                        "pdf" -> "application/pdf"
                        "mht" -> "multipart/related"
                        "mhtml" -> "multipart/related"
                        "wasm" -> "application/wasm"
                        "png" -> "image/png"
                        "svg" -> "image/svg+xml"
                        "svgz" -> "image/svg+xml"
                        "tiff" -> "image/tiff"
                        "tif" -> "image/tiff"
                        "webp" -> "image/webp"
                        "woff" -> "application/font-woff"
                        "xml" -> "text/xml"
                        "zip" -> "application/zip"
                        else -> "text/plain"
                    }
                }
        }
    }
}
