package listenerargs

/** The payload of a player listener's event (exoplayer2 i1_2.f). */
class ListenerArgs
