/*
 * Switches a centered vertical overlay between loading, empty, error and content states.
 * applyStatus clears the old children. It then either hides the view for CONTENT, or shows it and
 * inflates the caller's layout, falling back to a built-in one when statusLayout is 0. setContent
 * and setImage act on views found in the most recently inflated layout and do nothing before one
 * exists.
 */
package oms.mmc.fastlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import oms.mmc.fastlist.R
import util.bindClickListener

open class StatusView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var currentStatus = LOADING
        private set

    private var statusImage: ImageView? = null

    private var contentView: TextView? = null

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
    }

    fun setContent(content: String) {
        contentView?.text = content
    }

    fun setContent(resId: Int) {
        contentView?.setText(resId)
    }

    fun setImage(resId: Int) {
        statusImage?.setImageResource(resId)
    }

    /**
     * A status other than the four constants removes the children and changes nothing else.
     */
    fun applyStatus(
        status: Int,
        statusLayout: Int = 0,
        onClickListener: View.OnClickListener? = null
    ) {
        if (this.childCount > 0) {
            removeAllViews()
        }
        when (status) {
            CONTENT -> {
                if (visibility == VISIBLE) {
                    visibility = GONE
                }
                currentStatus = CONTENT
            }
            LOADING -> {
                if (visibility == GONE) {
                    visibility = VISIBLE
                }
                currentStatus = LOADING
                // e.g. statusLayout 0 inflates fast_list_loading_status_view; any other id is
                // inflated instead and needs a vStatusViewContent child for setContent to work.
                val layout = if (statusLayout != 0) {
                    statusLayout
                } else {
                    R.layout.fast_list_loading_status_view
                }
                LayoutInflater.from(context).inflate(layout, this, true)
                contentView = findViewById<TextView?>(R.id.vStatusViewContent)
            }
            EMPTY -> {
                if (visibility == GONE) {
                    visibility = VISIBLE
                }
                currentStatus = EMPTY
                val layout = if (statusLayout != 0) {
                    statusLayout
                } else {
                    R.layout.fast_list_empty_status_view
                }
                LayoutInflater.from(context).inflate(layout, this, true)
                statusImage = findViewById<ImageView?>(R.id.vStatusViewImg)
                contentView = findViewById<TextView?>(R.id.vStatusViewContent)
                // The retry button gets onClickListener; FastListView passes one that calls
                // startLoad.
                findViewById<TextView?>(R.id.vStatusViewBtn).bindClickListener(onClickListener)
            }
            ERROR -> {
                if (visibility == GONE) {
                    visibility = VISIBLE
                }
                currentStatus = ERROR
                val layout = if (statusLayout != 0) {
                    statusLayout
                } else {
                    R.layout.fast_list_network_error_status_view
                }
                LayoutInflater.from(context).inflate(layout, this, true)
                // Children from the earlier status were removed, so the image and text references
                // are looked up again in the new layout.
                statusImage = findViewById<ImageView?>(R.id.vStatusViewImg)
                contentView = findViewById<TextView?>(R.id.vStatusViewContent)
                findViewById<TextView?>(R.id.vStatusViewBtn).bindClickListener(onClickListener)
            }
        }
    }

    companion object {
        /**
         * Plain int codes; LOADING is 0, matching the initial currentStatus.
         */
        const val CONTENT = 2
        const val LOADING = 0
        const val EMPTY = 1
        const val ERROR = 3
    }
}
