/*
 * Maps several names in package nc onto the same resource types, so Empty, EmptyState and
 * ShowEmptyState are one class.
 */
package nc

// The load states are one set, written in package resource.
typealias Empty = resource.LoadEmpty
typealias EmptyState = resource.LoadEmpty
typealias ErrorState = resource.ApiError
typealias Failure = resource.ApiError
typealias FeedIdle = resource.LoadLoading
typealias IdleState = resource.LoadLoading
/**
 * The type parameter carries through, so LoadResult<String> is resource.Resource<String>.
 */
typealias LoadResult<T> = resource.Resource<T>
typealias Loading = resource.LoadLoading
typealias LoadingState = resource.LoadingState
typealias ShowEmptyState = resource.LoadEmpty
typealias Success = resource.LoadSuccess
typealias SuccessState = resource.LoadSuccess
