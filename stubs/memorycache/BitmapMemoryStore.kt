// Stand-in: Coil's strong memory cache role (coil.memory.StrongMemoryCache is internal in the served jar): the
// members app.home.more.DatabaseProvider implements.
package memorycache

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface BitmapMemoryStore {
    fun onBitmapCached(key: MemoryCache.Key, bitmap: Bitmap, map: Map<String, Any>)
    fun getCachedValue(key: MemoryCache.Key): CachedBitmap?
}
