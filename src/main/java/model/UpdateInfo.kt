package model

// The update tips (version, download URL, forced flag) that the settings and main screens show.
typealias UpdateInfo = app.model.AppVersionNew
