// Stand-in for a media-library internal under a short name (no served jar has it): the type
// WebFunctionHolder's kind 23 casts to.
package r4

class r_2
