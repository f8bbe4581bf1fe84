/*
 * Prints the stack trace of any Throwable it receives to standard error, and does no other
 * handling.
 */
package net.lorrefen.freenovel.app.rewards.mission

class ActOperationErrorConsumer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
