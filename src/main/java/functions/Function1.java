package functions;

/**
 * Function type that takes one argument and returns R.
 */
public interface Function1<P1, R> extends kotlin.Function {
    R invoke(P1 p1);
}
