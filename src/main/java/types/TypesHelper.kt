/*
 * Forwards to Moshi's Types under several names; the four parameterized-type builders are
 * interchangeable and each passes its type arguments straight through.
 */
package types

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** The Moshi Types calls the adapters make, under their own names. */
object TypesHelper {
    @JvmStatic
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)

    @JvmStatic
    fun parameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)

    @JvmStatic
    fun parameterized(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)

    @JvmStatic
    fun of(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)

    /**
     * Moshi's comparison of the two types by their structure.
     */
    @JvmStatic
    fun typesEqual(a: Type?, b: Type?): Boolean = Types.equals(a, b)

    /**
     * The class behind a type, for example List for a parameterized List<String>.
     */
    @JvmStatic
    fun rawTypeOf(type: Type?): Class<*> = Types.getRawType(type)
}
