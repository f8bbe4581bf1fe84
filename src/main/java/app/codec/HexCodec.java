/*
 * Converts between byte arrays and hex text through one shared codec instance. Decode delegates to
 * its p method, writing into a byte stream, while encode walks the bytes itself using the codec's
 * byte table b. Any exception is rethrown wrapped in DecoderException or EncoderException, with
 * the cause kept.
 */
package app.codec;

import java.io.ByteArrayOutputStream;

import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.EncoderException;

public abstract class HexCodec {
    public static final com.moloco.sdk.internal.publisher.b_2 codec = new com.moloco.sdk.internal.publisher.b_2(21);

    public static byte[] decode(String str) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            codec.p(str, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            throw new DecoderException(com.google.android.gms.internal.ads.b_2.j(e, new StringBuilder("exception decoding Hex string: ")), e);
        }
    }

    /**
     * Reads data[offset] through data[offset + length - 1]; a range past the array end throws and
     * becomes an EncoderException, and length 0 returns an empty array.
     */
    public static byte[] encode(int offset, int length, byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] alphabet = (byte[]) codec.b;
            for (int index = offset; index < offset + length; index++) {
                // Masking with 255 makes the byte unsigned, so 0xAB becomes 171, not -85. Then 171
                // >>> 4 is 10 and 171 & 15 is 11, giving two output bytes per input byte.
                int value = data[index] & 255;
                byteArrayOutputStream.write(alphabet[value >>> 4]);
                byteArrayOutputStream.write(alphabet[value & 15]);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            throw new EncoderException(com.google.android.gms.internal.ads.b_2.j(e, new StringBuilder("exception encoding Hex string: ")), e);
        }
    }
}
