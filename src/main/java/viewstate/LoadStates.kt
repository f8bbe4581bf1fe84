package viewstate

// The load states are one set, written in package resource; the reader's view model reports
// loading as resource.LoadLoading and the end of the chapters as resource.ChapterEvent.
typealias CompleteState = resource.ChapterEvent
typealias EmptyState = resource.LoadEmpty
typealias ErrorState = resource.ApiError
/** Any one of these states (they share no supertype). */
typealias LoadState = Any
typealias LoadingState = resource.LoadLoading
typealias Resource<T> = resource.Resource<T>
typealias SuccessState = resource.LoadSuccess
