package app.config

/** The app's web page addresses, app.locale.Urls, under the name that these callers use. */
typealias WebLinks = app.locale.Urls
