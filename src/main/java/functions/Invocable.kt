package functions

/** A function of one value, as the repositories' callbacks and mappers are passed to the Rx adapters. */
typealias Invocable = (Any?) -> Any?
