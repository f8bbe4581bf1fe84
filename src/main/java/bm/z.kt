package bm

/** A parameters builder: a() gives the parameters being built, P(key, value) sets one. */
class z {
    private val params = Params()

    fun a(): Params = params

    class Params : LinkedHashMap<String, String>() {
        fun P(key: String, value: String) {
            put(key, value)
        }
    }
}
