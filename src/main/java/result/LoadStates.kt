package result

// The load states are one set, written in package resource.
typealias ApiError = resource.ApiError
typealias ErrorState = resource.ApiError
typealias LoadResult = resource.Resource<*>
typealias LoadSuccess = resource.LoadSuccess
typealias LoadingState = resource.LoadingState
typealias Resource<T> = resource.Resource<T>
typealias SuccessState = resource.LoadSuccess
