package functions;

/**
 * Function type that takes three arguments and returns R: Kotlin's (P1, P2, P3) -> R under this name.
 */
public interface Function3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
