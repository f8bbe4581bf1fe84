package app.repository

/**
 * Holds a reference to the same AppDataStore type the repository uses.
 */
class UserDataHolder(
    val store: AppDataStore
)
