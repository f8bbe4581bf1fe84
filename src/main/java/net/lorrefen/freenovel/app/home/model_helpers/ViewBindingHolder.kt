package net.lorrefen.freenovel.app.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * Holds the binding of an epoxy model's view. The binding class is the type argument the model
 * class gives ViewBindingEpoxyModelWithHolder; its static bind(View) makes the binding.
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        viewBinding = createBindMethod(epoxyModelClass).invoke(null, itemView) as ViewBinding
    }

    companion object {
        /** The static bind(View) of the binding class the model class names. */
        @JvmStatic
        fun createBindMethod(epoxyModelClass: Class<*>): Method {
            var cls: Class<*> = epoxyModelClass
            var type = cls.genericSuperclass
            while (!(type is ParameterizedType && type.rawType == ViewBindingEpoxyModelWithHolder::class.java)) {
                cls = cls.superclass
                type = cls.genericSuperclass
            }
            val bindingClass = type.actualTypeArguments[0] as Class<*>
            return bindingClass.getMethod("bind", View::class.java)
        }
    }
}
