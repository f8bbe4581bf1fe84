package functions

/** An action with no arguments, RxJava's, under the name these files use. */
typealias Action = io.reactivex.functions.Action
