package qh

typealias d_2 = ni.d_2
