/*
 * Click listener for tags in a TagFlowLayout that keeps a reference to the TipDialogActivity it
 * serves.
 */
package app.tip;

import com.velviria.core.action.ui.TipDialogActivity;
import com.velviria.core.action.view.TagFlowLayout;

public final class TagClickListener implements TagFlowLayout.OnTagClickListener {

    public final TipDialogActivity activity;

    public TagClickListener(TipDialogActivity activity) {
        this.activity = activity;
    }
}
