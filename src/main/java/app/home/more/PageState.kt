package app.home.more

import app.model.Book

/** One load of a recommendation's "more" page: its books and whether more follow, or a failure. */
sealed class PageState {
    data class Success(val list: List<Book>, val hasMore: Boolean) : PageState()
    object Error : PageState()
}
