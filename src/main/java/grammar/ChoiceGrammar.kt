/*
 * Builds a choice whose operand list inlines the operands of any nested ChoiceGrammar, keeping the
 * list flat.
 */
package grammar

class ChoiceGrammar(sourceGrammars: List<Grammar>) : Grammar(), GrammarGroup {
    override val grammars: ArrayList<Grammar> = ArrayList<Grammar>().also { g ->
        for (grammar in sourceGrammars) {
            when (grammar) {
                is ChoiceGrammar -> g.addAll(grammar.grammars)
                else -> g.add(grammar)
            }
        }
    }
}
