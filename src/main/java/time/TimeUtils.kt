package time

/** Time helpers of the caches and the audio player. */
object TimeUtils {
    /** Whether a saved time stamp (ms) can be trusted: set (above 0) and not later than now. */
    @JvmStatic
    fun isValid(timeMillis: Long): Boolean = timeMillis > 0 && timeMillis <= System.currentTimeMillis()

    @JvmStatic
    fun millisToSeconds(millis: Long): Long = millis / 1000
}
