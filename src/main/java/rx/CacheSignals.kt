package rx

/** The app's store of keyed change signals, app.dispatch.CacheSignals, under the name these files use. */
typealias CacheSignals = app.dispatch.CacheSignals
