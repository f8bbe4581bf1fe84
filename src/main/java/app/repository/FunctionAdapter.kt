/*
 * Lets a Kotlin Function1 serve as both a ValueConsumer and a ValueMapper: accept calls it and
 * drops the result for every repository value, while apply returns the result.
 */
package app.repository

import app.func.ValueMapper
import app.func.ValueConsumer

class FunctionAdapter(val user: Function1<Any?, Any?>, val repository: Int) : ValueConsumer<Any?>, ValueMapper<Any, Any?> {
    override fun accept(value: Any?) {
        when (repository) {
            3 -> user.invoke(value)
            15 -> user.invoke(value)
            18 -> user.invoke(value)
            else -> user.invoke(value)
        }
    }

    override fun apply(data: Any): Any? {
        return user.invoke(data)
    }
}
