package bm

/** A parameters builder: params() gives the parameters being built. */
class ParamsBuilder {
    private val params = Params()

    fun params(): Params = params

    class Params : LinkedHashMap<String, String>()
}
