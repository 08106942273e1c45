/*
 * Turns a list of coupon models into list rows. Each row shows a headline value chosen by coupon
 * type, the coupon name, a minimum-spend line and an optional expiry date. The owner must set
 * priceFormat, currency and coupons before the list asks for views; CouponFragment does this when
 * it creates the adapter. Rows are recycled through a ViewHolder kept in the view's tag, and the
 * same priceFormat drives every number shown.
 */
package app.coupon;

import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvavan.pay.R;
import com.talvavan.pay.SpanTextBuilder;
import com.talvavan.pay.model.CouponModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {

    /**
     * These public fields are read without checks by getCount and getView, so they must all be
     * assigned before the adapter is attached to a list.
     */
    public DecimalFormat priceFormat;
    public ArrayList<CouponModel> coupons;
    public String currency;

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, so it changes whenever the list contents change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        String currency = this.currency;
        DecimalFormat priceFormat = this.priceFormat;
        int layoutId = R.layout.pay_coupon_list_item;

        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in, and its holder is stored as
        // the tag so that reused rows skip the four lookups.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
            holder = new ViewHolder();
            holder.sale = (TextView) view.findViewById(R.id.pay_coupon_list_item_sale);
            holder.text = (TextView) view.findViewById(R.id.pay_coupon_list_item_text);
            holder.limit = (TextView) view.findViewById(R.id.pay_coupon_list_item_limit);
            holder.date = (TextView) view.findViewById(R.id.pay_coupon_list_item_date);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CouponModel data = coupons.get(i);
        String type = data.getType();
        if ("random".equals(type)) {
            // The value shown is the smaller of save and maxSave. For example, save 12 and maxSave
            // 10 show "10" at double size, followed by the currency.
            float price = Math.min(data.getSave(), data.getMaxSave());

            SpanTextBuilder builder = new SpanTextBuilder();
            builder.appendWithSpan(priceFormat.format(price), new RelativeSizeSpan(2f));
            builder.appendPlain(currency);

            holder.sale.setText(builder);
        } else if ("discount".equals(type)) {
            float discount;
            // A zero discount shows the free label instead of a number.
            if (data.getDiscount() == 0F) {
                SpanTextBuilder builder = new SpanTextBuilder();
                builder.appendWithSpan(viewGroup.getContext().getString(R.string.pay_coupon_free), new RelativeSizeSpan(2f));
                holder.sale.setText(builder);
            } else {
                // The discount is divided by ten, so 85 becomes 8.5 and is shown as "8.5折".
                discount = data.getDiscount() != 0F ? data.getDiscount() / 10F : 0.0F;

                SpanTextBuilder builder = new SpanTextBuilder();
                builder.appendWithSpan(priceFormat.format(discount), new RelativeSizeSpan(2f));
                builder.appendPlain("折");
                holder.sale.setText(builder);
            }
        } else if ("save".equals(type)) {
            float price = Math.min(data.getSave(), data.getMaxSave());

            SpanTextBuilder builder = new SpanTextBuilder();
            builder.appendWithSpan(priceFormat.format(price), new RelativeSizeSpan(2f));
            builder.appendPlain(currency);
            holder.sale.setText(builder);
        } else {
            // Unknown types clear the text so that a recycled row does not keep the previous
            // coupon's value.
            holder.sale.setText("");
        }

        holder.text.setText(data.getName());

        CouponModel.ScopeModel scope = data.getScope();
        // With currency "¥" and an amount of 100.5, this line reads "满 ¥100.5 可用".
        holder.limit.setText(String.format("满 %1$s%2$s 可用", currency, priceFormat.format(scope.getAmount())));
        String limitText = viewGroup.getContext().getString(R.string.pay_coupon_limit);

        // The expiry string is split on single spaces. Only when it splits into exactly two parts,
        // such as a date followed by a time, is the first part shown after the limit label; any
        // other shape hides the date view.
        String[] parts = data.getExpiredAt().split("[ ]");
        if (parts.length == 2) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(limitText + parts[0]);
        } else {
            holder.date.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches one row's four text views so that getView can rebind them without searching the
     * layout again.
     */
    public static final class ViewHolder {
        public TextView sale;
        public TextView text;
        public TextView limit;
        public TextView date;
    }

}
