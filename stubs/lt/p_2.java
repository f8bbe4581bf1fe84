// Stand-in for AnyLayer's obfuscated internals (per.goweii.anylayer, published on JitPack only, not
// served here) that the reader's tooltip code calls: only the members called, plain behaviour.
package lt;

/** The ids of the layer layout's views. */
public final class p_2 {
    public static final int fl_content_wrapper = net.lorrefen.freenovel.R.id.fl_content_wrapper;
    public static final int iv_background = net.lorrefen.freenovel.R.id.iv_background;
}
