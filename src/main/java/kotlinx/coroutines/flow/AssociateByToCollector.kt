/*
 * Fills a map with a separately computed key and value for each element.
 */
package kotlinx.coroutines.flow

internal class AssociateByToCollector<T, K, V>(
    private val destination: MutableMap<in K, in V>,
    private val keySelector: suspend (T) -> K,
    private val valueTransform: suspend (T) -> V
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The key selector runs before the value transform, and repeated keys keep the last value.
        destination.put(keySelector(value), valueTransform(value))
    }
}
