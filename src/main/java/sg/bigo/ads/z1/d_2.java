/*
 * n_2 carrying an integer pro_ms that orders instances by that value and prints the inherited
 * field a with pro_ms in a JSON-like form.
 */
package sg.bigo.ads.z1;

public final class d_2 extends n_2 implements Comparable {
    public final int e;

    public d_2(String content, int proMs) {
        super(content);
        this.e = proMs;
    }

    @Override
    public final int compareTo(Object other) {
        // Sorts ascending: 100 compared with 250 gives -150, so 100 comes first.
        return this.e - ((d_2) other).e;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"Content\":\"");
        builder.append(super.a);
        builder.append("\",\"pro_ms\":\"");
        builder.append(this.e);
        builder.append("\"}");
        return builder.toString();
    }
}
