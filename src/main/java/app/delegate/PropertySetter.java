/*
 * Extends the getter contract with a setter receiving receiver, property and value.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertySetter extends PropertyGetter{

	void setValue(Object obj, KProperty kProperty, Object obj2);
}
