package functions;

/**
 * Function type that takes no arguments and returns R: Kotlin's () -> R under this name.
 */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
    R invoke();
}
