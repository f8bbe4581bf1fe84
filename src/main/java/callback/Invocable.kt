package callback

/** A callable that takes one value and gives one back; what it does depends on the implementer. */
interface Invocable {
    fun invoke(value: Any): Any
}
