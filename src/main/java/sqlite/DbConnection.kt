package sqlite

/** The SQLite connection Room hands to its query blocks, under the name these files use. */
typealias DbConnection = androidx.sqlite.SQLiteConnection
