package app.comment

import app.data.dao.RoomQueryFunction
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper

/**
 * The comment view model's stream steps (moved as they are from CallbackAdapter): kind decides
 * which target type is cast and called, so a kind paired with the wrong target fails with
 * ClassCastException.
 */
class CommentStreamCallback(
    val target: Any,
    val kind: Int
) : app.func.ValueConsumer<Any?>, app.func.ValueMapper<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        when (kind) {
            // Kinds 1, 4 and 7 share the mission mapper.
            1, 4, 7 -> {
                return (target as MissionPredicateMapper).invoke(value)
            }
            // Kind 3: the comment list's response mapper that CommentViewModel passes.
            else -> {
                return (target as RoomQueryFunction).invoke(value)
            }
        }
    }

    override fun accept(value: Any?) {
        (target as CommentEventHandler).invoke(value)
    }
}
