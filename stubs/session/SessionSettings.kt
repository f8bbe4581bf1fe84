package session

/** Stand-in for Crashlytics' session settings (no Crashlytics jar is served): how many custom exception events a session keeps. */
class SessionSettings(val maxCustomExceptionEvents: Int)
