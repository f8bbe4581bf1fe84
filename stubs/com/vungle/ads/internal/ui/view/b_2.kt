// Stand-in for a Vungle ad view internal (the SDK is not served): the two-coordinate callback the
// app's merged app.account.CallbackAdapter implements.
package com.vungle.ads.internal.ui.view

interface b_2 {
    fun a(p0: Float, p1: Float)
}
