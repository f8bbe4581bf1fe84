package common;

/**
 * The pieces that the value classes' hashCode() and toString() share: each hash step adds a
 * field's hash to the running result, then multiplies by the factor for the next field.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int addIntHash(int value, int result, int factor) {
        return (Integer.hashCode(value) + result) * factor;
    }

    public static int addLongHash(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    public static StringBuilder appendTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static String appendBooleanEnd(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }
}
