package callbacks

import androidx.fragment.app.Fragment

/** What the page's script bridge (WebAppBridge) acts on: the fragment that shows the page. */
class WebBridgeCallback(@JvmField val fragment: Fragment)
