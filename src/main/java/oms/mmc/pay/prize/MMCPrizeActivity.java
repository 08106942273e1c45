/*
 * Shows a paged prize list for a pay user and switches between list, empty and reload views.
 * onCreate wires the views, a PrizeAdapter and the refresh, load-more and item-click handlers,
 * then sets a neutral view state. onResume and the reload button start an auto refresh.
 * requestPrizeList sends the list query for one page, using the ids from the intent's
 * PayIntentParams, and hands the answer to a StatusCallback wrapped around a BaseDataAwaitKt.
 * showPrizeList turns a response string into adapter items and visibility changes through
 * parsePrizeList, which also records the paging numbers.
 */
package oms.mmc.pay.prize;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import prizelist.PrizeLoadMoreHandler;

import app.network.RequestManager;

import com.velviria.base.http.HttpRequest;

import java.util.ArrayList;

import app.webbrowser.BaseActivity;

import kotlin.reflect.p_2;

import net.rentarex.HttpStringRequest;

import prizelist.BaseDataAwaitKt;
import prizelist.ImageRequestListener;
import prizelist.PrizeAdapter;
import prizelist.PrizeItemClickListener;
import prizelist.PrizeRefreshHandler;

import oms.mmc.R;
import oms.mmc.pay.PayApi;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.pay.StatusCallback;
import oms.mmc.widget.loadmore.LoadMoreListViewContainer;
import oms.mmc.widget.refresh.PtrClassicFrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMCPrizeActivity extends BaseActivity implements View.OnClickListener {
    public PtrClassicFrameLayout refreshLayout;

    public LoadMoreListViewContainer loadMoreContainer;

    public PrizeAdapter adapter;

    /**
     * Read from the intent extra in onCreate. requestPrizeList takes every query value from it, so
     * that call fails when the extra was absent.
     */
    public PayIntentParams payParams;

    public Button reloadButton;

    public ListView listView;

    public LinearLayout emptyLayout;

    public PayApi payApi;

    public View reloadLayout;

    /**
     * Each parsePrizeList call overwrites both paging fields; a response without current_page or
     * total_page sets them to 0.
     */
    public int currentPage = 1;

    public int totalPage = 0;

    @Override
    public void onClick(View view) {
        if (view == this.reloadButton) {
            this.refreshLayout.autoRefresh();
        }
    }

    /**
     * Only queues the request and returns; the answer reaches BaseDataAwaitKt later. Each pair is
     * passed value first and name second, so page 2 becomes the value "2" under page. The
     * productid entry carries payParams.serverid and the appid entry carries payParams.productid.
     */
    public static void requestPrizeList(MMCPrizeActivity mMCPrizeActivity, int i) {
        PayApi payApi = mMCPrizeActivity.payApi;
        PayIntentParams payIntentParams = mMCPrizeActivity.payParams;
        String str = payIntentParams.userid;
        String str2 = payIntentParams.serverid;
        String str3 = payIntentParams.prizeRuldid;
        String str4 = payIntentParams.channel;
        String str5 = payIntentParams.productid;
        BaseDataAwaitKt callback = new BaseDataAwaitKt(mMCPrizeActivity);
        HttpRequest.Builder builder = new HttpRequest.Builder("https://pay-api.example/v2/Prize_getProductList");
        builder.retryCount = 1;
        builder.addHeader(p_2.v(), "appkey");
        builder.addHeader(str, "userid");
        builder.addHeader(str2, "productid");
        builder.addHeader(str3, "prizeruleid");
        builder.addHeader("1", "apptype");
        builder.addHeader("" + i, "page");
        builder.addHeader(str4, "channel");
        builder.addHeader(str5, "appid");
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.builder = builder;
        RequestManager instance = RequestManager.getInstance(payApi.context);
        StatusCallback statusCallback = new StatusCallback(callback);
        instance.addRequest(new HttpStringRequest(httpRequest, statusCallback), null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        final int ell = 16;
        super.onCreate(bundle);
        setContentView(R.layout.oms_mmc_pay_prize);
        this.reloadLayout = findViewById(R.id.lingji_reload_lay);
        this.emptyLayout = (LinearLayout) findViewById(R.id.lingji_prize_linearlayout);
        this.loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        this.listView = (ListView) findViewById(R.id.lingji_prize_listview);
        this.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.lingji_prize_rotate_header);
        this.reloadButton = (Button) findViewById(R.id.reload_button);
        this.payApi = PayApi.getInstance(this);
        this.payParams = (PayIntentParams) getIntent().getParcelableExtra("com_velviria_pay_intent_params");
        this.loadMoreContainer.useDefaultFooter();
        this.loadMoreContainer.setShowLoadingForFirstPage(true);
        this.loadMoreContainer.setLoadMoreHandler(new PrizeLoadMoreHandler(this));
        this.reloadButton.setOnClickListener(this);
        int i = R.layout.oms_mmc_prize_listview_item;
        PrizeAdapter prizeAdapter = new PrizeAdapter();
        prizeAdapter.context = this;
        LayoutInflater.from(this);
        prizeAdapter.items = new ArrayList();
        prizeAdapter.itemLayoutId = i;
        prizeAdapter.activity = this;
        // The adapter starts with an empty item list, and showPrizeList later replaces its
        // contents in place.
        this.adapter = prizeAdapter;
        this.listView.setOnItemClickListener(new PrizeItemClickListener(this));
        // Null text with (true, false) makes the refresh layout visible and hides both the empty
        // and reload views, so the screen starts neutral until data arrives.
        showPrizeList(null, true, false);
        this.listView.setAdapter(this.adapter);
        this.refreshLayout.setLastUpdateTimeRelateObject(this);
        this.refreshLayout.setPtrHandler(new PrizeRefreshHandler(this));
        this.refreshLayout.setResistance(1.7f);
        this.refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        this.refreshLayout.setDurationToClose(200);
        this.refreshLayout.setDurationToCloseHeader(1000);
        this.refreshLayout.setPullToRefresh(false);
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posting with a 100 ms delay runs autoRefresh on the UI thread after resume, so the list
        // reloads each time the activity comes back to the foreground.
        if (this.refreshLayout != null) {
            this.refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MMCPrizeActivity.this.refreshLayout.autoRefresh();
                }
            }, 100);
        }
    }

    /**
     * str is a raw response; z and z2 matter only when str is null or empty. Traced: (null, true,
     * false) hides empty and reload; (null, false, false) shows empty; (null, false, true) shows
     * reload; (null, true, true) leaves both as they were. Each of these makes the refresh layout
     * visible.
     */
    public final void showPrizeList(String str, boolean z, boolean z2) {
        if (!TextUtils.isEmpty(str)) {
            new ArrayList();
            ArrayList parsePrizeList = parsePrizeList(str);
            // A response that parses to zero items, including malformed JSON, shows the empty view
            // and leaves both the adapter items and the refresh layout's visibility untouched.
            if (parsePrizeList.size() > 0) {
                PrizeAdapter prizeAdapter = this.adapter;
                ArrayList items = prizeAdapter.items;
                // The adapter's own list is cleared and refilled, so each successful response
                // replaces the shown items rather than appending to them.
                items.clear();
                items.addAll(parsePrizeList);
                prizeAdapter.notifyDataSetChanged();
                this.reloadLayout.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.GONE);
                this.refreshLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.reloadLayout.setVisibility(View.GONE);
            return;
        }
        this.refreshLayout.setVisibility(View.VISIBLE);
        if (z && !z2) {
            this.emptyLayout.setVisibility(View.GONE);
            this.reloadLayout.setVisibility(View.GONE);
        } else if (!z && !z2) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.reloadLayout.setVisibility(View.GONE);
        } else if (!z && z2) {
            this.emptyLayout.setVisibility(View.GONE);
            this.reloadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Missing fields fall back to the opt defaults of "" and 0. Paging fields are set before the
     * list is parsed. A body without lists therefore still updates them, and it yields an empty
     * list because new JSONArray("") throws. An error partway through returns the items parsed so
     * far.
     */
    public final ArrayList<ImageRequestListener> parsePrizeList(String str) {
        JSONArray jSONArray;
        ArrayList<ImageRequestListener> arrayList = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.currentPage = jSONObject.optInt("current_page");
            this.totalPage = jSONObject.optInt("total_page");
            jSONArray = new JSONArray(jSONObject.optString("lists"));
            for (int i = 0; i < jSONArray.length(); i++) {
                ImageRequestListener imageRequestListener = new ImageRequestListener();
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                imageRequestListener.prizeId = jSONObject2.optString("prizeid");
                imageRequestListener.priceType = jSONObject2.optString("price_type");
                imageRequestListener.prizeRuleId = jSONObject2.optString("prizeruleid");
                imageRequestListener.curl = jSONObject2.optString("curl");
                imageRequestListener.prizeStatus = jSONObject2.optInt("prizestatus");
                imageRequestListener.prizeName = jSONObject2.optString("prizename");
                imageRequestListener.code = jSONObject2.optString("code");
                imageRequestListener.num = jSONObject2.optLong("num");
                imageRequestListener.overTime = jSONObject2.optString("overtime");
                imageRequestListener.totalLimit = jSONObject2.optInt("totallimit");
                imageRequestListener.currentLimit = jSONObject2.optInt("currentlimit");
                imageRequestListener.productIdAndroid = jSONObject2.optString("productid_android");
                imageRequestListener.extra = jSONObject2.optString("extra");
                arrayList.add(imageRequestListener);
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
            return arrayList;
        }
    }
}
