// Stand-in for an obfuscated media-library internal (no jar has it): only the member
// androidx.compose.runtime.snapshots.u_2 (kind 2) reads, the media-browser helper [i]; it does
// nothing.
package bm

class k0_2 {
    @JvmField
    val i = android.support.v4.media.i_2()
}
