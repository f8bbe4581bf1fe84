/*
 * Maps each load state name onto its type in package resource.
 */
package loadstate

// The load states are one set, written in package resource.
typealias ApiError = resource.ApiError
typealias ChapterEvent = resource.ChapterEvent
typealias EmptyState = resource.LoadEmpty
/**
 * Some names share one type: ErrorState is ApiError, EmptyState is LoadEmpty, SuccessState is
 * LoadSuccess, LoadResult is Resource.
 */
typealias ErrorState = resource.ApiError
typealias LoadEmpty = resource.LoadEmpty
typealias LoadLoading = resource.LoadLoading
typealias LoadResult<T> = resource.Resource<T>
typealias LoadSuccess = resource.LoadSuccess
typealias LoadingState = resource.LoadingState
typealias LoadingState2 = resource.LoadingState2
typealias Resource<T> = resource.Resource<T>
typealias SuccessState = resource.LoadSuccess
