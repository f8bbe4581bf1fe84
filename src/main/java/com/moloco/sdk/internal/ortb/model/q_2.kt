package com.moloco.sdk.internal.ortb.model

/** Stand-in (Moloco SDK internals, not served): the progress bar of an ad's overlay (default look). */
class q_2
