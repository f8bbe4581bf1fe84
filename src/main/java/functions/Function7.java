/*
 * Kotlin function type: seven arguments of types P1 to P7, returning R.
 */
package functions;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.Function {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7);
}
