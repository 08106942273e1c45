package binding

/**
 * The view-binding interface, under the name the app's binders and dialogs use for it.
 */
typealias BindingViewHolder = androidx.viewbinding.ViewBinding
