package app.decoration2;

/** Told when an ExpandableTextView expands or collapses. */
public interface OnToggleListener {
    void onToggle();
}
