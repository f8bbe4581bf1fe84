// Stand-in for a Vungle image-loading internal: the owner androidx.activity.n_2 (kind 8) hands a
// loaded bitmap to through i_2.
package com.vungle.ads.internal.util

class j
