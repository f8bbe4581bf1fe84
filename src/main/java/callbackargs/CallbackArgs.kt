package callbackargs

/** The payload of a player listener's callback event (exoplayer2 i1_2.j). */
class CallbackArgs
