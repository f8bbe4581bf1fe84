package cm

/** An element of a text grammar, as the regex builder (DimenUtils.grammarToRegex) walks it. */
abstract class GrammarElement

/** A literal string. */
class Literal(@JvmField val text: String) : GrammarElement()

/** One digit. */
class Digit : GrammarElement()

/** Elements one after another: elements() lists them. */
open class ElementSequence(private val grammars: List<GrammarElement>) : GrammarElement() {
    fun elements(): List<GrammarElement> = grammars
}

/** Any one of the elements. */
class Alternatives(grammars: List<GrammarElement>) : ElementSequence(grammars)

/** The element [element] once or more. */
class OneOrMore(@JvmField val element: GrammarElement) : GrammarElement()

/** A character from [first] to [last]. */
class CharacterRange(@JvmField val first: Char, @JvmField val last: Char) : GrammarElement()
