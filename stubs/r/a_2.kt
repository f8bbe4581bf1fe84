package r

import androidx.appcompat.widget.t_2

/** Stand-in (a Firebase component factory under a short name no jar has): makes the instance from its container. */
interface a_2 {
    fun d(container: t_2): Any?
}
