/*
 * Fixed HighlightShape instances, one per named shape. The class has no fields, so the shapes can
 * be told apart only by reference, for example with ==.
 */
package app.highlight;

public final class ShapeType extends HighlightShape {

    public static final ShapeType rectangle = new ShapeType();
    public static final ShapeType circle = new ShapeType();
    public static final ShapeType oval = new ShapeType();
    public static final ShapeType roundRect = new ShapeType();
    public static final ShapeType line = new ShapeType();
    public static final ShapeType arrow = new ShapeType();
    public static final ShapeType rounded = new ShapeType();
    public static final ShapeType none = new ShapeType();
    public static final ShapeType custom = new ShapeType();
}
