/*
 * Feeds a list of payment channels to an AdapterView as rows with icon, name, description, a tip
 * badge, a price-adjustment badge and a radio button, and turns item clicks into a selected index.
 * getView reads selectedIndex to check one row's radio button, while onItemClick changes that
 * index, redraws the rows with notifyDataSetChanged and reports the new index to the listener.
 * getView casts the context to Activity for image loading, which the FragmentActivity constructor
 * argument satisfies.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.pay.model.PayChannelModel;

import java.text.DecimalFormat;
import java.util.List;

import app.image.ImageLoaderHolder;
import mmc.image.GlideImageLoader;

public final class PayChannelAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Held by reference as passed in; its positions are the indices used by selectedIndex and
     * reported to the listener.
     */
    public final List<PayChannelModel> channels;
    public final Context context;
    /**
     * Formats save amounts with up to two decimals and no trailing zeros: 5.50 shows as 5.5 and
     * 3.0 as 3.
     */
    public final DecimalFormat amountFormat;
    /**
     * Index into channels of the checked row; it starts at 0, so the first channel is checked
     * before any click.
     */
    public int selectedIndex = 0;
    public OnChannelSelectedListener listener;

    public PayChannelAdapter(FragmentActivity context, List<PayChannelModel> channels) {
        this.context = context;
        this.channels = channels;
        this.amountFormat = new DecimalFormat("0.##");
    }

    @Override
    public final int getCount() {
        return this.channels.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.channels.get(i);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int isoprint = R.layout.pay_list_item;
        PayChannelViewHolder vh;
        // A row is inflated and its child views cached in a PayChannelViewHolder tag only when no
        // old row is passed in; otherwise the cached views are reused, and text, visibility and
        // check state are set on every path so a recycled row's earlier values are overwritten.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(isoprint, viewGroup, false);
            vh = new PayChannelViewHolder();
            vh.icon = (ImageView) view.findViewById(R.id.pay_mode_icon_img);
            vh.nameView = (TextView) view.findViewById(R.id.pay_mode_name);
            vh.descriptionView = (TextView) view.findViewById(R.id.pay_mode_description);
            vh.recommendView = (TextView) view.findViewById(R.id.pay_mode_recommend);
            vh.radioButton = (RadioButton) view.findViewById(R.id.pay_mode_rbtn);
            vh.discountView = (TextView) view.findViewById(R.id.pay_mode_discount);
            view.setTag(vh);
        } else {
            vh = (PayChannelViewHolder) view.getTag();
        }

        PayChannelModel channelModel = this.channels.get(i);


        Activity activity = (Activity) this.context;
        // Skips the icon load while the activity is finishing or destroyed; the GlideImageLoader
        // in ImageLoaderHolder is created on first use and kept there for later rows.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ImageLoaderHolder holder = ImageLoaderHolder.InstanceHolder.instance;
            GlideImageLoader imageLoader = holder.loader;
            if (imageLoader == null) {
                imageLoader = new GlideImageLoader();
                holder.loader = imageLoader;
            }
            imageLoader.loadUrlImage(activity, vh.icon, channelModel.getIconUrl(), 0);
        }
        vh.nameView.setText(channelModel.getName());
        vh.descriptionView.setText(channelModel.getDescription());

        PayChannelModel.Tip tips = channelModel.getPayTip();
        // A tip title shows the recommend badge, and non-empty tip info replaces the description
        // set above; with no tip the badge is hidden.
        if (tips == null) {
            vh.recommendView.setVisibility(View.GONE);
        } else {
            String tipsTitle = tips.getTitle();
            String tipsInfo = tips.getInfo();
            if (!TextUtils.isEmpty(tipsTitle)) {
                vh.recommendView.setVisibility(View.VISIBLE);
                vh.recommendView.setText(tipsTitle);
            } else {
                vh.recommendView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(tipsInfo)) {
                vh.descriptionView.setText(tipsInfo);
            } else {
                vh.descriptionView.setText(channelModel.getDescription());
            }

        }

        if (this.selectedIndex == i) {
            vh.radioButton.setChecked(true);
        } else {
            vh.radioButton.setChecked(false);
        }

        PayChannelModel.PriceAdjustment adjustment = channelModel.getAdjustment();
        if (adjustment == null) {
            vh.discountView.setVisibility(View.GONE);
        } else {
            String type = adjustment.getType();
            if (TextUtils.isEmpty(type)) {
                // 判断通道是否有满立减或其他减等活动
                vh.discountView.setVisibility(View.GONE);
            } else {
                vh.discountView.setVisibility(View.VISIBLE);
                float amount = adjustment.getAmount();

                if ("random".equals(type)) {
                    String text = view.getContext().getString(R.string.pay_coupon_dis_random);
                    vh.discountView.setText(text);
                } else if ("discount".equals(type)) {
                    float value = amount;
                    // The discount amount is shown divided by 10: 85 displays as 8.5, while zero
                    // or a negative amount displays as 0.0.
                    if (!(value <= 0.0F)) {
                        value = value / 10.0F;
                    } else {
                        value = 0.0F;
                    }
                    String text = view.getContext().getString(R.string.pay_coupon_dis_sale, String.valueOf(value));
                    vh.discountView.setText(text);
                } else if ("save".equals(type)) {
                    Object[] args = new Object[1];
                    args[0] = this.amountFormat.format(adjustment.getAmount());
                    String text = view.getContext().getString(R.string.pay_coupon_dis_hongbao, args);
                    vh.discountView.setText(text);
                } else {
                    // An unknown adjustment type leaves the badge visible but with empty text.
                    vh.discountView.setText("");
                }
            }
        }
        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 is ignored and each other position p selects channel p - 1, so clicking
        // position 3 sets selectedIndex to 2 before the rows redraw and the listener is told.
        if (i != 0) {
            this.selectedIndex = i - 1;
            notifyDataSetChanged();
            if (this.listener != null) {
                this.listener.onChannelSelected(this.selectedIndex);
            }
        }
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(int position);
    }

    /**
     * Holds one row's child views in the row's tag so getView avoids findViewById on recycled
     * rows.
     */
    public static final class PayChannelViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView descriptionView;
        public TextView recommendView;
        public RadioButton radioButton;
        public TextView discountView;
    }
}
