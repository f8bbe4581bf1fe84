package kotlinx.coroutines.sync

/** The app's semaphore under its short name (merged code, not the library's API). */
class g_2(permits: Int, acquiredPermits: Int = 0) : Semaphore by Semaphore(permits, acquiredPermits)
