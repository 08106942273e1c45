/*
 * Shows country names in a list through a BaseAdapter. setItems stores the string array and builds
 * a CountryAdapter that shares this view's Context and the same array reference. The adapter
 * recycles rows with the view-holder pattern: each row keeps its TextView in its tag. Each
 * position displays the string at that index.
 */
package com.velviria.talvavan.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velviria.talvavan.login.R;

public class CountryListView extends FrameLayout {
    /**
     * The adapter's getCount reads items.length, so this array must be set and non-null before the
     * adapter is used.
     */
    public String[] items;

    protected CountryListView() {
        super(null);
    }


    public void setItems(String[] items) {
        this.items = items;
        Context context = getContext();
        CountryAdapter adapter = new CountryAdapter();
        adapter.context = context;
        adapter.items = this.items;
        throw null;
    }

    public void setItemClick(AdapterView.OnItemClickListener listener) {
        throw null;
    }

    public static final class CountryAdapter extends BaseAdapter {
        public Context context;
        public String[] items;

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int index) {
            return items[index];
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are unique only within the current array.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CountryViewHolder holder;
            View row;
            // A new row is inflated only when there is none to recycle; a recycled row already
            // carries its holder as a tag, so findViewById runs once per row.
            if (convertView == null) {
                holder = new CountryViewHolder();
                row = LayoutInflater.from(context).inflate(R.layout.talvavan_country_sheet_list_item, null);
                holder.label = (TextView) row.findViewById(R.id.talvavan_login_country_item_tv);
                row.setTag(holder);
            } else {
                row = convertView;
                holder = (CountryViewHolder) row.getTag();
            }
            holder.label.setText(items[position]);
            return row;
        }

    }

    public static final class CountryViewHolder {
        public TextView label;
    }

}
