package callbacks

/** A callback bound to a fragment (the reader's ReaderFragmentListener); its implementers declare no member through it. */
interface FragmentCallback
