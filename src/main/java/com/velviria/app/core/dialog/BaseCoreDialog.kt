/*
 * Base dialog that keeps its cancel flags, callbacks and cached data in a fragment-scoped
 * ViewModel, so they outlive the fragment being recreated. Most setters do not write the state
 * directly: each launches a block through launchRepeatOnLifecycle that writes into DialogState
 * once the lifecycle reaches CREATED. onViewCreated copies the stored flags onto the new dialog,
 * and onCancel, onDismiss and dismissWithResult read their callbacks back from the same state. Any
 * exception thrown inside these launched blocks is dropped by ExceptionHandler.
 */
package com.velviria.app.core.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.BaseBindingDialog
import com.velviria.app.core.expansion.getFragmentManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseCoreDialog : DialogFragment() {

    private val viewModel: DialogState by viewModels()
    private var firstResume = true

    /**
     * The listener runs before dismissing, so it still sees the dialog attached. With no listener
     * the dialog just dismisses, and allowing state loss lets this work after the state has been
     * saved.
     */
    fun dismissWithResult(result: Bundle?) {
        getState().resultListener?.invoke(this, result)
        dismissAllowingStateLoss()
    }

    fun launchRepeatOnLifecycle(
        state: Lifecycle.State,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // The block runs each time the lifecycle reaches the given state and is cancelled when the
        // lifecycle drops below it. With CREATED, that means once per fragment instance.
        lifecycleScope.launch(ExceptionHandler()) {
            lifecycle.repeatOnLifecycle(state) {
                block()
            }
        }
    }

    // Swallows exceptions thrown by the launched blocks
    private class ExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }

    }

    /**
     * The stored callback runs before the framework's cancel handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        getState().cancelCallback?.invoke()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        getState().dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // The flag lives on the fragment, not in the ViewModel, so a recreated instance calls
        // onFirstResume again.
        if (firstResume) {
            firstResume = false
            onFirstResume()
        }
    }

    /**
     * This method only executes on the first onResume call.
     */
    protected open fun onFirstResume() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation gets a new Dialog object, so the stored flags are applied again here.
        // Otherwise settings made earlier would be lost after recreation.
        dialog?.setCanceledOnTouchOutside(getState().canceledOnTouchOutside)
        setCancelable(getState().cancelable)
    }

    fun enableCanceledOnTouchOutside() {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            getState().canceledOnTouchOutside = true
            dialog?.setCanceledOnTouchOutside(true)
        }
    }

    protected fun setCancelCallback(callback: () -> Unit) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            getState().cancelCallback = callback
        }
    }

    fun showWithResultListener(
        fragmentManager: FragmentManager,
        tag: String?,
        listener: ((DialogFragment, Bundle?) -> Unit)?
    ) {
        // The write is launched before showNow and waits until the synchronous show brings the
        // fragment to CREATED, when the fragment-scoped ViewModel can be reached.
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            getState().resultListener = listener
        }
        showNow(fragmentManager, tag)
    }

    companion object {

        fun showInViewWithResult(
            dialog: BaseCoreDialog,
            view: View,
            listener: ((DialogFragment, Bundle?) -> Unit)?
        ) {
            // If the view yields no fragment manager, the elvis return means nothing is shown and
            // no listener is stored. The class name serves as the tag.
            dialog.showWithResultListener(
                view.getFragmentManager() ?: return,
                dialog.javaClass.name,
                listener
            )
        }

        fun showInView(
            dialog: BaseBindingDialog<*>,
            view: View
        ) {
            dialog.showNow(
                view.getFragmentManager() ?: return,
                dialog.javaClass.name
            )
        }

        fun showWithResult(
            dialog: BaseBindingDialog<*>,
            fragmentManager: FragmentManager,
            listener: ((DialogFragment, Bundle?) -> Unit)?
        ) {
            dialog.showWithResultListener(fragmentManager, dialog.javaClass.name, listener)
        }
    }

    fun getState() = viewModel

    /**
     * Stores the data in the dialog's view model.
     */
    fun saveCacheData(cacheData: () -> Any?) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            // The lambda is evaluated when the block runs, not when saveCacheData is called.
            getState().cacheData.value = cacheData()
        }
    }

    class DialogState : ViewModel() {
        var canceledOnTouchOutside = false
        var resultListener: ((DialogFragment, Bundle?) -> Unit)? = null
        var cancelCallback: (() -> Unit)? = null
        var dismissCallback: (() -> Unit)? = null
        var cancelable = true
        val cacheData = MutableLiveData<Any?>()
    }

    fun setActionCancelEnable(enable: Boolean) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            getState()
        }
    }

    fun setCancelEnable(enable: Boolean) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            // Stored as well as applied, so onViewCreated can apply it again after recreation.
            getState().cancelable = enable
            setCancelable(enable)
        }
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            getState().dismissCallback = onDismiss
        }
    }
}
