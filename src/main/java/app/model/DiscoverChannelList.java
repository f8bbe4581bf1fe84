/*
 * Immutable wrapper around an ArrayList whose equality, hash and text form delegate to the list,
 * so two wrappers are equal when their lists hold equal elements in the same order.
 */
package app.model;

import java.util.ArrayList;

public final class DiscoverChannelList {

    public final ArrayList list;


    public DiscoverChannelList(ArrayList list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity returns true without comparing; the list must be non-null, since equals and
        // hashCode call its methods directly.
        if (this != o) {
            if (!(o instanceof DiscoverChannelList) || !list.equals(((DiscoverChannelList) o).list))
               return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int $r = list.hashCode();
        return $r;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("DiscoverChannelList(list=")).append(list).append(")").toString();
    }
}
