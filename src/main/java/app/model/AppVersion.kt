package app.model

// The update tips under the name the version check and settings use.
typealias AppVersion = AppVersionNew
