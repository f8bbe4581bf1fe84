package app.model

/**
 * The actions map has untyped keys and values, so callers must cast them themselves.
 */
data class UserActionPop(
    val runtime: Boolean,
    val actions: Map<*, *>
)
