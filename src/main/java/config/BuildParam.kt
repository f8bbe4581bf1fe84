package config

/** What EventTracker.init is started with: the signed-in user's id (0 or below: no one). */
class BuildParam(val userId: Int)
