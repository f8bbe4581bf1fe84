// Stand-in for a media-library internal under a short name (no served jar has it): only the field
// net.lorrefen.freenovel.app.web.WebFunctionHolder.accept reads.
package r3

class o0_2 {
    @JvmField
    var b: Any? = null
}
