/*
 * Stores each emitted element in a map under its selected key.
 */
package kotlinx.coroutines.flow

internal class AssociateByCollector<T, K>(
    private val destination: MutableMap<in K, in T>,
    private val keySelector: suspend (T) -> K
) : FlowCollector<T> {
   override suspend fun emit(value: T) {
       // With equal keys, the last element wins.
       destination.put(keySelector(value), value)
   }
}
