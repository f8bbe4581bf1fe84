/*
 * Gathers standalone helpers for string joining, setting spans, building and copying maps, single
 * steps on a Moshi JsonWriter, wrapping Rx sources, and releasing resources according to their
 * runtime type. The object has no fields, so calls share no state and may be made in any order.
 */
package app.support

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import binding.TypeBinding
import com.inmobi.media.xi
import com.ironsource.adqualitysdk.sdk.i.u4f4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import app.richtext.RichTextParser as TextParser
import un.b_2
import vn.c1_2

object StaticHelpers {
    /**
     * Returns the value unboxed; a null value throws NullPointerException, and the four strings do
     * not change the result.
     */
    fun unboxChecked(value: Int?, first: String, firstName: String, second: String, secondName: String): Int = value!!
    /**
     * Only bSubject is wrapped; aSubject has no effect on the returned observable.
     */
    fun createObservable(
        aSubject: io.reactivex.subjects.BehaviorSubject<*>,
        bSubject: io.reactivex.subjects.BehaviorSubject<*>
    ): io.reactivex.internal.operators.observable.h_2 =
        io.reactivex.internal.operators.observable.h_2(bSubject, 1)
    fun getIntegerChecked(json: JsonReader, key: String, default: Int): Int {
        // Always returns the default; json.beginObject() runs only for its effect on the reader.
        val value: Int = default
        json.beginObject()
        return value
    }
    /**
     * Counts from the end, with index 1 giving the last element: with five items, index 2 returns
     * list[3]. Index 0, or an index above the size, throws IndexOutOfBoundsException.
     */
    fun  getFromEnd(index: Int, list: List<*>): Any? = list[list.size - index]

    /**
     * size only sets the builder's starting capacity; the result is always arg.
     */
    fun buildString(size: Int, arg: String): String = StringBuilder(size).append(arg).toString()
    /**
     * The number goes last, so (7, "a", "b") gives "ab7".
     */
    fun joinWithInt(suffix: Int, prefix: String, middle: String): String = prefix + middle + suffix
    /**
     * The number comes right after prefix, so (2, "x", "y", "z") gives "x2yz".
     */
    fun joinWithIntAfterFirst(number: Int, prefix: String, middle: String, suffix: String): String =
        StringBuilder(prefix).append(number).append(middle).append(suffix).toString()
    /**
     * Works as joinWithIntAfterFirst, with extra appended at the end.
     */
    fun joinWithIntAfterSecond(
        number: Int,
        prefix: String,
        middle: String,
        suffix: String,
        extra: String
    ): String =
        StringBuilder(prefix).append(number).append(middle).append(suffix).append(extra).toString()
    fun joinWithSeparator(prefix: String, suffix: String, separator: String): String =
        u4f4.ﾒ(prefix, suffix, StringBuilder(), separator)
    /**
     * The result is prefix followed by the item's string form.
     */
    fun buildWithItem(value: String, valueName: String, prefix: String, item: xi): String =
        StringBuilder(prefix).append(item).toString()
    fun concatFour(a: String, b: String, c: String, d: String): String = a + b + c + d
    fun appendFour(sb: StringBuilder, a: String, b: String, c: String, d: String): String =
        sb.append(a).append(b).append(c).append(d).toString()
    /**
     * The list is appended in its toString form and then the char, so an empty builder with [1, 2]
     * and '!' gives "[1, 2]!"; any earlier builder content stays in front.
     */
    fun appendListAndChar(sb: StringBuilder, list: List<*>, char: Char): String =
        sb.append(list).append(char).toString()


    /**
     * Returns a new mutable map holding just this one entry; a null binding is stored as the
     * value.
     */
    fun singletonMap(key: Class<*>, value: TypeBinding?): HashMap<Class<*>, TypeBinding?> =
        HashMap<Class<*>, TypeBinding?>().apply { put(key, value) }

    /**
     * The map is copied first, so later changes to the source map do not show through the
     * unmodifiable view.
     */
    fun  unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> =
        Collections.unmodifiableMap(HashMap(map))

    /**
     * A null value throws NullPointerException; parse() has already run on the parser that is
     * returned.
     */
    fun parseString(value: String?): TextParser = TextParser(value!!).apply { parse() }

    /**
     * style is a Typeface style constant such as Typeface.BOLD; start, end and flags go unchanged
     * to setSpan.
     */
    fun setStyleSpan(style: Int, spanned: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        spanned.setSpan(StyleSpan(style), start, end, flags)
    }

    /**
     * Writes the value and then closes the current JSON object, so the caller must have opened an
     * object and this must be its last value.
     */
    fun writeValueAndEnd(value: Int, adapter: JsonAdapter<Int>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }

    /**
     * Writes the value and then the next property name, so the caller must write that name's value
     * next.
     */
    fun writeValueAndString(value: Int, adapter: JsonAdapter<Int>, writer: JsonWriter, action: String) {
        adapter.toJson(writer, value)
        writer.name(action)
    }

    fun setUnderlineSpan(
        spannable: SpannableStringBuilder,
        start: Int,
        end: Int,
        flags: Int
    ) {
        spannable.setSpan(UnderlineSpan(), start, end, flags)
    }

    // Releases the resource by the means its type offers; unsupported types are rejected.
    fun closeResource(res: AutoCloseable?) { when (res) {
        is AutoCloseable -> res.close()
        is ExecutorService -> {
            // The shared common pool is never shut down. Any other executor is shut down and then
            // awaited in one-day slices until it terminates.
            if (res !== ForkJoinPool.commonPool()) {
                var isTerminated = res.isTerminated
                if (!isTerminated) {
                    res.shutdown()
                    var interrupted = false
                    while (!isTerminated) {
                        try {
                            isTerminated = res.awaitTermination(1, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt escalates to shutdownNow, and waiting goes
                            // on; the thread's interrupt status is restored once the executor has
                            // terminated.
                            if (!interrupted) {
                                res.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
        is TypedArray -> res.recycle()
        is MediaMetadataRetriever -> res.release()
        is MediaDrm -> res.release()
        else -> throw IllegalArgumentException()
    } }

    /**
     * The result comes from matcher.matches(target) alone; the names and owner do not affect it.
     */
    fun matchesAfterCheck(
        matcher: b_2,
        matcherName: String,
        owner: c1_2,
        ownerName: String,
        target: c1_2
    ): Boolean = matcher.matches(target)

    /**
     * [source] (a subject, passed twice by the callers) as a plain Observable that hides what it
     * is: the same hide wrapper createObservable gives.
     */
    fun asObservable(subject: io.reactivex.ObservableSource<*>, source: io.reactivex.ObservableSource<*>) =
        io.reactivex.internal.operators.observable.h_2(source, 1)

    /** As asObservable. */
    fun toObservable(subject: io.reactivex.ObservableSource<*>, source: io.reactivex.ObservableSource<*>) =
        asObservable(subject, source)

    /** As asObservable: the subject's changes. */
    fun changes(subject: io.reactivex.ObservableSource<*>, source: io.reactivex.ObservableSource<*>) =
        asObservable(subject, source)

    /** As asObservable. */
    fun observable(subject: io.reactivex.ObservableSource<*>, source: io.reactivex.ObservableSource<*>) =
        asObservable(subject, source)

    /** Shows [text] as a short toast. */
    fun showToast(context: android.content.Context, text: CharSequence) =
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()
}
