/*
 * A FrameLayout holding one TextView, centred, for the title.
 */
package oms.mmc.fastlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The list screen's top bar: a centred title. */
open class TopBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The view is created and added once, in the initializer. Assigning the property later neither
     * removes it nor adds a new view.
     */
    var titleView: TextView? = TextView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
