package lists

/** Takes a loaded list (or other result) and hands it on to its screen. */
fun interface ListSubmitter {
    operator fun invoke(o: Any?)
}
