package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the members the app's merged u_2 and DelegateSupplier call, doing nothing. */
class d6_2 {
    companion object {
        @JvmStatic
        fun a(owner: d6_2, name: String, params: Map<*, *>): Any? = Unit

        /** ActionDispatcher kind 20. */
        @JvmStatic
        fun a(owner: d6_2, value: org.json.JSONObject): Any? = Unit
        /** DelegateSupplier 24's lazy value of the owner: nothing. */
        @JvmStatic
        fun a(owner: d6_2): Any? = Unit
    }
}
