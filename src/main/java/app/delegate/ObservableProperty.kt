package app.delegate

import kotlin.reflect.KProperty

/**
 * Holds one untyped value; subclasses watch writes through beforeChange and afterChange.
 */
abstract class ObservableProperty(private var value: Any?) : PropertySetter {
    /**
     * The callback which is called after the property is changed.
     *
     * @param property the property which is being changed.
     * @param oldValue the property value before the change.
     * @param newValue the property value after the change.
     */
    abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    /**
     * The callback which is called before the property is changed.
     *
     * The change can be vetoed by returning `false`.
     *
     * @param property the property which is being changed.
     * @param oldValue the property value before the change.
     * @param newValue the property value after the change.
     * @return `true` if the change should be accepted, `false` if the change should be vetoed.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    /**
     * A vetoed change leaves the stored value alone and skips afterChange; otherwise the value is
     * stored first, so afterChange sees it already in place.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
