// Stand-in for the Moloco SDK error details (the SDK is not served): what
// com.facebook.appevents.cloudbridge.c_2.e hands the error reporter b_2.
package com.moloco.sdk.internal.error

class a_2(@JvmField val cause: Throwable?)
