// Stand-in for the Mintegral tracker's event filter type (the SDK is not served):
// com.google.firebase.sessions.m_2 implements it.
package com.mbridge.msdk.tracker

interface f_2 {
    fun a(event: e_2): Boolean
}
