package vn

/** The program's own target type that an un.b_2 matcher is tried on. */
interface c1_2
