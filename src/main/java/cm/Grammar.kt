package cm

/** An element of a text grammar, as the regex builder (DimenUtils.grammarToRegex) walks it. */
abstract class c_2

/** A literal string. */
class h_2(@JvmField val a: String) : c_2()

/** One digit. */
class f_2 : c_2()

/** Elements one after another: a() lists them. */
open class b_2(private val grammars: List<c_2>) : c_2() {
    fun a(): List<c_2> = grammars
}

/** Any one of the elements. */
class d_2(grammars: List<c_2>) : b_2(grammars)

/** The element [a] once or more. */
class a_2(@JvmField val a: c_2) : c_2()

/** A character from [a] to [b]. */
class e_2(@JvmField val a: Char, @JvmField val b: Char) : c_2()
