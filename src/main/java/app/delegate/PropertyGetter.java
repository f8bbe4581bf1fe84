/*
 * Declares a getter taking a receiver object and the Kotlin property read.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertyGetter {


	Object getValue(Object obj, KProperty kProperty);
}
