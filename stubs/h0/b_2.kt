package h0

/** Stand-in for a short-named SDK type (Moloco vast renderer argument) (short name; not served): only what the app's merged u_2 calls, doing nothing. */
class b_2
