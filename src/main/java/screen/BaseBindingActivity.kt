/*
 * Inflates the activity's content from its binding type argument by reflection, then runs the
 * subclass hooks once per onCreate. System back is routed through onBackAction, which ends in
 * finish unless a subclass overrides it.
 */
package screen

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Activity whose layout is the binding T. As in app.binding.BaseBindingDialog, the subclass must
 * extend this class directly with a concrete binding type: the binding is made by T's static
 * inflate(LayoutInflater). Then, in order: onBindingReady, initView, initData, refreshData.
 */
abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // genericSuperclass is a ParameterizedType only when the subclass extends this class
        // directly with a concrete argument; for a subclass of such a subclass, the cast throws
        // ClassCastException.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // The reflective call passes a null receiver, which works because inflate is static. A
        // data binding then gets this activity as lifecycle owner, so LiveData its layout observes
        // updates the views; a plain view binding skips that through the safe cast.
        binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
        (binding as? ViewDataBinding)?.lifecycleOwner = this
        setContentView(binding.root)
        // The callback is tied to this activity's lifecycle and is always enabled, so every back
        // press goes to onBackAction instead of the default handling.
        onBackPressedDispatcher.addCallback(this) { onBackAction() }
        onBindingReady(binding)
        initView()
        initData(binding)
        initData()
        refreshData()
    }

    open fun onBindingReady(binding: T) {}

    abstract fun initView()

    open fun initData() {}

    open fun initData(binding: T) {}

    open fun refreshData() {}

    /** Back, from the system or a toolbar. */
    open fun onBackAction() = onBackClick()

    open fun onBackClick() = finish()
}
