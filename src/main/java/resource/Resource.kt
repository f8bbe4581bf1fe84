package resource

/**
 * A loaded value with its load state: [LoadSuccess], [LoadLoading], [LoadingState2], [LoadEmpty],
 * [ChapterEvent] (no more pages) or an [ApiError].
 */
data class Resource<T> @JvmOverloads constructor(@JvmField val state: Any?, @JvmField val data: T? = null) {
    val status: Any? get() = state
}

/** A failed load: the server's (or the client's own) error code and its description. */
open class ApiError(@JvmField val code: Int, @JvmField val desc: String) {
    val message: String get() = desc
}

object LoadSuccess
object LoadLoading
/** Loading that keeps the current content on screen. */
object LoadingState2 { @JvmField val LOADING = LoadingState2 }
object LoadingState { @JvmField val LOADING = LoadingState }
object LoadEmpty
/** The end of a paged list: nothing more to load. */
object ChapterEvent

typealias Success = LoadSuccess
typealias SuccessState = LoadSuccess
typealias Loading = LoadLoading
typealias Failure = ApiError
typealias ErrorState = ApiError
typealias ResourceError = ApiError

/** The load states under the names that the view models use. */
object ResourceState {
    val Success = LoadSuccess
    val SUCCESS = LoadSuccess
    val Content = LoadSuccess
    val Ready = LoadSuccess
    val Loading = LoadLoading
    val LOADING = LoadLoading
    val Empty = LoadEmpty
    val EMPTY = LoadEmpty
    val NoMore = ChapterEvent
    val Complete = ChapterEvent
    val Retry = ChapterEvent
    fun Error(code: Int, desc: String) = ApiError(code, desc)
    /** A chapter that can't be read. */
    object Unavailable
}

typealias Status = ResourceState
