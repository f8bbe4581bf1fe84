package account

/** A screen told that the signed-in account changed (sign-in, sign-out or another user). */
interface AccountStateListener {
    fun onAccountChanged()
}
