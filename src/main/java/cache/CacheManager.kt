package cache

/** The app's MMKV cache client (MMKV set up, its Moshi, a catalog and a chapter store per book), under the name these files use. */
typealias CacheManager = com.elritix.data.cache.CacheClient
