package group.deny.highlight.shape;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;

/** Creates the highlight's path on first use of {@link HighlightShape#path}. */
final class HighlightShape$path$2 implements Function0<Path> {
    static final HighlightShape$path$2 INSTANCE = new HighlightShape$path$2();

    @Override
    public Path invoke() {
        return new Path();
    }
}
