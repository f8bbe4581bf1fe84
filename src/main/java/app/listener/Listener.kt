package app.listener

/** A listener handed one value (com.google.firebase.sessions.m_2 is one). */
interface Listener {
    fun invoke(value: Any)
}
