package seek

/** Turns a position in microseconds into the stream's index (a sample number) within its bounds. */
fun interface TimestampConverter {
    fun clamp(timeUs: Long): Long
}
