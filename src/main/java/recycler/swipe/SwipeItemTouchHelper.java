/*
 * ItemTouchHelper bound to its own new SwipeCallback, which is kept in the public callback field
 * so callers can reach it later.
 */
package recycler.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 处理拖动与滑动的 ItemTouchHelper
 */
public final class SwipeItemTouchHelper extends ItemTouchHelper {

    public final SwipeCallback callback;

    private SwipeItemTouchHelper(SwipeCallback callback) {
        super(callback);
        callback.a = -1;
        this.callback = callback;
    }

    public SwipeItemTouchHelper() {
        this(new SwipeCallback());
    }
}
