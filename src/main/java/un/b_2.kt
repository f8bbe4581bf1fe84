package un

import vn.c1_2

/** The program's own matcher: n tells whether the target matches. */
fun interface b_2 {
    fun n(target: c1_2): Boolean
}
