/*
 * Drives a RecyclerView of country rows by mapping each item's stored view type to a creator and
 * binder. The type one below Int.MAX_VALUE goes to specialDelegate's header methods, and
 * Int.MAX_VALUE goes to its special-row methods. Any other type is looked up first in factories
 * and then in objectItems. Only items backs positions and the count. Each new holder gets click
 * and long-click listeners. A click on a special or registered row whose Activity handler is set
 * returns that row's CountryCodeBean and finishes the Activity.
 */
package app.country.list

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sj.heartlandx.bean.CountryCodeBean
import java.util.ArrayList

/**
 * 1、数据加载
 * 2、事件的处理
 */
class CountryListAdapter<T : ItemData> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before any header or special row is created or bound, because those calls use !!
     * and throw while it is null.
     */
    var specialDelegate: SpecialViewBinder<T>? = null

    /** 需要展示的数据  **/
    val items = ArrayList<AdapterItem<T>>()

    val headerItems = ArrayList<AdapterItem<T>>()

    val footerItems = ArrayList<AdapterItem<T>>()

    var pendingItems: ArrayList<AdapterItem<T>>? = null

    /** Item Holder Creator   **/
    val factories = SparseArray<ViewTypeFactory<*>>()

    /**
     * Fallback registry keyed by view type, read only when factories has no key for that type; its
     * values must be ItemBinder or the casts throw.
     */
    val objectItems = SparseArray<Any>()

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val type = getItemViewType(position)
        when (type) {
            2147483646 -> {
                // A recycled holder keeps its old visibility, so a header hidden as INVISIBLE
                // earlier would otherwise stay hidden after rebinding.
                if (View.INVISIBLE == holder.itemView.visibility) {
                    holder.itemView.visibility = View.VISIBLE
                }
                specialDelegate!!.bindHeader(holder, item.extra)
            }
            Int.MAX_VALUE -> specialDelegate!!.bindSpecial(holder, item.data as T)
            else -> {
                // A key present in factories wins, so with type 5 in both registries factories[5]
                // is used; a type in neither gives null and the cast throws.
                val delegate = if (factories.indexOfKey(type) >= 0) factories[type] else objectItems[type]

                (delegate as ItemBinder).bind(holder, item.data)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            2147483646 -> specialDelegate?.createHeader(parent)!!
            Int.MAX_VALUE -> specialDelegate?.createSpecial(parent)!!
            else -> {
                val delegate = if (factories.indexOfKey(viewType) >= 0) factories[viewType] else objectItems[viewType]

                (delegate as ItemBinder).create(parent)
            }
        }
        /**点击事件  **/
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // NO_POSITION means the holder no longer maps to an item, for example after
                // removal and before layout, so the click is ignored.
                val adapterPosition = viewHolder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return
                } else {
                    val item = items[adapterPosition]

                    when (viewType) {
                        2147483646 -> {
                        }
                        Int.MAX_VALUE -> {
                            // Special rows answer through the adapter's own resultHandler, while
                            // registered rows below use their binder's resultHandler, so each can
                            // target a different Activity.
                            val handler = resultHandler
                            if (handler != null) {
                                // 返回所选国家并关闭列表页
                                val activity: Activity = handler
                                val bean = item.data as CountryCodeBean?
                                val intent = Intent()
                                // The row data must be a non-null CountryCodeBean; other data
                                // fails the cast and null fails the !!.
                                intent.putExtra("extra_data", bean!!)
                                activity.setResult(Activity.RESULT_OK, intent)
                                activity.finish()
                            }
                        }
                        else -> {
                            val itemBinder: ItemBinder? = if (factories.indexOfKey(viewType) >= 0) {
                                factories[viewType]
                            } else {
                                objectItems[viewType] as ItemBinder?
                            }
                            val handler = itemBinder?.resultHandler
                            if (handler != null) {
                                // 返回所选国家并关闭列表页
                                val activity: Activity = handler
                                val bean = item.data as CountryCodeBean?
                                val intent = Intent()
                                intent.putExtra("extra_data", bean!!)
                                activity.setResult(Activity.RESULT_OK, intent)
                                activity.finish()
                            }
                        }
                    }
                }

            }
        })

        viewHolder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val adapterPosition = viewHolder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return false
                }
                val item = items[adapterPosition]
                // Header and special rows consume the long press by returning true; every other
                // row returns false.
                return when (viewType) {
                    2147483646 -> true
                    Int.MAX_VALUE -> true
                    else -> {
                        val itemBinder: ItemBinder? = if (factories.indexOfKey(viewType) >= 0) {
                            factories[viewType]
                        } else {
                            objectItems[viewType] as ItemBinder?
                        }
                        false
                    }
                }
            }
        })
        return viewHolder

    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Activity that receives the selection for Int.MAX_VALUE rows; while null, clicks on those
     * rows do nothing.
     */
    var resultHandler: Activity? = null
}
