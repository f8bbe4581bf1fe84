package kt.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The stdlib's charsets under the short name the merged code uses: {@link #a} is UTF-8. */
public final class c_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private c_2() {
    }
}
