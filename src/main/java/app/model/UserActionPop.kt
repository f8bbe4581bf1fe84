package app.model

/**
 * A page's pops: its actions ("enter", "exit", "foreground"...) each with the dialog to show.
 */
data class UserActionPop(
    val runtime: Boolean,
    val actions: Map<String, UserActionPopDetail>
)
