package kt.collections;

import java.util.Collection;

/** Kotlin's Iterable helpers under their short names (Java, over the standard library). */
public final class q_2 {
    private q_2() {
    }

    /** collectionSizeOrDefault: the size of a collection, else defaultSize. */
    public static int Z(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
