package rx

/** The app's store of keyed change signals, app.dispatch.CachedChaptersSource, under the name these files use. */
typealias CacheSignals = app.dispatch.CachedChaptersSource
