package va

/** Stand-in (an SDK internal under a short name no jar has): handed one string. */
interface r_2 {
    fun k(value: String)
}
