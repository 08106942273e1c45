/*
 * Bundles every input a payment needs as public fields that a Parcel can carry: user and product
 * data, switches for each payment method, and Google Play SKU lists. MMCPayController.startPay
 * reads the product, server, service content, prize and online order fields to build the order.
 * Its callbacks read orderId, productid, serverid and serviceContent, and PayOrderUpdater writes
 * orderId back. writeToParcel and the Parcel constructor must list the fields in the same order
 * with the same types, because a Parcel holds no field names.
 */
package oms.mmc.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 支付参数的封装对象。
 */
public class PayIntentParams implements Parcelable {

    public static final int PAY_STATUS_NONE = 1003;
    public static final int PAY_STATUS_NO_FINISH = 1004;
    public static final int PAY_STATUS_SUCCESS = 1001;
    public static final int PAY_STATUS_FAIL = 1002;
    /**
     * Cancel shares the value 1003 with PAY_STATUS_NONE, so a result code cannot tell the two
     * apart.
     */
    public static final int PAY_STATUS_CANCEL = PAY_STATUS_NONE;

    public String username; // 用户名
    public String userid;// 用户ID
    public String channel; // 渠道号

    public String productid; // 商品ID
    public String serverid; // 服务ID
    /**
     * Must be set before startPay, which encodes it for every flow.
     */
    public MMCPayController.ServiceContent serviceContent;//开发者需要的透传内容
    public float productPrice = 0; // 商品定价
    public String productOriginPrice = "";// 商品原价
    public String couponTitle = "";// 优惠名称
    public String productName; // 商品名称
    public String productContent; // 商品描述

    /**
     * Read only by the WeChat flow, where it selects payment method id "8" instead of "6".
     */
    public boolean isWxPayV3 = false;//是否使用微信支付V3

    public String prizeid; // 抵用券ID
    public String prizeRuldid;// 抵用劵规则ID

    public boolean enablePrize = false;

    /**
     * Filled by the callbacks and by PayOrderUpdater; startPay puts onLineOrderId, not this field,
     * into the order JSON.
     */
    public String orderId; // 订单ID

    public String onLineParamsKey;

    /**
     * These three switches are on by default; enabGmPay is off by default.
     */
    public boolean enableAliPay = true;//是否支持支付宝支付方式
    public boolean enabWxPay = true;//是否支持微信支付方式
    public boolean enabUnionPay = true;//是否支持银联支付方式

    public boolean useCustomerProName = false;
    public boolean hiddenPrice = false;
    public boolean useAndroidM = false;

    /**
     * Sent as the order id in the order JSON by every flow except MMPAY, which sends null.
     */
    public String onLineOrderId;
    public String onLineServerId;
    public boolean enabGmPay = false;//设置是否支持Google Play支付

    //Google支付的消耗型商品列表
    public String[] consumableSkus = null;
    //Google支付的非消耗型商品列表
    public String[] nonConsumableSkus = null;
    //Google支付的订阅商品列表
    public String[] subscribedSkus = null;
    /**
     * Sent with the order by every flow except MMPAY, which always sends 1, so the default of 1
     * makes the two agree when the field is left unset.
     */
    public int orderPlatformid = 1;

    public String mmAppCode;
    public boolean isGoogleSub;

