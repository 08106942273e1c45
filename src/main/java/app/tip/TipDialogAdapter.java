/*
 * Item holder for the buttons of a tip dialog. The constructor keeps the activity, uses the given
 * button list directly as its items rather than a copy, and starts with an empty id set.
 */
package app.tip;

import com.velviria.core.action.model.TipActivityInfo;
import com.velviria.core.action.ui.TipDialogActivity;

import app.model.AbstractItemHolder;

import java.util.HashSet;
import java.util.List;

public final class TipDialogAdapter extends AbstractItemHolder<TipActivityInfo.DicBtn> {
    public final TipDialogActivity activity;

    public TipDialogAdapter(TipDialogActivity activity, List<TipActivityInfo.DicBtn> btns) {
        this.activity = activity;
        this.ids = new HashSet<>();
        this.items = btns;
    }
}
