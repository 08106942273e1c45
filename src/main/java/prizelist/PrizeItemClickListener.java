/*
 * Returns the tapped prize through setResult, then finishes the prize screen.
 */
package prizelist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.pay.prize.MMCPrizeActivity;

/**
 * Picking a prize hands its id and name back to the pay screen (result code 10001) and closes.
 */
public final class PrizeItemClickListener implements AdapterView.OnItemClickListener {
    public final MMCPrizeActivity activity;

    public PrizeItemClickListener(MMCPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the prizes, such as a footer row, are ignored.
        if (position >= activity.adapter.items.size()) {
            return;
        }
        ImageRequestListener prize = (ImageRequestListener) activity.adapter.items.get(position);
        Intent data = new Intent();
        data.putExtra("prize", prize.prizeId);
        data.putExtra("prize_name", prize.prizeName);
        // The result carries only these two extras, under code 10001.
        activity.setResult(10001, data);
        activity.finish();
    }
}
