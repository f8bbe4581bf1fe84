package app.account

/** The settings screen, SettingsFragment, under the name its helpers use. */
typealias DrawableProvider = SettingsFragment
