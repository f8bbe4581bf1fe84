package group.deny.free.config

/** Base of a config key; `androidx/activity/compose/BackHandlerInfo` is the one key the files hold. */
abstract class ConfigKey
