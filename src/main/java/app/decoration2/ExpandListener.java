package app.decoration2;

/** Listener that CustomExpandableTextView.setExpandListener takes; the callers call no member of it. */
public interface ExpandListener {
}
