package app.repository

/** The signed-in user's store, AppDataStore, under the name these files use. */
typealias SessionManager = AppDataStore
