package app.decoration2;

/** Listener that ExpandableTextView keeps; the callers call no member of it. */
public interface OnToggleListener {
}
