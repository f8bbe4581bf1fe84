package ve

import resource.ApiError
import resource.ChapterEvent
import resource.LoadEmpty
import resource.LoadLoading
import resource.LoadSuccess
import resource.Resource

/** Builds the load results: a value, an error, or one of the states without data. */
object LoadResults {
    @JvmStatic fun <T> success(data: T? = null): Resource<T> = Resource(LoadSuccess, data)
    @JvmStatic fun <T> error(code: Int, desc: String): Resource<T> = Resource(ApiError(code, desc))
    @JvmStatic fun <T> loading(): Resource<T> = Resource(LoadLoading)
    @JvmStatic fun <T> empty(): Resource<T> = Resource(LoadEmpty)
    @JvmStatic fun <T> emptyResult(): Resource<T> = empty()
    /** No more pages to load. */
    @JvmStatic fun <T> endOfList(): Resource<T> = Resource(ChapterEvent)
    @JvmStatic fun <T> noMore(): Resource<T> = endOfList()
}
