/*
 * Fills a map from the pairs that a transform builds from each element.
 */
package kotlinx.coroutines.flow

internal class AssociateToCollector<T, K, V>(
    private val destination: MutableMap<in K, in V>,
    private val transform: suspend (T) -> Pair<K, V>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = transform(value)
        // A repeated key overwrites the earlier value.
        destination.put(pair.first, pair.second)
    }
}
