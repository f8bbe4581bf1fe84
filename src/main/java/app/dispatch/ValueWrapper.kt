package app.dispatch

/** A provider's value, wrapped so that a null value can still pass through a stream step. */
class ValueWrapper(@JvmField val value: Any?)