    @Override
    public final String toString() {
        return "PayIntentParams{" +
                "username='" + username + '\'' +
                ", userid='" + userid + '\'' +
                ", channel='" + channel + '\'' +
                ", productid='" + productid + '\'' +
                ", serverid='" + serverid + '\'' +
                ", serviceContent=" + serviceContent +
                ", productPrice=" + productPrice +
                ", productOriginPrice='" + productOriginPrice + '\'' +
                ", couponTitle='" + couponTitle + '\'' +
                ", productName='" + productName + '\'' +
                ", productContent='" + productContent + '\'' +
                ", isWxPayV3=" + isWxPayV3 +
                ", prizeid='" + prizeid + '\'' +
                ", prizeRuldid='" + prizeRuldid + '\'' +
                ", enablePrize=" + enablePrize +
                ", orderId='" + orderId + '\'' +
                ", onLineParamsKey='" + onLineParamsKey + '\'' +
                ", enableAliPay=" + enableAliPay +
                ", enabWxPay=" + enabWxPay +
                ", enabUnionPay=" + enabUnionPay +
                ", useCustomerProName=" + useCustomerProName +
                ", hiddenPrice=" + hiddenPrice +
                ", useAndroidM=" + useAndroidM +
                ", onLineOrderId='" + onLineOrderId + '\'' +
                ", onLineServerId='" + onLineServerId + '\'' +
                ", enabGmPay=" + enabGmPay +
                ", consumableSkus=" + Arrays.toString(consumableSkus) +
                ", nonConsumableSkus=" + Arrays.toString(nonConsumableSkus) +
                ", subscribedSkus=" + Arrays.toString(subscribedSkus) +
                ", orderPlatformid=" + orderPlatformid +
                ", mmAppCode='" + mmAppCode + '\'' +
                ", isGoogleSub='" + isGoogleSub + '\'' +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This field order is a contract with the Parcel constructor; each boolean is written as a
        // single byte, 1 or 0.
        dest.writeString(this.username);
        dest.writeString(this.userid);
        dest.writeString(this.channel);
        dest.writeString(this.productid);
        dest.writeString(this.serverid);
        // writeParcelable also writes the class name, so reading needs ServiceContent's class
        // loader; a null value reads back as null.
        dest.writeParcelable(this.serviceContent, flags);
        dest.writeFloat(this.productPrice);
        dest.writeString(this.productOriginPrice);
        dest.writeString(this.couponTitle);
        dest.writeString(this.productName);
        dest.writeString(this.productContent);
        dest.writeByte(this.isWxPayV3 ? (byte) 1 : (byte) 0);
        dest.writeString(this.prizeid);
        dest.writeString(this.prizeRuldid);
        dest.writeByte(this.enablePrize ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderId);
        dest.writeString(this.onLineParamsKey);
        dest.writeByte(this.enableAliPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabWxPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabUnionPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useCustomerProName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hiddenPrice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useAndroidM ? (byte) 1 : (byte) 0);
        dest.writeString(this.onLineOrderId);
        dest.writeString(this.onLineServerId);
        dest.writeByte(this.enabGmPay ? (byte) 1 : (byte) 0);
        // A null array is written as length -1 and comes back as null from createStringArray.
        dest.writeStringArray(this.consumableSkus);
        dest.writeStringArray(this.nonConsumableSkus);
        dest.writeStringArray(this.subscribedSkus);
        dest.writeInt(this.orderPlatformid);
        dest.writeString(this.mmAppCode);
        dest.writeByte(this.isGoogleSub ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its declared default, for example orderPlatformid 1 and the Alipay,
     * WeChat and UnionPay switches on.
     */
    public PayIntentParams() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any byte other than 0 reads as true.
     */
    protected PayIntentParams(Parcel in) {
        this.username = in.readString();
        this.userid = in.readString();
        this.channel = in.readString();
        this.productid = in.readString();
        this.serverid = in.readString();
        this.serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
        this.productPrice = in.readFloat();
        this.productOriginPrice = in.readString();
        this.couponTitle = in.readString();
        this.productName = in.readString();
        this.productContent = in.readString();
        this.isWxPayV3 = in.readByte() != 0;
        this.prizeid = in.readString();
        this.prizeRuldid = in.readString();
        this.enablePrize = in.readByte() != 0;
        this.orderId = in.readString();
        this.onLineParamsKey = in.readString();
        this.enableAliPay = in.readByte() != 0;
        this.enabWxPay = in.readByte() != 0;
        this.enabUnionPay = in.readByte() != 0;
        this.useCustomerProName = in.readByte() != 0;
        this.hiddenPrice = in.readByte() != 0;
        this.useAndroidM = in.readByte() != 0;
        this.onLineOrderId = in.readString();
        this.onLineServerId = in.readString();
        this.enabGmPay = in.readByte() != 0;
        this.consumableSkus = in.createStringArray();
        this.nonConsumableSkus = in.createStringArray();
        this.subscribedSkus = in.createStringArray();
        this.orderPlatformid = in.readInt();
        this.mmAppCode = in.readString();
        this.isGoogleSub = in.readByte() != 0;
    }

    public static final Creator<PayIntentParams> CREATOR = new Creator<PayIntentParams>() {
        @Override
        public PayIntentParams createFromParcel(Parcel source) {
            return new PayIntentParams(source);
        }

        @Override
        public PayIntentParams[] newArray(int size) {
            return new PayIntentParams[size];
        }
    };
    /**
     * MMCPayActivity uses this key both for the fragment arguments and for reading saved instance
     * state.
     */
    public static final String COM_MMC_PAY_INTENT_PARAMS = "com_velviria_pay_intent_params";
}
