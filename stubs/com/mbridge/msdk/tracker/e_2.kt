// Stand-in for a Mintegral tracker event (the SDK is not served): what the tracker's event filter
// (f_2) is asked about.
package com.mbridge.msdk.tracker

class e_2
