/*
 * Handles the reply to the product-information request made for a pay screen. onSuccess or onError
 * stores a parsed or empty result. onFinish, which needs one of them to have run first, parses the
 * product JSON and shows a retry dialog if that fails. Otherwise it copies server and product data
 * into the pay parameters and fills either the discount layout, with a countdown, or the plain
 * price layout. All UI work goes through the PayFragment held in callbackParams and stops when its
 * activity can no longer be used.
 */
package app.pay2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Toast;

import app.config4.OnlineConfig;
import app.pay.PayCountDownTimer;
import app.paydialog.CancelClickListener;
import app.paydialog.PayDialogHelper;
import app.paydialog.RetryClickListener;
import app.security.RequestCallback;

import gson.error.FailingConstructor;

import oms.mmc.R;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayApi;
import oms.mmc.pay.PayFragment;
import oms.mmc.pay.PayFragment.CallbackParams;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayProductCallback extends RequestCallback {

    public final CallbackParams callbackParams;
    /**
     * Set by onSuccess or onError and read only in onFinish, which dereferences it directly.
     */
    public PayApi.BaseData2 result;

    public PayProductCallback(CallbackParams callbackParams) {
        this.callbackParams = callbackParams;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to String, so a reply of any other type throws ClassCastException
        // here.
        result = PayApi.parseResponse((String) response);
    }

    @Override
    public void onError(FailingConstructor error) {
        // Stores an empty result so that onFinish still has a result to read after a failed
        // request.
        result = PayApi.emptyResult();
    }

    @Override
    public void onFinish() {
        final PayFragment fragment = this.callbackParams.fragment;
        final PayIntentParams payParams = fragment.payParams;
        PayApi.BaseData2 result = this.result;
        ProductInfo productInfo = null;
        // Only status 1 is parsed. Any other status leaves productInfo null and leads to the retry
        // dialog.
        if (result.status == 1) {
            try {
                // getString throws when product_name, product_content or price_original is
                // missing, while optString gives an empty string for the optional fields. Any
                // exception, including malformed or null content, resets productInfo to null.
                JSONObject jsonObject = new JSONObject(result.content);

                productInfo = new ProductInfo();
                productInfo.productName = jsonObject.getString("product_name");// 产品名称
                productInfo.productContent = jsonObject.getString("product_content");// 产品描述
                productInfo.productNum = jsonObject.optString("product_num");// 货币数量，可选
                productInfo.priceOriginal = jsonObject.getString("price_original");// 获取产品原始金额
                productInfo.priceDiscount = jsonObject.optString("price_discount");// 获取产品折扣金额
                jsonObject.optString("discount_content");// 获取产品折扣信息
                productInfo.serverId = jsonObject.optString("server_id");// 获取服务器id
            } catch (Exception e) {
                e.printStackTrace();
                productInfo = null;
            }
        }
        if (productInfo == null) {
            // If the activity is gone, nothing is shown and the method still returns, so payParams
            // is left untouched.
            if (!AppUtils.isContextUnusable(fragment.getActivity())) {
                final PayDialogHelper helper = fragment.dialogHelper;
                final ProgressDialog dialog = this.callbackParams.dialog;
                helper.dismissDialog(dialog);
                // 弹出重试对话框
                if (helper.retryDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(helper.context);
                    builder.setMessage(R.string.com_velviria_pay_retry_message);
                    builder.setPositiveButton(R.string.com_velviria_pay_confirm, new RetryClickListener(() -> fragment.loadGoodsInfo()));
                    builder.setNegativeButton(R.string.com_velviria_pay_cancel, new CancelClickListener(helper));
                    helper.retryDialog = builder.create();
                }
                helper.retryDialog.show();
                // A short toast repeats the retry message alongside the dialog.
                Toast.makeText(fragment.getActivity(), R.string.com_velviria_pay_retry_message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 关闭进度条
        if (!AppUtils.isContextUnusable(fragment.getActivity())) {
            fragment.dialogHelper.dismissDialog(this.callbackParams.dialog);
            int pt = payParams.orderPlatformid;
            // Server and product fields are copied into payParams only for order platform 1 or 2
            // with a non-empty online order id. For example, platform 1 with an empty order id
            // skips the whole block.
            if ((pt == 1 || pt == 2)
                    && !TextUtils.isEmpty(payParams.onLineOrderId)) {
                payParams.serverid = productInfo.serverId;
                payParams.productName = productInfo.productName;
                payParams.productContent = productInfo.productContent;
                // A serviceContent the caller already supplied is kept. Otherwise one of type 1 is
                // built from the product, server and online ids, and its server_id is the value
                // just copied from productInfo.
                if (payParams.serviceContent == null) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("product_id", fragment.payParams.productid);// 产品id
                        obj.put("server_id", fragment.payParams.serverid);// 服务器id
                        obj.put("online_server_id", fragment.payParams.onLineServerId);// 在线订单--服务器id
                        obj.put("online_order_id", fragment.payParams.onLineOrderId);// 在线订单id
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    payParams.serviceContent = new MMCPayController.ServiceContent(1, obj.toString());
                }
            }
        } else {
            // Stops when the activity is unusable, so none of the views below are touched.
            return;
        }

        int payType;

        // 判断是否需要显示分段价格
        if (TextUtils.isEmpty(payParams.productOriginPrice)) {
            // A null or empty productOriginPrice selects the plain layout (1), and any other value
            // selects the discount layout (2).
            payType = 1;
        } else {
            payType = 2;
        }

        String producString;
        String quantityString;
        String priceString;

        // 标签
        producString = fragment.getString(R.string.com_velviria_pay_act_product_name);
        quantityString = fragment.getString(R.string.com_velviria_pay_act_product_num);
        priceString = fragment.getString(R.string.com_velviria_pay_act_product_money);

        if (payType == 2) { // 2 是有折扣的 ，1 是没有的
            fragment.moneyLayout2.setVisibility(View.VISIBLE);

            // useCustomerProName picks payParams.productContent over the server's description.
            // Both are prefixed with the product-name label.
            String proStr = payParams.useCustomerProName ? producString + payParams.productContent : producString + productInfo.productContent;
            fragment.productNameView.setText(proStr);// 产品名称

            if (TextUtils.isEmpty(payParams.couponTitle)) {// 没带优惠劵
                fragment.prizeLayout.setVisibility(View.GONE);
            } else { // 优惠劵
                fragment.prizeLayout.setVisibility(View.VISIBLE);
                fragment.couponPriceView.setText(payParams.couponTitle);
            }
            String originalPrice = fragment.getString(R.string.com_velviria_pay_act_original_price, payParams.productOriginPrice);
            fragment.originalPriceView.setText(originalPrice);
            // setFlags replaces all paint flags, so anti-aliasing is set again together with
            // strike-through.
            fragment.originalPriceView.getPaint().setFlags(
                    Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // Only the exact string 0 hides the original price, and the view keeps its space. A
            // value such as 0.00 would still be shown.
            if ("0".equals(payParams.productOriginPrice)) {
                fragment.originalPriceView.setVisibility(View.INVISIBLE);
            }

            // The time-limited price shows the server's priceOriginal, not
            // payParams.productOriginPrice, and the resulting string is parsed as HTML.
            String timeLimitPrice = fragment.getString(R.string.com_velviria_pay_act_time_limit_price, productInfo.priceOriginal);
            fragment.timeLimitPriceView.setText(Html.fromHtml(timeLimitPrice));

            String discountPrice = productInfo.priceOriginal; // 原价
            // The discount price is used only when the server sent one and a prize id is set. For
            // example, priceDiscount 9.9 with an empty prizeid still shows priceOriginal.
            if (!TextUtils.isEmpty(productInfo.priceDiscount) && !TextUtils.isEmpty(payParams.prizeid)) {
                discountPrice = productInfo.priceDiscount;
            }

            String finalPrice = fragment.getString(R.string.com_velviria_pay_act_final_price, discountPrice);
            fragment.finalPriceView.setText(Html.fromHtml(finalPrice));

            OnlineConfig config = OnlineConfig.getInstance();
            // The online flag defaults to true. Any value other than true, ignoring case, hides
            // the tip and countdown views, but the timer below still starts.
            boolean showMMCPayCountTime = Boolean.parseBoolean(config.getString("show_mmc_pay_count_time", "true"));
            if (!showMMCPayCountTime) {
                fragment.timeTipView.setVisibility(View.INVISIBLE);
                fragment.countTimeView.setVisibility(View.INVISIBLE);
            }
            // isLoading makes sure a repeated onFinish, for example after a retry, does not start
            // a second countdown.
            if (!fragment.isLoading) {
                fragment.isLoading = true;
                // The online value is in minutes: the default 15 gives 15 * 60 * 1000 = 900000 ms.
                // A non-numeric value throws NumberFormatException.
                int defaultCountTime = Integer.parseInt(config.getString("mmc_pay_count_time", "15").trim());
                fragment.countDownTimer = new PayCountDownTimer(fragment, defaultCountTime * 60 * 1000).start();
            }

        } else {// 1 是按正常原价显示
            fragment.moneyLayout.setVisibility(View.VISIBLE);

            String proStr = payParams.useCustomerProName ? producString + payParams.productContent : producString + productInfo.productContent;
            fragment.productNameView.setText(proStr);// 产品名称

            // productNum comes from optString, so a missing field leaves only the label.
            String nuStr = quantityString + productInfo.productNum;
            fragment.productNumberView.setText(nuStr);

            // hiddenPrice removes the price view from the layout entirely rather than just hiding
            // it.
            if (payParams.hiddenPrice) {
                fragment.moneyView.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder(priceString);
                // With both a discount and a prize id, the original price is struck through and
                // followed by four spaces and the discount in orange at 25dp. The prize button
                // then names the chosen prize if it has one.
                if (!TextUtils.isEmpty(productInfo.priceDiscount) && !TextUtils.isEmpty(payParams.prizeid)) {
                    AppUtils.appendWithSpans(style, productInfo.priceOriginal, new StrikethroughSpan());
                    style.append("    ");
                    AppUtils.appendWithSpans(style, productInfo.priceDiscount, new ForegroundColorSpan(0xFFFF6900), new AbsoluteSizeSpan(25, true));
                    if (!TextUtils.isEmpty(fragment.prizeName)) {
                        fragment.prizeButton.setText("已选择：" + fragment.prizeName);
                        fragment.prizeButton.setTextColor(0xFFFF6900);
                    }
                } else {
                    // Without a discount, only the original price is shown, in orange at 25dp.
                    AppUtils.appendWithSpans(style, productInfo.priceOriginal, new ForegroundColorSpan(0xFFFF6900), new AbsoluteSizeSpan(25, true));
                }
                fragment.moneyView.setText(style);
            }
        }
    }
}
