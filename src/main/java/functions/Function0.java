package functions;

/**
 * Function type that takes no arguments and returns R.
 */
public interface Function0<R> extends kotlin.Function {
    R invoke();
}
