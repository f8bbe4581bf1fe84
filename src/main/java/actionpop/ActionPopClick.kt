package actionpop

/** A click in a user-action pop: the action, its parameter and its link. */
fun interface ActionPopClick {
    fun onClick(action: String?, param: String?, url: String?)
}
