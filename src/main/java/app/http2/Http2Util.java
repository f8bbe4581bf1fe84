/*
 * Computes an HTTP/2 frame's payload length once padding is removed, and rejects padding larger
 * than what remains.
 */
package app.http2;

import java.io.IOException;

public abstract class Http2Util {

    public static int lengthWithoutPadding(int length, int flags, int padding) throws IOException {
        int remaining = length;
        // the padded flag takes one byte for the pad length
        if ((flags & 8) != 0) {
            remaining = length - 1;
        }

        // Example: length 10 with the padded flag and padding 3 leaves 9 and returns 6; padding 10
        // throws.
        if (padding <= remaining) {
            return remaining - padding;
        } else {
            throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + remaining);
        }
    }
}
