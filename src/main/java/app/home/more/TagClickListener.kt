package app.home.more

/**
 * The "more" list's tag-click listener ([kind] 0: HomeMoreFragment): ActionClickListener kind 1
 * opens the clicked tag's book list from [owner].
 */
class TagClickListener(@JvmField val owner: Any, @JvmField val kind: Int)
