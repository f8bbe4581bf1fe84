package bc

// The load states are one set, written in package resource.
typealias Resource<T> = resource.Resource<T>
typealias ResourceState = resource.ResourceState
