/*
 * Pairs an id with a showTime as a mutable value object; both fields start at 0 and are set
 * directly by callers, and equals and hashCode read their current values.
 */
package app.model;

import androidx.compose.foundation.layout.n1;

public final class UserActionDialogTime {
    public int id;
    public int showTime;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserActionDialogTime)) {
            return false;
        }
        UserActionDialogTime that = (UserActionDialogTime) other;
        if (this.id != that.id) {
            return false;
        }
        return this.showTime == that.showTime;
    }

    @Override
    public final int hashCode() {
        // Example: id 2 and showTime 7 give 2 * 31 + 7 = 69; changing either field after the
        // object is used as a hash key changes this value.
        int result = Integer.hashCode(this.id) * 31;
        return Integer.hashCode(this.showTime) + result;
    }

    @Override
    public final String toString() {
        return n1.g(this.id, this.showTime, "UserActionDialogTime(id=", ", showTime=", ")");
    }
}
