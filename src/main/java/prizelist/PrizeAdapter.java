/*
 * Inflates itemLayoutId rows through context and fills two text views per prize.
 */
package prizelist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import oms.mmc.R;

/**
 * The prize list rows: name and expiry time of each prize.
 */
public final class PrizeAdapter extends BaseAdapter {
    public Context context;
    public ArrayList items;
    public int itemLayoutId;
    public Activity activity;

    @Override
    public final int getCount() {
        // items must be set before the list asks for its count.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Reuses convertView when given. parent supplies only layout params, since
            // attachToRoot is false.
            view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        }
        // Every entry in the raw items list must be an ImageRequestListener, or this cast throws.
        ImageRequestListener prize = (ImageRequestListener) items.get(position);
        ((TextView) view.findViewById(R.id.oms_mmc_prize_item_name)).setText(prize.prizeName);
        ((TextView) view.findViewById(R.id.oms_mmc_prize_item_time)).setText(prize.overTime);
        return view;
    }
}
