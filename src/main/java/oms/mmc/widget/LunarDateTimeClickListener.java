/*
 * Forwards each click to LunarDateTimeView.onBlankClick, passing the clicked view unchanged.
 */
package oms.mmc.widget;

import android.view.View;

public final class LunarDateTimeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        LunarDateTimeView.onBlankClick(view);
    }
}
