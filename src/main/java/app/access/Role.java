/*
 * Holds a fixed set of roles, each a rank with visible and locked flags, created once in the
 * static block.
 */
package app.access;

public final class Role {
    public static final Role NONE;
    public static final Role LOCKED;
    public static final Role ACTIVE;
    public static final Role PREMIUM;
    public static final Role[] VALUES;

    static {
        NONE = new Role(0, true, false);
        // The rank-1 role is the only one with locked set, and it is reachable only through
        // VALUES. LOCKED is the only role with visible false.
        Role role = new Role(1, true, true);
        LOCKED = new Role(2, false, false);
        ACTIVE = new Role(3, true, false);
        PREMIUM = new Role(4, true, false);
        // VALUES is in rank order 0 to 4, so a role's rank equals its index here.
        VALUES = new Role[]{NONE, role, LOCKED, ACTIVE, PREMIUM};
    }

    public final int rank;
    public final boolean visible;
    public final boolean locked;

    public Role(int rank, boolean visible, boolean locked) {
        this.rank = rank;
        this.visible = visible;
        this.locked = locked;
    }
}
