/*
 * Fills a map keyed by each emitted element, with the selector's result as the value.
 */
package kotlinx.coroutines.flow

internal class AssociateWithToCollector<K, V>(
    private val destination: MutableMap<in K, in V>,
    private val valueSelector: suspend (K) -> V
) : FlowCollector<K> {
    override suspend fun emit(value: K) {
        // Duplicate elements recompute and replace their value.
        destination.put(value, valueSelector(value))
    }
}
