/*
 * Inflates a dialog's view binding by reflection and hands it to subclasses in two stages.
 * onCreateView finds the binding class from the generic type argument, calls its static inflate
 * without attaching to the container, stores the result in binding and passes it to
 * onBindingCreated. onFirstResume later passes the same instance to onBindingReady.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.velviria.app.core.dialog.BaseCoreDialog
import java.lang.reflect.ParameterizedType

abstract class BaseBindingDialog<T : ViewBinding> : BaseCoreDialog() {

    /**
     * Null until onCreateView runs; both !! uses below depend on that having happened first.
     */
    @JvmField
    var binding: T? = null

    /**
     * 创建视图与绑定，是通用逻辑，子类不应该再重写该方法
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 通过反射调用泛型参数类的静态 inflate 方法获取绑定实例
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // The runtime class's own generic superclass must be parameterized with the binding class
        // as its first argument, otherwise the cast above throws.
        val inflate = type.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        binding = inflate.invoke(null, inflater, container, false) as T
        if (binding is ViewDataBinding) {
            (binding as ViewDataBinding).lifecycleOwner = viewLifecycleOwner
        }
        onBindingCreated(binding!!)
        return binding!!.root
    }

    /**
     * 第一次显示时执行
     */
    final override fun onFirstResume() {
        onBindingReady(binding!!)
    }

    /**
     * 视图与绑定创建后，可以在此添加子类特有的逻辑
     */
    open fun onBindingCreated(binding: T) {}

    /**
     * 第一次显示时执行
     */
    abstract fun onBindingReady(binding: T)

}
