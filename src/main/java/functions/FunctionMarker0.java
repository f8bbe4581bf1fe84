/*
 * Declares no methods; it only tags an implementer as a Kotlin Function.
 */
package functions;

public interface FunctionMarker0 extends kotlin.Function {}
