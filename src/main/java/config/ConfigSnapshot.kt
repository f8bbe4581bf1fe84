package config

/** A snapshot of the app's config handed to a listener (CallbackRunnable kind 1); nothing reads its members. */
class ConfigSnapshot
