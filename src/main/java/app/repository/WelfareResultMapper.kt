package app.repository

import resource.LoadSuccess
import resource.Resource

/**
 * The answer to a reward claim, as the mission screen reads it: the claimed task ids [taskIds]
 * and the claim's source flag [source] (0: the reading group).
 */
class WelfareResultMapper(private val taskIds: List<Int>, private val source: Int, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Resource(LoadSuccess, Pair(taskIds, source))
}
