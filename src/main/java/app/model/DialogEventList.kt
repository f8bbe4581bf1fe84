/*
 * A group of event prizes, the DialogEvent entries, under one name.
 */
package app.model

data class DialogEventList(
    val name: String,
    val eventList: List<DialogEvent>
)
