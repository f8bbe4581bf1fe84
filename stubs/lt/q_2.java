// Stand-in for AnyLayer's obfuscated internals (per.goweii.anylayer, published on JitPack only, not
// served here) that the reader's tooltip code calls: only the members called, plain behaviour.
package lt;

/** The layer layout: a container with a background and a content frame. */
public final class q_2 {
    public static final int anylayer_dialog_layer = net.lorrefen.freenovel.R.layout.anylayer_dialog_layer;
}
