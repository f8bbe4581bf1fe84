package kt.collections;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/** The collection functions the app calls under these names (merged code over kotlin.collections). */
public final class p_2 {
    private p_2() {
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
}
