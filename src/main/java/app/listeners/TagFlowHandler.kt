/*
 * Handles the tag book list fragment's callbacks, with the index given at construction choosing
 * one branch of invoke. Filter data and filter choices set the view model's fromId and toId, and a
 * new choice reloads from page zero. First-page results replace the list or switch the status view
 * between content, empty, error and loading states. Later-page results append books, end paging or
 * report failure through a toast. A book click opens the book and logs two tracking events.
 */
package app.listeners

import app.binding.SearchFilterBinding
import com.xm.analytics.EventTracker
import group.deny.free.widgets.StatusLayout
import loadstate.ApiError
import loadstate.ChapterEvent
import loadstate.LoadLoading
import loadstate.LoadSuccess
import loadstate.LoadingState2
import loadstate.Resource
import app.model.FilterResult
import app.model.Pagination
import app.model.SearchBook
import app.model.SearchFilter
import app.model.SortItem
import app.model.StatusItem
import app.ads.BookAudioNavigator
import org.json.JSONObject

/**
 * param must have the type the chosen branch casts it to, or a ClassCastException is thrown; every
 * branch returns Unit.
 */
class TagFlowHandler(val fragment: TagBookListFragment, val index: Int) : (Any?) -> Any? {
  override fun invoke(param: Any?): Any? = when (index) {
    0 -> with(fragment) {
      val result = param as Resource<*>
      if (result.state == LoadSuccess) {
        // Both ids are cleared after the filter options load, so requests carry no status or sort
        // filter until one is picked.
        viewModel.fromId = null
        viewModel.toId = null
        val filter = result.data as SearchFilter?
        filter?.let { selected ->
          @Suppress("UNCHECKED_CAST")
          (binding!! as SearchFilterBinding).filterView.setFilterData(selected.status as ArrayList<StatusItem>, selected.sort as ArrayList<SortItem>, "tag_books")
        }
      }
      Unit
    }

    1 -> with(fragment) {
      param as FilterResult
      // Each id is null when nothing is selected in that group.
      viewModel.fromId = (binding!! as SearchFilterBinding).filterView.getFilterResult().selectedStatus?.statusId
      viewModel.toId = (binding!! as SearchFilterBinding).filterView.getFilterResult().selectedSort?.id
      controller.showLoadMore()
      viewModel.pageIndex = 0
      viewModel.loadData()
      Unit
    }

    2 -> with(fragment) {
      val book = param as SearchBook
      val context = requireContext()
      val bookId = book.id
      BookAudioNavigator.navigate(context, bookId)
      val bookIdStr = bookId.toString()
      val eventData = JSONObject().apply {
        put("book_id", bookIdStr)
        put("position", "tag_books")
      }
      // sensorsApi is nullable, so this event is skipped when it is null, while trackItemClick
      // below still runs.
      EventTracker.sensorsApi?.track("audio_book_click", eventData)
      EventTracker.trackItemClick(0, 0, null, "tag_books", null, bookId.toString())
      Unit
    }

    3 -> with(fragment) {
      param as Unit
      com.bumptech.glide.d_2.openSearch(requireContext(), null)
      Unit
    }

    4 -> with(fragment) {
      val result = param as Resource<*>
      (binding!! as SearchFilterBinding).tagListRefresh.setRefreshing(false)
      val webResource = result.state
      val pagination = result.data as Pagination?
      if (webResource == LoadSuccess) {
        // A null pagination or a null data list leaves the views as they are.
        pagination?.data?.let { books ->
          if (books.isEmpty()) {
            loadingView.showEmpty()
          } else {
            loadingView.showContent()
            @Suppress("UNCHECKED_CAST")
            controller.setBooks(books as List<SearchBook>)
            (binding!! as SearchFilterBinding).recyclerView.scrollToPosition(0)
          }
        }
      } else if (webResource is ChapterEvent) {
        // Books already on screen stay visible and paging stops; with none, the EMPTY_RECOMMEND
        // layout is shown instead.
        if (controller.hasBooks()) {
          loadingView.showContent()
          loadMoreListener.setHasMoreData(false)
          controller.showLoadMoreEnded()
        } else {
          loadingView.statusLayout?.setState(StatusLayout.State.EMPTY_RECOMMEND, false)
        }
      } else if (webResource is ApiError) {
        val errorMessage = com.facebook.appevents.k.errorText(requireContext(), webResource.code, webResource.desc)
        // When books are on screen an error only raises a toast; otherwise the full error view
        // shows the message.
        if (controller.hasBooks()) {
          com.bumptech.glide.c_2.showToast(requireContext(), errorMessage)
        } else {
          loadingView.updateErrorDesc(errorMessage)
          loadingView.showError()
        }
      } else if (webResource == LoadingState2) {
        (binding!! as SearchFilterBinding).statusLayout.setState(StatusLayout.State.LOADING, false)
      } else if (webResource == LoadLoading) {
        loadingView.showEmpty()
      }
      Unit
    }

    else -> with(fragment) {
      val result = param as Resource<*>
      (binding!! as SearchFilterBinding).tagListRefresh.setRefreshing(false)
      // Resets the load-more flag that fetchMoreData set to true.
      loadMoreListener.setIsLoadMore(false)
      val webResource = result.state
      val pagination = result.data as Pagination?
      if (webResource == LoadSuccess) {
        // An empty later page counts as the end, so paging stops and the ended footer shows; books
        // from a non-empty page are appended, not replaced.
        pagination?.data?.let { books ->
          if (books.isEmpty()) {
            loadingView.showContent()
            loadMoreListener.setHasMoreData(false)
            controller.showLoadMoreEnded()
          } else {
            @Suppress("UNCHECKED_CAST")
            controller.addBooks(books as List<SearchBook>)
          }
        }
      } else if (webResource is ChapterEvent) {
        loadingView.showContent()
        loadMoreListener.setHasMoreData(false)
        controller.showLoadMoreEnded()
      } else if (webResource is ApiError) {
        val errorMessage = com.facebook.appevents.k.errorText(requireContext(), webResource.code, webResource.desc)
        com.bumptech.glide.c_2.showToast(requireContext(), errorMessage)
        // Books already loaded are kept, and only the footer switches to its failed state.
        controller.showLoadMoreFailed()
      } else if (webResource == LoadLoading) {
        controller.showLoadMoreEnded()
      }
      Unit
    }
  }
}
