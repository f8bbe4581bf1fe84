/*
 * Type key whose equality prefers the Kotlin type: when either side has one, only kotlinType is
 * compared, so List with typeOf<List<String>>() and List with null differ.
 */
package app.typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(val javaType: KClass<*>, val kotlinType: KType?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) {
            return false
        }

        return when {
            kotlinType != null || other.kotlinType != null -> kotlinType == other.kotlinType
            else -> javaType == other.javaType
        }
    }

    override fun hashCode(): Int {
        // Hashes the same field that equals compares.
        return kotlinType?.hashCode() ?: javaType.hashCode()
    }

    override fun toString(): String {
        return "TypeInfo(${kotlinType ?: javaType})"
    }
}
