package cache

/** The user's bookmarks of the open book as last loaded, shared by the reader screens. */
object ProgressCache {
    @JvmField val items = ArrayList<app.model.Bookmark>()
}
