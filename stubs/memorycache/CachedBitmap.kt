// Stand-in: a bitmap held by Coil's memory cache with its extras (coil's cache value types are internal in the
// served jar).
package memorycache

import android.graphics.Bitmap

class CachedBitmap(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<String, Any>)
