package subtitles

/** Cues on a timeline (a subtitle): the event times and the cues shown at a time. */
interface CueTimeline {
    fun getCues(timeUs: Long): List<Any?>

    fun getEventTime(index: Int): Long

    fun getEventTimeCount(): Int

    fun getNextEventTimeIndex(timeUs: Long): Int
}
