package pool

/** Stand-in for Glide's object-pool factory (Glide is a stand-in here too): makes a fresh pooled object. */
interface ObjectFactory {
    fun create(): Any
}
