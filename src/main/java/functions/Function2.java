package functions;

/**
 * Function type that takes two arguments and returns R.
 */
public interface Function2<P1, P2, R> extends kotlin.Function {
    R invoke(P1 p1, P2 p2);
}
