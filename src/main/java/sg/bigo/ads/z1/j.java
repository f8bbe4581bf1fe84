/*
 * n_2 with a mute flag, printed together with the inherited field a as a JSON-like object.
 */
package sg.bigo.ads.z1;

public final class j extends n_2 {
    public final boolean e;

    public j(String content, boolean mute) {
        super(content);
        this.e = mute;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"Content\":\"");
        builder.append(super.a);
        // The boolean is written inside quotes, as "true" or "false".
        builder.append("\",\"mute\":\"");
        builder.append(this.e);
        builder.append("\"}");
        return builder.toString();
    }
}
