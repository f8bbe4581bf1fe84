package status

// The load states are one set, written in package resource.
typealias ChapterEvent = resource.ChapterEvent
typealias ErrorState = resource.ApiError
typealias FeedIdle = resource.LoadLoading
typealias LoadLoading = resource.LoadLoading
typealias LoadSuccess = resource.LoadSuccess
typealias Resource<T> = resource.Resource<T>
typealias SuccessState = resource.LoadSuccess
