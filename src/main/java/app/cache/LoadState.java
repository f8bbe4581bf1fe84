/*
 * Mutable holder for one start time; equality, hash and text form all come only from that long, so
 * two instances are equal exactly when their startTime values match.
 */
package app.cache;

import androidx.compose.foundation.layout.n1;

public final class LoadState {

    public long startTime;


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadState)) return false;
        LoadState other = (LoadState) o;
            if (this.startTime != other.startTime) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int $r = Long.hashCode(startTime);
        return $r;
    }

    @Override
    public final String toString() {
        return n1.j(startTime, "LoadState(startTime=", ")");
    }
}
