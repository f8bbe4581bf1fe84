package kotlinx.coroutines.sync

/** The owner a [d_2] is locked for while a waiter resumes (merged code, not the library's API). */
class b_2(@JvmField val owner: Any?)
