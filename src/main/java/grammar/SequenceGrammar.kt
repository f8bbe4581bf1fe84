/*
 * Builds a sequence whose operand list inlines the operands of any nested SequenceGrammar, keeping
 * the list flat.
 */
package grammar

class SequenceGrammar(sourceGrammars: List<Grammar>) : Grammar(), GrammarGroup {
    override val grammars: ArrayList<Grammar> = ArrayList<Grammar>().also { g ->
        for (grammar in sourceGrammars) {
            when (grammar) {
                is SequenceGrammar -> g.addAll(grammar.grammars)
                else -> g.add(grammar)
            }
        }
    }
}
