package functions;

/**
 * Function type that takes one argument and returns R: Kotlin's (P1) -> R under this name.
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R invoke(P1 p1);
}
