package com.google.android.exoplayer2

/** exoplayer2's short name (as the merged code uses it) for the playback state a player listener gets (i1_2.c). */
class s0_2
