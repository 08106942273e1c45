/*
 * Lists the user's coupons for a payment. onCreate reads the pay params, currency and price from
 * the fragment arguments. onViewCreated wires up the load-state view, the pull-to-refresh layout
 * and the list, starts the first load, and then creates the adapter. loadCoupons asks PayHttpApi
 * for coupons under the request tag "d". Its callback replaces the adapter's list in place and
 * switches the load-state view, and onDestroy cancels any request still pending under that tag.
 */
package app.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.webbrowser.PageStatFragment;

import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.LoadStateView;
import com.talvavan.pay.R;
import com.talvavan.pay.http.PayHttpApi;
import com.talvavan.pay.model.CouponModel;
import com.talvavan.pay.model.PayParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mmc.http.MMCHttp;

public class CouponFragment extends PageStatFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This pattern prints at most two decimals and drops trailing zeros, so 12.50 prints as "12.5"
     * and 3.0 as "3". The adapter and the click listener share it.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("0.##");
    public PayParams params;
    public String currency;
    public LoadStateView loadState;
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public CouponAdapter adapter;
    /**
     * This is the amount each coupon's minimum spend is checked against and the base for the
     * discounted price.
     */
    public Float price = 0F;
    /**
     * Holds the time in milliseconds of the last load that returned at least one coupon.
     */
    public long lastRefreshTime = 0L;

    /**
     * When silence is true, as on pull-to-refresh, the loading state is not shown over the list.
     */
    public final void loadCoupons(final boolean silence) {
        if (!silence) {
            showLoadState(1);
        }

        // Without params or a user id no request is made, and a non-silent call leaves the loading
        // state showing.
        if (params == null || params.getUserId() == null) {
            return;
        }
        String userId = params.getUserId();
        // A non-empty lingji user id is used in place of the plain user id.
        if (!TextUtils.isEmpty(params.getLingjiUserId())) {
            userId = params.getLingjiUserId();
        }

        // "d" is the request tag that onDestroy cancels.
        PayHttpApi.getCoupons(
                getActivity(),
                "d",
                userId, params.getCouponAppId(),
                params.getCouponRule(),
                params.getCouponExtend(),
                params.getCouponExtend2(),
                params.getAdhibitionId(),
                new CouponLoadCallback() {
                    @Override
                    public void onResult(Object result) {
                        List data = (List) result;
                        // The refresh spinner is stopped for every outcome.
                        refreshLayout.setRefreshing(false);
                        // On a null result, coupons already listed stay visible, and the state
                        // view changes only when the list is empty.
                        if (data == null) {
                            if (adapter.coupons.size() <= 0) {
                                showLoadState(2);
                                showLoadState(3);
                            }
                        } else {
                            // A non-empty result replaces the whole list instead of appending to
                            // it, so repeated refreshes never duplicate coupons.
                            if (!data.isEmpty()) {
                                lastRefreshTime = System.currentTimeMillis();
                                showLoadState(4);

                                CouponAdapter adapter = CouponFragment.this.adapter;

                                ArrayList<CouponModel> coupons = adapter.coupons;
                                coupons.clear();

                                coupons.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else if (adapter.coupons.size() <= 0) {
                                showLoadState(3);
                            }
                        }


                    }
                }
        );

    }

    /**
     * The listener passed here lets the state view retry with a non-silent load.
     */
    public final void showLoadState(int state) {
        LoadStateView.show(refreshLayout, loadState, state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCoupons(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadCoupons(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // If the params are missing, the activity is finished, but the rest of onCreate still
        // runs.
        params = (PayParams) arguments.getSerializable("com_velviria_pay_intent_params");
        currency = arguments.getString("KEY_CURRENCY");
        // getFloat yields 0 when KEY_PRICE is absent.
        price = arguments.getFloat("KEY_PRICE");
        if (params == null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_coupon_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any coupon request still pending under the tag used by loadCoupons.
        MMCHttp.InstanceHolder.INSTANCE.cancelTag("d");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadState = (LoadStateView) view.findViewById(R.id.pay_coupon_list_wait);

        int emptyTextId = R.string.pay_coupon_none;
        int emptyDrawableId = R.drawable.pay_coupon_empty;

        // Sets the text and image shown when there are no coupons.
        loadState.emptyText.setText(emptyTextId);
        loadState.emptyImage.setImageResource(emptyDrawableId);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pay_coupon_list_refresh);
        listView = (ListView) view.findViewById(R.id.pay_coupon_list_view);

        loadCoupons(false);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(15080995, 12595200, 15224384, 16161176);

        String currency = this.currency;
        CouponAdapter adapter = new CouponAdapter();

        adapter.priceFormat = priceFormat;
        adapter.currency = currency;
        // The adapter starts with an empty list, which the load callback clears and fills in
        // place.
        adapter.coupons = new ArrayList<CouponModel>();
        this.adapter = adapter;

        listView.setAdapter(adapter);
        // Row taps read adapter, price, currency and priceFormat back from this fragment.
        listView.setOnItemClickListener(new CouponClickListener(this));
    }

}
