package seeking

/** Turns a seek time in microseconds into the target position a binary-search seeker looks for. */
interface TimeConverter {
    fun convert(p0: Long): Long
}
