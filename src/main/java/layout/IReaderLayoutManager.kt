package layout

/**
 * A reader page layout manager as the scroll listener reads it: its reader type (1 vertical
 * scrolling, 2 horizontal paging) and the visible page range.
 */
interface IReaderLayoutManager {
    fun getReaderType(): Int

    fun getFirstVisiblePosition(): Int

    fun getLastVisiblePosition(): Int
}
