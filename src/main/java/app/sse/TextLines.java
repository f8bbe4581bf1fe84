package app.sse;

import java.util.Iterator;

import kotlin.text.Regex;

public abstract class TextLines {
    public static final Regex lineBreakRegex = new Regex("\r\n|\r|\n");

    // Writes each line of the value as "prefix: line" terminated by CRLF.
    public static final void appendLines(Object obj, String prefix, StringBuilder buf) {
        // A null value appends nothing, not even an empty line.
        if (obj != null) {
            String value = obj.toString();
            // Splits on CRLF, CR or LF, so "a\r\nb" yields two lines; an empty value still yields
            // one empty line.
            Iterator iterator = ((Iterable) lineBreakRegex.split(value, 0)).iterator();
            while (iterator.hasNext()) {
                buf.append(prefix + ": " + (String) iterator.next() + "\r\n");
            }
        }
    }
}
