package entity

/** A row of `user_action_show_time`: when the action dialog [id] was last shown. */
data class ShowTimeEntity(
    val id: Int,
    val showTime: Int
)
