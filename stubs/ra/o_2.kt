// Stand-in for a library internal under a short name (no served jar has it): the type
// WebFunctionHolder's default kind casts to.
package ra

class o_2
