package kt.text;

import kotlin.text.StringsKt;

/** The string functions the app calls under these names (merged code over kotlin.text). */
public final class o_2 {
    private o_2() {
    }

    /** Whether [text] is empty or only whitespace. */
    public static boolean t0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The last character; throws on an empty text. */
    public static char u0(CharSequence text) {
        return StringsKt.last(text);
    }

    /** The index of the last character (-1 for an empty text). */
    public static int m0(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    /** The index of [c] from [startIndex], or -1; [defaults] is the callers' mask of defaulted arguments. */
    public static int q0(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    /** Whether [text] is a path from the root: it starts with '/'. */
    public static boolean I0(CharSequence text) {
        return StringsKt.startsWith(text, '/', false);
    }

    /** The part of [text] after the last [delimiter]; [missing] when there is none. */
    public static String L0(char delimiter, Object text, Object missing) {
        return StringsKt.substringAfterLast((String) text, delimiter, (String) missing);
    }
}
