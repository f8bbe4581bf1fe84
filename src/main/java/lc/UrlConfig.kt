package lc

/** The app's web page addresses, app.locale.Urls, under the name that these callers use. */
typealias UrlConfig = app.locale.Urls
