/*
 * Binds a CommonResourceData to an image view by loading the resource's icon string, or null when
 * there is no resource, as a rounded image with a default placeholder drawable. setResource and
 * invalidateAll set bits 0x1 and 0x2, and executeBindings loads the image when either bit is set.
 * Nothing is observed, so the image only changes on another setResource call or full rebind.
 */
package ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.config3.AppGlobals
import app.media.loadRounded
import com.velviria.app.binding.R
import com.sj.heartlandx.bean.CommonResourceData

/**
 * The public primary constructor only passes views to the parent. Clearing the tags, setRootTag
 * and the first invalidateAll happen only through the mapping constructors.
 */
class ResourceIconBinding(
    component: DataBindingComponent,
    root: View,
    mboundView0: ConstraintLayout?,
    imageView: AppCompatImageView?,
) : ResourceImageBinding(component, root, mboundView0, imageView) {

    /**
     * Bits: 0x1 resource set, 0x2 full rebind. The value stays 0 when the primary constructor is
     * used on its own.
     */
    var mDirtyFlags: Long = 0

    constructor(component: DataBindingComponent, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null))

    /**
     * mapBindings gives two slots: 0 is the ConstraintLayout root and 1 is the image view.
     */
    private constructor(component: DataBindingComponent, root: View, bindings: Array<Any?>) : this(component, root, bindings[0] as ConstraintLayout, bindings[1] as AppCompatImageView) {
        mDirtyFlags = -1L
        layout.tag = null
        imageView.tag = null
        // The root is itself a bound view, so the binding is attached to it under the
        // dataBinding id.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // No observables are registered, so every id returns false.
        return when (localFieldId) {
            else -> false
        }
    }

    override fun setResource(resource: CommonResourceData?) {
        this.mResource = resource
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var viewModelIcon: String? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mResource
        // A null resource leaves viewModelIcon null, and the null is still passed to loadRounded
        // below.
        if (dirtyFlags and 0x3 != 0L && viewModel != null) {
            viewModelIcon = viewModel.icon
        }
        if (dirtyFlags and 0x3 != 0L) {
            val imageView = this.imageView
            if (AppGlobals.sessionHolder != null) {
                imageView.loadRounded(
                    viewModelIcon,
                    0.0f,
                    imageView.context.getDrawable(R.drawable.base_default_image_round_shape)
                )
            }
            // The icon is loaded with a radius argument of 0.0f and the default round-shape
            // drawable as its placeholder.
            imageView.loadRounded(
                viewModelIcon,
                0.0f,
                imageView.context.getDrawable(R.drawable.base_default_image_round_shape)
            )
        }
    }
}
