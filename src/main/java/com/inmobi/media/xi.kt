package com.inmobi.media

/** The program's own item type in this package; StaticHelpers.buildWithItem appends one. */
interface xi {
    /** Stand-ins for the InMobi SDK's own functions under this short name (the SDK is not served): the members the merged FunctionDispatcher and RefreshRunnable call, doing nothing. */
    companion object {
        @JvmStatic
        fun a(value: Fi): Any? = Unit

        @JvmStatic
        fun b(value: Fi): Any? = Unit

        @JvmStatic
        fun c(value: Fi): Any? = Unit

        @JvmStatic
        fun a(value: org.json.JSONObject): Any? = Unit

        /** ActionDispatcher kind 26. */
        @JvmStatic
        fun a(owner: xi, value: Boolean): Any? = Unit
        @JvmStatic
        fun a(value: xi): Any? = Unit
    }
}
