/*
 * Runs one of 27 single-argument bodies, chosen by the integer kind fixed at construction, so one
 * class can serve as many different function values. Each body casts the argument to the type it
 * expects, so a mismatched argument throws ClassCastException. Kinds 0 to 10 and 16 hand the
 * argument to static helpers, and 11, 12, 13 and 19 build serialization pieces. The rest turn
 * loaded models or failures into Resource states, choosing success, loading or ChapterEvent from
 * list emptiness or paging fields.
 */
package app.support

import app.model.ActAllList
import app.model.DialogRecommend
import app.model.NewGenreList
import app.model.Pagination
import app.model.SearchFilter
import app.model.UpdateBookList
import models.WelfareSign
import app.result.ApiError
import app.result.ChapterEvent
import app.result.LoadLoading
import app.result.LoadSuccess
import app.result.Resource
import com.inmobi.media.Fi
import com.inmobi.media.N2
import com.inmobi.media.ch_2
import com.inmobi.media.fg_2
import com.inmobi.media.gf_2
import com.inmobi.media.l6_2
import com.inmobi.media.mh_2
import com.inmobi.media.nh
import com.inmobi.media.vk_2
import com.inmobi.media.xi
import com.inmobi.media.z7_2
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializerOrNull
import repository.ErrorParser
import lambdas.DescriptorSupplier
import org.json.JSONObject
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

// One function object whose body is selected by [kind].
@OptIn(InternalSerializationApi::class)
class FunctionDispatcher(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The serializer is not kept; the instance is fixed to kind 11, which clears a descriptor
     * builder's annotations.
     */
    constructor(owner: PolymorphicSerializer<*>) : this(11)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ch_2.b(p1 as String)
        1 -> fg_2.a(p1 as WeakReference<*>)
        2 -> gf_2.a(p1 as Map.Entry<*, *>)
        3 -> l6_2.a(p1 as Int)
        4 -> mh_2.a(p1 as nh)
        5 -> vk_2.a(p1 as N2)
        6 -> xi.a(p1 as Fi)
        7 -> xi.b(p1 as Fi)
        8 -> xi.c(p1 as Fi)
        9 -> xi.a(p1 as JSONObject)
        10 -> z7_2.a(p1 as xi)
        11 -> {
            (p1 as ClassSerialDescriptorBuilder).annotations = emptyList()
            Unit
        }
        12 -> {
            // Looks up the class's own serializer first. If there is none, an interface falls back
            // to a polymorphic serializer and any other class yields null.
            val kClass = p1 as KClass<Any>
            (kClass.serializerOrNull()
                ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null)
        }
        13 -> {
            val kClass = p1 as KClass<Any>
            val builtin = kClass.serializerOrNull()
            val serializer = builtin ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            // Uses the same lookup as kind 12, but a found serializer is made nullable; a missing
            // one still gives null.
            if (serializer != null) serializer.nullable else null
        }
        14 -> {
            // Turns a failure into an error Resource, with ErrorParser reading both the code and
            // the description from the throwable; kind 18 repeats this body.
            val it = p1 as Throwable
            val errorCode = ErrorParser.code(it, "it", it)
            val desc = ErrorParser.desc("desc", it)
            val error = ApiError(errorCode, desc)
            Resource<Any>(error)
        }
        15 -> (p1 as UpdateBookList).let {
            // An empty list yields ChapterEvent with no data; otherwise the whole object is the
            // success payload. The else branch repeats this for ActAllList.
            if (it.list.isEmpty()) Resource<Any>(ChapterEvent)
            else Resource(LoadSuccess, it)
        }
        16 -> TimeoutConfigurations.a(p1 as JSONObject)
        17 -> Resource(LoadSuccess, p1 as NewGenreList)
        18 -> {
            val it = p1 as Throwable
            val errorCode = ErrorParser.code(it, "it", it)
            val desc = ErrorParser.desc("desc", it)
            val error = ApiError(errorCode, desc)
            Resource<Any>(error)
        }
        19 -> (p1 as ClassSerialDescriptorBuilder).let {
            // The order of these calls fixes the element indices 0 to 4 in the built descriptor;
            // each element's descriptor comes through wn.defer rather than being built here.
            it.element("JsonPrimitive", wn.defer(DescriptorSupplier(3)))
            it.element("JsonNull", wn.defer(DescriptorSupplier(4)))
            it.element("JsonLiteral", wn.defer(DescriptorSupplier(5)))
            it.element("JsonObject", wn.defer(DescriptorSupplier(6)))
            it.element("JsonArray", wn.defer(DescriptorSupplier(7)))
            Unit
        }
        20 -> (p1 as Map.Entry<*, *>).let {
            val key = it.key as String
            val element = it.value as kotlinx.serialization.json.JsonElement
            val builder = StringBuilder()
            // A JsonPrimitive of the key prints quoted, so key "a" with element 1 becomes "a":1.
            builder.append(kotlinx.serialization.json.JsonPrimitive(key))
            builder.append(':').append(element).toString()
        }
        21 -> Resource(LoadSuccess, p1 as DialogRecommend)
        22 -> Resource(LoadSuccess, p1 as WelfareSign)
        23 -> (p1 as Pagination).let {
            // A total of 0 reports LoadLoading before next is looked at. Otherwise, as in kind 25,
            // a null or non-negative next is success and a negative one, such as -1, gives
            // ChapterEvent.
            if (it.total == 0) Resource<Any>(LoadLoading)
            else {
                val next = it.next
                if (next == null || next >= 0) Resource(LoadSuccess, it)
                else Resource<Any>(ChapterEvent)
            }
        }
        24 -> Resource(LoadSuccess, p1 as SearchFilter)
        25 -> (p1 as Pagination).let {
            val next = it.next
            if (next == null || next >= 0) Resource(LoadSuccess, it)
            else Resource<Any>(ChapterEvent)
        }
        else -> (p1 as ActAllList).let {
            if (it.list.isEmpty()) Resource<Any>(ChapterEvent)
            else Resource(LoadSuccess, it)
        }
    }
}
