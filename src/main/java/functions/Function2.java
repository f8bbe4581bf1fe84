package functions;

/**
 * Function type that takes two arguments and returns R: Kotlin's (P1, P2) -> R under this name.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
