/*
 * Runs one payment screen. It checks the PayIntentParams passed in through the fragment arguments,
 * wires an MMCPayController to whichever payment services are enabled, loads the goods info and
 * lists the pay modes that can be chosen. onCreate must finish first, because onViewCreated and
 * every later handler read payParams and the service fields it fills. The pay button stores the
 * chosen flow in the static MMCPayController.currentFlow before calling startPay. Results come
 * back through the controller's listeners, through onActivityResult for the UnionPay flow, and
 * through an order check in onResume for pay mode 2. The int field resultCode records progress and
 * is returned to the host activity with payParams.
 */
package oms.mmc.pay;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.velviria.base.http.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;

import kotlin.reflect.p_2;

import oms.mmc.R;
import oms.mmc.pay.prize.MMCPrizeActivity;
import oms.mmc.util.AppUtils;
import oms.mmc.util.DeviceIdUtil;
import oms.mmc.util.LogUtil;
import oms.mmc.util.MmkvStore;
import oms.mmc.util.RemoteConfigHelper;
import oms.mmc.widget.NetWordDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.webbrowser.PageStatFragment;
import app.pay.ConsumeCouponCallback;
import app.pay.PayModeAdapter;
import app.pay.alipay.AlipayResultHandler;
import app.pay.wechat.WxPaySigner;
import app.pay2.PayProductCallback;
import app.pay3.UnionPayController;
import app.network.RequestManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.dispatch.MultiAdapter;
import app.paydialog.PayDialogHelper;
import dialog.PermissionAcceptListener;
import dialog.PermissionDenyListener;
import dialog.RetryClickListener;
import retry.CacheEntry;
import requestqueue.NetworkQueue;
import net.rentarex.HttpStringRequest;

public class PayFragment extends PageStatFragment {
    public ListView choiceListView;
    public LinearLayout proDetailLayout;
    public LinearLayout loadLayout;
    public LinearLayout successLayout;
    public Button payButton;
    public TextView debugInfoView;
    public TextView productNameView;
    public TextView moneyView;
    public TextView productNumberView;
    public TextView prizeButton;
    // 限时活动 UI 元素
    public LinearLayout moneyLayout;
    public RelativeLayout moneyLayout2;
    public TextView timeTipView;
    public TextView countTimeView;
    public TextView originalPriceView;
    public TextView timeLimitPriceView;
    // 优惠券 UI 元素
    public View prizeLayout;
    public TextView couponPriceView;
    public TextView finalPriceView;
    /**
     * Raw list of MMCPayOnLineParams shown in choiceListView, already filtered to modes whose
     * service exists. selectedIndex indexes into it, so its order must match the adapter's items,
     * which is the same list object.
     */
    public LinkedList payModeList;
    public PayModeAdapter payModeAdapter;
    public PayDialogHelper dialogHelper;

    public AlipayResultHandler aliPayService;
    public WxPaySigner wxPayService;
    public UnionPayController unionPayService;
    public MMCPayController payController;

    /**
     * Display name of the coupon returned by the prize picker; payParams.prizeid holds its id.
     */
    public String prizeName;
    public ProgressDialog progressDialog;
    /**
     * Filled in onCreate; later methods read it with no null check and depend on that validation
     * having passed.
     */
    public PayIntentParams payParams;
    /**
     * Index of the chosen pay mode in payModeList; starts at 0, matching the adapter's initial
     * selectedIndex.
     */
    public int selectedIndex = 0;

    public CountDownTimer countDownTimer;
    public static final int DEFAULT_STATE = 0;
    /**
     * Progress code returned through setResultWithParams: it starts at 1003, becomes 1004 once any
     * payment flow starts, and becomes 1001 in updatePrizeStatus. The pay button only starts a
     * payment while it is 1003 or 1002.
     */
    public int resultCode = 1003;

