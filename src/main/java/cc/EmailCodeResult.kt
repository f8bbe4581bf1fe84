package cc

/** The server's answer to a request that returns only a message: its code and description. */
class EmailCodeResult(val code: Int, val desc: String)
