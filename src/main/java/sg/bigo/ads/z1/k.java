/*
 * Holds one l_2, given at construction, in its final field a.
 */
package sg.bigo.ads.z1;

public final class k {
    public final l_2 a;

    public k(l_2 sink) {
        this.a = sink;
    }
}
