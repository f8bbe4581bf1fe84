package app.spacing;

/** A highlight's spacing: horizontal and vertical offsets in pixels, and a gap in dp. */
public final class Padding {
    public final int horizontal;
    public final int vertical;
    public final int gap;

    public Padding(int horizontal, int vertical, int gap) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.gap = gap;
    }
}
