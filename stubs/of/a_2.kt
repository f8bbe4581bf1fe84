// Stand-in for a library-internal callback under a short name (no served jar has it): only the member
// net.lorrefen.freenovel.app.web.WebFunctionHolder implements.
package of

interface a_2 {
    fun h(it: b_2)
}
