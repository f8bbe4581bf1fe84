/*
 * Holds an event name, which may be null, together with its parameter map.
 */
package net.lorrefen.freenovel

class EventData(eventName: String?, props: Map<String, Object>) {
    val name: String? = eventName
    val params: Map<String, Object> = props
}
