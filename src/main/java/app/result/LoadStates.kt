package app.result

// The load states are one set, written in package resource.
typealias ApiError = resource.ApiError
typealias ChapterEvent = resource.ChapterEvent
typealias LoadLoading = resource.LoadLoading
typealias LoadSuccess = resource.LoadSuccess
typealias Resource<T> = resource.Resource<T>
