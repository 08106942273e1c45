/*
 * Builds and carries the parameters of a payment request, and starts the payment Activity with
 * them. The genPayParams and getPayParams factories fill in the app id, module, record or entity
 * data and products. They then call setChannel, which joins the SDK channel with the process-wide
 * name from setChannelName. Every launch method goes through prepareIntent, which turns the
 * product list into JSON text in productString, clears the list, and puts the object and a
 * Google-pay flag into the Intent extras. Results come back either through startActivityForResult
 * with COM_MMC_PAY_INTENT_REQ_CODE or through an ActivityResultHelper callback.
 */
package com.talvavan.pay.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.fragment.app.FragmentActivity;

import app.config4.SdkInitializer;

import com.google.gson.JsonObject;
import com.talvavan.pay.PayActivity;
import com.talvavan.pay.callback.PayInfoCallback;
import com.talvavan.pay.http.GsonUtil;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import oms.mmc.actresult.launcher.ActivityResultLauncherHolder;
import oms.mmc.util.LogUtil;

import app.result.ActivityResultHelper;
import com.google.gson.annotations.SerializedName;

/**
 * 描述： 支付参数信息，主要接口传参任务
 */
public class PayParams extends HttpBaseModel implements Serializable {
    @SerializedName("description")
    private String description;
    @SerializedName("subject")
    private String subject;
    @SerializedName("installation_id")
    private String installationId;
    @SerializedName("module")
    private String module;//模块名，例如cangbaoge
    @SerializedName("channel")
    private String channel;//渠道号
    @SerializedName("location")
    private String location;
    /**
     * Serialized under the JSON key id, not orderId. genPayParams(appId, orderId) sets only this
     * field and appId.
     */
    @SerializedName("id")
    private String orderId;
    @SerializedName("entity_name")
    private String entityName;
    @SerializedName("record_id")
    private String recordId;
    /**
     * prepareIntent copies this list into productString as JSON and then sets it to null, so the
     * launched screen gets the products only as text.
     */
    @SerializedName("products")
    private List<Products> products;
    /**
     * getPayParams fills this with an empty RecordModel, while the entity-based genPayParams takes
     * it from the caller.
     */
    @SerializedName("entity_attributes")
    private RecordModel entityAttributes; // 实体属性
    private String appId;
    /**
     * A boxed Float, so null means no custom amount was set, which is not the same as an amount of
     * 0.
     */
    private Float customAmount;
    @SerializedName("user_id")
    private String userId;
    /**
     * These are the values ModuleNameType accepts. That check runs only through lint on annotated
     * parameters, and setModule itself takes any string.
     */
    public static final String MODULE_NAME_TOOLS = "tools";
    public static final String MODULE_NAME_BAZI = "bazi";
    public static final String MODULE_NAME_ZIWEI = "ziwei";
    public static final String MODULE_NAME_VIP = "vip";
    public static final String MODULE_NAME_ZAIXIAN = "native_zaixian";
    public static final String MODULE_NAME_HEPAN = "hepan";
    public static final String MODULE_NAME_HEHUN = "hehun";
    public static final String MODULE_NAME_HUANGDAXIAN = "huangdaxian";
    public static final String MODULE_NAME_FUDAI = "fudai";
    public static final String MODULE_NAME_GONGDE = "gongde";
    public static final String MODULE_NAME_FUBI = "fubi";
    public static final String MODULE_NAME_DADE = "dade";
    public static final String MODULE_NAME_TREE = "wishingtree";
    public static final String MODULE_NAME_MINGDENG = "mingdeng";
    public static final String MODULE_NAME_FANGSHENG = "fangshengchi";
    public static final String MODULE_NAME_CANGBAOGE = "cangbaoge";
    public static final String MODULE_NAME_NCOIN = "ncoin";
    public static final String MODULE_NAME_FENGSHUI = "fengshui";
    public static final String MODULE_NAME_QIMING = "qiming";
    public static final String MODULE_NAME_JIEYI = "jieyi";

