/*
 * Holds one premium record: coin and remaining counts, Long create and end times, type, status,
 * description, button text and action.
 */
package app.model

data class PremiumDetail(
    val id: Int, //1,
    val coin: Int, //13,
    val remain: Int, //16,
    val createTime: Long, //1647422843211,
    val endTime: Long, //1647422843211,
    val type: String, //"api",
    val status: Int, //1,
    val desc: String, //"import api success premium",
    val buttonText: String, //"button_text",
    val action: String //"action"
)
