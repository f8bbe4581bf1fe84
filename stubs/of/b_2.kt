// Stand-in for a library-internal value under a short name (no served jar has it): what of.a_2.h receives.
package of

class b_2
