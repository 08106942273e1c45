/*
 * ItemTouchHelper callback that picks direction masks from the RecyclerView's layout manager,
 * fades an item while it is swiped, and moves the item by translation. onChildDraw applies the
 * fade and then calls itemView. On the first active frame, itemView stores the value from e(view)
 * under a view tag. clearView reads that tag back, passes it to k, clears the tag and resets
 * translation.
 */
package recycler.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理拖动与滑动的 Callback
 */
public final class SwipeCallback extends ItemTouchHelper.Callback {

    public boolean swipeEnabled;

    public boolean longPressDragEnabled;

    public final int getMovementFlags(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // fall into the linear branch. Grids get all four directions in the first mask and the
        // cross axis in the second. Linear lists get their own axis first and the cross axis
        // second. Other managers get 0 and 0.
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.HORIZONTAL) {
                return ItemTouchHelper.Callback.d(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return ItemTouchHelper.Callback.d(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.HORIZONTAL) {
                return ItemTouchHelper.Callback.d(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return ItemTouchHelper.Callback.d(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        } else {
            return ItemTouchHelper.Callback.d(0, 0);
        }
    }

    public final void onChildDraw(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with distance along the cross axis. In a vertical list 200 px
            // wide, a dX of 50 gives 1 - 50/200 = 0.75. Grids take this branch too, and other
            // managers stay at 1.
            float alpha = 1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                switch (orientation) {
                    case RecyclerView.HORIZONTAL:
                        alpha = 1 - Math.abs(dY) / viewHolder.itemView.getHeight();
                        break;
                    case RecyclerView.VERTICAL:
                        alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                        break;
                }
            } else {
                alpha = 1;
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        itemView(viewHolder.itemView, recyclerView, isCurrentlyActive, dX, dY);
    }

    private static void itemView(View view, RecyclerView recyclerView, boolean isCurrentlyActive, float dX, float dY) {
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The tag acts as a once-per-gesture guard: later active frames skip this block until
            // clearView sets the tag back to null.
            if (originalElevation == null) {
                originalElevation = ViewCompat.Api21Impl.e(view);
                float newElevation = 1f + findMaxElevation(recyclerView, view);
                ViewCompat.Api21Impl.k(view, newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    private static float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        // Max starts at 0, so with no other children k receives 1; siblings at 2 and 4 give 4, and
        // so 5.
        float max = 0;
        for (int i = 0; i < childCount; i ++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.Api21Impl.e(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    public final void clearView(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            ViewCompat.Api21Impl.k(view, (Float) tag);
        }
        // tag 是拖动开始时保存的原始 elevation，恢复后清除
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        // 撤销平移，转换成默认的0，状态恢复
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
