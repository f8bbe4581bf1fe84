/*
 * Adapts one target object to the Rx consumer, mapper and predicate interfaces and to item clicks,
 * so the same class can be passed to any of them. accept casts target according to kind and calls
 * it, so the object passed in must have the type its kind expects or the cast throws
 * ClassCastException. onItemClick reads a hint keyword from a SearchHintFragment, posts it on the
 * EventBus as a history event and logs the click. test and apply both run a MissionPredicateMapper
 * and cast its result.
 */
package net.lorrefen.freenovel.app.search

import android.view.View
import org.greenrobot.eventbus.EventBus
import com.xm.analytics.EventTracker
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import listener.ItemClickListener
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import org.json.JSONObject
import resource.Resource

// Rx callback and item-click adapter; `kind` selects the search handler it forwards to.
class SearchEventListener(val target: Any, val kind: Int) : ValueConsumer<Any>, ItemClickListener, ValueMapper<Any, Resource<*>>, ValuePredicate<Any> {
    /**
     * Kinds with no case of their own, such as 3, 16, 19, 22 and every value from 24 up, fall to
     * the KeywordSearchHandler branch, the same as 23.
     */
    override fun accept(p1: Any) {
        when (kind) {
            0 -> (target as SearchInputHandler).invoke(p1)
            1 -> (target as SearchInputHandler).invoke(p1)
            2 -> (target as SearchInputHandler).invoke(p1)
            4 -> (target as SearchHintBinder).invoke(p1)
            5 -> (target as SearchHintBinder).invoke(p1)
            6 -> (target as SearchHintBinder).invoke(p1)
            7 -> (target as SearchViewModelSubscriber).invoke(p1)
            8 -> (target as SearchViewModelSubscriber).invoke(p1)
            9 -> (target as SearchViewModelSubscriber).invoke(p1)
            10 -> (target as SearchUiCallback).invoke(p1)
            11 -> (target as SearchUiCallback).invoke(p1)
            12 -> (target as SearchResultCallback).invoke(p1)
            13 -> (target as SearchResultCallback).invoke(p1)
            14 -> (target as SearchResultCallback).invoke(p1)
            15 -> (target as SearchPageStateHandler).invoke(p1)
            17 -> (target as SearchPageStateHandler).invoke(p1)
            // Kind 18 accepts any function of one argument and discards its result.
            18 -> (target as (Any?) -> Any?).invoke(p1)
            20 -> (target as SearchSuggestionMapper).invoke(p1)
            21 -> (target as SearchSuggestionMapper).invoke(p1)
            23 -> (target as KeywordSearchHandler).invoke(p1)
            else -> (target as KeywordSearchHandler).invoke(p1)
        }
    }

    override fun onItemClick(view: View, itemView: View, position: Int) {
        // position indexes the fragment's keywords list directly, so it must lie within that
        // list's bounds.
        val keyword = (target as SearchHintFragment).keywords[position]
        EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
        val properties = JSONObject()
        properties.put("keyword", keyword)
        properties.put("index", position)
        // The ?. call skips tracking while sensorsApi is null; the keyword has already been posted
        // to the EventBus by then.
        EventTracker.sensorsApi?.track("trending_keyword_click", properties)
    }

    override fun test(p1: Any): Boolean {
        // The mapper's result is cast to Boolean, so the mapper passed in must be one that returns
        // a Boolean.
        return (target as MissionPredicateMapper).invoke(p1) as Boolean
    }

    override fun apply(p1: Any): Resource<*> {
        return (target as MissionPredicateMapper).invoke(p1) as Resource<*>
    }
}
