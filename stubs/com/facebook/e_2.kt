package com.facebook

/** Stand-in (a Facebook SDK internal under a short name no jar has): a token refresh's graph path (l) and grant type (h). */
interface e_2 {
    fun l(): String

    fun h(): String
}
