/*
 * Declares no methods; it only tags an implementer as a Kotlin Function.
 */
package functions;

public interface FunctionMarker5 extends kotlin.Function {}
