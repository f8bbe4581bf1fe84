package initializers

/** The app database's lists that Room generates beside its DAOs: 0 its callbacks, 1 its DAO constructors; it has none of either. */
class CallbackInitializer(private val database: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) mutableListOf<Any>() else mutableMapOf<Any, Any>()
}
