package androidx.profileinstaller

/** Stand-in (a profile installer internal under a short name no jar has): told a result code with its data. */
interface b_2 {
    fun g(code: Int, data: Any?)
}
