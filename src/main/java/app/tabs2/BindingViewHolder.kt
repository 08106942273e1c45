/*
 * Holds an item view together with the ViewBinding that inflated it, set after construction.
 */
package app.tabs2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: ViewBinding? = null
}
