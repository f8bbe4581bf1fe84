package com.elritix.data

/** The app's service locator, config.AppConfig, under the name that these callers use. */
typealias DataContainer = config.AppConfig
