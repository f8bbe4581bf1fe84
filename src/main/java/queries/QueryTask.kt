package queries

import java.util.concurrent.Callable

/** A database read as a Callable: runs [query] (a Callable or a function) each time it is called; [database] is what it reads. */
class QueryTask(val kind: Int, val database: Any?, val query: Any) : Callable<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? = when (query) {
        is Callable<*> -> query.call()
        else -> (query as () -> Any?).invoke()
    }
}
