package un

import vn.c1_2

/** The program's own matcher: matches tells whether the target matches. */
fun interface b_2 {
    fun matches(target: c1_2): Boolean
}
