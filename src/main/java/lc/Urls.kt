package lc

/** The app's web page addresses, app.locale.Urls, under the name that these callers use. */
typealias Urls = app.locale.Urls