    /**
     * These are the values EntityNameType accepts. getPayParams always uses ENITY_NAME_USER.
     */
    public static final String ENITY_NAME_USER = "user";
    public static final String ENITY_NAME_CONTACT = "contact";
    public static final String ENITY_NAME_RELATION_CONTACT = "relation_contact";//关系人
    public static final String ENITY_NAME_HEHUN = "couple_contact";//合婚双人模式
    public static final String ENITY_NAME_UNIQUE = "unique";
    public static final String ENITY_NAME_ARCHIVE = "archive";
    public static final String ENITY_NAME_UNIQUECBG = "unique_cbg"; // 藏宝阁
    public static final String ENITY_NAME_QIMING = "qiming"; // 起名
    public static final String ENITY_NAME_JIEYI = "jieyi";
    public static final String ENITY_NAME_UNIQUEWT = "unique_wt";

    /**
     * Values for orderPlatformid, which starts at ORDER_PLATFORM_ONLINE.
     */
    public static final int ORDER_PLATFORM_ONLINE = 1; // 平台在线的订单记录
    public static final int ORDER_PLATFORM_YQW = 2; // 用户中心的记录

    /**
     * A source-only annotation: lint limits annotated String parameters to the twenty MODULE_NAME
     * constants listed, and nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            MODULE_NAME_TOOLS,
            MODULE_NAME_BAZI,
            MODULE_NAME_ZIWEI,
            MODULE_NAME_VIP,
            MODULE_NAME_ZAIXIAN,
            MODULE_NAME_HEPAN,
            MODULE_NAME_HEHUN,
            MODULE_NAME_HUANGDAXIAN,
            MODULE_NAME_TREE,
            MODULE_NAME_MINGDENG,
            MODULE_NAME_FANGSHENG,
            MODULE_NAME_CANGBAOGE,
            MODULE_NAME_GONGDE,
            MODULE_NAME_FUDAI,
            MODULE_NAME_NCOIN,
            MODULE_NAME_DADE,
            MODULE_NAME_FENGSHUI,
            MODULE_NAME_QIMING,
            MODULE_NAME_JIEYI,
            MODULE_NAME_FUBI
    })
    public @interface ModuleNameType {
    }

    /**
     * A source-only annotation that limits annotated parameters to the ten ENITY_NAME constants.
     * Nothing enforces it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ENITY_NAME_USER,
            ENITY_NAME_CONTACT,
            ENITY_NAME_RELATION_CONTACT,
            ENITY_NAME_HEHUN,
            ENITY_NAME_UNIQUE,
            ENITY_NAME_UNIQUEWT,
            ENITY_NAME_ARCHIVE,
            ENITY_NAME_UNIQUECBG,
            ENITY_NAME_QIMING,
            ENITY_NAME_JIEYI
    })
    public @interface EntityNameType {

    }

    public static final String COM_MMC_PAY_INTENT_PARAMS_EXTRA_RECOMMEND_PRODUCT_PARAMS = "com_velviria_pay_intent_params_extra_recommend_product_params";
    /**
     * PayActivity 入参Key
     */
    public static final String COM_MMC_PAY_INTENT_PARAMS = "com_velviria_pay_intent_params";
    /**
     * Boolean extra written by prepareIntent. It is false on the startPay and startPayLauncher
     * paths, and true on the startGooglePay, startGooglePayLauncher and startNewGMPayLauncher
     * paths.
     */
    public static final String COM_MMC_PAY_IS_GOOGLE_PAY = "com_velviria_pay_is_google_pay";
    /**
     * ActivityResult 的REQUEST_CODE
     */
    public static final int COM_MMC_PAY_INTENT_REQ_CODE = 567;
    /**
     * Holds the product list as JSON text, written by prepareIntent just before the list is
     * cleared. After a launch, the Intent carries the products only in this form.
     */
    private String productString;

    public void setProductString(String productString) {
        this.productString = productString;
    }

    public String getProductString() {
        return productString;
    }

    /**
     * One product line: an id plus free-form JSON parameters. getPayParams puts {"id": id} into
     * the parameters, while the id-based factories leave them null.
     */
    public static class Products implements Serializable {

        private String id;// 商品id
        private JsonObject parameters;

        /**
         * The factories use this constructor and set the id afterwards.
         */
        public Products() {

        }

