/*
 * Defines a fixed set of access levels, each a number with an open flag, plus the rule for
 * comparing two of them. The static block builds twelve instances. Five are named and all sit in
 * VALUES.
 */
package app.access;

public final class AccessLevel {
    public static final AccessLevel NONE;
    public static final AccessLevel LOW;
    public static final AccessLevel MID;
    public static final AccessLevel HIGH;
    public static final AccessLevel MAX;
    public static final AccessLevel[] VALUES;

    static {
        // Levels are built in ascending order from 0 to 10, so VALUES is sorted by level. The
        // unnamed ones are reachable only through VALUES, and two share level 10, differing only
        // in open.
        NONE = new AccessLevel(0, false);
        AccessLevel accessLevel = new AccessLevel(1, true);
        LOW = new AccessLevel(2, false);
        AccessLevel accessLevel2 = new AccessLevel(3, true);
        MID = new AccessLevel(4, false);
        AccessLevel accessLevel3 = new AccessLevel(5, true);
        HIGH = new AccessLevel(6, false);
        AccessLevel accessLevel4 = new AccessLevel(7, true);
        AccessLevel accessLevel5 = new AccessLevel(8, false);
        MAX = new AccessLevel(9, true);
        AccessLevel accessLevel6 = new AccessLevel(10, false);
        AccessLevel accessLevel7 = new AccessLevel(10, true);
        VALUES = new AccessLevel[]{NONE, accessLevel, LOW, accessLevel2, MID, accessLevel3, HIGH, accessLevel4, accessLevel5, MAX, accessLevel6, accessLevel7};
    }

    public final int level;
    public final boolean open;

    public AccessLevel(int level, boolean open) {
        this.level = level;
        this.open = open;
    }

    /**
     * Returns true when this level is strictly below the argument's. For equal levels, it returns
     * true only if this one is closed or is MAX.
     */
    public final boolean allows(AccessLevel accessLevel) {
        int level = accessLevel.level;
        int level2 = this.level;
        if (level2 < level) {
            return true;
        }
        // MAX is matched by identity, so a separate AccessLevel(9, true) does not count. For
        // example, LOW (2, closed) allows LOW, the open level 1 does not allow itself, and MAX
        // allows MAX.
        return (!this.open || MAX == this) && level2 == level;
    }
}
