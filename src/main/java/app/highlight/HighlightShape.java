package app.highlight;

/**
 * The kinds of shape a highlight can take; each ShapeType instance is one kind, compared by
 * reference.
 */
public class HighlightShape {
}
