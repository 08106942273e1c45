/*
 * Uses reflection to find the first ViewBinding class among the generic arguments of an owner's
 * superclass chain, then calls that class's static inflate(LayoutInflater, ViewGroup, boolean)
 * with attach set to false. A null-tolerant click-listener extension sits alongside.
 */
package util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** Inflates the ViewBinding named by the generic argument of an owner's class (or a superclass). */
object ViewBindingUtil {
    @JvmStatic
    fun inflateWithGeneric(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): ViewBinding? {
        // The walk starts at the owner's own class and climbs. The nearest parameterized
        // superclass holding a binding wins, and null comes back once Object's parent is reached
        // without a match.
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                for (arg in superType.actualTypeArguments) {
                    // Only arguments that are plain classes count, so a type variable or a nested
                    // generic type is skipped.
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                        val inflate = arg.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        // Passing false leaves attaching to the parent to the caller. getMethod
                        // throws NoSuchMethodException if the binding class has no inflate with
                        // exactly this signature.
                        return inflate.invoke(null, inflater, parent, false) as ViewBinding
                    }
                }
            }
            type = type.superclass
        }
        return null
    }
}

/** Sets the click listener when the view is there (the listener may be null). */
fun View?.bindClickListener(listener: View.OnClickListener?) {
    this?.setOnClickListener(listener)
}
