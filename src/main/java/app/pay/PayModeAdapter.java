/*
 * Fills a list with payment modes from items, one row per mode with an icon, name, optional
 * recommend label, description and a radio button, and checks the row at selectedIndex. A click
 * stores the new index, redraws the list and copies the index into the PayFragment held as
 * clickHandler's target. items and inflater must be set before the list asks for rows, because
 * getCount and getView use them directly.
 */
package app.pay;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.LinkedList;

import app.dispatch.MultiAdapter;
import oms.mmc.R;
import oms.mmc.pay.MMCPayOnLineParams;
import oms.mmc.pay.PayFragment;

public final class PayModeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public LinkedList<MMCPayOnLineParams> items;
    public int selectedIndex;
    public LayoutInflater inflater;
    public MultiAdapter clickHandler;

    public static final class ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView recommend;
        public TextView description;
        public RadioButton radio;

        public ViewHolder() {
        }
    }

    public PayModeAdapter() {
    }


    @Override
    public final int getCount() {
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
        View view;
        ViewHolder holder = null;
        // A fresh row looks up its child views once and keeps them in its tag; a recycled row
        // reuses that holder instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.com_velviria_pay_list_item, parent, false);
            holder.icon = (ImageView) view.findViewById(R.id.com_velviria_pay_mode_icon_img);
            holder.name = (TextView) view.findViewById(R.id.com_velviria_pay_mode_name);
            holder.recommend = (TextView) view.findViewById(R.id.com_velviria_pay_mode_recommend);
            holder.description = (TextView) view.findViewById(R.id.com_velviria_pay_mode_description);
            holder.radio = (RadioButton) view.findViewById(R.id.com_velviria_pay_mode_rbtn);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        MMCPayOnLineParams payOnLineParams = items.get(position);
        // The icon is chosen by the mode id string: "2", "3" and "4" have their own images, and
        // any other id, including unknown ones, gets the ali image.
        if (payOnLineParams.paymodeId.equals("2")) {// 微信支付
            holder.icon.setImageResource(R.drawable.com_velviria_pay_wx_img);
        } else if (payOnLineParams.paymodeId.equals("3")) {// 银联支付
            holder.icon.setImageResource(R.drawable.com_velviria_pay_union_img);
        } else if (payOnLineParams.paymodeId.equals("4")) {
            holder.icon.setImageResource(R.drawable.com_velviria_pay_gm_img);
        } else {//ali
            holder.icon.setImageResource(R.drawable.com_velviria_pay_ali_img);
        }
        holder.name.setText(payOnLineParams.paymodeName);
        holder.description.setText(payOnLineParams.description);
        // The label shows only when the mode is recommended and has non-empty recommend text, and
        // then the description takes the highlight colour instead of the default one. Every branch
        // sets both visibility and colour because a recycled row keeps the previous row's state.
        if (payOnLineParams.isRecommend.equals("1")) {
            if (TextUtils.isEmpty(payOnLineParams.recommendString)) {
                holder.recommend.setVisibility(View.GONE);
                holder.description.setTextColor(Color.parseColor("#3D3C3C"));
            } else {
                holder.recommend.setVisibility(View.VISIBLE);
                holder.recommend.setText(payOnLineParams.recommendString);
                holder.description.setTextColor(Color.parseColor("#FF6900"));
            }
        } else {
            holder.recommend.setVisibility(View.GONE);
            holder.description.setTextColor(Color.parseColor("#3D3C3C"));
        }
        // Set both ways for the same reason: a reused radio button would otherwise stay checked.
        if (selectedIndex == position) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }
        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // Redraw so that the old row unchecks and the new one is checked.
        notifyDataSetChanged();
        MultiAdapter handler = clickHandler;
        // The target is cast to PayFragment, so the handler must wrap one.
        if (handler != null) {
            ((PayFragment) handler.target).selectedIndex = selectedIndex;
        }
    }
}
