/*
 * Creates one binding per activity in onCreate, sets its root as the content view, and keeps it
 * for getBinding.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/**
 * Activity whose layout is the binding that createViewHolder() makes. Then, in order: bindView,
 * initView, initData, refreshData.
 */
abstract class BindingActivity : AppCompatActivity() {

    /**
     * lateinit: calling getBinding before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        holder = createViewHolder()
        (holder as? ViewDataBinding)?.lifecycleOwner = this
        setContentView(holder.root)
        bindView(holder)
        initView()
        initData()
        refreshData()
    }

    /** The screen's binding, inflated with this activity's layoutInflater. */
    abstract fun createViewHolder(): ViewBinding

    abstract fun bindView(holder: ViewBinding)

    abstract fun initView()

    open fun initData() {}

    open fun refreshData() {}

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> getBinding(): T = holder as T
}
