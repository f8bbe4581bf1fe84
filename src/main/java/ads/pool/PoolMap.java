/*
 * Wraps a caller-supplied LinkedHashMap, which iterates in insertion order, in one final field.
 */
package ads.pool;

import java.util.LinkedHashMap;

public final class PoolMap {
    public final LinkedHashMap previlegeMap;

    public PoolMap(LinkedHashMap linkedHashMap) {
        this.previlegeMap = linkedHashMap;
    }
}
