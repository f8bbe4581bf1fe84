/*
 * Plain class without data-class equals, copy or componentN, so instances compare by identity.
 */
package app.model

class ChapterFinishInfo(
    val finishTime: Long,
    val message: String,
    val isSuccess: Boolean,
    val finishIds: List<Any>
)
