/*
 * One event prize: its name, condition, reward value, days valid, status and image.
 */
package app.model

data class DialogEvent(
    val prizeId: Int,
    val prizeName: String,
    val prizeCondition: String,
    val rewardValue: Int,
    val validDay: Int,
    val prizeStatus: Int,
    val desc: String,
    val eventId: Int,
    val img: String
)
