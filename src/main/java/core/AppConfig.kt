package core

/** The app's service locator, config.AppConfig, under the name that these callers use. */
typealias AppConfig = config.AppConfig
