/*
 * Gives the load states of package resource several names in this package. Aliases of one type are
 * interchangeable, so ApiError, ErrorState, Failure and LoadError are the same type.
 */
package state

// The load states are one set, written in package resource.
typealias ApiError = resource.ApiError
typealias ChapterEvent = resource.ChapterEvent
typealias EmptyState = resource.LoadEmpty
typealias ErrorState = resource.ApiError
typealias Failure = resource.ApiError
typealias FeedIdle = resource.LoadLoading
typealias LoadError = resource.ApiError
typealias LoadLoading = resource.LoadLoading
typealias LoadResult = resource.Resource<*>
typealias LoadSuccess = resource.LoadSuccess
typealias Loading = resource.LoadLoading
typealias LoadingState = resource.LoadingState
typealias LoadingState2 = resource.LoadingState2
typealias Resource<T> = resource.Resource<T>
typealias Success = resource.LoadSuccess
typealias SuccessState = resource.LoadSuccess
