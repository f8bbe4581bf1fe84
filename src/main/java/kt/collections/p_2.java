package kt.collections;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/** The collection functions the app calls under these names (merged code over kotlin.collections). */
public final class p_2 {
    private p_2() {
    }

    /** The first element; throws on an empty list. */
    public static Object q0(List<?> list) {
        return CollectionsKt.first(list);
    }

    /** The first element, or null for an empty list. */
    public static Object s0(List<?> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The last element; throws on an empty list. */
    public static Object y0(List<?> list) {
        return CollectionsKt.last(list);
    }

    /** The elements of [iterable] followed by those of [elements]. */
    public static List<Object> E0(Iterable<?> iterable, Iterable<?> elements) {
        List<Object> result = new ArrayList<>();
        for (Object o : iterable) result.add(o);
        for (Object o : elements) result.add(o);
        return result;
    }

    /** The elements in reverse order. */
    public static <T> List<T> I0(Iterable<? extends T> iterable) {
        return CollectionsKt.reversed(iterable);
    }

    /** The only element; throws unless the list has exactly one. */
    public static Object J0(List<?> list) {
        return CollectionsKt.single(list);
    }

    /** The only element, or null unless the list has exactly one. */
    public static Object K0(List<?> list) {
        return CollectionsKt.singleOrNull(list);
    }

    /** The elements in ascending order. */
    public static <T extends Comparable<? super T>> List<T> M0(Iterable<? extends T> iterable) {
        return CollectionsKt.sorted(iterable);
    }

    public static int[] S0(Collection<Integer> collection) {
        return CollectionsKt.toIntArray(collection);
    }

    public static <T> List<T> T0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> ArrayList<T> U0(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    public static <T> Set<T> W0(Iterable<? extends T> iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }
}
