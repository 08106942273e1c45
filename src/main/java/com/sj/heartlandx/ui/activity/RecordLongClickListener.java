/*
 * Long-click listener for one record row that hands its record to the adapter's detail callback
 * and reports the press as handled.
 */
package com.sj.heartlandx.ui.activity;

import android.view.View;

import com.talvavan.pay.model.RecordModel;

public final class RecordLongClickListener implements View.OnLongClickListener {

    public final RecordModel record;
    public final MarriageRecordActivity.RecordAdapter adapter;

    public RecordLongClickListener(MarriageRecordActivity.RecordAdapter adapter, RecordModel record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public final boolean onLongClick(View view) {
        final RecordModel record = this.record;
        // The callback is fetched from the adapter on every long click, so it follows whatever the
        // adapter returns at that moment.
        adapter.getOnDetailClick().invoke(record);
        // Returning true tells the view the long press was consumed.
        return true;
    }
}
