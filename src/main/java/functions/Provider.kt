package functions

/** A supplier of one value, taken wherever a Kotlin () -> Any? is (a lazy initialiser, say). */
interface Provider : () -> Any?
