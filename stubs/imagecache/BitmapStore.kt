// Stand-in: Coil's weak memory cache role (coil.memory.WeakMemoryCache is internal in the served jar): where a
// strong cache that keeps nothing passes each bitmap on.
package imagecache

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface BitmapStore {
    fun store(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
