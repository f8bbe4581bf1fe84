// Stand-in for an obfuscated media-session internal (no jar has it under this name): the object
// io.reactivex.internal.operators.single.n_2.get() provides, built from a context, a kind, a
// session callback and a worker; it only keeps them.
package android.support.v4.media.session

import android.content.Context

class z(
    @JvmField val context: Context,
    @JvmField val kind: Int,
    @JvmField val callback: Any?,
    @JvmField val worker: Any?,
)
