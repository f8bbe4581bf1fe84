// Stand-in for an obfuscated library lambda that holds one captured value (no jar has it): only
// the value io.reactivex.internal.operators.single.n_2.get() reads from it, [captured].
package functional

class ArrayFunction(@JvmField val captured: Any?)
