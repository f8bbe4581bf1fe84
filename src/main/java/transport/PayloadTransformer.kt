package transport

/** Turns an event into the payload a transport sends (e.g. its JSON bytes). */
fun interface PayloadTransformer {
    fun apply(o: Any?): Any?
}
