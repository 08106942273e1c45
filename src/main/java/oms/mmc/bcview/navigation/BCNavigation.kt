/*
 * A RadioGroup subclass that holds an optional group reference and a list of tab radio buttons;
 * its layout-params override only passes through to RadioGroup.
 */
package oms.mmc.bcview.navigation

import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

class BCNavigation protected constructor() :
    RadioGroup(null) {

    var vBCNavigationGroup: RadioGroup? = null
    var vBCNavigationTabList: List<RadioButton> = ArrayList()

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        val p: LayoutParams = super.generateLayoutParams(attrs)
        return p
    }
}
