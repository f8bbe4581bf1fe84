package app.repository

/**
 * Holds a reference to the same AppDataStore type the repository uses.
 */
class UserDataHolder(
    val store: AppDataStore
) {
    /** As the view model factories build it: [mode] tells which screen holds it and changes nothing. */
    constructor(store: AppDataStore, mode: Int) : this(store)
}
