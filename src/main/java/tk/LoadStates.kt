package tk

// The load states are one set, written in package resource.
typealias ApiError = resource.ApiError
typealias ChapterEvent = resource.ChapterEvent
typealias LoadEmpty = resource.LoadEmpty
typealias LoadEnd = resource.ChapterEvent
typealias LoadLoading = resource.LoadLoading
typealias LoadSuccess = resource.LoadSuccess
typealias LoadingState = resource.LoadingState
typealias LoadingState2 = resource.LoadingState2
typealias Resource<T> = resource.Resource<T>
