package androidx.compose.animation.core

/**
 * A vectorized animation as the merged holder answers it: A the value and r the velocity at a
 * play time (nanoseconds), c the duration, k the end velocity, a() whether it never ends.
 */
interface l1_2 {
    fun A(playTime: Long, start: m_2, end: m_2, startVelocity: m_2): m_2

    fun r(playTime: Long, start: m_2, end: m_2, startVelocity: m_2): m_2

    fun c(start: m_2, end: m_2, startVelocity: m_2): Long

    fun k(start: m_2, end: m_2, startVelocity: m_2): m_2

    fun a(): Boolean
}
