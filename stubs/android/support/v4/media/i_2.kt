// Stand-in for a media-browser internal of the support media library (short name, no jar has it):
// only the call androidx.compose.runtime.snapshots.u_2 (kinds 2 and 12) makes, handing a loaded
// list for a key on; it does nothing.
package android.support.v4.media

class i_2 {
    fun A(items: List<*>, key: String) {
    }
}
