/*
 * Declares an empty final class with no fields or methods.
 */
package group.deny.free.widgets;

public final class WidgetUtils {}
