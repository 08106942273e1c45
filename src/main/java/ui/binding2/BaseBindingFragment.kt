/*
 * Creates the fragment's view from its binding type argument by reflection and runs the subclass
 * hooks at fixed points. The setup hooks run each time a view is created. The lazy hooks run on
 * the first resume after each new view, and refreshData runs on every resume. isLoaded is the
 * shared state that links view creation to the first resume.
 */
package ui.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Fragment whose view is the binding T (the subclass extends this class directly with a concrete
 * binding type; T's static inflate(LayoutInflater, ViewGroup, boolean) makes it). On view creation,
 * in order: onBindingCreated, initContent, onInit, initData. The first resume runs lazyLoad and
 * onLazyLoad; every resume runs refreshData.
 */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    lateinit var binding: T

    private var isLoaded = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // For an indirect subclass, genericSuperclass is not a ParameterizedType and the cast
        // throws ClassCastException.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself. The data binding then takes viewLifecycleOwner, so its observers stop
        // when the view is destroyed even if the fragment lives on.
        binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as T
        (binding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reset means that a view recreated after a back-stack return runs lazyLoad and
        // onLazyLoad again on its next resume.
        isLoaded = false
        onBindingCreated(binding)
        initContent()
        onInit()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            lazyLoad()
            onLazyLoad()
        }
        refreshData()
    }

    open fun onBindingCreated(binding: T) {}

    open fun initContent() {}

    open fun onInit() {}

    open fun initData() {}

    open fun lazyLoad() {}

    open fun onLazyLoad() {}

    open fun refreshData() {}
}
