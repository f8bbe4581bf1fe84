package app.repository

/** A value that may be missing (null), as ModelMapper4 modes 3 and 6 read it. */
class ValueHolder(val value: Any?)
