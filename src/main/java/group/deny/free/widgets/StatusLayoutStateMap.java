/*
 * Builds a table that turns StatusLayout.State ordinals into switch case numbers 1 to 5, in the
 * order LOADING, EMPTY, ERROR, CONTENT, EMPTY_RECOMMEND.
 */
package group.deny.free.widgets;

// Maps StatusLayout.State ordinals to switch case indices.
public abstract class StatusLayoutStateMap {
    public static final int[] $SwitchMap$group$deny$free$widgets$StatusLayout$State;

    static {
        // There is one slot per state, so a state not assigned below keeps 0 and matches no case,
        // falling to a switch's default branch.
        int[] is = new int[StatusLayout.State.values().length];
        // Each assignment sits in its own try, so a constant missing at run time leaves only its
        // own slot at 0.
        try {
            is[StatusLayout.State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[StatusLayout.State.EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[StatusLayout.State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[StatusLayout.State.CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[StatusLayout.State.EMPTY_RECOMMEND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$free$widgets$StatusLayout$State = is;
    }
}
