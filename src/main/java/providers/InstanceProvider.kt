package providers

/** Gives an instance. */
interface InstanceProvider {
    fun get(): Any
}
