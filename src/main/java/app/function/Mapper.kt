package app.function

/** A mapping from one value to another, as the merged mappers implement it. */
typealias Mapper = (Any?) -> Any?
