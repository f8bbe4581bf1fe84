package net.lorrefen.freenovel.app.search

import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import resource.Resource

/**
 * The keyword search streams' steps of SearchViewModel2 and KeywordSearchHandler (moved as they
 * are from SearchEventListener); `kind` selects the search handler it forwards to.
 */
class KeywordSearchCallback(val target: Any, val kind: Int) : ValueConsumer<Any>, ValueMapper<Any, Resource<*>>, ValuePredicate<Any> {
    /** Unlisted kinds fall to KeywordSearchHandler. */
    override fun accept(p1: Any) {
        when (kind) {
            20 -> (target as SearchSuggestionMapper).invoke(p1)
            21 -> (target as SearchSuggestionMapper).invoke(p1)
            23 -> (target as KeywordSearchHandler).invoke(p1)
            else -> (target as KeywordSearchHandler).invoke(p1)
        }
    }

    /**
     * test and apply are only valid when target is a MissionPredicateMapper returning the matching
     * type.
     */
    override fun test(p1: Any): Boolean {
        return (target as MissionPredicateMapper).invoke(p1) as Boolean
    }

    override fun apply(p1: Any): Resource<*> {
        return (target as MissionPredicateMapper).invoke(p1) as Resource<*>
    }
}
