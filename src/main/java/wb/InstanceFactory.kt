package wb

import androidx.appcompat.widget.t_2

/** Makes a component's instance from its container (Firebase-style component factory). */
interface InstanceFactory {
    fun create(container: t_2?): Any?
}
