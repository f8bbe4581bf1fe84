/*
 * Immutable wrapper around an ArrayList; equality, hash and text form all delegate to the list, so
 * equal wrappers hold equal elements in the same order.
 */
package app.model;

import java.util.ArrayList;

public final class RankingTabList {

    public final ArrayList list;


    public RankingTabList(ArrayList list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RankingTabList)) return false;
        RankingTabList other = (RankingTabList) o;
            // The list must be non-null here and in hashCode, since its methods are called without
            // a check.
            if (!list.equals(other.list))
               return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int $r = list.hashCode();
        return $r;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("RankingTabList(list=")).append(list).append(")").toString();
    }
}
