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

    /** Whether [text] contains [other], optionally ignoring case. */
    public static boolean h0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** The index of [c] from [startIndex], or -1; [defaults] is the callers' mask of defaulted arguments. */
    public static int q0(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    /** The index of [string] from [startIndex], or -1; [defaults] is the callers' mask of defaulted arguments. */
    public static int r0(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    /** The index of the first of [chars] from [startIndex], or -1. */
    public static int s0(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** Whether the region of [text] at [thisOffset] matches [other] at [otherOffset] for [length] characters. */
    public static boolean y0(CharSequence text, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** Whether [text] is a path from the root: it starts with '/'. */
    public static boolean I0(CharSequence text) {
        return StringsKt.startsWith(text, '/', false);
    }

    /** The part of [text] after the last [delimiter]; [missing] when there is none. */
    public static String L0(char delimiter, Object text, Object missing) {
        return StringsKt.substringAfterLast((String) text, delimiter, (String) missing);
    }

    /** The part of [text] before the first [delimiter]; the whole text when there is none. */
    public static String O0(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
