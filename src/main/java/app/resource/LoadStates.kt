package app.resource

// The load states are one set, written in package resource.
typealias ApiError = resource.ApiError
typealias ChapterEvent = resource.ChapterEvent
typealias Failure = resource.ApiError
typealias LoadLoading = resource.LoadLoading
typealias LoadSuccess = resource.LoadSuccess
typealias Loading = resource.LoadLoading
typealias Resource<T> = resource.Resource<T>
typealias Success = resource.LoadSuccess
