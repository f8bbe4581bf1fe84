package androidx.compose.foundation.layout

// Shared string and hash-code builders of the data classes' toString() and hashCode().
object n1 {

    @JvmStatic
    fun n(a: String?, b: String?): String = a + b

    @JvmStatic
    fun o(a: String?, b: String?, c: String?): String = a + b + c

    @JvmStatic
    fun h(value: Int, prefix: String?, suffix: String?): String = prefix + value + suffix

    @JvmStatic
    fun j(value: Long, prefix: String?, suffix: String?): String = prefix + value + suffix

    @JvmStatic
    fun i(value: Long, prefix: String?): String = prefix + value

    @JvmStatic
    fun d(last: Char, prefix: String?, value: String?): String = prefix + value + last

    @JvmStatic
    fun g(first: Int, second: Int, prefix: String?, middle: String?, suffix: String?): String =
        prefix + first + middle + second + suffix

    @JvmStatic
    fun p(builder: StringBuilder, value: Any?, suffix: String?): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun x(first: Int, second: Int, firstLabel: String?, secondLabel: String?, builder: StringBuilder) {
        builder.append(firstLabel).append(first).append(secondLabel).append(second)
    }

    // Adds the text's hash to the running hash, then multiplies by the factor for the next field.
    @JvmStatic
    fun b(hash: Int, factor: Int, text: String): Int = (hash + text.hashCode()) * factor
}
