/*
 * Immutable wrapper for one integer state. equals and hashCode depend only on that value, so two
 * instances with the same state compare equal and hash alike.
 */
package app.welfare2;

import androidx.compose.foundation.layout.n1;

public final class AdState {

    public final int state;

    public AdState(int state) {
        super();
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof AdState) {
            int state = ((AdState) other).state;
            if (this.state == state) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(state);
    }

    @Override
    public String toString() {
        return n1.h(state, "AdState(state=", ")");
    }
}
