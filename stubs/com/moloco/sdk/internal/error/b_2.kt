// Stand-in for the Moloco SDK error reporter (the SDK is not served): only the call
// com.facebook.appevents.cloudbridge.c_2.e makes; nothing is reported.
package com.moloco.sdk.internal.error

class b_2 {
    fun a(message: String?, error: a_2) {
    }
}
