// Stand-in for a Moloco ORTB model class (the SDK is not served): the countdown UI model that the
// Moloco renderer composables only pass along (com.facebook.appevents.cloudbridge.c_2.c).
package com.moloco.sdk.internal.ortb.model

class e0_2