    public boolean isLoading = false;
    /**
     * When true, the next onResume runs the pay mode 2 order check once and clears the flag.
     */
    public boolean needOrderCheck = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each missing or empty input below logs, finishes the host activity and returns early, so
        // no controller or service is created for a bad request.
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            LogUtil.i("f", "getArguments参数不能为空");
            finishActivity();
            return;
        }

        // The arguments hold an Intent under this key, and that Intent carries the PayIntentParams
        // as an extra under the same key.
        Intent intent = bundle.getParcelable("com_velviria_pay_intent_params");
        if (intent == null) {
            LogUtil.i("f", "Intent 参数数据不能为空");
            finishActivity();
            return;
        }

        payParams = intent.getParcelableExtra("com_velviria_pay_intent_params");
        if (payParams == null) {
            LogUtil.i("f", "PayIntentParams 必须不能为空");
            finishActivity();
            return;
        }

        if (TextUtils.isEmpty(payParams.productid)) {
            LogUtil.i("f", "ProductID不能为空");
            finishActivity();
            return;
        }

        RemoteConfigHelper.enableAutoUpdate();
        AppUtils.init(getActivity());

        // Listener order matters: PayOrderUpdater is registered first, and OrderIdSaver is
        // appended later only if a payment service exists.
        MMCPayController controller = new MMCPayController();
        controller.listeners = new ArrayList<>();
        controller.payFragment = this;
        // ControllerPayCallback is an inner class, so it is built from this controller instance
        // and shares its state.
        controller.callback = controller.new ControllerPayCallback();
        controller.orderManager = PayApi.getInstance(getActivity());
        // Handler bound to the main looper, so the controller can post work onto the UI thread.
        controller.handler = new Handler(Looper.getMainLooper());
        controller.listeners.add(new PayOrderUpdater(controller));
        payController = controller;

        PayDialogHelper helper = new PayDialogHelper();
        helper.context = getActivity();
        dialogHelper = helper;

        // 支付宝
        if (payParams.enableAliPay) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // An existing payManager on the controller is reused, so the handler only gets a
                // context and the shared callback once.
                if (payController.payManager == null) {
                    AlipayResultHandler resultHandler = new AlipayResultHandler();
                    resultHandler.context = getActivity();
                    resultHandler.callback = payController.callback;
                    payController.payManager = resultHandler;
                }
                aliPayService = payController.payManager;
            } catch (ClassNotFoundException e) {
                aliPayService = null;
                LogUtil.w("f", "没有引入支付宝支付的SDK\n" +
                        "compile 'com.alipay:msp:15.1.3:sdk'\ncompile 'com.taobao:utdid:1.0.0'");
            }
        }
        //微信
        if (payParams.enabWxPay) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                wxPayService = payController.getWxPaySigner(getActivity());
            } catch (ClassNotFoundException e) {
                wxPayService = null;
                LogUtil.w("f", "没有引入微信支付的SDK\n" +
                        "compile 'com.tencent:mmsdk:1.8'");
            }
        }
        //银联
        if (payParams.enabUnionPay) {
            try {
                // Probes for the UnionPay SDK class. If it is missing, unionPayService stays null
                // and onViewCreated later drops pay mode 3 from the list.
                Class.forName("com.unionpay.UPPayAssistEx");
                if (payController.orderHelper == null) {
                    UnionPayController unionPayHelper = new UnionPayController();
                    unionPayHelper.listener = payController.callback;
                    payController.orderHelper = unionPayHelper;
                }
                unionPayService = payController.orderHelper;
            } catch (ClassNotFoundException e) {
                LogUtil.w("f", "没有引入银联支付的SDK\n" +
                        "compile 'com.union:biiiling:3.3.5'");
                unionPayService = null;
            }
        }
        //订单id保存
        if (aliPayService != null || wxPayService != null || unionPayService != null) {
            payController.listeners.add(new OrderIdSaver());
        }
    }

    /**
     * Controller listener that keeps the last online order id. payParams.orderId must be set
     * before onResume's order check will send a request.
     */
    public final class OrderIdSaver implements MMCPayController.PayResultCallback {

        @Override
        public final void onResult(int paymodeid, String onlineorderid) {
            // Persists the id through MmkvStore with the name last_order_id, so it is kept beyond
            // this screen.
            MmkvStore.put(onlineorderid, "last_order_id");
            payParams.orderId = onlineorderid;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.com_velviria_pay_activity_main, null);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops any running countdown so it cannot tick into views of a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (getActivity() != null) {
            // 取消本页面发出的所有请求
            NetworkQueue queue = RequestManager.getInstance(getActivity()).queue;
            // The queue's request set can be touched by other threads, so it is walked under its
            // own lock. Only requests tagged with this fragment (the onResume order check) match.
            // The goods info and coupon requests are added with a null tag and are not cancelled
            // here.
            synchronized (queue.currentRequests) {
                for (Request request : (HashSet<Request>) queue.currentRequests) {
                    if (request.getTag() == this) {
                        request.cancel();
                    }
                }
            }
        }

    }

    @TargetApi(23)
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10000 is the code used when asking for READ_PHONE_STATE before a UnionPay payment. A
        // grant resumes that payment. A denial or an empty result shows an explanation dialog
        // whose accept button is handled by PermissionAcceptListener with dialogHelper.
        if (requestCode == 10000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startUnionPay();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(dialogHelper.context);
            builder.setTitle(R.string.com_velviria_pay_tips);
            builder.setMessage(R.string.com_velviria_pay_persmission_read_phone_state);
            builder.setNegativeButton(R.string.com_velviria_pay_persmission_din, new PermissionDenyListener());
            builder.setPositiveButton(R.string.com_velviria_pay_persmission_acc, new PermissionAcceptListener(dialogHelper));
            builder.create().show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Here resultCode is the method parameter, which shadows the field. 10001 is what the
        // prize picker returns after a coupon is chosen, and reloading the goods info sends the
        // new prize_id so the price shown is refreshed.
        if (resultCode == 10001) {
            // 记录选择的优惠券
            payParams.prizeid = data.getStringExtra("prize");
            prizeName = data.getStringExtra("prize_name");

            // 更新UI显示
            loadGoodsInfo();
            return;
        }

        // Other results matter only during a UnionPay flow with returned data. They go to the
        // listener set on the UnionPay controller in onCreate, which is the controller's shared
        // callback.
        UnionPayController unionPayController = payController.orderHelper;
        if (unionPayController != null) {
            MMCPayController.PayResultListener listener = (MMCPayController.PayResultListener) unionPayController.listener;
            if (MMCPayController.currentFlow == MMCPayController.MMCPayFlow.UNIONPAY && data != null) {
                LogUtil.i("a", "[UnionPay]onActivityResult(" + requestCode + "," + resultCode + "," + data);
                String payResult = data.getExtras().getString("pay_result");
                String orderId = unionPayController.orderId;
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payResult)) {
                    LogUtil.i("a", "[UnionPay] OrderId : " + orderId + " payResult : " + payResult);
                    // Matched without regard to case: "success" maps to onSuccess and "cancel" to
                    // onCancel. "fail", any other value, or a missing order id or result all map
                    // to onFail, so every UnionPay return reaches the listener.
                    if (payResult.equalsIgnoreCase("success")) {
                        if (listener != null) {
                            listener.onSuccess(orderId);
                        }
                    } else if (payResult.equalsIgnoreCase("fail")) {
                        if (listener != null) {
                            listener.onFail(orderId, null);
                        }
                    } else if (payResult.equalsIgnoreCase("cancel")) {
                        if (listener != null) {
                            listener.onCancel(orderId);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail(orderId, null);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(orderId, null);
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs only after an external flow for pay mode 2 has been started (resultCode 1004) and
        // an order id was saved. For example, returning with mode "2" selected, resultCode 1004
        // and orderId set sends one check; any other mode or state returns without a request.
        if (!needOrderCheck) {
            return;
        }
        needOrderCheck = false;
        if (payModeList == null || payModeList.size() <= 0) {
            return;
        }

        MMCPayOnLineParams onlineParams = (MMCPayOnLineParams) payModeList.get(selectedIndex);
        if (!"2".equals(onlineParams.paymodeId)) {
            return;
        }

        if (resultCode != 1004) {
            return;
        }

        if (TextUtils.isEmpty(payParams.orderId)) {
            return;
        }

        // The progress dialog goes into PayOrderCallback, which receives the server reply and can
        // close it.
        ProgressDialog cprogressDialog = dialogHelper.showProgressDialog(R.string.com_velviria_pay_order_check);
        String httpUrl = null;
        // isWxPayV3 selects the V3 check endpoint; both requests carry the same fields.
        if (payParams.isWxPayV3) {
            httpUrl = "https://pay.example/api/Weixin_checkOrderV3";
        } else {
            httpUrl = "https://pay.example/api/Weixin_checkOrder";
        }
        LogUtil.i("f", "[WXPay] [Check] " +
                "微信支付校验订单URL : " + httpUrl);

        HttpRequest.Builder builder = new HttpRequest.Builder(httpUrl);
        // Retry settings for this check are given to CacheEntry as 7000 and 2.
        builder.retryPolicy = new CacheEntry(7000, 2);
        builder.method = 1;
        builder.addHeader(p_2.v(), "appkey");
        builder.addHeader(payParams.orderId, "ordersn");
        builder.addHeader(payParams.productid, "product_id");
        builder.addHeader(payParams.serverid, "service_id");
        HttpRequest checkRequest = new HttpRequest();
        checkRequest.builder = builder;

        LogUtil.i("f", "订单号 : " + payParams.orderId);
        // Tagged with this fragment so onDestroy cancels the check if the screen goes away first.
        RequestManager.getInstance(getActivity()).addRequest(
                new HttpStringRequest(checkRequest,
                        new PayOrderCallback(this, cprogressDialog)), this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        choiceListView = (ListView) view.findViewById(R.id.com_velviria_pay_choice_listview);
        proDetailLayout = (LinearLayout) view.findViewById(R.id.com_velviria_pay_pro_detail);
        loadLayout = (LinearLayout) view.findViewById(R.id.com_velviria_pay_load_layout);
        successLayout = (LinearLayout) view.findViewById(R.id.com_velviria_pay_suc_layout);
        TextView successProductNameView = (TextView) view.findViewById(R.id.com_velviria_pay_suc_pro_name);
        payButton = (Button) view.findViewById(R.id.com_velviria_pay_button);
        debugInfoView = (TextView) view.findViewById(R.id.com_velviria_pay_duct_debug_info);
        // Hidden by default; loadGoodsInfo shows it only when LogUtil.debug is on.
        debugInfoView.setVisibility(View.GONE);
        productNameView = (TextView) view.findViewById(R.id.com_velviria_pay_duct_name);
        moneyLayout = (LinearLayout) view.findViewById(R.id.com_velviria_pay_duct_money_layout);
        productNumberView = (TextView) view.findViewById(R.id.com_velviria_pay_duct_number);
        moneyView = (TextView) view.findViewById(R.id.com_velviria_pay_duct_money);
        prizeButton = (TextView) view.findViewById(R.id.com_velviria_prize_button);

        // 初始化限时活动 UI 元素
        moneyLayout2 = (RelativeLayout) view.findViewById(R.id.com_velviria_pay_duct_money_layout2);
        timeTipView = (TextView) view.findViewById(R.id.com_velviria_pay_tv_time_tip);
        countTimeView = (TextView) view.findViewById(R.id.com_velviria_pay_tv_count_time);
        originalPriceView = (TextView) view.findViewById(R.id.com_velviria_pay_tv_original_price);
        timeLimitPriceView = (TextView) view.findViewById(R.id.com_velviria_pay_tv_time_limit_price);

        // 初始化优惠券 UI 元素
        prizeLayout = view.findViewById(R.id.com_velviria_pay_prize_layout);
        couponPriceView = (TextView) view.findViewById(R.id.com_velviria_pay_tv_coupon_price);
        finalPriceView = (TextView) view.findViewById(R.id.com_velviria_pay_tv_final_price);

        // The coupon picker needs the user, channel and product, so its button appears only when
        // all three are present and coupons are enabled.
        if (payParams.enablePrize && payParams.userid != null && payParams.channel != null && payParams.productid != null) {
            prizeButton.setVisibility(View.VISIBLE);
        }

        // Starts on the product details with the loading, success and both price layouts hidden.
        // The goods info request fires before the pay modes are built.
        proDetailLayout.setVisibility(View.VISIBLE);
        moneyLayout.setVisibility(View.GONE);
        moneyLayout2.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
        loadGoodsInfo();

        Context context = getActivity();

        String payWays = null;
        // The mode list comes from a JSON array string resource, with a separate variant when
        // enabGmPay is set. Each element needs paymodeId, isRecommend, paymodeName,
        // recommendString and description.
        if (payParams.enabGmPay) {
            payWays = context.getString(R.string.com_velviria_pay_default_online_params_gm);
        } else {
            payWays = context.getString(R.string.com_velviria_pay_default_online_params);
        }
        LinkedList payModeList = new LinkedList<MMCPayOnLineParams>();
        if (TextUtils.isEmpty(payWays)) {
            LogUtil.w("MMCPayOnLineParams",
                    "values/string 下面的com_mmc_pay_default_online_params字符串配置出错或者友盟在线参数配置为空");
        } else {
            // getString throws on a missing key, so a malformed element ends parsing, and the list
            // keeps only the elements parsed before it.
            try {
                JSONArray jsonArray = new JSONArray(payWays);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    MMCPayOnLineParams params = new MMCPayOnLineParams();
                    params.paymodeId = jsonObject.getString("paymodeId");
                    params.isRecommend = jsonObject.getString("isRecommend");
                    params.paymodeName = jsonObject.getString("paymodeName");
                    params.recommendString = jsonObject.getString("recommendString");
                    params.description = jsonObject.getString("description");
                    payModeList.add(params);
                }
            } catch (JSONException e) {
                LogUtil.e("MMCPayOnLineParams",
                        "values/string 下面的com_mmc_pay_default_online_params字符串配置出错或者友盟在线参数配置出错", e);
            }
        }

        this.payModeList = payModeList;
        AlipayResultHandler aLiPayWapMobileService = aliPayService;
        WxPaySigner wxPayMobileService = wxPayService;
        UnionPayController unionPayMobileService = unionPayService;

        // The key is false for isRecommend "1", and false sorts before true, so recommended modes
        // come first. Collections.sort is stable, so each group keeps its configured order: [A(0),
        // B(1), C(0)] becomes [B, A, C].
        Collections.sort(payModeList, Comparator.comparing((MMCPayOnLineParams params) -> !"1".equals(params.isRecommend)));

        // Removes modes 1, 2 and 3 when their service is null, always keeps 4 and drops any other
        // id. After a removal, i is decremented so the next element, which moved into slot i, is
        // still checked. For example, [1, 2, 4, 9] with wxPayService null becomes [1, 4].
        for (int i = 0; i < payModeList.size(); i++) {

            MMCPayOnLineParams content = (MMCPayOnLineParams) payModeList.get(i);

            if (content.paymodeId.equals("1")) {
                if (aLiPayWapMobileService == null) {
                    payModeList.remove(i);
                    --i;
                }
            } else if (content.paymodeId.equals("2")) {
                if (wxPayMobileService == null) {
                    payModeList.remove(i);
                    --i;
                }
            } else if (content.paymodeId.equals("3")) {
                if (unionPayMobileService == null) {
                    payModeList.remove(i);
                    --i;
                }
            } else if (!content.paymodeId.equals("4")) {
                payModeList.remove(i);
                --i;
            }
        }

        this.payModeList = payModeList;
        PayModeAdapter adapter = new PayModeAdapter();
        adapter.selectedIndex = 0;
        adapter.inflater = LayoutInflater.from(getActivity());
        adapter.items = this.payModeList;
        payModeAdapter = adapter;
        adapter.clickHandler = new MultiAdapter(0, this);
        choiceListView.setOnItemClickListener(adapter);
        choiceListView.setAdapter(payModeAdapter);

        // One listener serves both buttons and tells them apart by comparing the clicked view.
        PayClickListener payClickListener = new PayClickListener();
        payButton.setOnClickListener(payClickListener);
        prizeButton.setOnClickListener(payClickListener);
    }

    public final class PayClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            if (v == payButton) { //支付按钮
                // A payment can start only while resultCode is one of the codes checked here.
                // After a start sets 1004, further taps do nothing until another method changes
                // it.
                if (resultCode == 1003 || resultCode == 1002 || resultCode == 1003) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo networkInfo;
                    // If there is no connectivity service, no active network or the network is not
                    // available, a dialog is shown and no payment starts.
                    if (connectivityManager == null
                            || (networkInfo = connectivityManager.getActiveNetworkInfo()) == null
                            || !networkInfo.isAvailable()) {
                        NetWordDialog netWordDialog = new NetWordDialog(getActivity(), R.style.OMSMMCDialog);
                        netWordDialog.show();
                    } else {
                        // Without a serverid nothing happens and the layouts stay as they are.
                        if (TextUtils.isEmpty(payParams.serverid)) {
                            return;
                        }
                        MMCPayOnLineParams onlineParams = (MMCPayOnLineParams) payModeList.get(selectedIndex);

                        if (LogUtil.debug) {
                            Toast.makeText(getActivity(), onlineParams.paymodeName, Toast.LENGTH_SHORT).show();
                        }

                        // Each branch sets currentFlow before startPay, because the controller and
                        // onActivityResult read that static field to know which flow is running.
                        // Mode 4 always proceeds and keeps its progress dialog in progressDialog
                        // so updatePrizeStatus can close it. Any id not handled by another branch
                        // is treated as mode 1.
                        if (onlineParams.paymodeId.equals("2")) {
                            if (wxPayService != null) {
                                resultCode = 1004;
                                MobclickAgent.onEvent(getActivity(), "mmc_payway", "微信");
                                MMCPayController.currentFlow = MMCPayController.MMCPayFlow.WECHAT;
                                payController.startPay(getActivity(), payParams);
                            }
                        } else if (onlineParams.paymodeId.equals("3")) {
                            if (unionPayService != null) {
                                try {
                                    // On a useAndroidM request without READ_PHONE_STATE, the
                                    // permission is requested and the flow resumes in
                                    // onRequestPermissionsResult. An exception from the check is
                                    // ignored, and the payment starts directly.
                                    if (payParams.useAndroidM && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(getActivity(),
                                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                                10000);
                                        return;
                                    }
                                } catch (Exception e) {

                                }
                                startUnionPay();
                            }
                        } else if (onlineParams.paymodeId.equals("4")) {
                            resultCode = 1004;
                            MobclickAgent.onEvent(getActivity(), "mmc_payway", "Google Play");
                            progressDialog = dialogHelper.showProgressDialog(R.string.com_velviria_pay_order_paying);
                            MMCPayController.currentFlow = MMCPayController.MMCPayFlow.GMPAY;
                            payController.startPay(getActivity(), payParams);
                        } else {
                            if (aliPayService != null) {
                                resultCode = 1004;
                                MobclickAgent.onEvent(getActivity(), "mmc_payway", "支付宝");
                                MMCPayController.currentFlow = MMCPayController.MMCPayFlow.ALIPAY;
                                payController.startPay(getActivity(), payParams);
                            }
                        }
                        // The loading layout replaces the details once any branch has run.
                        proDetailLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.GONE);
                        loadLayout.setVisibility(View.VISIBLE);
                    }

                } else if (resultCode == 1001) {
                    // After updatePrizeStatus has set 1001, the pay button only returns the result
                    // and closes the activity.
                    setResultWithParams();
                    finishActivity();
                }
            } else if (v == prizeButton) {
                // Opens the coupon picker with the current params under request code 10000; a
                // chosen coupon comes back as result 10001.
                Intent intent = new Intent(getActivity(), MMCPrizeActivity.class);
                intent.putExtra("com_velviria_pay_intent_params", payParams);
                startActivityForResult(intent, 10000);
            }
        }

    }

    public final void loadGoodsInfo() {
        if (LogUtil.debug) {
            debugInfoView.setVisibility(View.VISIBLE);
            String info = "当前支付接口:";
            info += "正式接口";
            info += "\n当前应用Log状态L.debug:";
            if (LogUtil.debug) {
                info += "true";
            } else {
                info += "false";
            }
            debugInfoView.setText("此调试信息在正式环境会自动隐藏\n" + info);
        }

        // The name line is left untouched when productContent is empty.
        if (!TextUtils.isEmpty(payParams.productContent)) {
            String productName = getString(R.string.com_velviria_pay_act_product_name) + payParams.productContent;
            productNameView.setText(productName);
        }

        // The progress dialog goes into CallbackParams so the reply handler for this request can
        // close it.
        ProgressDialog cprogressDialog = dialogHelper.showProgressDialog(R.string.com_velviria_pay_order_info_request);
        String httpUrl = null;
        // The online-order endpoint is used only for platform id 1 or 2 together with a non-empty
        // onLineOrderId. Every other case uses the goods info endpoint.
        if (payParams.orderPlatformid == 1 || payParams.orderPlatformid == 2) {
            if (!TextUtils.isEmpty(payParams.onLineOrderId)) {
                httpUrl = "https://pay.example/api/Order_getOnlineGoodInfo";
            } else {
                httpUrl = "https://api.example/v2/Order_getGoodInfo";
            }
        } else {
            httpUrl = "https://api.example/v2/Order_getGoodInfo";
        }

        Context context = getActivity();
        CallbackParams goodsInfoListener = new CallbackParams(this, cprogressDialog);
        Context applicationContext = context.getApplicationContext();
        String productId = payParams.productid;
        String onLineOrderId;
        String prizeId;
        String onLineServerId;
        String[] serverIds;
        // An online order id takes priority: the request then names that order and its pay point
        // instead of the local serverid.
        if (!TextUtils.isEmpty(payParams.onLineOrderId)) {
            onLineOrderId = payParams.onLineOrderId;
            onLineServerId = payParams.onLineServerId;
            if (!TextUtils.isEmpty(payParams.prizeid)) {
                prizeId = payParams.prizeid;
            } else {
                prizeId = null;
            }
            serverIds = null;
        } else {
            serverIds = new String[]{payParams.serverid};
            prizeId = payParams.prizeid;
            onLineOrderId = null;
            onLineServerId = null;
        }

        // Without an online order the body looks like
        // {"app_id":"p","server_ids":["s"],"prize_id":"c","terminal_type":"1","language":"zh-CN"}.
        // With one, server_ids is replaced by order_id and a one-element pay_point array. prize_id
        // is omitted when empty.
        JSONObject jsonObject = new JSONObject();
        String requestBody;
        try {
            jsonObject.put("app_id", productId);
            if (!TextUtils.isEmpty(onLineOrderId)) {
                jsonObject.put("order_id", onLineOrderId);
                JSONArray payPoints = new JSONArray();
                payPoints.put(onLineServerId);
                jsonObject.put("pay_point", payPoints);
            } else {
                JSONArray serverIdArray = new JSONArray();
                for (int i = 0; i < serverIds.length; i++) {
                    serverIdArray.put(serverIds[i]);
                }
                jsonObject.put("server_ids", serverIdArray);
            }
            if (!TextUtils.isEmpty(prizeId)) {
                jsonObject.put("prize_id", prizeId);
            }
            jsonObject.put("terminal_type", "1");
            Locale locale = applicationContext.getResources().getConfiguration().locale;
            jsonObject.put("language", locale.getLanguage() + "-" + locale.getCountry());
            requestBody = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            requestBody = null;
        }

        HttpRequest goodsRequest = PayApi.buildRequest(requestBody, httpUrl);
        // Added with a null tag and the application context, so onDestroy does not cancel it.
        RequestManager.getInstance(applicationContext).addRequest(
                new HttpStringRequest(goodsRequest, new PayProductCallback(goodsInfoListener)), null);
    }

    /**
     * Shared by the pay button and the permission grant, so both paths mark the payment as started
     * and record the UnionPay flow the same way.
     */
    public final void startUnionPay() {
        resultCode = 1004;
        MobclickAgent.onEvent(getActivity(), "mmc_payway", "银联");

        MMCPayController.currentFlow = MMCPayController.MMCPayFlow.UNIONPAY;
        payController.startPay(getActivity(), payParams);
    }

    public final void updatePrizeStatus(String payResult) {
        // Moves to 1001 first, so the result returned below and any later pay button tap see the
        // finished state.
        resultCode = 1001;
        Dialog failDialog = dialogHelper.failDialog;
        if (failDialog != null && failDialog.isShowing()) {
            dialogHelper.failDialog.dismiss();
        }
        dialogHelper.dismissDialog(progressDialog);

        // A used coupon is reported before the screen closes. The request has a null tag, so it is
        // not cancelled when onDestroy runs after finishActivity.
        if (!TextUtils.isEmpty(payParams.prizeid)) {
            HttpRequest.Builder builder = new HttpRequest.Builder("https://api.example/v2/Prize_editStatus");
            builder.retryPolicy = new CacheEntry(7000, 2);
            builder.method = 1;
            builder.addHeader(payParams.prizeid, "prizeid");
            builder.addHeader(payParams.userid, "userid");
            builder.addHeader(DeviceIdUtil.getDeviceId(getActivity()), "devicesn");
            builder.addHeader(0, "type");
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.builder = builder;
            RequestManager.getInstance(getActivity()).addRequest(
                    new HttpStringRequest(httpRequest,
                            new ConsumeCouponCallback()), null);
        }
        setResultWithParams();
        finishActivity();
    }

    public final void showFailDialog() {
        // An order passed in from outside goes straight back to the caller with the current
        // resultCode. Otherwise the details come back and the fail dialog is shown.
        if (!TextUtils.isEmpty(payParams.onLineOrderId)) {
            setResultWithParams();
            finishActivity();
        } else {
            proDetailLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);

            // The dialog and its retry listener are created once and then reused; isShowing
            // prevents a second show.
            if (dialogHelper.failDialog == null) {
                dialogHelper.failDialog = new Dialog(dialogHelper.context, R.style.COM_MMCPay_Fail_Dialog_Style);
                dialogHelper.failDialog.setContentView(R.layout.com_velviria_pay_fail_dialog);
                ((Button) dialogHelper.failDialog.findViewById(R.id.com_velviria_pay_button_retry))
                        .setOnClickListener(new RetryClickListener(dialogHelper));
            }
            if (!dialogHelper.failDialog.isShowing()) {
                dialogHelper.failDialog.show();
            }
        }

    }

    /**
     * Returns payParams under the same key used for the arguments, so the caller can read the
     * updated orderId and prizeid along with resultCode.
     */
    public final void setResultWithParams() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com_velviria_pay_intent_params", payParams);
        intent.putExtras(bundle);
        // getActivity is null once the fragment is detached, and then no result is set.
        if (getActivity() != null) {
            getActivity().setResult(resultCode, intent);
        }
    }

    /**
     * A cancelled payment goes back to the product details, where the pay button can start again.
     */
    public final void setupUICancel() {
        proDetailLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
    }

    /**
     * What the goods info reply needs: this screen and the progress dialog to close.
     */
    public static final class CallbackParams {
        public final PayFragment fragment;
        public final ProgressDialog dialog;

        public CallbackParams(PayFragment fragment, ProgressDialog dialog) {
            this.fragment = fragment;
            this.dialog = dialog;
        }
    }

    public final void finishActivity() {
        // Null-guarded because onCreate can call this before the fragment is fully attached, and
        // callbacks may arrive after it is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves payParams under the same key that holds it in the arguments and in the returned
        // result.
        outState.putParcelable("com_velviria_pay_intent_params", payParams);
        super.onSaveInstanceState(outState);
    }
}