        public Products(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public JsonObject getParameters() {
            return parameters;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setParameters(JsonObject parameters) {
            this.parameters = parameters;
        }

        /**
         * Each field goes on its own line. PayParams.toString shows this form through the list's
         * own toString.
         */
        @Override
        public String toString() {
            return "Products{" +
                    "\nid='" + id + '\'' +
                    "\nparameters=" + parameters +
                    "\n}";
        }

        private static final long serialVersionUID = 2551092995027758081L;
    }

    private boolean useCoupon;
    private String couponAppId;
    private String couponId;
    private String couponExtend;
    private String couponExtend2;
    private String couponRule;

    private PayInfoCallback payInfoCallback; // 支付回调接口

    /**
     * Starts at ORDER_PLATFORM_ONLINE (1) unless setOrderPlatformid changes it.
     */
    private int orderPlatformid = ORDER_PLATFORM_ONLINE;
    private String lingjiUserId;
    private String adhibitionId;
    private String priceType;
    private String priceProductId;
    private boolean showVipIntro = false; // 是否展示vip介绍页面
    private boolean defCountdown = false;
    private String sku;
    private boolean isSkipVerify = false; // 是否需要跳过验证
    private boolean isGoogleSub = false; // 是否需要调用谷歌真实的订阅功能

    private static final long serialVersionUID = 496449460800217174L;
    private String oldToken;
    private String extendInfo;
    private String oldSubSku;



    /**
     * A suffix shared by every instance in the process. Because it is static, neither Gson nor
     * Java serialization writes it.
     */
    private static String name;
    /**
     * Affects only later setChannel calls. Instances that already have a channel keep it.
     */
    public static void setChannelName(String _name) {
        PayParams.name = _name;
    }
    /**
     * 给一个默认的渠道
     */
    public static void setChannel(Context context, PayParams params) {
        // Example: SDK channel "store" with name "beta" gives "store_beta". If name is null or
        // empty, the channel stays "store".
        String channel = SdkInitializer.getUmengChannel(context);
        params.setChannel(TextUtils.isEmpty(name) ? channel : channel + "_" + name);
    }


    /**
     * 支付
     *
     * @param activity  跳转界面
     * @param payParams 产品对象封装
     */
    @Deprecated
    public static void startPay(Activity activity, PayParams payParams) {
        // Delegates to the PayActivity overload, so the result arrives through the caller's
        // onActivityResult with the request code.
        startPay(activity, payParams, PayActivity.class);
    }

    /**
     * 支付
     *
     * @param activityResultLauncherHolder ActivityResultCaller
     * @param payParams                    产品对象封装
     * @param payCallback                  支付结果
     */
    public static void startPayLauncher(FragmentActivity activityResultLauncherHolder, PayParams payParams, Function2<Integer, Intent, Unit> payCallback) {
        Class<?> clazz = PayActivity.class;
        // The FragmentActivity is both the Intent context and the result caller. The callback
        // receives the result code and the data Intent.
        ActivityResultHelper.startForResult(activityResultLauncherHolder, prepareIntent(activityResultLauncherHolder, payParams, clazz, false), payCallback);
    }

    /**
     * 支付
     *
     * @param activity     跳转界面
     * @param payParams    产品对象封装
     * @param activityName 自定义Activity
     * @param payCallback  支付结果
     */
    public static void startPayLauncher(FragmentActivity activity, PayParams payParams, Class<?> activityName, Function2<Integer, Intent, Unit> payCallback) {
        // Same as the overload above, but the caller chooses the target Activity class.
        ActivityResultHelper.startForResult(activity, prepareIntent(activity, payParams, activityName, false), payCallback);
    }

    /**
     * 支付
     *
     * @param activity                     跳转界面
     * @param payParams                    产品对象封装
     * @param activityResultLauncherHolder ActivityResultCaller
     * @param payCallback                  支付结果
     */
    public static void startPayLauncher(Activity activity, PayParams payParams, ActivityResultLauncherHolder activityResultLauncherHolder, Function2<Integer, Intent, Unit> payCallback) {
        startPayLauncher(activity, payParams, PayActivity.class, activityResultLauncherHolder, payCallback);
    }

    /**
     * 支付
     *
     * @param activity                     跳转界面
     * @param payParams                    产品对象封装
     * @param activityName                 自定义Activity
     * @param activityResultLauncherHolder ActivityResultCaller
     * @param payCallback                  支付结果
     */
    public static void startPayLauncher(Activity activity, PayParams payParams, Class<?> activityName, ActivityResultLauncherHolder activityResultLauncherHolder, Function2<Integer, Intent, Unit> payCallback) {
        // prepareIntent still runs here, so the products of payParams are moved into productString
        // on this path as well.
        prepareIntent(activity, payParams, activityName, false);
        try {
            // Starting through the holder is not supported, so this is always reported as a failed launch
            throw new NullPointerException();
        } catch (Exception e) {
            LogUtil.error("PayParams", "开启支付Activity失败", e);
        }
    }

    /**
     * 支付
     *
     * @param activity     跳转界面
     * @param payParams    产品对象封装
     * @param activityName 自定义Activity
     */
    @Deprecated
    public static void startPay(Activity activity, PayParams payParams, Class<?> activityName) {
        Intent intent = prepareIntent(activity, payParams, activityName, false);
        try {
            // The request code lets the caller match the result. A failed launch, such as a
            // missing Activity, is caught and logged, so no result ever reaches the caller.
            activity.startActivityForResult(intent, COM_MMC_PAY_INTENT_REQ_CODE);
        } catch (Exception e) {
            LogUtil.error("PayParams", "开启支付Activity失败", e);
        }
    }

    /**
     * Google支付
     *
     * @param activity  跳转界面
     * @param payParams 产品对象封装
     */
    @Deprecated
    public static void startGooglePay(Activity activity, PayParams payParams) {
        // Same as startPay with PayActivity, except that the Intent is flagged as a Google pay.
        startGooglePay(activity, payParams, PayActivity.class);
    }

    /**
     * Google支付
     *
     * @param activity                     跳转界面
     * @param payParams                    产品对象封装
     * @param activityResultLauncherHolder ActivityResultCaller
     * @param payCallback                  支付结果
     */
    public static void startGooglePayLauncher(Activity activity, PayParams payParams, ActivityResultLauncherHolder activityResultLauncherHolder, Function2<Integer, Intent, Unit> payCallback) {
        startGooglePayLauncher(activity, payParams, PayActivity.class, activityResultLauncherHolder, payCallback);
    }

    /**
     * Launches PayActivity with the Google-pay flag set to true. The callback may accept
     * supertypes of Integer and Intent.
     */
    public static void startNewGMPayLauncher(FragmentActivity activity, PayParams payParams, Function2<? super Integer, ? super Intent, Unit> payCallback) {
        ActivityResultHelper.startForResult(activity, prepareIntent(activity, payParams, PayActivity.class, true), payCallback);
    }

    /**
     * Google支付
     *
     * @param activity                     跳转界面
     * @param payParams                    产品对象封装
     * @param activityName                 自定义Activity
     * @param activityResultLauncherHolder ActivityResultCaller
     * @param payCallback                  支付结果
     */
    public static void startGooglePayLauncher(Activity activity, PayParams payParams, Class<?> activityName, ActivityResultLauncherHolder activityResultLauncherHolder, Function2<Integer, Intent, Unit> payCallback) {
        // prepareIntent runs with the Google-pay flag, so payParams is changed the same way as on
        // the other paths.
        prepareIntent(activity, payParams, activityName, true);
        try {
            // Starting through the holder is not supported, so this is always reported as a failed launch
            throw new NullPointerException();
        } catch (Exception e) {
            LogUtil.error("PayParams", "开启支付Activity失败", e);
        }
    }

    /**
     * Google支付
     *
     * @param activity     跳转界面
     * @param payParams    产品对象封装
     * @param activityName 自定义Activity
     */
    @Deprecated
    public static void startGooglePay(Activity activity, PayParams payParams, Class<?> activityName) {
        Intent intent = prepareIntent(activity, payParams, activityName, true);
        try {
            // Same request code and failure handling as startPay: an exception is logged, and the
            // caller gets no result.
            activity.startActivityForResult(intent, COM_MMC_PAY_INTENT_REQ_CODE);
        } catch (Exception e) {
            LogUtil.error("PayParams", "开启支付Activity失败", e);
        }
    }

    @NonNull
    private static Intent prepareIntent(Activity activity, PayParams payParams, Class<?> activityName, boolean isGooglePay) {
        // The null check comes before any change to the object, so a null argument fails at once
        // with IllegalArgumentException.
        if (payParams == null) {
            throw new IllegalArgumentException("payParams 不能为null");
        }
        Bundle mBundle = new Bundle();
        List<Products> list = payParams.getProducts();
        // Gson turns the list into JSON, and a null list becomes the text null. Because the next
        // line clears the list, launching the same instance twice writes null here unless
        // setProducts is called again in between.
        payParams.setProductString(GsonUtil.gson.toJson(list));
        // The caller's own instance is changed in place, so after any launch its getProducts
        // returns null.
        payParams.setProducts(null);
        mBundle.putSerializable(COM_MMC_PAY_INTENT_PARAMS, payParams);
        mBundle.putBoolean(COM_MMC_PAY_IS_GOOGLE_PAY, isGooglePay);
        // activityName is the target Activity. The overloads without a custom class pass
        // PayActivity.class.
        Intent intent = new Intent(activity, activityName);
        intent.putExtras(mBundle);
        return intent;
    }

    /**
     * Builds a one-product request for the user entity, with empty entity attributes. Example:
     * type "p1" and id "42" give one product with id p1 and parameters {"id":"42"}.
     */
    public static PayParams getPayParams(Context context, String appID, String modelName, String type, String id) {
        PayParams.Products _product = new PayParams.Products();
        _product.setId(type);
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        _product.setParameters(object);
        RecordModel record = new RecordModel();
        PayParams payParams = new PayParams();
        payParams.setAppId(appID);
        // singletonList is fixed-size, so products can't be added to it later. Use setProduct or
        // setProducts with a mutable list instead.
        payParams.setProducts(Collections.singletonList(_product));
        payParams.setEntityName(ENITY_NAME_USER);
        payParams.setEntityAttributes(record);
        payParams.setModule(modelName);
        // The channel is filled in last, from the context and the static name.
        setChannel(context, payParams);
        return payParams;
    }

    /**
     * A minimal request for an existing order: only appId and orderId are set, with no channel,
     * module or products.
     */
    public static PayParams genPayParams(String appId, String orderId) {
        PayParams payParams = new PayParams();
        payParams.setAppId(appId);
        payParams.setOrderId(orderId);
        return payParams;
    }

    public static PayParams genPayParams(Context context, String appId, @ModuleNameType String moduleName, String recordId, Products product) {
        return genPayParams(context, appId, moduleName, recordId, Collections.singletonList(product));
    }

    /**
     * Record-based variant: it sets recordId and leaves entityName and entityAttributes null.
     */
    public static PayParams genPayParams(Context context, String appId, @ModuleNameType String moduleName, String recordId, List<Products> products) {
        PayParams payParams = new PayParams();
        payParams.setAppId(appId);
        payParams.setProducts(products);
        payParams.setRecordId(recordId);
        payParams.setModule(moduleName);
        setChannel(context, payParams);
        return payParams;
    }

    /**
     * Entity-based variant: it sets entityName and the record as entity attributes, and leaves
     * recordId null.
     */
    public static PayParams genPayParams(Context context, String appId, @ModuleNameType String moduleName, @EntityNameType String entityName, RecordModel record, List<Products> products) {
        PayParams payParams = new PayParams();
        payParams.setAppId(appId);
        payParams.setProducts(products);
        payParams.setEntityName(entityName);
        payParams.setEntityAttributes(record);
        payParams.setModule(moduleName);
        setChannel(context, payParams);
        return payParams;
    }


    /**
     * A call with exactly one String product id resolves to this overload rather than the varargs
     * one below.
     */
    public static PayParams genPayParams(Context context, String appId, @ModuleNameType String moduleName, String recordId, String productId) {
        Products product = new Products();
        product.setId(productId);
        return genPayParams(context, appId, moduleName, recordId, Collections.singletonList(product));
    }

    /**
     * Each id becomes a Products with null parameters, in the given order: ids "a" and "b" give
     * two products. With no ids, the list is empty, not null.
     */
    public static PayParams genPayParams(Context context, String appId, @ModuleNameType String moduleName, String recordId, String... productIds) {
        ArrayList<Products> products = new ArrayList<>();
        for (String productId : productIds) {
            Products product = new Products();
            product.setId(productId);
            products.add(product);
        }
        return genPayParams(context, appId, moduleName, recordId, products);
    }

    public String getAdhibitionId() {
        return adhibitionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCouponAppId() {
        return couponAppId;
    }

    public String getCouponExtend() {
        return couponExtend;
    }

    public String getCouponExtend2() {
        return couponExtend2;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public Float getCustomAmount() {
        return customAmount;
    }

    public String getDescription() {
        return description;
    }

    public RecordModel getEntityAttributes() {
        return entityAttributes;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getInstallationId() {
        return installationId;
    }

    public String getLingjiUserId() {
        return lingjiUserId;
    }

    public String getLocation() {
        return location;
    }

    public String getModule() {
        return module;
    }

    public String getOldSubSku() {
        return oldSubSku;
    }

    public String getOldToken() {
        return oldToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderPlatformid() {
        return orderPlatformid;
    }

    public PayInfoCallback getPayInfoCallback() {
        return payInfoCallback;
    }

    public String getPriceProductId() {
        return priceProductId;
    }

    public String getPriceType() {
        return priceType;
    }

    public List<Products> getProducts() {
        return products;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSku() {
        return sku;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDefCountdown() {
        return defCountdown;
    }

    public boolean isGoogleSub() {
        return isGoogleSub;
    }

    public boolean isShowVipIntro() {
        return showVipIntro;
    }

    public boolean isSkipVerify() {
        return isSkipVerify;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setAdhibitionId(String adhibitionId) {
        this.adhibitionId = adhibitionId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCouponAppId(String couponAppId) {
        this.couponAppId = couponAppId;
    }

    public void setCouponExtend(String couponExtend) {
        this.couponExtend = couponExtend;
    }

    public void setCouponExtend2(String couponExtend2) {
        this.couponExtend2 = couponExtend2;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponRule(String couponRule) {
        this.couponRule = couponRule;
    }

    public void setCustomAmount(Float customAmount) {
        this.customAmount = customAmount;
    }

    public void setDefCountdown(boolean defCountdown) {
        this.defCountdown = defCountdown;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntityAttributes(RecordModel entityAttributes) {
        this.entityAttributes = entityAttributes;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setGoogleSub(boolean googleSub) {
        isGoogleSub = googleSub;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setLingjiUserId(String lingjiUserId) {
        this.lingjiUserId = lingjiUserId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setModule(String modelName) {
        this.module = modelName;
    }

    public void setOldSubSku(String oldSubSku) {
        this.oldSubSku = oldSubSku;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPlatformid(int orderPlatformid) {
        this.orderPlatformid = orderPlatformid;
    }

    public void setPayInfoCallback(PayInfoCallback payInfoCallback) {
        this.payInfoCallback = payInfoCallback;
    }

    /**
     * Returns this so price settings can be chained, as in
     * setPriceType(t).setPriceProductId(p).setSku(s). The other setters return void.
     */
    public PayParams setPriceProductId(String priceProductId) {
        this.priceProductId = priceProductId;
        return this;
    }

    public PayParams setPriceType(String priceType) {
        this.priceType = priceType;
        return this;
    }

    /**
     * Replaces any existing list with a new mutable list that holds only this product.
     */
    public void setProduct(Products product) {
        this.products = new ArrayList<>();
        this.products.add(product);
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setShowVipIntro(boolean showVipIntro) {
        this.showVipIntro = showVipIntro;
    }

    public void setSkipVerify(boolean skipVerify) {
        isSkipVerify = skipVerify;
    }

    public PayParams setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    /**
     * Prints a subset of the fields, one per line. It leaves out appId, orderId, productString,
     * the price fields and every coupon field except couponId.
     */
    @Override
    public String toString() {
        return "PayParams{" +
                "\ninstallationId='" + installationId + '\'' +
                "\nproducts=" + products +
                "\nrecordId='" + recordId + '\'' +
                "\nentityName='" + entityName + '\'' +
                "\nentityAttributes=" + entityAttributes +
                "\nmodule='" + module + '\'' +
                "\nuserId='" + userId + '\'' +
                "\nsubject='" + subject + '\'' +
                "\ndescription='" + description + '\'' +
                "\ncouponId='" + couponId + '\'' +
                "\nextendInfo=" + extendInfo +
                "\nchannel='" + channel + '\'' +
                "\nlocation='" + location + '\'' +
                "\n}";
    }
}
