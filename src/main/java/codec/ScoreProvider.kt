package codec

/** Scores a decoder candidate for a format: 0 when it cannot play it, higher is better. */
fun interface ScoreProvider<T> {
    fun score(candidate: T): Int
}
