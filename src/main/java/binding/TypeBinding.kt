package binding

/** A binding kept per class in the maps that StaticHelpers.singletonMap builds. */
interface TypeBinding
