package group.deny.highlight

import androidx.fragment.app.Fragment

/** Holds the page that a panel view hands its button events to. */
class FragmentHolder(@JvmField val fragment: Fragment)
