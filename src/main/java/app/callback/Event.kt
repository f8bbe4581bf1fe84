package app.callback

/** The event type com.google.firebase.sessions.m_2's listener checks its value against. */
interface Event
