/*
 * Binds a fixed position to a view click: onClick passes the position captured at construction and
 * the clicked view to the stored ItemClickListener, so one handler serves many items.
 */
package app.listener;

import android.view.View;

/**
 * 视图的点击监听
 */
public final class PositionClickListener implements View.OnClickListener {

    public final ItemClickListener listener;

    public final int position;

    public PositionClickListener(ItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(position, view);
    }

    public interface ItemClickListener {

        void onItemClick(int position, View view);

    }

}
