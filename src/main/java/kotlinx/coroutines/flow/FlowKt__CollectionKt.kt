/*
 * Terminal operators that drain a flow into a map, each delegating to one of the collector
 * classes. Variants without a destination pass a new LinkedHashMap, so keys iterate in
 * first-insertion order even when later elements overwrite their values. Variants with a
 * destination fill the caller's map and return that same instance.
 */
package kotlinx.coroutines.flow

suspend fun <T, K, V> Flow<T>.associate(transform: suspend (value: T) -> Pair<K, V>): Map<K, V> =
    associateTo(LinkedHashMap(), transform)

public suspend fun <T, K> Flow<T>.associateBy(keySelector: suspend (T) -> K): Map<K, T> =
    associateByTo(LinkedHashMap(), keySelector)

public suspend fun <T, K, V> Flow<T>.associateBy(keySelector: suspend (T) -> K,
                                                 valueTransform: suspend (T) -> V): Map<K, V> =
    associateByTo(LinkedHashMap(), keySelector, valueTransform)

public suspend fun <T, K, M : MutableMap<in K, in T>> Flow<T>.associateByTo(
    destination: M,
    keySelector: suspend (T) -> K
): M {
    // Suspends until the flow completes; if an exception is thrown, the entries already put stay
    // in destination.
    collect(AssociateByCollector(destination, keySelector))
    return destination
}

public suspend fun <T, K, V, M : MutableMap<in K, in V>> Flow<T>.associateByTo(
    destination: M,
    keySelector: suspend (T) -> K,
    valueTransform: suspend (T) -> V
): M {
    collect(AssociateByToCollector(destination, keySelector, valueTransform))
    return destination
}

suspend fun <T, K, V, M : MutableMap<in K, in V>> Flow<T>.associateTo(
    destination: M,
    transform: suspend (T) -> Pair<K, V>
): M {
    collect(AssociateToCollector(destination, transform))
    return destination
}

/**
 * Elements become the keys, so equal elements collapse into one entry.
 */
public suspend fun <K, V> Flow<K>.associateWith(valueSelector: suspend (K) -> V): Map<K, V> =
    associateWithTo(LinkedHashMap(), valueSelector)

public suspend fun <K, V, M : MutableMap<in K, in V>> Flow<K>.associateWithTo(
    destination: M,
    valueSelector: suspend (K) -> V
): M {
    collect(AssociateWithToCollector(destination, valueSelector))
    return destination
}
