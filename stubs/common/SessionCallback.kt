// Stand-in for an obfuscated library session callback (no jar has it): io.reactivex.internal.
// operators.single.n_2.get() only builds one of [kind] and hands it to android.support.v4.media.
// session.z.
package common

class SessionCallback(@JvmField val kind: Int)
